/*
 * Stores and reads mold study records in one local SQLite database made of eight tables: a project
 * table holding a mold number with its date and note, six study tables whose rows are tied to a
 * project only by a shared mold_no text column, and a material table of names and densities. A
 * caller builds a Dao, calls open() to get the writable connection from the shared DatabaseHelper,
 * then runs insert, delete and query methods that all go through the db field, and ends with
 * close(). Query methods turn cursor rows into SparseArrays keyed by row id, HashMaps keyed by
 * name or mold number, or computed minimum, maximum and percent spread figures. DatabaseHelper
 * creates the tables when the file is new, seeds a Sample project with rows in every study table,
 * and rebuilds everything when the version number rises.
 */
package com.app.fimmtech.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;

/*
 * This is the class for database which defines all the database table names
 * ,database version,open and close connections.Apart from this it has methods
 * to get,insert,update and delete in respective tables
 */
public class Dao
{

	/**
	 * File name handed to SQLiteOpenHelper by DatabaseHelper(Context), together with
	 * Database_Version; changing it makes the helper open or create a different file.
	 */
	public static final String Database_Name = "fimmtech.db";
	/**
	 * Raising this above the version stored in an existing file makes the helper call onUpgrade,
	 * which drops and recreates every table, so all stored projects, studies and materials are
	 * lost.
	 */
	public static final int Database_Version = 1;
	/**
	 * Table names are joined straight into SQL strings by both the Dao methods and
	 * DatabaseHelper.onCreate, so each must stay a plain identifier; a renamed table is only
	 * created for a new file, because onCreate does not run for a file that already exists.
	 */
	private static final String PROJECT_TABLE = "project_table";
	private static final String VISCOSITYCURVE_TABLE = "viscosity_table";
	private static final String CAVITYBALANCE_TABLE = "cavity_table";
	private static final String COSMATICWINDOW_TABLE = "cosmatic_table";
	private static final String COOLINGTIME_TABLE = "coolingtime_table";
	private static final String PRESSUREDROP_TABLE = "pressuredrop_table";
	private static final String GATESEALSTUDY_TABLE = "gateseal_table";
	private static final String MATERIAL_TABLE = "material_table";
	/**
	 * Full file path made of the app's package data folder and Database_Name; it has to change
	 * along with either of them.
	 */
	public static final String Database_path = "/data/data/com.app.fimmtech/databases/fimmtech.db";
	/**
	 * Shared helper from DatabaseHelper.getInstance, so every Dao in the process works through the
	 * same helper and the same database file.
	 */
	DatabaseHelper helper;
	/**
	 * Set only by open(); every query, insert and delete method dereferences it, so calling any of
	 * them before open() throws NullPointerException.
	 */
	SQLiteDatabase db;
	Context context;
	int id;

	/**
	 * Instantiates a new dao.
	 *
	 * @param context the context
	 */
	public Dao(Context context)
	{
		this.context = context;
		// getInstance builds the helper on its first call only; later Dao objects receive that
		// same instance whatever context they pass.
		helper = DatabaseHelper.getInstance(context);
	}

	/*
	 * making connection to the database
	 */
	public void open()
	{
		// On first use getWritableDatabase creates the file and runs DatabaseHelper.onCreate, or
		// runs onUpgrade when the stored version is lower, before returning the connection that
		// the other methods use.
		db = helper.getWritableDatabase();
	}

	/*
	 * closing the connection to the database and helper objects
	 */
	public void close()
	{
		// open() must have run first; closing the shared helper also closes the connection that
		// other Dao objects got from it, and a later open() on any of them opens a new one.
		db.close();
		helper.close();
	}

	/*
	 * delete particular dataset from the viscosity table
	 */
	public int deleteviscosity(String mold_no)
	{
		// Removes every viscosity row for this mold number and returns how many went, 0 when none
		// match; the ? placeholder binds mold_no as a value instead of splicing it into the SQL.
		int result = db.delete(VISCOSITYCURVE_TABLE, "mold_no="+"?", new String[]{mold_no});
		return result;
	}

	/*
	 * inserting particular dataset to the viscosity table
	 */
	public long insertviscosity(ContentValues cv)
	{
		// ContentValues keys must match viscosity_table columns; the result is the new row id, or
		// -1 when SQLite rejects the insert.
		long id = db.insert(VISCOSITYCURVE_TABLE, null, cv);
		return id;
	}

	/*
	 * retrieving particular dataset from the viscosity table, keyed by row id
	 */
	public SparseArray<ArrayList<Double>> getViscositydetail(String mold_no)
	{

		SparseArray<ArrayList<Double>> arrViscosityDetail=new SparseArray<ArrayList<Double>>();
		String query="Select * from " +VISCOSITYCURVE_TABLE +" where mold_no=?";
		Cursor cursor=db.rawQuery(query, new String[]{mold_no});
		// The count check only skips the loop; an unknown mold number still returns an empty,
		// non-null SparseArray.
		if(cursor.getCount()>0)
		{
			while(cursor.moveToNext())
			{
				// Each list holds six values in a fixed order that differs from the table's column
				// order: 0 injspeed, 1 peakpressure, 2 filltime, 3 shearrate, 4 viscosity, 5
				// intesificationratio; callers read by index, so this order must not change.
				ArrayList<Double> viscosityInfo=new ArrayList<Double>();
				viscosityInfo.add(cursor.getDouble(cursor.getColumnIndex("injspeed")));
				viscosityInfo.add(cursor.getDouble(cursor.getColumnIndex("peakpressure")));
				viscosityInfo.add(cursor.getDouble(cursor.getColumnIndex("filltime")));
				viscosityInfo.add(cursor.getDouble(cursor.getColumnIndex("shearrate")));
				viscosityInfo.add(cursor.getDouble(cursor.getColumnIndex("viscosity")));
				viscosityInfo.add(cursor.getDouble(cursor.getColumnIndex("intesificationratio")));
				// Keys are the autoincrement row ids, and SparseArray keeps keys sorted, so
				// walking it by index returns the rows in the order they were inserted.
				arrViscosityDetail.put(cursor.getInt(cursor.getColumnIndex("id")),viscosityInfo);
			}
		}
		// Every reader in this class closes its cursor before returning, which frees the cursor's
		// memory window.
		cursor.close();
		return arrViscosityDetail;
	}

	/*
	 * delete particular dataset from the cavity table
	 */
	public int deletecavity(String mold_no)
	{
		// Deletes by mold_no only, so all cavity rows of that mold go in one call; returns the
		// number removed.
		int result = db.delete(CAVITYBALANCE_TABLE, "mold_no="+"?", new String[]{mold_no});
		return result;
	}

	/*
	 * inserting particular dataset to the cavity table
	 */
	public long insertcavity(ContentValues cv)
	{
		// Returns the new cavity row id, or -1 when the insert is rejected.
		long id = db.insert(CAVITYBALANCE_TABLE, null, cv);
		return id;
	}

	/*
	 * retrieving particular dataset from the cavity table which returns hashmap with
	 * min, max and percent difference for each weight column
	 */
	public HashMap<String, ArrayList<Float>> getcavityoutput(String mold_no)
	{
		HashMap<String, ArrayList<Float>> mapcavityinfo=new HashMap<String, ArrayList<Float>>(); 
		ArrayList<Float> weight1List=new ArrayList<Float>(); 
		ArrayList<Float> weight2List=new ArrayList<Float>(); 
		ArrayList<Float> weight3List=new ArrayList<Float>(); 
		// Only the three weight columns are selected, so getFloat reads them by position 0, 1 and
		// 2 rather than by name.
		Cursor cursor = db.rawQuery("Select weight1,weight2,weight3 from "+CAVITYBALANCE_TABLE+" where mold_no=?;", new String[]{mold_no});
		// These lists collect every matching row's value per weight column; the output lists are
		// filled from them after sorting.
		ArrayList<Float> tweight1List=new ArrayList<Float>(); 
		ArrayList<Float> tweight2List=new ArrayList<Float>(); 
		ArrayList<Float> tweight3List=new ArrayList<Float>(); 

		while(cursor.moveToNext())
		{
			tweight1List.add(cursor.getFloat(0));
			tweight2List.add(cursor.getFloat(1));
			tweight3List.add(cursor.getFloat(2));
		}
		cursor.close();
		// Ascending sort leaves the minimum at index 0 and the maximum at the last index of each
		// list.
		Collections.sort(tweight1List);
		Collections.sort(tweight2List);
		Collections.sort(tweight3List);
		// At least one row must match mold_no: with none, get(0) on an empty list throws
		// IndexOutOfBoundsException.
		weight1List.add(tweight1List.get(0));//min
		weight2List.add(tweight2List.get(0));//min
		weight3List.add(tweight3List.get(0));//min
		weight1List.add(tweight1List.get(tweight1List.size()-1));//max
		weight2List.add(tweight2List.get(tweight2List.size()-1));//max
		weight3List.add(tweight3List.get(tweight3List.size()-1));//max
		// Spread is (max - min) / min * 100; with the Sample rows weight1 sorts to 7.61, 8.52,
		// 8.67, 8.75, giving (8.75 - 7.61) / 7.61 * 100, about 14.98. A minimum of 0 makes the
		// float division give Infinity, or NaN when the maximum is 0 too.
		weight1List.add(((weight1List.get(1)-weight1List.get(0))/weight1List.get(0))*100);//%diff
		weight2List.add(((weight2List.get(1)-weight2List.get(0))/weight2List.get(0))*100);//%diff
		weight3List.add(((weight3List.get(1)-weight3List.get(0))/weight3List.get(0))*100);//%diff
		// Each of the three keys maps to a three-element list: index 0 minimum, 1 maximum, 2
		// percent spread.
		mapcavityinfo.put("weight1", weight1List);
		mapcavityinfo.put("weight2", weight2List);
		mapcavityinfo.put("weight3", weight3List);
		return mapcavityinfo;
	}

	/*
	 * retrieving particular dataset from the cavity table, keyed by row id
	 */
	public SparseArray<ArrayList<Double>> getCavitydetail(String mold_no)
	{

		SparseArray<ArrayList<Double>> arrCavityDetail=new SparseArray<ArrayList<Double>>();
		String query="Select * from " +CAVITYBALANCE_TABLE +" where mold_no=?";
		Cursor cursor=db.rawQuery(query, new String[]{mold_no});
		if(cursor.getCount()>0)
		{
			while(cursor.moveToNext())
			{
				// List order is 0 cavityno, 1 weight1, 2 weight2, 3 weight3, 4 fullport; cavityno
				// is read as a double like the weights.
				ArrayList<Double> cavityInfo=new ArrayList<Double>();
				cavityInfo.add(cursor.getDouble(cursor.getColumnIndex("cavityno")));
				cavityInfo.add(cursor.getDouble(cursor.getColumnIndex("weight1")));
				cavityInfo.add(cursor.getDouble(cursor.getColumnIndex("weight2")));
				cavityInfo.add(cursor.getDouble(cursor.getColumnIndex("weight3")));
				cavityInfo.add(cursor.getDouble(cursor.getColumnIndex("fullport")));
				arrCavityDetail.put(cursor.getInt(cursor.getColumnIndex("id")),cavityInfo);
			}
		}
		cursor.close();
		return arrCavityDetail;
	}

	/*
	 * delete particular dataset from the cosmatic table
	 */
	public int deletecosmatic(String mold_no)
	{
		// Removes every cosmatic row of the mold and returns the count removed.
		int result = db.delete(COSMATICWINDOW_TABLE, "mold_no="+"?", new String[]{mold_no});
		return result;
	}

	/*
	 * inserting particular dataset to the cosmatic table
	 */
	public long insertcosmatic(ContentValues cv)
	{
		// Returns the new row id, or -1 when the insert is rejected.
		long id = db.insert(COSMATICWINDOW_TABLE, null, cv);
		return id;
	}

	/*
	 * retrieving particular dataset from the cosmatic table, keyed by row id
	 */
	public SparseArray<ArrayList<Double>> getCosmaticwindowdetail(String mold_no)
	{

		SparseArray<ArrayList<Double>> arrCosmaticwindowDetail=new SparseArray<ArrayList<Double>>();
		String query="Select * from " +COSMATICWINDOW_TABLE +" where mold_no=?";
		Cursor cursor=db.rawQuery(query, new String[]{mold_no});
		if(cursor.getCount()>0)
		{
			while(cursor.moveToNext())
			{
				// List order is 0 melttemp, 1 lowprocess, 2 highprocess.
				ArrayList<Double> cosmaticwindowInfo=new ArrayList<Double>();
				cosmaticwindowInfo.add(cursor.getDouble(cursor.getColumnIndex("melttemp")));
				cosmaticwindowInfo.add(cursor.getDouble(cursor.getColumnIndex("lowprocess")));
				cosmaticwindowInfo.add(cursor.getDouble(cursor.getColumnIndex("highprocess")));
				arrCosmaticwindowDetail.put(cursor.getInt(cursor.getColumnIndex("id")),cosmaticwindowInfo);
			}
		}
		cursor.close();
		return arrCosmaticwindowDetail;
	}

	/*
	 * delete particular dataset from the gateseal table
	 */
	public int deletegateseal(String mold_no)
	{
		// Removes every gateseal row of the mold and returns the count removed.
		int result = db.delete(GATESEALSTUDY_TABLE, "mold_no="+"?", new String[]{mold_no});
		return result;
	}

	/*
	 * inserting particular dataset to the gateseal table
	 */
	public long insertgateseal(ContentValues cv)
	{
		// Returns the new row id, or -1 when the insert is rejected.
		long id = db.insert(GATESEALSTUDY_TABLE, null, cv);
		return id;
	}

	/*
	 * retrieving particular dataset from the gateseal table, keyed by row id
	 */
	public SparseArray<ArrayList<Double>> getGatesealdetail(String mold_no)
	{

		SparseArray<ArrayList<Double>> arrgatesealInfodetail=new SparseArray<ArrayList<Double>>();
		String query="Select * from " +GATESEALSTUDY_TABLE +" where mold_no=?";
		Cursor cursor=db.rawQuery(query, new String[]{mold_no});
		if(cursor.getCount()>0)
		{
			while(cursor.moveToNext())
			{
				// List order is 0 time, 1 portweight.
				ArrayList<Double> gatesealInfo=new ArrayList<Double>();
				gatesealInfo.add(cursor.getDouble(cursor.getColumnIndex("time")));
				gatesealInfo.add(cursor.getDouble(cursor.getColumnIndex("portweight")));
				arrgatesealInfodetail.put(cursor.getInt(cursor.getColumnIndex("id")),gatesealInfo);
			}
		}
		cursor.close();
		return arrgatesealInfodetail;
	}

	/*
	 * delete particular dataset from the pressuredrop table
	 */
	public int deletepressuredrop(String mold_no)
	{
		// Removes every pressuredrop row of the mold and returns the count removed.
		int result = db.delete(PRESSUREDROP_TABLE, "mold_no="+"?", new String[]{mold_no});
		return result;
	}

	/*
	 * inserting particular dataset to the pressuredrop table
	 */
	public long insertpressuredrop(ContentValues cv)
	{
		// Returns the new row id, or -1 when the insert is rejected.
		long id = db.insert(PRESSUREDROP_TABLE, null, cv);
		return id;
	}

	/*
	 * retrieving particular dataset from the pressuredrop table, keyed by row id
	 */
	public SparseArray<ArrayList<String>> getPressuredropdetail(String mold_no)
	{

		// Values stay strings here, unlike the other study readers, since flowsection holds labels
		// such as Nozzle or Sprue rather than numbers.
		SparseArray<ArrayList<String>> arrPressuredropDetail=new SparseArray<ArrayList<String>>();
		String query="Select * from " +PRESSUREDROP_TABLE +" where mold_no=?";
		Cursor cursor=db.rawQuery(query, new String[]{mold_no});
		if(cursor.getCount()>0)
		{
			while(cursor.moveToNext())
			{
				// List order is 0 flowsection, 1 peakpress, 2 percentmax, 3 deltapress, 4
				// maxavailablepressure, again not the table's column order.
				ArrayList<String> pressuredropInfo=new ArrayList<String>();
				pressuredropInfo.add(cursor.getString(cursor.getColumnIndex("flowsection")));
				pressuredropInfo.add(cursor.getString(cursor.getColumnIndex("peakpress")));
				pressuredropInfo.add(cursor.getString(cursor.getColumnIndex("percentmax")));
				pressuredropInfo.add(cursor.getString(cursor.getColumnIndex("deltapress")));
				pressuredropInfo.add(cursor.getString(cursor.getColumnIndex("maxavailablepressure")));
				arrPressuredropDetail.put(cursor.getInt(cursor.getColumnIndex("id")),pressuredropInfo);
			}
		}
		cursor.close();
		return arrPressuredropDetail;
	}

	/*
	 * delete particular dataset from the coolingstudy table
	 */
	public int deletecoolingstudy(String mold_no)
	{
		// Removes every cooling row of the mold and returns the count removed.
		int result = db.delete(COOLINGTIME_TABLE, "mold_no="+"?", new String[]{mold_no});
		return result;
	}

	/*
	 * inserting particular dataset to the coolingstudy table
	 */
	public long insertcoolingstudy(ContentValues cv)
	{
		// Returns the new row id, or -1 when the insert is rejected.
		long id = db.insert(COOLINGTIME_TABLE, null, cv);
		return id;
	}

	/*
	 * retrieving particular dataset from the coolingstudy table, keyed by row id
	 */
	public SparseArray<ArrayList<Double>> getCoolingstudydetail(String mold_no)
	{

		SparseArray<ArrayList<Double>> arrCoolingstudyInfodetail=new SparseArray<ArrayList<Double>>();
		String query="Select * from " +COOLINGTIME_TABLE +" where mold_no=?";
		Cursor cursor=db.rawQuery(query, new String[]{mold_no});
		if(cursor.getCount()>0)
		{
			while(cursor.moveToNext())
			{
				// List order is 0 coolingtime, 1 dimension.
				ArrayList<Double> CoolingstudyInfo=new ArrayList<Double>();
				CoolingstudyInfo.add(cursor.getDouble(cursor.getColumnIndex("coolingtime")));
				CoolingstudyInfo.add(cursor.getDouble(cursor.getColumnIndex("dimension")));
				arrCoolingstudyInfodetail.put(cursor.getInt(cursor.getColumnIndex("id")),CoolingstudyInfo);
			}
		}
		cursor.close();
		return arrCoolingstudyInfodetail;
	}



	/**
	 * Matches on material_name, so every row carrying that name is removed; returns the count.
	 */
	public int deletematerial(String material_name)
	{
		int result = db.delete(MATERIAL_TABLE, "material_name="+"?", new String[]{material_name});
		return result;
	}

	/*
	 * updates the material if one with the same name exists, otherwise inserts it
	 */
	public long insertmaterial(ContentValues cv)
	{
		long id;
		// The lookup uses the name inside cv, so cv must carry a material_name value for both the
		// check and the update below.
		Cursor cursor=db.rawQuery("Select * from "+MATERIAL_TABLE+" where material_name=?", new String[]{cv.getAsString("material_name")});
		if(cursor.getCount()>0)
		{
			// On a match the result is the number of rows updated, for example 1, not a row id;
			// the insert branch returns a new row id or -1, so both meanings arrive in the same
			// long.
			id = db.update(MATERIAL_TABLE,cv, "material_name="+"?", new String[]{cv.getAsString("material_name")});
		}
		else
		{
			id = db.insert(MATERIAL_TABLE, null, cv);
		}
		cursor.close();
		return id;
	}

	public HashMap<String,String> getMaterial()
	{
		HashMap<String,String> mapmaterial=new HashMap<String,String>();
		String query="Select * from "+MATERIAL_TABLE;
		Cursor cursor=db.rawQuery(query, null);
		if(cursor.getCount()>0)
		{

			while(cursor.moveToNext())
			{
				// A later row with the same name overwrites an earlier one in the map; density
				// stays the string that was stored.
				mapmaterial.put(cursor.getString(cursor.getColumnIndex("material_name")), cursor.getString(cursor.getColumnIndex("material_density")));
			}
		}
		cursor.close();
		return mapmaterial;
	}


	/*
	 * inserting particular dataset to the project table
	 */
	public long insertproject(ContentValues cv)
	{
		// Inserts without looking at mold_no, so duplicates are possible; isprojectexist is the
		// separate check callers can run first.
		long id = db.insert(PROJECT_TABLE, null, cv);
		return id;
	}

	/*
	 * delete all rows of the project table
	 */
	public int removeallprojects()
	{
		// The clause 1 is true for every row, so all project rows are deleted and their count
		// returned; rows in the study tables are left in place.
		return db.delete(PROJECT_TABLE, "1", null);
	}

	/*
	 * retrieving date and note of particular project from the project table
	 */
	public HashMap<String, String> getProject(String moldno) {

		// If several project rows share moldno, each pass overwrites the keys and the last row's
		// date and note remain; an unknown moldno gives an empty map.
		HashMap<String,String> mapproject=new HashMap<String,String>();
		String query="Select * from "+PROJECT_TABLE+" where mold_no=?;";
		Cursor cursor=db.rawQuery(query, new String[]{moldno});
		if(cursor.getCount()>0)
		{
			while(cursor.moveToNext())
			{
				mapproject.put("date", cursor.getString(cursor.getColumnIndex("date")));
				mapproject.put("note", cursor.getString(cursor.getColumnIndex("note")));
			}
		}
		cursor.close();
		return mapproject;
	}

	/*
	 * retrieving all datasets from the project table, keyed by mold number
	 */
	public HashMap<String, ArrayList<String>> getAllProject() {
		HashMap<String,ArrayList<String>> mapAllproject=new HashMap<String,ArrayList<String>>();
		String query="Select * from "+PROJECT_TABLE;
		Cursor cursor=db.rawQuery(query, null);
		if(cursor.getCount()>0)
		{

			while(cursor.moveToNext())
			{
				// Each list holds mold_no, date and note at indexes 0, 1 and 2; rows sharing a
				// mold_no collapse to the last one read, since the map is keyed by it.
				ArrayList<String>   projectdetail=new ArrayList<String>();
				projectdetail.add(cursor.getString(cursor.getColumnIndex("mold_no")));
				projectdetail.add(cursor.getString(cursor.getColumnIndex("date")));
				projectdetail.add(cursor.getString(cursor.getColumnIndex("note")));
				mapAllproject.put(cursor.getString(cursor.getColumnIndex("mold_no")), projectdetail);
			}
		}
		cursor.close();
		return mapAllproject;
	}

	/*
	 * checking whether particular project exist or not if exist it returns true
	 */
	public boolean isprojectexist(String mold_no)
	{
		boolean result=false;
		String query="Select * from "+PROJECT_TABLE+" where mold_no=?";
		Cursor cursor=db.rawQuery(query, new String[]{mold_no});
		// True when any row matches; the comparison uses SQLite's default case-sensitive
		// collation, unlike the Sample check in onCreate, which uses COLLATE NOCASE.
		if(cursor.getCount()>0)
		{
			result=true;
		}
		cursor.close();
		return result;
	}

	/*
	 * delete particular project and its corresponding datasets from the remaining tables
	 */
	public void deleteproject(String mold_no)
	{
		// Removes the project row and the rows of all six study tables sharing mold_no;
		// material_table has no mold_no column and is left alone. Each delete runs on its own and
		// the returned counts are discarded.
		db.delete(PROJECT_TABLE, "mold_no="+"?", new String[]{mold_no});
		db.delete(VISCOSITYCURVE_TABLE, "mold_no="+"?", new String[]{mold_no});
		db.delete(CAVITYBALANCE_TABLE, "mold_no="+"?", new String[]{mold_no});
		db.delete(PRESSUREDROP_TABLE, "mold_no="+"?", new String[]{mold_no});
		db.delete(COSMATICWINDOW_TABLE, "mold_no="+"?", new String[]{mold_no});
		db.delete(GATESEALSTUDY_TABLE, "mold_no="+"?", new String[]{mold_no});
		db.delete(COOLINGTIME_TABLE, "mold_no="+"?", new String[]{mold_no});

	}

	/*
	 * Database Helper Class for managing database creation and version management
	 */
	private static class DatabaseHelper extends SQLiteOpenHelper {

		/**
		 * One helper per process; getInstance hands it the application context, so the helper does
		 * not hold on to the caller's own context.
		 */
		private static DatabaseHelper mInstance = null;
		public static DatabaseHelper getInstance(Context ctx) {
			if (mInstance == null) {
				mInstance = new DatabaseHelper(ctx.getApplicationContext());
			}
			return mInstance;
		}
		/**
		 * Lets a caller pick name, factory and version itself; getInstance uses the one-argument
		 * constructor instead.
		 */
		public DatabaseHelper(Context context, String name,
				SQLiteDatabase.CursorFactory factory, int version) {
			super(context, name, factory, version);
		}

		public DatabaseHelper(Context ctx) {
			// Fixes the helper to Database_Name and Database_Version, with null for the default
			// cursor factory.
			super(ctx, Database_Name, null, Database_Version);
		}

		/**
		 * SQLiteOpenHelper calls this when the file is new, and onUpgrade calls it after dropping
		 * the tables; every CREATE uses if not exists, so running it on tables that already exist
		 * does not fail.
		 */
		public void onCreate(SQLiteDatabase sqlitedatabase)

		/*
		 *Creating all tables and inserting sample data for the "Sample" project when it does not exist yet
		 */
		{
			// Holds the row id of a newly inserted Sample project; while it stays 0, none of the
			// later if(id!=0) blocks add sample study rows.
			long id = 0;
			StringBuffer createquery;
			createquery = new StringBuffer();
			createquery.append("CREATE TABLE if not exists ");
			createquery.append(PROJECT_TABLE);
			createquery.append("(");
			createquery.append("id INTEGER primary key autoincrement,");
			createquery.append("mold_no text,");
			createquery.append("date text,");
			createquery.append("note text");
			createquery.append(")");
			sqlitedatabase.execSQL(createquery.toString());
			// COLLATE NOCASE makes a project named sample or SAMPLE count as the Sample project
			// too, so no second one is inserted.
			String query="select * from "+PROJECT_TABLE+" where mold_no=? COLLATE NOCASE;";
			Cursor cursor=sqlitedatabase.rawQuery(query, new String[]{"Sample"});
			boolean res=false;
			if(cursor.getCount()>0)
				res=true;
			cursor.close();
			if(res==false)
			{
				// Calendar.MONTH counts from 0, hence the + 1 below; with pad the date reads
				// day-month-year, e.g. day 5 in MONTH 2 gives 05-03- followed by the year.
				Calendar cal=Calendar.getInstance();
				int curYear = cal.get(Calendar.YEAR);
				int curmonth=cal.get(Calendar.MONTH);
				int curday = cal.get(Calendar.DAY_OF_MONTH);
				StringBuilder strdate  =new StringBuilder()
				.append(pad(curday)).append("-")
				.append(pad(curmonth + 1)).append("-")
				.append(curYear);
				ContentValues cv=new ContentValues();
				cv.put("mold_no", "Sample");
				cv.put("date", strdate.toString());
				cv.put("note", "Sample Project");
				id=sqlitedatabase.insert(PROJECT_TABLE, null, cv);
			}
			// Every study column is declared text, so numbers are stored as the strings put into
			// ContentValues, and the readers above fetch them with getDouble or getFloat.
			createquery = new StringBuffer();
			createquery.append("CREATE TABLE if not exists ");
			createquery.append(VISCOSITYCURVE_TABLE);
			createquery.append("(");
			createquery.append("id INTEGER primary key autoincrement,");
			createquery.append("mold_no text,");
			createquery.append("intesificationratio text,");
			createquery.append("injspeed text,");
			createquery.append("peakpressure text,");
			createquery.append("filltime text,");
			createquery.append("shearrate text,");
			createquery.append("viscosity text");
			createquery.append(")");
			sqlitedatabase.execSQL(createquery.toString());
			//Insert Sample Data in Viscosity table for Sample project
			if(id!=0)
			{
				// In all eleven rows viscosity equals peakpressure times intesificationratio times
				// filltime, rounded: 859 × 10 × 2.95 = 25340.5 is stored as 25340; in this first
				// row shearrate is 1 / 2.95, about 0.339.
				ContentValues cv=new ContentValues();
				cv.put("mold_no", "Sample");
				cv.put("intesificationratio", "10");
				cv.put("injspeed", "1");
				cv.put("peakpressure", "859");
				cv.put("filltime", "2.95");
				cv.put("shearrate", "0.339");
				cv.put("viscosity", "25340");
				sqlitedatabase.insert(VISCOSITYCURVE_TABLE, null, cv);

				cv=new ContentValues();
				cv.put("mold_no", "Sample");
				cv.put("intesificationratio", "10");
				cv.put("injspeed", "2");
				cv.put("peakpressure", "1054");
				cv.put("filltime", "1.51");
				cv.put("shearrate", "0.662");
				cv.put("viscosity", "15915");
				sqlitedatabase.insert(VISCOSITYCURVE_TABLE, null, cv);

				cv=new ContentValues();
				cv.put("mold_no", "Sample");
				cv.put("intesificationratio", "10");
				cv.put("injspeed", "3");
				cv.put("peakpressure", "1197");
				cv.put("filltime", "1.02");
				cv.put("shearrate", "0.98");
				cv.put("viscosity", "12209");
				sqlitedatabase.insert(VISCOSITYCURVE_TABLE, null, cv);

				cv=new ContentValues();
				cv.put("mold_no", "Sample");
				cv.put("intesificationratio", "10");
				cv.put("injspeed", "4");
				cv.put("peakpressure", "1301");
				cv.put("filltime", "0.78");
				cv.put("shearrate", "1.282");
				cv.put("viscosity", "10148");
				sqlitedatabase.insert(VISCOSITYCURVE_TABLE, null, cv);

				cv=new ContentValues();
				cv.put("mold_no", "Sample");
				cv.put("intesificationratio", "10");
				cv.put("injspeed", "5");
				cv.put("peakpressure", "1393");
				cv.put("filltime", "0.64");
				cv.put("shearrate", "1.562");
				cv.put("viscosity", "8915");
				sqlitedatabase.insert(VISCOSITYCURVE_TABLE, null, cv);

				cv=new ContentValues();
				cv.put("mold_no", "Sample");
				cv.put("intesificationratio", "10");
				cv.put("injspeed", "6");
				cv.put("peakpressure", "1468");
				cv.put("filltime", "0.54");
				cv.put("shearrate", "1.961");
				cv.put("viscosity", "7927");
				sqlitedatabase.insert(VISCOSITYCURVE_TABLE, null, cv);

				cv=new ContentValues();
				cv.put("mold_no", "Sample");
				cv.put("intesificationratio", "10");
				cv.put("injspeed", "7");
				cv.put("peakpressure", "1539");
				cv.put("filltime", "0.51");
				cv.put("shearrate", "2.041");
				cv.put("viscosity", "7849");
				sqlitedatabase.insert(VISCOSITYCURVE_TABLE, null, cv);

				cv=new ContentValues();
				cv.put("mold_no", "Sample");
				cv.put("intesificationratio", "10");
				cv.put("injspeed", "8");
				cv.put("peakpressure", "1626");
				cv.put("filltime", "0.49");
				cv.put("shearrate", "0.171");
				cv.put("viscosity", "7967");
				sqlitedatabase.insert(VISCOSITYCURVE_TABLE, null, cv);

				cv=new ContentValues();
				cv.put("mold_no", "Sample");
				cv.put("intesificationratio", "10");
				cv.put("injspeed", "9");
				cv.put("peakpressure", "1681");
				cv.put("filltime", "0.47");
				cv.put("shearrate", "2.128");
				cv.put("viscosity", "7901");
				sqlitedatabase.insert(VISCOSITYCURVE_TABLE, null, cv);

				cv=new ContentValues();
				cv.put("mold_no", "Sample");
				cv.put("intesificationratio", "10");
				cv.put("injspeed", "10");
				cv.put("peakpressure", "1735");
				cv.put("filltime", "0.45");
				cv.put("shearrate", "2.222");
				cv.put("viscosity", "7808");
				sqlitedatabase.insert(VISCOSITYCURVE_TABLE, null, cv);

				cv=new ContentValues();
				cv.put("mold_no", "Sample");
				cv.put("intesificationratio", "10");
				cv.put("injspeed", "11");
				cv.put("peakpressure", "1770");
				cv.put("filltime", "0.44");
				cv.put("shearrate", "2.273");
				cv.put("viscosity", "7788");
				sqlitedatabase.insert(VISCOSITYCURVE_TABLE, null, cv);
			}

			//create cavitybalance table
			createquery = new StringBuffer();
			createquery.append("CREATE TABLE if not exists ");
			createquery.append(CAVITYBALANCE_TABLE);
			createquery.append("(");
			createquery.append("id INTEGER primary key autoincrement,");
			createquery.append("mold_no text,");
			createquery.append("cavityno text,");
			createquery.append("weight1 text,");
			createquery.append("weight2 text,");
			createquery.append("weight3 text,");
			createquery.append("fullport text");
			createquery.append(")");
			sqlitedatabase.execSQL(createquery.toString());
			//Insert sample data in cavitybalance Table
			if(id!=0)
			{
				// Four cavities with three weights each and the same fullport of 15.46;
				// getcavityoutput over these rows reports weight1 from 7.61 to 8.75.
				ContentValues cv=new ContentValues();
				cv.put("mold_no", "Sample");
				cv.put("cavityno", "1");
				cv.put("weight1", "8.67");
				cv.put("weight2", "11.4");
				cv.put("weight3", "14.60");
				cv.put("fullport", "15.46");
				sqlitedatabase.insert(CAVITYBALANCE_TABLE, null, cv);

				cv=new ContentValues();
				cv.put("mold_no", "Sample");
				cv.put("cavityno", "2");
				cv.put("weight1", "7.61");
				cv.put("weight2", "10.54");
				cv.put("weight3", "13.72");
				cv.put("fullport", "15.46");
				sqlitedatabase.insert(CAVITYBALANCE_TABLE, null, cv);

				cv=new ContentValues();
				cv.put("mold_no", "Sample");
				cv.put("cavityno", "3");
				cv.put("weight1", "8.52");
				cv.put("weight2", "11.28");
				cv.put("weight3", "14.55");
				cv.put("fullport", "15.46");
				sqlitedatabase.insert(CAVITYBALANCE_TABLE, null, cv);

				cv=new ContentValues();
				cv.put("mold_no", "Sample");
				cv.put("cavityno", "4");
				cv.put("weight1", "8.75");
				cv.put("weight2", "11.32");
				cv.put("weight3", "14.65");
				cv.put("fullport", "15.46");
				sqlitedatabase.insert(CAVITYBALANCE_TABLE, null, cv);
			}

			//create cosmatic table
			createquery = new StringBuffer();
			createquery.append("CREATE TABLE if not exists ");
			createquery.append(COSMATICWINDOW_TABLE);
			createquery.append("(");
			createquery.append("id INTEGER primary key autoincrement,");
			createquery.append("mold_no text,");
			createquery.append("melttemp text,");
			createquery.append("lowprocess text,");
			createquery.append("highprocess text");
			createquery.append(")");
			sqlitedatabase.execSQL(createquery.toString());
			//Insert Sample data in cosmatic Table
			if(id!=0)
			{
				// Two rows, each pairing a melttemp with a lowprocess and a highprocess value.
				ContentValues cv=new ContentValues();
				cv.put("mold_no", "Sample");
				cv.put("melttemp", "420");
				cv.put("lowprocess", "825");
				cv.put("highprocess", "1275");
				sqlitedatabase.insert(COSMATICWINDOW_TABLE, null, cv);

				cv=new ContentValues();
				cv.put("mold_no", "Sample");
				cv.put("melttemp", "470");
				cv.put("lowprocess", "925");
				cv.put("highprocess", "1475");
				sqlitedatabase.insert(COSMATICWINDOW_TABLE, null, cv);
			}

			//creating gateseal table
			createquery = new StringBuffer();
			createquery.append("CREATE TABLE if not exists ");
			createquery.append(GATESEALSTUDY_TABLE);
			createquery.append("(");
			createquery.append("id INTEGER primary key autoincrement,");
			createquery.append("mold_no text,");
			createquery.append("time text,");
			createquery.append("portweight text");
			createquery.append(")");
			sqlitedatabase.execSQL(createquery.toString());
			//Insert Sample data in gateseal Table
			if(id!=0)
			{
				// portweight rises with time and stays at 13.09 from time 8 through 10.
				ContentValues cv=new ContentValues();
				cv.put("mold_no", "Sample");
				cv.put("time", "1");
				cv.put("portweight", "12.2");
				sqlitedatabase.insert(GATESEALSTUDY_TABLE, null, cv);

				cv=new ContentValues();
				cv.put("mold_no", "Sample");
				cv.put("time", "2");
				cv.put("portweight", "12.4");
				sqlitedatabase.insert(GATESEALSTUDY_TABLE, null, cv);

				cv=new ContentValues();
				cv.put("mold_no", "Sample");
				cv.put("time", "3");
				cv.put("portweight", "12.58");
				sqlitedatabase.insert(GATESEALSTUDY_TABLE, null, cv);

				cv=new ContentValues();
				cv.put("mold_no", "Sample");
				cv.put("time", "4");
				cv.put("portweight", "12.73");
				sqlitedatabase.insert(GATESEALSTUDY_TABLE, null, cv);

				cv=new ContentValues();
				cv.put("mold_no", "Sample");
				cv.put("time", "5");
				cv.put("portweight", "12.80");
				sqlitedatabase.insert(GATESEALSTUDY_TABLE, null, cv);

				cv=new ContentValues();
				cv.put("mold_no", "Sample");
				cv.put("time", "6");
				cv.put("portweight", "12.85");
				sqlitedatabase.insert(GATESEALSTUDY_TABLE, null, cv);

				cv=new ContentValues();
				cv.put("mold_no", "Sample");
				cv.put("time", "7");
				cv.put("portweight", "12.99");
				sqlitedatabase.insert(GATESEALSTUDY_TABLE, null, cv);

				cv=new ContentValues();
				cv.put("mold_no", "Sample");
				cv.put("time", "8");
				cv.put("portweight", "13.09");
				sqlitedatabase.insert(GATESEALSTUDY_TABLE, null, cv);

				cv=new ContentValues();
				cv.put("mold_no", "Sample");
				cv.put("time", "9");
				cv.put("portweight", "13.09");
				sqlitedatabase.insert(GATESEALSTUDY_TABLE, null, cv);

				cv=new ContentValues();
				cv.put("mold_no", "Sample");
				cv.put("time", "10");
				cv.put("portweight", "13.09");
				sqlitedatabase.insert(GATESEALSTUDY_TABLE, null, cv);
			}

			//creating pressuredrop table
			createquery = new StringBuffer();
			createquery.append("CREATE TABLE if not exists ");
			createquery.append(PRESSUREDROP_TABLE);
			createquery.append("(");
			createquery.append("id INTEGER primary key autoincrement,");
			createquery.append("mold_no text,");
			createquery.append("maxavailablepressure text,");
			createquery.append("flowsection text,");
			createquery.append("peakpress text,");
			createquery.append("percentmax text,");
			createquery.append("deltapress text");
			createquery.append(")");
			sqlitedatabase.execSQL(createquery.toString());
			//Insert Sample data in pressuredrop Table
			if(id!=0)
			{
				// In each row percentmax is peakpress / maxavailablepressure × 100, e.g. 176 /
				// 2417 × 100 ≈ 7.282, and deltapress is the rise over the previous section's
				// peakpress, e.g. 647 - 176 = 471.
				ContentValues cv=new ContentValues();
				cv.put("mold_no", "Sample");
				cv.put("maxavailablepressure", "2417");
				cv.put("flowsection", "Nozzle");
				cv.put("peakpress", "176");
				cv.put("percentmax", "7.282");
				cv.put("deltapress", "176.00");
				sqlitedatabase.insert(PRESSUREDROP_TABLE, null, cv);

				cv=new ContentValues();
				cv.put("mold_no", "Sample");
				cv.put("maxavailablepressure", "2417");
				cv.put("flowsection", "Sprue");
				cv.put("peakpress", "647");
				cv.put("percentmax", "26.769");
				cv.put("deltapress", "471.00");
				sqlitedatabase.insert(PRESSUREDROP_TABLE, null, cv);

				cv=new ContentValues();
				cv.put("mold_no", "Sample");
				cv.put("maxavailablepressure", "2417");
				cv.put("flowsection", "P-Runner");
				cv.put("peakpress", "822");
				cv.put("percentmax", "34.009");
				cv.put("deltapress", "175.00");
				sqlitedatabase.insert(PRESSUREDROP_TABLE, null, cv);

				cv=new ContentValues();
				cv.put("mold_no", "Sample");
				cv.put("maxavailablepressure", "2417");
				cv.put("flowsection", "S-Runner");
				cv.put("peakpress", "1043");
				cv.put("percentmax", "43.153");
				cv.put("deltapress", "221.00");
				sqlitedatabase.insert(PRESSUREDROP_TABLE, null, cv);

				cv=new ContentValues();
				cv.put("mold_no", "Sample");
				cv.put("maxavailablepressure", "2417");
				cv.put("flowsection", "Thro Gate");
				cv.put("peakpress", "1316");
				cv.put("percentmax", "54.448");
				cv.put("deltapress", "273.00");
				sqlitedatabase.insert(PRESSUREDROP_TABLE, null, cv);

				cv=new ContentValues();
				cv.put("mold_no", "Sample");
				cv.put("maxavailablepressure", "2417");
				cv.put("flowsection", "50% Part");
				cv.put("peakpress", "1425");
				cv.put("percentmax", "58.957");
				cv.put("deltapress", "109.00");
				sqlitedatabase.insert(PRESSUREDROP_TABLE, null, cv);
			}

			//creating cooling table
			createquery = new StringBuffer();
			createquery.append("CREATE TABLE if not exists ");
			createquery.append(COOLINGTIME_TABLE);
			createquery.append("(");
			createquery.append("id INTEGER primary key autoincrement,");
			createquery.append("mold_no text,");
			createquery.append("coolingtime text,");
			createquery.append("dimension text");
			createquery.append(")");
			sqlitedatabase.execSQL(createquery.toString());
			//Insert Sample data in cooling Table
			if(id!=0)
			{
				// coolingtime steps by 1 from 8 to 14 while dimension moves from 2.321 to 2.324.
				ContentValues cv=new ContentValues();
				cv.put("mold_no", "Sample");
				cv.put("coolingtime", "8");
				cv.put("dimension", "2.321");
				sqlitedatabase.insert(COOLINGTIME_TABLE, null, cv);

				cv=new ContentValues();
				cv.put("mold_no", "Sample");
				cv.put("coolingtime", "9");
				cv.put("dimension", "2.321");
				sqlitedatabase.insert(COOLINGTIME_TABLE, null, cv);

				cv=new ContentValues();
				cv.put("mold_no", "Sample");
				cv.put("coolingtime", "10");
				cv.put("dimension", "2.322");
				sqlitedatabase.insert(COOLINGTIME_TABLE, null, cv);

				cv=new ContentValues();
				cv.put("mold_no", "Sample");
				cv.put("coolingtime", "11");
				cv.put("dimension", "2.3225");
				sqlitedatabase.insert(COOLINGTIME_TABLE, null, cv);

				cv=new ContentValues();
				cv.put("mold_no", "Sample");
				cv.put("coolingtime", "12");
				cv.put("dimension", "2.323");
				sqlitedatabase.insert(COOLINGTIME_TABLE, null, cv);

				cv=new ContentValues();
				cv.put("mold_no", "Sample");
				cv.put("coolingtime", "13");
				cv.put("dimension", "2.3235");
				sqlitedatabase.insert(COOLINGTIME_TABLE, null, cv);

				cv=new ContentValues();
				cv.put("mold_no", "Sample");
				cv.put("coolingtime", "14");
				cv.put("dimension", "2.324");
				sqlitedatabase.insert(COOLINGTIME_TABLE, null, cv);
			}

			//creating Common Material Table
			createquery = new StringBuffer();
			// material_table gets no sample rows and has no mold_no column, which is why
			// deleteproject never touches it.
			createquery.append("CREATE TABLE if not exists ");
			createquery.append(MATERIAL_TABLE);
			createquery.append("(");
			createquery.append("id INTEGER primary key autoincrement,");
			createquery.append("material_name text,");
			createquery.append("material_density text");
			createquery.append(")");
			sqlitedatabase.execSQL(createquery.toString());
		}

		/**
		 * This runs only when Database_Version is raised above the version stored in the file. It
		 * drops every table and creates them again, with the Sample project.
		 */
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
		{
			// No table references another, so the drop order does not matter; onCreate then finds
			// the project table empty and seeds Sample again.
			db.execSQL("Drop table if exists " +PROJECT_TABLE);
			db.execSQL("Drop table if exists " +VISCOSITYCURVE_TABLE);
			db.execSQL("Drop table if exists " +CAVITYBALANCE_TABLE);
			db.execSQL("Drop table if exists " +COSMATICWINDOW_TABLE);
			db.execSQL("Drop table if exists " +COOLINGTIME_TABLE);
			db.execSQL("Drop table if exists " +PRESSUREDROP_TABLE);
			db.execSQL("Drop table if exists " +GATESEALSTUDY_TABLE);
			db.execSQL("Drop table if exists " +MATERIAL_TABLE);
			onCreate(db);
		}

		/*
		 * left-pads a single digit number with a zero
		 */
		private String pad(int c) {
			// Values of 10 and above pass through unchanged: 7 gives 07, 12 stays 12.
			return c >= 10 ? String.valueOf(c) : "0" + String.valueOf(c);
		}

	}

}

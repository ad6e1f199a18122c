/*
 * Edits and saves a pressure-drop study of up to six flow sections for one mold, then opens its
 * graph. onCreate reads the mold number from the launching intent, loads the project date and any
 * saved rows through Dao, and fills the form. The graph button checks the form and works out two
 * values for each filled row: its peak as a percent of the maximum available pressure, and its
 * rise over the last filled row. It then replaces the mold's saved rows with the new ones and
 * starts PressureDropStudyGraph. Dao is opened and closed around each use, and the peakpress
 * fields carry peaks from row to row within one click.
 */
package com.app.fimmtech.fragments;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.app.fimmtech.R;
import com.app.fimmtech.dao.Dao;

import java.util.ArrayList;
import java.util.HashMap;

public class PressureDropStudy extends Activity{
	EditText mold_no,date,ed_maxavailablepressure,ed_flowsection_1,ed_flowsection_2,ed_flowsection_3,ed_flowsection_4,ed_flowsection_5,ed_flowsection_6,
	ed_peakpress_1,ed_peakpress_2,ed_peakpress_3,ed_peakpress_4,ed_peakpress_5,ed_peakpress_6;
	/**
	 * Instance fields rather than locals so each row's block can read the previous row's peak;
	 * every click reassigns all of them from the current form before they are read.
	 */
	int peakpress_1,peakpress_2,peakpress_3,peakpress_4,peakpress_5,peakpress_6;
	Dao dao;
	Button pressure_Graphit,btn_back;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pressuredropstudy);
		
		mold_no = (EditText)findViewById(R.id.ed_pressuredrop_moldno);
		date = (EditText)findViewById(R.id.ed_pressuredrop_date);
		ed_maxavailablepressure = (EditText)findViewById(R.id.ed_maxavailablepressure);
		ed_flowsection_1 = (EditText)findViewById(R.id.ed_flowsection_1);
		ed_flowsection_2 = (EditText)findViewById(R.id.ed_flowsection_2);
		ed_flowsection_3 = (EditText)findViewById(R.id.ed_flowsection_3);
		ed_flowsection_4 = (EditText)findViewById(R.id.ed_flowsection_4);
		ed_flowsection_5 = (EditText)findViewById(R.id.ed_flowsection_5);
		ed_flowsection_6 = (EditText)findViewById(R.id.ed_flowsection_6);
		ed_peakpress_1 = (EditText)findViewById(R.id.ed_peakpress_1);
		ed_peakpress_2 = (EditText)findViewById(R.id.ed_peakpress_2);
		ed_peakpress_3 = (EditText)findViewById(R.id.ed_peakpress_3);
		ed_peakpress_4 = (EditText)findViewById(R.id.ed_peakpress_4);
		ed_peakpress_5 = (EditText)findViewById(R.id.ed_peakpress_5);
		ed_peakpress_6 = (EditText)findViewById(R.id.ed_peakpress_6);
		
		pressure_Graphit = (Button)findViewById(R.id.btn_pressuredrop_Graphit);
		btn_back = (Button)findViewById(R.id.btn_back);
		
		btn_back.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Finishing returns to whatever activity launched this one, with no save, so
				// unsaved edits are lost.
				finish();
			}
		});
		
		// The launcher must supply a "mold_no" extra; getExtras() returns null when the intent
		// carries no extras, and this line would then throw.
		String moldno=getIntent().getExtras().getString("mold_no");
		mold_no.setText(moldno);
		
		// The same Dao instance is reused later by the graph button, which opens and closes it
		// again for its writes.
		dao=new Dao(this);
		dao.open();
		HashMap<String, String> mapproject=dao.getProject(moldno);
		dao.close();
		
		dao.open();
		SparseArray<ArrayList<String>> arrPressuredropDetail=dao.getPressuredropdetail(moldno);
		dao.close();
		
		// With no saved rows, the flow and peak fields stay blank and only the mold number and
		// date are filled.
		if(arrPressuredropDetail.size()>0)
		{
			
			for(int i=0;i<arrPressuredropDetail.size();i++)
			{
				// valueAt walks the SparseArray in ascending key order, so saved rows map to form
				// rows 1 to 6 in key order; any entry past the sixth is not shown.
				ArrayList<String> arrdetail=arrPressuredropDetail.valueAt(i);

				if(i==0)
				{
					ed_flowsection_1.setText(""+arrdetail.get(0));
					ed_peakpress_1.setText(""+arrdetail.get(1));
					// Column 0 is the flow section, column 1 the peak pressure and column 4 the
					// maximum pressure; every row writes the maximum field, so the last row read
					// decides what it shows.
					ed_maxavailablepressure.setText(""+arrdetail.get(4));
				}
				else if(i==1)
				{
					ed_flowsection_2.setText(""+arrdetail.get(0));
					ed_peakpress_2.setText(""+arrdetail.get(1));
					ed_maxavailablepressure.setText(""+arrdetail.get(4));
				}
				else if(i==2)
				{
					ed_flowsection_3.setText(""+arrdetail.get(0));
					ed_peakpress_3.setText(""+arrdetail.get(1));
					ed_maxavailablepressure.setText(""+arrdetail.get(4));
				}
				else if(i==3)
				{
					ed_flowsection_4.setText(""+arrdetail.get(0));
					ed_peakpress_4.setText(""+arrdetail.get(1));
					ed_maxavailablepressure.setText(""+arrdetail.get(4));
				}
				else if(i==4)
				{
					ed_flowsection_5.setText(""+arrdetail.get(0));
					ed_peakpress_5.setText(""+arrdetail.get(1));
					ed_maxavailablepressure.setText(""+arrdetail.get(4));
				}
				else if(i==5)
				{
					ed_flowsection_6.setText(""+arrdetail.get(0));
					ed_peakpress_6.setText(""+arrdetail.get(1));
					ed_maxavailablepressure.setText(""+arrdetail.get(4));
				}
			}
			
		}
		
		
		date.setText(mapproject.get("date"));
		
		pressure_Graphit.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Every parse happens before any database call, so a NumberFormatException in any
				// row skips the delete and all inserts and leaves the saved rows untouched.
				try {
				// Index k marks whether row k+1 had both fields filled; the loop below uses these
				// flags to pick which ContentValues to save.
				boolean isdetailsfilled[]=new boolean[6];
				ContentValues cv1 = new ContentValues(),cv2 = new ContentValues(),cv3 = new ContentValues(),cv4 = new ContentValues(),cv5 = new ContentValues(),cv6 = new ContentValues();
				// Only an empty string is rejected here; text such as spaces passes this check and
				// then fails Float.parseFloat, which leads to the invalid-number toast instead.
				if(!ed_maxavailablepressure.getText().toString().equals(""))
				{
					//First object
					if(!ed_flowsection_1.getText().toString().equals("") && !ed_peakpress_1.getText().toString().equals(""))
					{
						String str_flowsection_1 = ed_flowsection_1.getText().toString();
						String str_peakpress_1 = ed_peakpress_1.getText().toString();
						// Peak pressure must parse as an int, so "12.5" throws
						// NumberFormatException and gets a toast, while the maximum accepts decimals.
						peakpress_1 = Integer.parseInt(str_peakpress_1);
						String max_pressure=ed_maxavailablepressure.getText().toString();
						float max=Float.parseFloat(max_pressure);
						// max is a float, so this is float division: a peak of 800 with a maximum
						// of 2000 gives 40.0. A maximum of 0 throws nothing and gives Infinity, or
						// NaN for a peak of 0.
						float percentmax_1=(peakpress_1)/max*100;
						// Row 1 has no earlier row to compare against, so its delta is stored as
						// the text "NA" while later rows store a float.
						String str_deltapress = "NA";
						
						isdetailsfilled[0]=true;
						Log.d("isdetailsfilled", ""+isdetailsfilled[0]);
						
						cv1.put("mold_no", mold_no.getText().toString());
						cv1.put("maxavailablepressure", max);
						cv1.put("flowsection", str_flowsection_1);
						cv1.put("peakpress", str_peakpress_1);
						cv1.put("percentmax", percentmax_1);
						cv1.put("deltapress", str_deltapress);

					}
					else peakpress_1=0;
					
					//Second object
					if(!ed_flowsection_2.getText().toString().equals("") && !ed_peakpress_2.getText().toString().equals(""))
					{
						String str_flowsection_2 = ed_flowsection_2.getText().toString();
						String str_peakpress_2 = ed_peakpress_2.getText().toString();
						peakpress_2 = Integer.parseInt(str_peakpress_2);
						String max_pressure=ed_maxavailablepressure.getText().toString();
						float max=Float.parseFloat(max_pressure);
						float percentmax_2=(peakpress_2)/max*100;
						// The delta is measured against the peakpress_1 field. A skipped row takes
						// the peak of the row before it, or 0 for row 1, so the delta is against
						// the last filled row. For example, 1200 after 800 gives 400.
						float deltapress_2 = (peakpress_2-(peakpress_1));
						isdetailsfilled[1]=true;
						
						cv2.put("mold_no", mold_no.getText().toString());
						cv2.put("maxavailablepressure", max);
						cv2.put("flowsection", str_flowsection_2);
						cv2.put("peakpress", str_peakpress_2);
						cv2.put("percentmax", percentmax_2);
						cv2.put("deltapress", deltapress_2);
						
					}
					else peakpress_2=peakpress_1;
					
					//Third object
					if(!ed_flowsection_3.getText().toString().equals("") && !ed_peakpress_3.getText().toString().equals(""))
					{
						String str_flowsection_3 = ed_flowsection_3.getText().toString();
						String str_peakpress_3 = ed_peakpress_3.getText().toString();
						peakpress_3 = Integer.parseInt(str_peakpress_3);
						String max_pressure=ed_maxavailablepressure.getText().toString();
						float max=Float.parseFloat(max_pressure);
						float percentmax_3=(peakpress_3)/max*100;
						// The delta can be negative when pressure falls: a peak of 900 after 1200
						// gives -300.
						float deltapress_3 = (peakpress_3-(peakpress_2));
						isdetailsfilled[2]=true;
						
						cv3.put("mold_no", mold_no.getText().toString());
						cv3.put("maxavailablepressure", max);
						cv3.put("flowsection", str_flowsection_3);
						cv3.put("peakpress", str_peakpress_3);
						cv3.put("percentmax", percentmax_3);
						cv3.put("deltapress", deltapress_3);
						
					}
					else peakpress_3=peakpress_2;
					
					//Fourth object
					if(!ed_flowsection_4.getText().toString().equals("") && !ed_peakpress_4.getText().toString().equals(""))
					{
						String str_flowsection_4 = ed_flowsection_4.getText().toString();
						String str_peakpress_4 = ed_peakpress_4.getText().toString();
						peakpress_4 = Integer.parseInt(str_peakpress_4);
						String max_pressure=ed_maxavailablepressure.getText().toString();
						float max=Float.parseFloat(max_pressure);
						float percentmax_4=(peakpress_4)/max*100;
						float deltapress_4 = (peakpress_4-(peakpress_3));
						isdetailsfilled[3]=true;
						
						cv4.put("mold_no", mold_no.getText().toString());
						cv4.put("maxavailablepressure", max);
						cv4.put("flowsection", str_flowsection_4);
						cv4.put("peakpress", str_peakpress_4);
						cv4.put("percentmax", percentmax_4);
						cv4.put("deltapress", deltapress_4);
						
					}
					else peakpress_4=peakpress_3;
					
					//Fifth object
					if(!ed_flowsection_5.getText().toString().equals("") && !ed_peakpress_5.getText().toString().equals(""))
					{
						String str_flowsection_5 = ed_flowsection_5.getText().toString();
						String str_peakpress_5 = ed_peakpress_5.getText().toString();
						peakpress_5 = Integer.parseInt(str_peakpress_5);
						String max_pressure=ed_maxavailablepressure.getText().toString();
						float max=Float.parseFloat(max_pressure);
						float percentmax_5=(peakpress_5)/max*100;
						float deltapress_5 = (peakpress_5-(peakpress_4));
						isdetailsfilled[4]=true;
						Log.d("isdetailsfilled", ""+isdetailsfilled[0]);
						
						cv5.put("mold_no", mold_no.getText().toString());
						cv5.put("maxavailablepressure", max);
						cv5.put("flowsection", str_flowsection_5);
						cv5.put("peakpress", str_peakpress_5);
						cv5.put("percentmax", percentmax_5);
						cv5.put("deltapress", deltapress_5);
						
					}
					else peakpress_5=peakpress_4;
					
					//Sixth object
					if(!ed_flowsection_6.getText().toString().equals("") && !ed_peakpress_6.getText().toString().equals(""))
					{
						String str_flowsection_6 = ed_flowsection_6.getText().toString();
						String str_peakpress_6 = ed_peakpress_6.getText().toString();
						peakpress_6 = Integer.parseInt(str_peakpress_6);
						String max_pressure=ed_maxavailablepressure.getText().toString();
						float max=Float.parseFloat(max_pressure);
						float percentmax_6=(peakpress_6)/max*100;
						// Row 6 is the last row, so no later row reads peakpress_6.
						float deltapress_6 = (peakpress_6-(peakpress_5));
						isdetailsfilled[5]=true;
						Log.d("isdetailsfilled", ""+isdetailsfilled[0]);
						
						cv6.put("mold_no", mold_no.getText().toString());
						cv6.put("maxavailablepressure", max);
						cv6.put("flowsection", str_flowsection_6);
						cv6.put("peakpress", str_peakpress_6);
						cv6.put("percentmax", percentmax_6);
						cv6.put("deltapress", deltapress_6);
						
					}

					ArrayList<ContentValues> cvList=new ArrayList<ContentValues>();
					// c runs from 1 to 6 alongside the flags, so cvList keeps the filled rows in
					// form order and leaves out the empty ones.
					int c=1;
					for(boolean isfilled:isdetailsfilled)
					{
						
						if(isfilled)
						{
							if(c==1) cvList.add(cv1);
							else if(c==2) cvList.add(cv2);
							else if(c==3) cvList.add(cv3);
							else if(c==4) cvList.add(cv4);
							else if(c==5) cvList.add(cv5);
							else if(c==6) cvList.add(cv6);
						}
						
						c=c+1;
					}
					
					
					// At least three filled rows are needed; below that nothing is deleted or
					// inserted, and the saved study stays as it was.
					if(cvList.size()>=3)
					{
						
						dao.open();
						// The whole saved study for the mold is deleted before inserting, so rows
						// the user cleared on the form are gone after saving.
						dao.deletepressuredrop(mold_no.getText().toString());
						for(ContentValues cv:cvList)
						{
							// The row id returned by each insert is only logged; a failed insert
							// does not stop the remaining inserts or the graph from opening.
							Long r = dao.insertpressuredrop(cv);
							Log.d("r", ""+r);
						}
						dao.close();
						
						// The graph activity receives only the mold number and must reload the
						// rows just written, which is why the writes finish before it starts.
						Intent iv=new Intent(PressureDropStudy.this,PressureDropStudyGraph.class);
						iv.putExtra("mold_no", mold_no.getText().toString());
						startActivity(iv);
						
					}
					else
					{
						Toast.makeText(PressureDropStudy.this, "Please enter minimum 3 rows", Toast.LENGTH_LONG).show();
					}
					
				}
				else
				{
					Toast.makeText(PressureDropStudy.this, "Please Enter Maximum Pressure", Toast.LENGTH_LONG).show();
				}
				} catch (NumberFormatException e) {
					Toast.makeText(PressureDropStudy.this, "Please enter valid numbers", Toast.LENGTH_LONG).show();
				}
			}
		});
		
		
		
	}

}

/*
 * Shows up to ten time and port-weight rows for one mold number, fills them from the database, and
 * saves them before opening the graph screen. onCreate reads the mold number from the launching
 * intent, loads the project's date and any stored rows through Dao, and copies each stored pair
 * into the matching pair of fields. The graph button reads all ten pairs and keeps each row whose
 * two fields are both filled and numeric. When at least three rows qualify, it deletes the mold's
 * stored rows, inserts the new ones in row order and starts GateSealStudyGraph with the same mold
 * number. Dao is opened and closed around each group of calls rather than held open.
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

public class GateSealStudy extends Activity {
	/**
	 * Created in onCreate and reused by the graph button's listener, which opens it again for the
	 * delete and the inserts.
	 */
	Dao dao;
	/**
	 * Fields are paired by suffix: ed_time_n and ed_portweight_n form row n, for n from 1 to 10,
	 * both when loading and when saving.
	 */
	EditText mold_no, date, ed_time_1, ed_time_2,
			ed_time_3, ed_time_4, ed_time_5, ed_time_6, ed_time_7, ed_time_8,
			ed_time_9, ed_time_10, ed_portweight_1, ed_portweight_2,
			ed_portweight_3, ed_portweight_4, ed_portweight_5,
			ed_portweight_6, ed_portweight_7, ed_portweight_8, ed_portweight_9,
			ed_portweight_10;

	Button  btn_back, btn_gateseal_Graphit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gatesealstudy);

		mold_no = (EditText) findViewById(R.id.ed_gasseal_moldno);
		date = (EditText) findViewById(R.id.ed_gasseal_date);
		btn_gateseal_Graphit = (Button) findViewById(R.id.btn_gasseal_Graphit);

		// time EditText
		ed_time_1 = (EditText) findViewById(R.id.ed_time_1);
		ed_time_2 = (EditText) findViewById(R.id.ed_time_2);
		ed_time_3 = (EditText) findViewById(R.id.ed_time_3);
		ed_time_4 = (EditText) findViewById(R.id.ed_time_4);
		ed_time_5 = (EditText) findViewById(R.id.ed_time_5);
		ed_time_6 = (EditText) findViewById(R.id.ed_time_6);
		ed_time_7 = (EditText) findViewById(R.id.ed_time_7);
		ed_time_8 = (EditText) findViewById(R.id.ed_time_8);
		ed_time_9 = (EditText) findViewById(R.id.ed_time_9);
		ed_time_10 = (EditText) findViewById(R.id.ed_time_10);
		

		ed_portweight_1 = (EditText) findViewById(R.id.ed_portweight_1);
		ed_portweight_2 = (EditText) findViewById(R.id.ed_portweight_2);
		ed_portweight_3 = (EditText) findViewById(R.id.ed_portweight_3);
		ed_portweight_4 = (EditText) findViewById(R.id.ed_portweight_4);
		ed_portweight_5 = (EditText) findViewById(R.id.ed_portweight_5);
		ed_portweight_6 = (EditText) findViewById(R.id.ed_portweight_6);
		ed_portweight_7 = (EditText) findViewById(R.id.ed_portweight_7);
		ed_portweight_8 = (EditText) findViewById(R.id.ed_portweight_8);
		ed_portweight_9 = (EditText) findViewById(R.id.ed_portweight_9);
		ed_portweight_10 = (EditText) findViewById(R.id.ed_portweight_10);

		btn_back = (Button) findViewById(R.id.btn_back);

		btn_back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// show data from database if available
		String moldno = getIntent().getExtras().getString("mold_no");
		mold_no.setText(moldno);
		dao = new Dao(this);
		// Each query is bracketed by open and close. Only the date from this project map is used,
		// and it is set after the rows are filled in.
		dao.open();
		HashMap<String, String> mapproject = dao.getProject(moldno);
		dao.close();

		// get gate seal data

		dao.open();
		// Each value list holds the time at index 0 and the port weight at index 1.
		SparseArray<ArrayList<Double>> arrgatesealInfodetail = dao.getGatesealdetail(moldno);
		dao.close();
		if (arrgatesealInfodetail.size() > 0) {

			// SparseArray keeps its keys sorted, so valueAt walks entries in ascending key order
			// and the i-th entry fills row i+1 whatever the stored keys are; entries past the
			// tenth are skipped. A Double is shown through its string form, so a stored 2.50
			// reloads as "2.5".
			for (int i = 0; i < arrgatesealInfodetail.size(); i++) {
				ArrayList<Double> gatesealInfo = arrgatesealInfodetail.valueAt(i);
				if (i == 0) {
					ed_time_1.setText(gatesealInfo.get(0) + "");
					ed_portweight_1.setText(gatesealInfo.get(1) + "");

				} else if (i == 1) {
					ed_time_2.setText(gatesealInfo.get(0) + "");

					ed_portweight_2.setText(gatesealInfo.get(1) + "");

				} else if (i == 2) {
					ed_time_3.setText(gatesealInfo.get(0) + "");
					ed_portweight_3.setText(gatesealInfo.get(1) + "");
				} else if (i == 3) {
					ed_time_4.setText(gatesealInfo.get(0) + "");
					ed_portweight_4.setText(gatesealInfo.get(1) + "");
				} else if (i == 4) {
					ed_time_5.setText(gatesealInfo.get(0) + "");
					ed_portweight_5.setText(gatesealInfo.get(1) + "");
				} else if (i == 5) {
					ed_time_6.setText(gatesealInfo.get(0) + "");
					ed_portweight_6.setText(gatesealInfo.get(1) + "");
				} else if (i == 6) {
					ed_time_7.setText(gatesealInfo.get(0) + "");
					ed_portweight_7.setText(gatesealInfo.get(1) + "");
				} else if (i == 7) {
					ed_time_8.setText(gatesealInfo.get(0) + "");
					ed_portweight_8.setText(gatesealInfo.get(1) + "");
				} else if (i == 8) {
					ed_time_9.setText(gatesealInfo.get(0) + "");
					ed_portweight_9.setText(gatesealInfo.get(1) + "");
				} else if (i == 9) {
					ed_time_10.setText(gatesealInfo.get(0) + "");
					ed_portweight_10.setText(gatesealInfo.get(1) + "");
				}

			}
		}

		date.setText(mapproject.get("date"));

		btn_gateseal_Graphit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				try {

				// There is one flag and one ContentValues per row, at index n-1 for row n. A row
				// whose flag stays false leaves its ContentValues empty, and that ContentValues is
				// never added.
				boolean[] arr_isdetailsfilled = new boolean[10];
				ContentValues cv1 = new ContentValues();
				ContentValues cv2 = new ContentValues();
				ContentValues cv3 = new ContentValues();
				ContentValues cv4 = new ContentValues();
				ContentValues cv5 = new ContentValues();
				ContentValues cv6 = new ContentValues();
				ContentValues cv7 = new ContentValues();
				ContentValues cv8 = new ContentValues();
				ContentValues cv9 = new ContentValues();
				ContentValues cv10 = new ContentValues();


				// Row 1
				if (!ed_time_1.getText().toString().equals("") && !ed_portweight_1.getText().toString().equals("")) {
					// A row counts only when both fields hold text, and a row with just one filled
					// field is skipped without a message. A field holding only spaces is not empty
					// here, but parseFloat then throws and the whole click ends in the toast.
					String str_time_1 = ed_time_1.getText().toString();
					// The parsed value is never used. The parse acts as a check: non-numeric text
					// throws NumberFormatException, which ends the click with a toast before any
					// database change.
					// The typed string is what gets stored, so "2.50" is saved as typed.
					float time_1 = Float.parseFloat(str_time_1);
					
					String str_portweight_1 = ed_portweight_1.getText().toString();
					float portweight_1 = Float.parseFloat(str_portweight_1);  
					

					arr_isdetailsfilled[0] = true;

					// The mold number is read from the field on each click, so an edit to it is
					// saved with the rows and also used for the delete.
					cv1.put("mold_no", mold_no.getText().toString());

					cv1.put("time", str_time_1);
					cv1.put("portweight", str_portweight_1);
				}
				// Row2
				if (!ed_time_2.getText().toString().equals("") && !ed_portweight_2.getText().toString().equals("")) {
					String str_time_2 = ed_time_2.getText().toString();
					float time_2 = Float.parseFloat(str_time_2);

					String str_portweight_2 = ed_portweight_2.getText().toString();
					float portweight_2 = Float.parseFloat(str_portweight_2);


					arr_isdetailsfilled[1] = true;

					cv2.put("mold_no", mold_no.getText().toString());

					cv2.put("time", str_time_2);
					cv2.put("portweight", str_portweight_2);

				}

				// row3
				if (!ed_time_3.getText().toString().equals("") && !ed_portweight_3.getText().toString().equals("")) {
					String str_time_3 = ed_time_3.getText().toString();
					float time_3 = Float.parseFloat(str_time_3);
					
					String str_portweight_3 = ed_portweight_3.getText().toString();
					float portweight_3 = Float.parseFloat(str_portweight_3);

					arr_isdetailsfilled[2] = true;

					cv3.put("mold_no", mold_no.getText().toString());

					cv3.put("time", str_time_3);
					cv3.put("portweight", str_portweight_3);

				}

				// row4
				if (!ed_time_4.getText().toString().equals("") && !ed_portweight_4.getText().toString().equals("")) {
					String str_time_4 = ed_time_4.getText().toString();
					float time_4 = Float.parseFloat(str_time_4);
					
					String str_portweight_4 = ed_portweight_4.getText().toString();
					float portweight_4 = Float.parseFloat(str_portweight_4);

					arr_isdetailsfilled[3] = true;

					cv4.put("mold_no", mold_no.getText().toString());

					cv4.put("time", str_time_4);
					cv4.put("portweight", str_portweight_4);

				}

				// row5
				if (!ed_time_5.getText().toString().equals("") && !ed_portweight_5.getText().toString().equals("")) {
					String str_time_5 = ed_time_5.getText().toString();
					float time_5 = Float.parseFloat(str_time_5);

					String str_portweight_5 = ed_portweight_5.getText().toString();
					float portweight_5 = Float.parseFloat(str_portweight_5);


					arr_isdetailsfilled[4] = true;

					cv5.put("mold_no", mold_no.getText().toString());

					cv5.put("time", str_time_5);
					cv5.put("portweight", str_portweight_5);


				}

				// row6
				if (!ed_time_6.getText().toString().equals("") && !ed_portweight_6.getText().toString().equals("")) {
					String str_time_6 = ed_time_6.getText().toString();
					float time_6 = Float.parseFloat(str_time_6);
					
					String str_portweight_6 = ed_portweight_6.getText().toString();
					float portweight_6 = Float.parseFloat(str_portweight_6);

					arr_isdetailsfilled[5] = true;

					cv6.put("mold_no", mold_no.getText().toString());

					cv6.put("time", str_time_6);
					cv6.put("portweight", str_portweight_6);
				}

				// row7
				if (!ed_time_7.getText().toString().equals("")  && !ed_portweight_7.getText().toString().equals("")) {
					String str_time_7 = ed_time_7.getText().toString();
					float time_7 = Float.parseFloat(str_time_7);

					String str_portweight_7 = ed_portweight_7.getText().toString();
					float portweight_7 = Float.parseFloat(str_portweight_7);


					arr_isdetailsfilled[6] = true;

					cv7.put("mold_no", mold_no.getText().toString());

					cv7.put("time", str_time_7);
					cv7.put("portweight", str_portweight_7);

				}

				// row 8
				if (!ed_time_8.getText().toString().equals("")  && !ed_portweight_8.getText().toString().equals("")) {
					String str_time_8 = ed_time_8.getText().toString();
					float time_8 = Float.parseFloat(str_time_8);

					String str_portweight_8 = ed_portweight_8.getText().toString();
					float portweight_8 = Float.parseFloat(str_portweight_8);
					
					

					arr_isdetailsfilled[7] = true;

					cv8.put("mold_no", mold_no.getText().toString());

					cv8.put("time", str_time_8);
					cv8.put("portweight", str_portweight_8);

				}

				// row 9
				if (!ed_time_9.getText().toString().equals("") && !ed_portweight_9.getText().toString().equals("")) {
					String str_time_9 = ed_time_9.getText().toString();
					float time_9 = Float.parseFloat(str_time_9);
				
					String str_portweight_9 = ed_portweight_9.getText().toString();
					float portweight_9 = Float.parseFloat(str_portweight_9);
		


					arr_isdetailsfilled[8] = true;

					cv9.put("mold_no", mold_no.getText().toString());

					cv9.put("time", str_time_9);
					cv9.put("portweight", str_portweight_9);

				}

				// row 10
				if (!ed_time_10.getText().toString().equals("")  && !ed_portweight_10.getText().toString().equals("")) {
					String str_time_10 = ed_time_10.getText().toString();
					float time_10 = Float.parseFloat(str_time_10);
					
					String str_portweight_10 = ed_portweight_10.getText().toString();
					float portweight_10 = Float.parseFloat(str_portweight_10);
			

					arr_isdetailsfilled[9] = true;

					cv10.put("mold_no", mold_no.getText().toString());

					cv10.put("time", str_time_10);
					cv10.put("portweight", str_portweight_10);

				}

				// The counter c runs from 1 to 10 alongside the flags and is bumped for every
				// flag, so it names the row even when earlier rows were skipped. For example, rows
				// 2, 5 and 9 filled give cvList = [cv2, cv5, cv9], in that order.
				ArrayList<ContentValues> cvList = new ArrayList<ContentValues>();
				int c = 1;
				for (boolean b : arr_isdetailsfilled) {
					if (b) {

						if (c == 1)
							cvList.add(cv1);
						else if (c == 2)
							cvList.add(cv2);
						else if (c == 3)
							cvList.add(cv3);
						else if (c == 4)
							cvList.add(cv4);
						else if (c == 5)
							cvList.add(cv5);
						else if (c == 6)
							cvList.add(cv6);
						else if (c == 7)
							cvList.add(cv7);
						else if (c == 8)
							cvList.add(cv8);
						else if (c == 9)
							cvList.add(cv9);
						else if (c == 10)
							cvList.add(cv10);

					}
					c++;
				}
				// Three rows is the minimum; with fewer, a toast is shown and the stored rows are
				// left untouched.
				if (cvList.size() >= 3) {
					// insert data

					dao.open();
					// Deleting before inserting replaces the mold's whole set, so rows cleared on
					// screen are also removed from the database rather than kept beside the new
					// ones.
					dao.deletegateseal(mold_no.getText().toString());
					for (ContentValues cv : cvList) {
						// The returned value is only logged; it stops neither the loop nor the
						// move to the graph screen.
						Long r = dao.insertgateseal(cv);
						Log.d("r", r + "");

					}
					dao.close();

					// Only the mold number is put on the intent; the rows themselves are not
					// passed.
					Intent iv = new Intent(GateSealStudy.this,
							GateSealStudyGraph.class);
					iv.putExtra("mold_no", mold_no.getText().toString());
					startActivity(iv);
				} else {
					Toast.makeText(GateSealStudy.this,
							"Please enter minimum 3 rows", Toast.LENGTH_LONG)
							.show();

				}
				} catch (NumberFormatException e) {
					// This catches a failed parse from any of the twenty fields. The fields keep
					// what was typed, so the user can correct them and press the button again.
					Toast.makeText(GateSealStudy.this, "Please enter valid numbers",
							Toast.LENGTH_LONG).show();
				}

			}
		});
	}

}

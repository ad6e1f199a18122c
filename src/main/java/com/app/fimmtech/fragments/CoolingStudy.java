/*
 * Shows and edits a cooling study for one mold: up to ten rows, each a cooling time paired with a
 * measured dimension. onCreate takes the mold number from the launching intent, reads the project
 * date and any saved rows through Dao, and fills the matching text fields in order. The graph
 * button gathers each row whose two fields are both filled. When at least three are present, it
 * deletes the mold's saved rows, inserts the new ones and opens CoolingStudyGraph with the same
 * mold number. Dao is opened before and closed after each batch of calls, and the same instance
 * serves both the load and the save.
 */
package com.app.fimmtech.fragments;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.app.fimmtech.R;
import com.app.fimmtech.dao.Dao;

import java.util.ArrayList;
import java.util.HashMap;

public class CoolingStudy extends Activity {
	/**
	 * mold_no shows the mold number, and its text at click time, not the intent extra, becomes the
	 * key for the delete and the inserts, so editing the field sends the save to another mold.
	 */
	EditText mold_no, date;
	/**
	 * Cooling time inputs for rows 1 to 10; each pairs with the dimension field of the same
	 * number, and a row counts only when both hold text.
	 */
	EditText ed_coolingtime_1, ed_coolingtime_2, ed_coolingtime_3,
			ed_coolingtime_4, ed_coolingtime_5, ed_coolingtime_6,
			ed_coolingtime_7, ed_coolingtime_8, ed_coolingtime_9,
			ed_coolingtime_10;
	/**
	 * Dimension inputs, filled from index 1 of a saved row and stored under the "dimension" key.
	 */
	EditText ed_dimension_1, ed_dimension_2, ed_dimension_3, ed_dimension_4,
			ed_dimension_5, ed_dimension_6, ed_dimension_7, ed_dimension_8,
			ed_dimension_9, ed_dimension_10;
	/**
	 * Shared by the load in onCreate and the save in the click handler; every use is wrapped in
	 * open() and close().
	 */
	Dao dao;
	Button btn_coolingstudy_Graphit, btn_back;

	/**
	 * Binds the views, loads the saved data for the mold once, and wires the back and graph
	 * buttons; rows changed elsewhere show up only when the activity is created again.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.coolingstudy);
		mold_no = (EditText) findViewById(R.id.ed_coolingstudy_moldno);
		date = (EditText) findViewById(R.id.ed_coolingstudy_date);
		btn_coolingstudy_Graphit = (Button) findViewById(R.id.btn_coolingstudy_Graphit);
		ed_coolingtime_1 = (EditText) findViewById(R.id.ed_coolingtime_1);
		ed_coolingtime_2 = (EditText) findViewById(R.id.ed_coolingtime_2);
		ed_coolingtime_3 = (EditText) findViewById(R.id.ed_coolingtime_3);
		ed_coolingtime_4 = (EditText) findViewById(R.id.ed_coolingtime_4);
		ed_coolingtime_5 = (EditText) findViewById(R.id.ed_coolingtime_5);
		ed_coolingtime_6 = (EditText) findViewById(R.id.ed_coolingtime_6);
		ed_coolingtime_7 = (EditText) findViewById(R.id.ed_coolingtime_7);
		ed_coolingtime_8 = (EditText) findViewById(R.id.ed_coolingtime_8);
		ed_coolingtime_9 = (EditText) findViewById(R.id.ed_coolingtime_9);
		ed_coolingtime_10 = (EditText) findViewById(R.id.ed_coolingtime_10);
		ed_dimension_1 = (EditText) findViewById(R.id.ed_dimension_1);
		ed_dimension_2 = (EditText) findViewById(R.id.ed_dimension_2);
		ed_dimension_3 = (EditText) findViewById(R.id.ed_dimension_3);
		ed_dimension_4 = (EditText) findViewById(R.id.ed_dimension_4);
		ed_dimension_5 = (EditText) findViewById(R.id.ed_dimension_5);
		ed_dimension_6 = (EditText) findViewById(R.id.ed_dimension_6);
		ed_dimension_7 = (EditText) findViewById(R.id.ed_dimension_7);
		ed_dimension_8 = (EditText) findViewById(R.id.ed_dimension_8);
		ed_dimension_9 = (EditText) findViewById(R.id.ed_dimension_9);
		ed_dimension_10 = (EditText) findViewById(R.id.ed_dimension_10);
		btn_back = (Button) findViewById(R.id.btn_back);
		btn_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// The activity must be started with a "mold_no" extra: getExtras() returns null for an
		// intent with no extras, and this line would then throw.
		String moldno = getIntent().getExtras().getString("mold_no");
		mold_no.setText(moldno);


		dao = new Dao(this);
		dao.open();
		HashMap<String, String> mapproject = dao.getProject(moldno);
		dao.close();

		// Here we set Coolingtime and Dimension

		dao.open();
		// Each value list holds the cooling time at index 0 and the dimension at index 1.
		SparseArray<ArrayList<Double>> arrCoolingstudyInfodetail = dao.getCoolingstudydetail(moldno);
		dao.close();

		if (arrCoolingstudyInfodetail.size() > 0) {
			for (int i = 0; i < arrCoolingstudyInfodetail.size(); i++) {
				// valueAt walks the entries in ascending key order, so the smallest key fills row
				// 1; only the order of the keys matters here, and entries past the tenth are
				// ignored because no branch matches an i of 10 or more.
				ArrayList<Double> CoolingstudyInfo = arrCoolingstudyInfodetail.valueAt(i);

				// String.valueOf on a Double gives text such as "12.0" for a stored 12, so
				// reloaded values can show a decimal point the user never typed.
				if (i == 0) {
					// first element
					ed_coolingtime_1
							.setText(""
									+ String.valueOf(CoolingstudyInfo.get(0))); // Set
																				// coolingtime
					ed_dimension_1
							.setText(""
									+ String.valueOf(CoolingstudyInfo.get(1))); // Set
																				// dimension
				} else if (i == 1) {
					// second element
					ed_coolingtime_2
							.setText(""
									+ String.valueOf(CoolingstudyInfo.get(0))); // Set
																				// coolingtime
					ed_dimension_2
							.setText(""
									+ String.valueOf(CoolingstudyInfo.get(1))); // Set
																				// dimension
				} else if (i == 2) {
					// element 3
					ed_coolingtime_3
							.setText(""
									+ String.valueOf(CoolingstudyInfo.get(0))); // Set
																				// coolingtime
					ed_dimension_3
							.setText(""
									+ String.valueOf(CoolingstudyInfo.get(1))); // Set
																				// dimension
				} else if (i == 3) {
					// element 4
					ed_coolingtime_4
							.setText(""
									+ String.valueOf(CoolingstudyInfo.get(0))); // Set
																				// coolingtime
					ed_dimension_4
							.setText(""
									+ String.valueOf(CoolingstudyInfo.get(1))); // Set
																				// dimension
				}

				else if (i == 4) {
					// element 5
					ed_coolingtime_5
							.setText(""
									+ String.valueOf(CoolingstudyInfo.get(0))); // Set
																				// coolingtime
					ed_dimension_5
							.setText(""
									+ String.valueOf(CoolingstudyInfo.get(1))); // Set
																				// dimension
				}

				else if (i == 5) {
					// element 6
					ed_coolingtime_6
							.setText(""
									+ String.valueOf(CoolingstudyInfo.get(0))); // Set
																				// coolingtime
					ed_dimension_6
							.setText(""
									+ String.valueOf(CoolingstudyInfo.get(1))); // Set
																				// dimension
				}

				else if (i == 6) {
					// element 7
					ed_coolingtime_7
							.setText(""
									+ String.valueOf(CoolingstudyInfo.get(0))); // Set
																				// coolingtime
					ed_dimension_7
							.setText(""
									+ String.valueOf(CoolingstudyInfo.get(1))); // Set
																				// dimension
				}

				else if (i == 7) {
					// element 8
					ed_coolingtime_8
							.setText(""
									+ String.valueOf(CoolingstudyInfo.get(0))); // Set
																				// coolingtime
					ed_dimension_8
							.setText(""
									+ String.valueOf(CoolingstudyInfo.get(1))); // Set
																				// dimension
				}

				else if (i == 8) {
					// element 9
					ed_coolingtime_9
							.setText(""
									+ String.valueOf(CoolingstudyInfo.get(0))); // Set
																				// coolingtime
					ed_dimension_9
							.setText(""
									+ String.valueOf(CoolingstudyInfo.get(1))); // Set
																				// dimension
				}

				else if (i == 9) {
					// element 10
					ed_coolingtime_10
							.setText(""
									+ String.valueOf(CoolingstudyInfo.get(0))); // Set
																				// coolingtime
					ed_dimension_10
							.setText(""
									+ String.valueOf(CoolingstudyInfo.get(1))); // Set
																				// dimension
				}
			}
		}
		// The date comes from the project record fetched above, not from the cooling rows.
		date.setText(mapproject.get("date"));

		btn_coolingstudy_Graphit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// One flag per row, set true when that row's pair is complete; the array has an
				// eleventh slot that no branch sets, so it stays false and adds nothing in the
				// loop below.
				boolean[] arr_isdetailsfilled = new boolean[11];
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

				// A row is used only if both its fields are non-empty; a row with just one field
				// filled is dropped without any message. Spaces count as content, and the text is
				// stored exactly as typed.
				if (!ed_coolingtime_1.getText().toString().equals("")
						&& !ed_dimension_1.getText().toString().equals("")) {
					String str_cooling_time_1 = ed_coolingtime_1.getText()
							.toString();

					String str_dimension_1 = ed_dimension_1.getText()
							.toString();

					arr_isdetailsfilled[0] = true;
					// Every row carries the mold number, the same key the delete uses, so a later
					// save replaces these rows.
					cv1.put("mold_no", mold_no.getText().toString());
					cv1.put("coolingtime", str_cooling_time_1);
					cv1.put("dimension", str_dimension_1);
				}
				if (!ed_coolingtime_2.getText().toString().equals("")
						&& !ed_dimension_2.getText().toString().equals("")) {

					String str_cooling_time_2 = ed_coolingtime_2.getText()
							.toString();
					String str_dimension_2 = ed_dimension_2.getText()
							.toString();

					arr_isdetailsfilled[1] = true;
					cv2.put("mold_no", mold_no.getText().toString());
					cv2.put("coolingtime", str_cooling_time_2);
					cv2.put("dimension", str_dimension_2);
				}

				if (!ed_coolingtime_3.getText().toString().equals("")
						&& !ed_dimension_3.getText().toString().equals("")) {

					String str_cooling_time_3 = ed_coolingtime_3.getText()
							.toString();
					String str_dimension_3 = ed_dimension_3.getText()
							.toString();

					arr_isdetailsfilled[2] = true;
					cv3.put("mold_no", mold_no.getText().toString());
					cv3.put("coolingtime", str_cooling_time_3);
					cv3.put("dimension", str_dimension_3);
				}

				if (!ed_coolingtime_4.getText().toString().equals("")
						&& !ed_dimension_4.getText().toString().equals("")) {

					String str_cooling_time_4 = ed_coolingtime_4.getText()
							.toString();
					String str_dimension_4 = ed_dimension_4.getText()
							.toString();

					arr_isdetailsfilled[3] = true;
					cv4.put("mold_no", mold_no.getText().toString());
					cv4.put("coolingtime", str_cooling_time_4);
					cv4.put("dimension", str_dimension_4);
				}
				if (!ed_coolingtime_5.getText().toString().equals("")
						&& !ed_dimension_5.getText().toString().equals("")) {

					String str_cooling_time_5 = ed_coolingtime_5.getText()
							.toString();
					String str_dimension_5 = ed_dimension_5.getText()
							.toString();

					arr_isdetailsfilled[4] = true;
					cv5.put("mold_no", mold_no.getText().toString());
					cv5.put("coolingtime", str_cooling_time_5);
					cv5.put("dimension", str_dimension_5);
				}
				if (!ed_coolingtime_6.getText().toString().equals("")
						&& !ed_dimension_6.getText().toString().equals("")) {

					String str_cooling_time_6 = ed_coolingtime_6.getText()
							.toString();
					String str_dimension_6 = ed_dimension_6.getText()
							.toString();

					arr_isdetailsfilled[5] = true;
					cv6.put("mold_no", mold_no.getText().toString());
					cv6.put("coolingtime", str_cooling_time_6);
					cv6.put("dimension", str_dimension_6);
				}

				if (!ed_coolingtime_7.getText().toString().equals("")
						&& !ed_dimension_7.getText().toString().equals("")) {

					String str_cooling_time_7 = ed_coolingtime_7.getText()
							.toString();
					String str_dimension_7 = ed_dimension_7.getText()
							.toString();

					arr_isdetailsfilled[6] = true;
					cv7.put("mold_no", mold_no.getText().toString());
					cv7.put("coolingtime", str_cooling_time_7);
					cv7.put("dimension", str_dimension_7);
				}

				if (!ed_coolingtime_8.getText().toString().equals("")
						&& !ed_dimension_8.getText().toString().equals("")) {

					String str_cooling_time_8 = ed_coolingtime_8.getText()
							.toString();
					String str_dimension_8 = ed_dimension_8.getText()
							.toString();

					arr_isdetailsfilled[7] = true;
					cv8.put("mold_no", mold_no.getText().toString());
					cv8.put("coolingtime", str_cooling_time_8);
					cv8.put("dimension", str_dimension_8);
				}

				if (!ed_coolingtime_9.getText().toString().equals("")
						&& !ed_dimension_9.getText().toString().equals("")) {

					String str_cooling_time_9 = ed_coolingtime_9.getText()
							.toString();
					String str_dimension_9 = ed_dimension_9.getText()
							.toString();

					arr_isdetailsfilled[8] = true;
					cv9.put("mold_no", mold_no.getText().toString());
					cv9.put("coolingtime", str_cooling_time_9);
					cv9.put("dimension", str_dimension_9);
				}

				if (!ed_coolingtime_10.getText().toString().equals("")
						&& !ed_dimension_10.getText().toString().equals("")) {

					String str_cooling_time_10 = ed_coolingtime_10.getText()
							.toString();
					String str_dimension_10 = ed_dimension_10.getText()
							.toString();

					arr_isdetailsfilled[9] = true;
					cv10.put("mold_no", mold_no.getText().toString());
					cv10.put("coolingtime", str_cooling_time_10);
					cv10.put("dimension", str_dimension_10);
				}

				// c is the 1-based row number for each flag, so flag i maps to cv(i+1). For
				// example, filled rows 1, 2 and 5 give cvList = [cv1, cv2, cv5], which keeps
				// screen order and closes the gaps.
				int c = 1;
				ArrayList<ContentValues> cvList = new ArrayList<ContentValues>();
				for (boolean b : arr_isdetailsfilled) {
					if (b) {
						if (c == 1) {
							cvList.add(cv1);
						} else if (c == 2) {
							cvList.add(cv2);
						} else if (c == 3) {
							cvList.add(cv3);
						} else if (c == 4) {
							cvList.add(cv4);
						} else if (c == 5) {
							cvList.add(cv5);
						} else if (c == 6) {
							cvList.add(cv6);
						} else if (c == 7) {
							cvList.add(cv7);
						} else if (c == 8) {
							cvList.add(cv8);
						} else if (c == 9) {
							cvList.add(cv9);
						} else if (c == 10) {
							cvList.add(cv10);
						}
					}
					c++;
				}
				// At least three complete rows are required before anything is written; with
				// fewer, the saved data stays as it was and only a toast shows.
				if (cvList.size() >= 3) {
					// Here data is to be added
					dao.open();

					// Deleting first makes the save a full replacement: rows saved earlier but now
					// cleared on screen disappear instead of lingering beside the new ones.
					dao.deletecoolingstudy(mold_no.getText().toString()); // First
																			// delete
																			// data
																			// then
																			// insert
																			// values

					// Insert data
					for (ContentValues cv : cvList) {
						// The returned value is only logged and never checked, so the loop and the
						// graph launch go ahead whatever it is.
						Long r = dao.insertcoolingstudy(cv);
						Log.d("r", r + "");
					}

					dao.close();

					// The graph screen gets only the mold number, not the row values, and is
					// started after the inserts are done and the database is closed.
					Intent iv = new Intent(CoolingStudy.this,
							CoolingStudyGraph.class);
					iv.putExtra("mold_no", mold_no.getText().toString());
					startActivity(iv);
				} else {
					Toast.makeText(CoolingStudy.this,
							"Please enter minimum 3 rows", Toast.LENGTH_LONG)
							.show();
				}
			}
		});

	}
}

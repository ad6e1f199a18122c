/*
 * Shows and edits the cosmetic process window for one mold: two rows, each a melt temperature with
 * a low and a high process value. onCreate loads the project date and any saved rows for the mold
 * number passed in the intent. The graph button saves only when both rows are complete and
 * numeric, replacing the mold's stored rows before opening CosmaticProcessWindowGraph.
 */
package com.app.fimmtech.fragments;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.app.fimmtech.R;
import com.app.fimmtech.dao.Dao;

import java.util.ArrayList;
import java.util.HashMap;

public class CosmaticProcessWindow extends Activity {
	EditText mold_no, date;
	/**
	 * Only the fields ending in 1 and 2 are bound to views and read or written here.
	 */
	EditText ed_melttemp_1, ed_melttemp_2, ed_lowprocess_1, ed_lowprocess_2,
			ed_highprocess_1, ed_highprocess_2, ed_melttemp_3,
			ed_lowprocess_3, ed_highprocess_3;
	Dao dao;
	Button btn_cosmatic_graphit,btn_back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cosmaticprocesswindow);
		mold_no = (EditText) findViewById(R.id.ed_cosmaticwindow_moldno);
		date = (EditText) findViewById(R.id.ed_cosmaticwindow_date);
		ed_melttemp_1 = (EditText) findViewById(R.id.ed_melttemp_1);
		ed_melttemp_2 = (EditText) findViewById(R.id.ed_melttemp_2);
		ed_lowprocess_1 = (EditText) findViewById(R.id.ed_lowprocess_1);
		ed_lowprocess_2 = (EditText) findViewById(R.id.ed_lowprocess_2);
		ed_highprocess_1 = (EditText) findViewById(R.id.ed_highprocess_1);
		ed_highprocess_2 = (EditText) findViewById(R.id.ed_highprocess_2);
		btn_cosmatic_graphit = (Button) findViewById(R.id.btn_cosmaticwindow_Graphit);
		btn_back = (Button) findViewById(R.id.btn_back);
		btn_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// Requires a "mold_no" extra; an intent without extras makes getExtras() return null, and
		// this line then throws.
		String moldno = getIntent().getExtras().getString("mold_no");
		mold_no.setText(moldno);
		dao = new Dao(this);
		dao.open();
		HashMap<String, String> mapproject = dao.getProject(moldno);
		dao.close();

		// Here we set melttemp,lowprocess and highprocess

		dao.open();
		// Each list holds the melt temperature, low process and high process values at indexes 0,
		// 1 and 2.
		SparseArray<ArrayList<Double>> arrCosmaticwindowDetail = dao.getCosmaticwindowdetail(moldno);
		dao.close();

		if (arrCosmaticwindowDetail.size() > 0) {
			// Entries come in ascending key order, and only the first two fill the screen; any
			// further entries are ignored.
			for (int i = 0; i < arrCosmaticwindowDetail.size(); i++) {
				ArrayList<Double> cosmaticwindowInfo = arrCosmaticwindowDetail.valueAt(i);

				// Doubles are shown through String.valueOf, so a stored 200 reappears as "200.0".
				if (i == 0) {
					// first element
					ed_melttemp_1
							.setText(""
									+ String.valueOf(cosmaticwindowInfo.get(0))); // Set
																					// melt
																					// temp
					ed_lowprocess_1
							.setText(""
									+ String.valueOf(cosmaticwindowInfo.get(1))); // Set
																					// lowprocess
					ed_highprocess_1
							.setText(""
									+ String.valueOf(cosmaticwindowInfo.get(2))); // Set
																					// highprocess

				} else if (i == 1) {
					// second element
					ed_melttemp_2
							.setText(""
									+ String.valueOf(cosmaticwindowInfo.get(0))); // Set
																					// melt
																					// temp
					ed_lowprocess_2
							.setText(""
									+ String.valueOf(cosmaticwindowInfo.get(1))); // Set
																					// lowprocess
					ed_highprocess_2
							.setText(""
									+ String.valueOf(cosmaticwindowInfo.get(2))); // Set
																					// highprocess

				}

			}
		}

		date.setText(mapproject.get("date"));

		btn_cosmatic_graphit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The whole handler sits inside the try, so a bad number in either row stops it
				// before the database is opened, and nothing is deleted.
				try {
				boolean[] arr_isdetailsfilled = new boolean[3];
				ContentValues cv1 = new ContentValues();
				ContentValues cv2 = new ContentValues();
				float melttemp_1, lowprocess_1, highprocess_1, melttemp_2, lowprocess_2, highprocess_2;
				// All three fields of a row must be filled. Each must also parse as a float, or
				// parseFloat throws and a toast shows before anything is written. The typed text, not the parsed
				// value, is what gets stored.
				if (!ed_melttemp_1.getText().toString().equals("")
						&& !ed_lowprocess_1.getText().toString().equals("")
						&& !ed_highprocess_1.getText().toString().equals("")) {
					String str_melttemp_1 = ed_melttemp_1.getText().toString();
					melttemp_1 = Float.parseFloat(str_melttemp_1);
					String str_lowprocess_1 = ed_lowprocess_1.getText()
							.toString();
					lowprocess_1 = Float.parseFloat(str_lowprocess_1);
					String str_highprocess_1 = ed_highprocess_1.getText()
							.toString();
					highprocess_1 = Float.parseFloat(str_highprocess_1);

					arr_isdetailsfilled[0] = true;
					cv1.put("mold_no", mold_no.getText().toString());
					cv1.put("melttemp", str_melttemp_1);
					cv1.put("lowprocess", str_lowprocess_1);
					cv1.put("highprocess", str_highprocess_1);
				}
				if (!ed_melttemp_2.getText().toString().equals("")
						&& !ed_lowprocess_2.getText().toString().equals("")
						&& !ed_highprocess_2.getText().toString().equals("")) {
					String str_melttemp_2 = ed_melttemp_2.getText().toString();
					melttemp_2 = Float.parseFloat(str_melttemp_2);
					String str_lowprocess_2 = ed_lowprocess_2.getText()
							.toString();
					lowprocess_2 = Float.parseFloat(str_lowprocess_2);
					String str_highprocess_2 = ed_highprocess_2.getText()
							.toString();
					highprocess_2 = Float.parseFloat(str_highprocess_2);

					arr_isdetailsfilled[1] = true;
					cv2.put("mold_no", mold_no.getText().toString());
					cv2.put("melttemp", str_melttemp_2);
					cv2.put("lowprocess", str_lowprocess_2);
					cv2.put("highprocess", str_highprocess_2);
				}

				// With only two rows, the flags map straight to cv1 and cv2 in screen order.
				int c = 1;
				ArrayList<ContentValues> cvList = new ArrayList<ContentValues>();
				for (boolean b : arr_isdetailsfilled) {
					if (b) {
						if (c == 1) {
							cvList.add(cv1);
						} else if (c == 2) {
							cvList.add(cv2);
						}
					}
					c++;
				}

				// Two slots and a minimum of two mean both rows must be complete; one full row
				// plus a partial one gets the toast and no write.
				if (cvList.size() >= 2) {
					dao.open();
					// Deleting the mold's existing rows first makes the save a replacement, not an
					// append.
					dao.deletecosmatic(mold_no.getText().toString());
					for (ContentValues cv : cvList) {
						dao.insertcosmatic(cv);
					}
					dao.close();

					// Started only after the inserts finish and the database is closed, passing
					// just the mold number.
					Intent iv = new Intent(CosmaticProcessWindow.this,
							CosmaticProcessWindowGraph.class);
					iv.putExtra("mold_no", mold_no.getText().toString());
					startActivity(iv);
				} else {
					Toast.makeText(CosmaticProcessWindow.this,
							"Please enter at least 2 rows and/or enter data in empty column",
							Toast.LENGTH_LONG).show();
				}
				} catch (NumberFormatException e) {
					Toast.makeText(CosmaticProcessWindow.this, "Please enter valid numbers",
							Toast.LENGTH_LONG).show();
				}
			}
		});

	}

}

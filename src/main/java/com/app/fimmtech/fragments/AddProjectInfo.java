package com.app.fimmtech.fragments;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.app.fimmtech.R;
import com.app.fimmtech.dao.Dao;

/**
 * Adds a project: mold number, date (dd-MM-yyyy, as Dao.onCreate writes it) and note. A mold
 * number that is empty or already stored is refused; otherwise the row is saved and the project's
 * study menu opens.
 */
public class AddProjectInfo extends Activity {

	Dao dao;

	EditText ed_moldno, ed_date, ed_note;

	Button btn_save, btn_back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.addprojectinfo);

		ed_moldno = (EditText) findViewById(R.id.ed_moldno);
		ed_date = (EditText) findViewById(R.id.ed_date);
		ed_note = (EditText) findViewById(R.id.ed_note);
		btn_save = (Button) findViewById(R.id.btn_save);
		btn_back = (Button) findViewById(R.id.btn_back);

		dao = new Dao(AddProjectInfo.this);

		btn_back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		btn_save.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String mold_no = ed_moldno.getText().toString();
				if (mold_no.equals("")) {
					Toast.makeText(AddProjectInfo.this, "Please Enter Values",
							Toast.LENGTH_LONG).show();
				} else {
					dao.open();
					// isprojectexist matches exactly, so "sample" may be added beside "Sample".
					if (dao.isprojectexist(mold_no)) {
						dao.close();
						Toast.makeText(AddProjectInfo.this, "Project already exists",
								Toast.LENGTH_LONG).show();
					} else {
						ContentValues cv = new ContentValues();
						cv.put("mold_no", mold_no);
						cv.put("date", ed_date.getText().toString());
						cv.put("note", ed_note.getText().toString());
						dao.insertproject(cv);
						dao.close();

						Intent iv = new Intent(AddProjectInfo.this, ProjectMenu.class);
						iv.putExtra("mold_no", mold_no);
						startActivity(iv);
					}
				}
			}
		});
	}
}

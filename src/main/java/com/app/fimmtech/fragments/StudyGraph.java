package com.app.fimmtech.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.app.fimmtech.R;
import com.app.fimmtech.dao.Dao;

import java.util.ArrayList;

/**
 * What the six study graphs share: the layout, the mold number that the study passes under
 * "mold_no", a back button, and the Dao opened around plot().
 */
public abstract class StudyGraph extends Activity {

	Dao dao;

	TextView tv_moldno, tv_title, tv_output;

	LineGraph graph;

	Button btn_back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.graph);

		tv_moldno = (TextView) findViewById(R.id.tv_moldno);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_output = (TextView) findViewById(R.id.tv_output);
		graph = (LineGraph) findViewById(R.id.graph);
		btn_back = (Button) findViewById(R.id.btn_back);

		btn_back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		String moldno = getIntent().getExtras().getString("mold_no");
		tv_moldno.setText("Mold No: " + moldno);

		dao = new Dao(this);
		dao.open();
		plot(moldno);
		dao.close();
	}

	/**
	 * Reads this study's rows for the mold and hands them to the graph; the Dao is open.
	 */
	abstract void plot(String moldno);

	/**
	 * One position of every row, in row order.
	 */
	static float[] column(SparseArray<ArrayList<Double>> rows, int index) {
		float[] values = new float[rows.size()];
		for (int i = 0; i < rows.size(); i++) {
			values[i] = rows.valueAt(i).get(index).floatValue();
		}
		return values;
	}
}

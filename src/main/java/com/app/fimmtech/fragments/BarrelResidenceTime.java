package com.app.fimmtech.fragments;

import android.app.Activity;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.app.fimmtech.R;

/**
 * Estimates how long the melt stays in the barrel: the number of shots the barrel holds times the
 * cycle time, in minutes.
 */
public class BarrelResidenceTime extends Activity {

	EditText ed_barrelcapacity, ed_shotsize, ed_cycletime;

	TextView tv_residencetime;

	Button btn_calculate, btn_back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.barrelresidencetime);

		ed_barrelcapacity = (EditText) findViewById(R.id.ed_barrelcapacity);

		ed_shotsize = (EditText) findViewById(R.id.ed_shotsize);

		ed_cycletime = (EditText) findViewById(R.id.ed_cycletime);

		tv_residencetime = (TextView) findViewById(R.id.tv_residencetime);

		btn_calculate = (Button) findViewById(R.id.btn_calculate);

		btn_back = (Button) findViewById(R.id.btn_back);

		tv_residencetime.setPaintFlags(tv_residencetime.getPaintFlags()
				| Paint.UNDERLINE_TEXT_FLAG);

		btn_back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		btn_calculate.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
				if (ed_barrelcapacity.getText().toString().equals("")
						|| ed_shotsize.getText().toString().equals("")
						|| ed_cycletime.getText().toString().equals("")) {

					Toast.makeText(BarrelResidenceTime.this, "Please Enter Values",
							Toast.LENGTH_LONG).show();
				} else {

					Float barrelcapacity = Float.parseFloat(ed_barrelcapacity
							.getText().toString());

					Float shotsize = Float.parseFloat(ed_shotsize.getText()
							.toString());

					Float cycletime = Float.parseFloat(ed_cycletime.getText()
							.toString());

					// Capacity and shot size share a unit, so their ratio is the number of shots in
					// the barrel. Example: 500 / 100 shots of a 30 s cycle give 150 s, 2.50 min.
					Float residencetime = barrelcapacity / shotsize * cycletime / 60;

					tv_residencetime.setText(String.format("%.2f", residencetime));
				}
				} catch (NumberFormatException e) {
					Toast.makeText(BarrelResidenceTime.this, "Please enter valid numbers",
							Toast.LENGTH_LONG).show();
				}
			}
		});
	}
}

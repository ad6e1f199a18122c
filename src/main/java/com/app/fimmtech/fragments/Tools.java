/*
 * Menu screen that opens each calculator activity on a button tap and returns to HomeScreen.
 * onCreate sizes the header image to the display width, then attaches one listener per button. Six
 * listeners start a tool activity on top of this one, and two restart HomeScreen in a cleared
 * task.
 */
package com.app.fimmtech.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;

import com.app.fimmtech.HomeScreen;
import com.app.fimmtech.R;

public class Tools extends Activity {

	Button btn_tonnage, btn_shotsize, btn_barrelresidence, btn_hyperdryersize,
			btn_processtransfer, btn_waterflow, btn_mainmenu, btn_back;

	ImageView image_header;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tools);

		btn_tonnage = (Button) findViewById(R.id.btn_tonnage);

		btn_shotsize = (Button) findViewById(R.id.btn_shotsize);

		btn_barrelresidence = (Button) findViewById(R.id.btn_barrelresidence);

		btn_hyperdryersize = (Button) findViewById(R.id.btn_hyperdryersize);

		btn_processtransfer = (Button) findViewById(R.id.btn_processtransfer);

		btn_waterflow = (Button) findViewById(R.id.btn_waterflow);

		btn_mainmenu = (Button) findViewById(R.id.btn_mainmenu);

		btn_back = (Button) findViewById(R.id.btn_back);

		image_header = (ImageView) findViewById(R.id.image_header);

		// The display's width and height are reported in pixels; the height is only logged.
		Display display = getWindowManager().getDefaultDisplay();

		int width = display.getWidth();
		int height = display.getHeight();

		Log.d("Width", "" + width);

		Log.d("Height", "" + height);

		// The integer arithmetic runs before the cast, keeping a 640:240 aspect with any fraction
		// dropped; a width of 1080 gives 259200 / 640 = 405, and 720 gives 270.
		double image_height = (width * 240) / 640;

		image_header.getLayoutParams().height = (int) image_height;

		btn_tonnage.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Started without flags on top of this activity, so the calculator's back button,
				// which calls finish(), returns here.
				Intent iv = new Intent(Tools.this, Tonnage.class);
				startActivity(iv);

			}
		});

		btn_shotsize.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent iv = new Intent(Tools.this, ShotSizeEstimater.class);
				startActivity(iv);

			}
		});

		btn_barrelresidence.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent iv = new Intent(Tools.this, BarrelResidenceTime.class);
				startActivity(iv);
			}
		});

		btn_hyperdryersize.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent iv = new Intent(Tools.this, HopperDryerSize.class);
				startActivity(iv);
			}
		});

		btn_processtransfer.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent iv = new Intent(Tools.this, ProcessTransfer.class);
				startActivity(iv);
			}
		});

		btn_waterflow.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent iv = new Intent(Tools.this, WaterFlowTable.class);
				startActivity(iv);
			}
		});

		btn_mainmenu.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// CLEAR_TASK together with NEW_TASK empties the existing task before HomeScreen
				// starts, so pressing Back on HomeScreen does not return here.
				Intent intentmain = new Intent(Tools.this, HomeScreen.class);
				// Clears History of Activity
				intentmain.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(intentmain);
			}
		});

		btn_back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Back restarts HomeScreen in a fresh task instead of calling finish() as the
				// calculator screens do.
				Intent intentback = new Intent(Tools.this, HomeScreen.class);
				// Clears History of Activity
				intentback.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(intentback);
			}
		});
	}

}

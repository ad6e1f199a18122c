/*
 * Computes a minimum and a maximum dryer size from two drying times, a shot weight and a cycle
 * time, and can share a screenshot of the result by email. The calculate button parses the four
 * fields, writes both sizes in kg and pounds into underlined labels, and then reveals the send
 * button, which starts hidden. The send button captures the whole window as a bitmap, writes it to
 * a fixed PNG file on external storage and offers it through an ACTION_SEND intent.
 */
package com.app.fimmtech.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.fimmtech.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class HopperDryerSize extends Activity {
	EditText ed_dryingtime_min,ed_dryingtime_max, ed_shotweight, ed_cycletime;
	TextView tv_maxdryersize, tv_mindryersize;
	Button btn_calculate, btn_sendemail, btn_back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hopperdryersize);
		ed_dryingtime_min=(EditText) findViewById(R.id.ed_dryingtime_min);
		ed_dryingtime_max=(EditText) findViewById(R.id.ed_dryingtime_max);
		ed_cycletime = (EditText) findViewById(R.id.ed_cycletime);
		ed_shotweight = (EditText) findViewById(R.id.ed_shotweight);
		tv_mindryersize = (TextView) findViewById(R.id.tv_mindryersize);
		tv_maxdryersize = (TextView) findViewById(R.id.tv_maxdryersize);

		// OR-ing in UNDERLINE_TEXT_FLAG adds an underline while keeping the label's other paint
		// flags.
		tv_mindryersize.setPaintFlags(tv_mindryersize.getPaintFlags()
				| Paint.UNDERLINE_TEXT_FLAG);
		tv_maxdryersize.setPaintFlags(tv_maxdryersize.getPaintFlags()
				| Paint.UNDERLINE_TEXT_FLAG);
		btn_calculate = (Button) findViewById(R.id.btn_calculate);
		btn_sendemail = (Button) findViewById(R.id.btn_sendemail);
		btn_back = (Button) findViewById(R.id.btn_back);

		// The button stays hidden until a calculation succeeds, so there is a result on screen to
		// capture; later failed attempts do not hide it again.
		btn_sendemail.setVisibility(View.GONE);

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

				// All four fields must be non-empty. Non-numeric text makes parseFloat throw
				// NumberFormatException, which shows a toast.
				if (!ed_dryingtime_min.getText().toString().equals("") && !ed_dryingtime_max.getText().toString().equals("")
						&& !ed_cycletime.getText().toString().equals("")
						&& !ed_shotweight.getText().toString().equals("")) {

					String str_dryingtime_min = ed_dryingtime_min.getText()
							.toString();
					Float dryingtime_min = Float.parseFloat(str_dryingtime_min);
					
					String str_dryingtime_max = ed_dryingtime_max.getText()
							.toString();
					Float dryingtime_max = Float.parseFloat(str_dryingtime_max);

					String str_cycletime = ed_cycletime.getText().toString();
					Float cycletime = Float.parseFloat(str_cycletime);

					String str_shotweight = ed_shotweight.getText().toString();
					Float shotweight = Float.parseFloat(str_shotweight);

					// Math.round of the float product gives an int, dividing by the float
					// cycletime*1000 gives a float, and the cast truncates. For example, drying
					// time 4, shot weight 100 and cycle time 30 give round(1,440,000)/30,000 = 48,
					// shown as 48 kg. A cycle time of 0 divides by zero in float, and a positive
					// numerator then gives Infinity, which casts to Integer.MAX_VALUE.
					int min_dryer = (int) ((Math
							.round((dryingtime_min * 3600) * shotweight))/((cycletime) * 1000));
					// Pounds come from the already truncated kg figure: 48 * 2.20462 = 105.82,
					// which rounds to 106.
					int min_dryer_pound = (int) Math.round(min_dryer
							* 2.20462);

					tv_mindryersize.setText(min_dryer + " kg" + "  = "
							+ min_dryer_pound + " pound ");
					
					
					// This is the same formula as above with the maximum drying time; 6 with the
					// same inputs gives 2,160,000/30,000 = 72 kg, and 72 * 2.20462 = 158.73 rounds
					// to 159 pounds.
					int max_dryer = (int) ((Math
							.round((dryingtime_max * 3600) * shotweight))/((cycletime) * 1000));
					int max_dryer_pound = (int) Math.round(max_dryer
							* 2.20462);

					tv_maxdryersize.setText(max_dryer + " kg" + "  = "
							+ max_dryer_pound + " pound ");

					btn_sendemail.setVisibility(View.VISIBLE);

				} else {
					Toast.makeText(HopperDryerSize.this, "Please Enter Values",
							Toast.LENGTH_LONG).show();
				}
				} catch (NumberFormatException e) {
					Toast.makeText(HopperDryerSize.this, "Please enter valid numbers",
							Toast.LENGTH_LONG).show();
				}

			}
		});

		final LinearLayout root = (LinearLayout) findViewById(R.id.li_root);

		btn_sendemail.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// getRootView captures the whole window, not just li_root. Enabling the drawing
				// cache makes getDrawingCache return a bitmap of that view.
				View v1 = root.getRootView();
				v1.setDrawingCacheEnabled(true);

				Bitmap bm = v1.getDrawingCache();

				String file_path = Environment.getExternalStorageDirectory()
						.getAbsolutePath() + "/fimmtech";
				File dir = new File(file_path);
				if (!dir.exists())
					dir.mkdirs();
				// The file name is fixed, so each send overwrites the previous screenshot.
				File file = new File(dir, "hopperdryersize.png");
				FileOutputStream fOut = null;
				try {
					fOut = new FileOutputStream(file);
					// PNG is lossless, so the quality argument 90 is ignored.
					bm.compress(Bitmap.CompressFormat.PNG, 90, fOut);
					fOut.close();
				} catch (FileNotFoundException e) {
					e.printStackTrace();
					Toast.makeText(HopperDryerSize.this, "Could not save the image", Toast.LENGTH_LONG).show();
					// Returning here keeps the share intent from pointing at a file that was not
					// written.
					return;
				} catch (IOException e) {
					e.printStackTrace();
					Toast.makeText(HopperDryerSize.this, "Could not save the image", Toast.LENGTH_LONG).show();
					return;
				}
				File externalStorage = Environment
						.getExternalStorageDirectory();
				// Rebuilds the same path used for the saved file, for use as the attachment URI.
				Uri uri = Uri.fromFile(new File(externalStorage
						+ "/fimmtech/", "hopperdryersize.png"));

				Intent sendIntent = new Intent(Intent.ACTION_SEND);
				String shareBody = "";
				sendIntent.setType("image/png");
				sendIntent.putExtra(android.content.Intent.EXTRA_EMAIL,
						new String[] { "" });
				sendIntent.putExtra(Intent.EXTRA_SUBJECT, "FIMMTECH DATA");
				sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
				sendIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
				
				startActivity(sendIntent);
			}
		});
	}

}

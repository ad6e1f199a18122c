/*
 * Calculates total projected area as part area times cavity count plus runner area times runner
 * count, then multiplies it by the entered tonnage factor. onCreate wires the views; the calculate
 * handler validates and parses five fields, writes both results and then shows the share button.
 * That button renders the window into a PNG on external storage and sends it with an ACTION_SEND
 * intent, in the same way as the shot size screen.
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
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.app.fimmtech.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class Tonnage extends Activity {

	EditText ed_projectarea_part, ed_numbercavities, ed_projectarea_runner,
			ed_numberrunners, ed_requiredtonnage;

	Spinner sp_projectarea_part, sp_projectarea_runner;

	TextView tv_total_projectedarea, tv_calculatedtonnage;

	Button btn_calculate, btn_back, btn_sendemail;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tonage);

		ed_projectarea_part = (EditText) findViewById(R.id.ed_projectarea_part);

		ed_numbercavities = (EditText) findViewById(R.id.ed_numbercavities);

		ed_projectarea_runner = (EditText) findViewById(R.id.ed_projectarea_runner);

		ed_requiredtonnage = (EditText) findViewById(R.id.ed_requiredtonnage);

		ed_numberrunners = (EditText) findViewById(R.id.ed_numberrunners);

		sp_projectarea_part = (Spinner) findViewById(R.id.sp_projectarea_part);

		sp_projectarea_runner = (Spinner) findViewById(R.id.sp_projectarea_runner);

		tv_total_projectedarea = (TextView) findViewById(R.id.tv_total_projectedarea);

		tv_calculatedtonnage = (TextView) findViewById(R.id.tv_calculatedtonnage);

		btn_calculate = (Button) findViewById(R.id.btn_calculate);

		btn_sendemail = (Button) findViewById(R.id.btn_sendemail);

		btn_back = (Button) findViewById(R.id.btn_back);

		tv_total_projectedarea
				.setPaintFlags(tv_total_projectedarea.getPaintFlags()
						| Paint.UNDERLINE_TEXT_FLAG);

		tv_calculatedtonnage
				.setPaintFlags(tv_calculatedtonnage.getPaintFlags()
						| Paint.UNDERLINE_TEXT_FLAG);

		// Hidden until a calculation succeeds, so the shared image carries results.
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
				// Only blank fields are caught here; unparsable text reaches parseFloat and is
				// handled by the catch.
				if (ed_projectarea_part.getText().toString().equals("")
						|| ed_numbercavities.getText().toString().equals("")
						|| ed_projectarea_runner.getText().toString()
								.equals("")
						|| ed_numberrunners.getText().toString().equals("")
						|| ed_requiredtonnage.getText().toString().equals("")) {

					Toast.makeText(Tonnage.this, "Please Enter Values",
							Toast.LENGTH_LONG).show();
				} else {

					String str_projectarea_part = ed_projectarea_part.getText()
							.toString();

					Float projectareapart = Float
							.parseFloat(str_projectarea_part);

					String str_numbercavities = ed_numbercavities.getText()
							.toString();

					// Parsed as Float, so fractional counts such as 2.5 are accepted.
					Float numbercavities = Float.parseFloat(str_numbercavities);

					String str_projectarea_runner = ed_projectarea_runner
							.getText().toString();

					Float projectarea_runner = Float
							.parseFloat(str_projectarea_runner);

					String str_numberrunners = ed_numberrunners.getText()
							.toString();

					Float numberrunners = Float.parseFloat(str_numberrunners);

					// For example, part area 10 with 4 cavities plus runner area 2 with 1 runner
					// gives 42.0.
					Float Totalarea = (projectareapart * numbercavities)
							+ (projectarea_runner * numberrunners);

					// Shown as the raw Float string, so 42 appears as "42.0" and long fractions
					// are not rounded.
					tv_total_projectedarea.setText("" + Totalarea);

					// Parsed only after the total area is shown, so an invalid value here leaves
					// the new area on screen beside the previous tonnage.
					String str_requiredtonnage = ed_requiredtonnage.getText()
							.toString();

					Float requiredtonnage = Float
							.parseFloat(str_requiredtonnage);

					// With the example total of 42.0 and a factor of 3, this gives 126.0.
					Float calculatedtonnage = Totalarea * requiredtonnage;

					tv_calculatedtonnage.setText("" + calculatedtonnage);

					btn_sendemail.setVisibility(View.VISIBLE);
				}
				} catch (NumberFormatException e) {
					Toast.makeText(Tonnage.this, "Please enter valid numbers",
							Toast.LENGTH_LONG).show();
				}

			}
		});

		final LinearLayout root = (LinearLayout) findViewById(R.id.li_root);

		btn_sendemail.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				View v1 = root.getRootView();

				// Enabling the drawing cache makes getDrawingCache render the whole window into a
				// bitmap.
				v1.setDrawingCacheEnabled(true);

				Bitmap bm = v1.getDrawingCache();

				String file_path = Environment.getExternalStorageDirectory()
						.getAbsolutePath() + "/fimmtech";

				File dir = new File(file_path);

				if (!dir.exists()) {
					dir.mkdirs();
				}

				// Fixed file name, so each share overwrites the previous tonnage screenshot.
				File file = new File(dir, "tonnage" + ".png");

				FileOutputStream fOut;

				try {
					fOut = new FileOutputStream(file);

					bm.compress(Bitmap.CompressFormat.PNG, 90, fOut);
					fOut.close();

				} catch (FileNotFoundException e) {
					e.printStackTrace();
					Toast.makeText(Tonnage.this, "Could not save the image", Toast.LENGTH_LONG).show();
					// Returning here keeps the intent from attaching a file that was not written.
					return;
				} catch (IOException e) {
					e.printStackTrace();
					Toast.makeText(Tonnage.this, "Could not save the image", Toast.LENGTH_LONG).show();
					return;
				}

				File externalStorage = Environment.getExternalStorageDirectory();

				// Must match the path written above or the attachment points elsewhere.
				Uri uri = Uri.fromFile(new File(externalStorage
						+ "/fimmtech/", "tonnage" + ".png"));

				Intent sendIntent = new Intent(Intent.ACTION_SEND);

				sendIntent.setType("image/png");

				sendIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { "" });

				sendIntent.putExtra(Intent.EXTRA_SUBJECT, "FIMMTECH DATA");

				sendIntent.putExtra(Intent.EXTRA_STREAM, uri);

				sendIntent.putExtra(Intent.EXTRA_TEXT, "");

				startActivity(sendIntent);

			}
		});

	}
}

/*
 * Estimates injection shot size from screw diameter, shot weight and a melt density that is either
 * typed in or filled from a material list read through Dao. onCreate wires the views, reads the
 * name-to-density map once, and fills the spinner with a "select" placeholder at position 0
 * followed by the map's keys. The calculate handler validates and parses the three fields, writes
 * the result in three units and only then shows the email button, which saves the screen as a PNG
 * and shares it. displaypopup edits the stored materials, and each of its Dao calls reassigns the
 * shared mapmaterial field before a spinner is rebuilt from it.
 */
package com.app.fimmtech.fragments;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.app.fimmtech.R;
import com.app.fimmtech.dao.Dao;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class ShotSizeEstimater extends Activity {

	/**
	 * Opened and closed around each read or write instead of being held open for the activity's
	 * lifetime.
	 */
	Dao dao;

	EditText ed_screwdiameter, ed_shotweight, ed_materialmeltdensity;

	TextView tv_estimatedsizemms, tv_estimatedsizecms, tv_estimatedsizeinches;

	Spinner sp_materialmeltdensity;

	Button btn_calculate, btn_addtomaterial, btn_email;

	/**
	 * Material name mapped to its melt density as text; replaced as a whole after every Dao read,
	 * and both spinners' item lists and their density lookups depend on it.
	 */
	HashMap<String, String> mapmaterial = new HashMap<String, String>();

	Button btn_back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shotsizeestimater);

		ed_screwdiameter = (EditText) findViewById(R.id.ed_screwdiameter);

		ed_shotweight = (EditText) findViewById(R.id.ed_shotweight);

		ed_materialmeltdensity = (EditText) findViewById(R.id.ed_materialmeltdensity);

		tv_estimatedsizemms = (TextView) findViewById(R.id.tv_estimatedtimemms);

		tv_estimatedsizecms = (TextView) findViewById(R.id.tv_estimatedsizecms);

		tv_estimatedsizeinches = (TextView) findViewById(R.id.tv_estimatedsizeinches);

		sp_materialmeltdensity = (Spinner) findViewById(R.id.sp_materialmeltdensity);

		btn_calculate = (Button) findViewById(R.id.btn_calculate);

		btn_addtomaterial = (Button) findViewById(R.id.btn_addtomaterial);

		btn_email = (Button) findViewById(R.id.btn_email);

		tv_estimatedsizemms.setPaintFlags(tv_estimatedsizemms.getPaintFlags()
				| Paint.UNDERLINE_TEXT_FLAG);

		tv_estimatedsizecms.setPaintFlags(tv_estimatedsizecms.getPaintFlags()
				| Paint.UNDERLINE_TEXT_FLAG);

		tv_estimatedsizeinches
				.setPaintFlags(tv_estimatedsizeinches.getPaintFlags()
						| Paint.UNDERLINE_TEXT_FLAG);

		dao = new Dao(ShotSizeEstimater.this);

		dao.open();

		// Keys become the spinner items below; a value is copied into the density field when its
		// key is selected.
		mapmaterial = dao.getMaterial();

		dao.close();

		btn_back = (Button) findViewById(R.id.btn_back);

		// Hidden until the first successful calculation, so the shared screenshot contains
		// results.
		btn_email.setVisibility(View.GONE);

		btn_back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		btn_addtomaterial.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				displaypopup();
			}
		});

		ArrayList<String> listvalue = new ArrayList<String>();

		// Position 0 is a placeholder that the selection listener treats as no material. HashMap
		// key order is unspecified, so the order of materials may change each time the list is
		// rebuilt.
		listvalue.add("select");

		for (String material : mapmaterial.keySet()) {
			listvalue.add(material);
		}

		ArrayAdapter<String> adaptor = new ArrayAdapter<String>(
				ShotSizeEstimater.this, R.layout.spinnertext, listvalue);

		adaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		sp_materialmeltdensity.setAdapter(adaptor);

		sp_materialmeltdensity.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// The placeholder clears the density field so a value from an earlier material is
				// not used; any other position looks up the density by the displayed name.
				if (position != 0) {

					String key = sp_materialmeltdensity.getSelectedItem()
							.toString();

					ed_materialmeltdensity.setText(mapmaterial.get(key));
				} else {
					ed_materialmeltdensity.setText("");
				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

		btn_calculate.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
				// These checks only catch blank fields; text such as "abc" or only spaces passes
				// them and makes parseFloat throw, which the catch below turns into a message.
				if (ed_screwdiameter.getText().toString().equals("")
						|| ed_shotweight.getText().toString().equals("")
						|| ed_materialmeltdensity.getText().toString()
								.equals("")) {
					Toast.makeText(ShotSizeEstimater.this,
							"Please Enter Values", Toast.LENGTH_LONG).show();
				} else {
					String str_screwdiameter = ed_screwdiameter.getText()
							.toString();

					Float screwdiameter = Float.parseFloat(str_screwdiameter);

					String str_shotweight = ed_shotweight.getText().toString();

					Float shotweight = Float.parseFloat(str_shotweight);

					String str_materialmeltdensity = ed_materialmeltdensity
							.getText().toString();

					Float materialmeltdensity = Float
							.parseFloat(str_materialmeltdensity);

					/*
					 * shot volume = weight / density
					 * 
					 * shot size = volume / (0.785 * screwdiameter * screwdiameter)
					 */

					Double estimatedshotsizemm = (shotweight * 1000)
							/ (0.785 * materialmeltdensity * screwdiameter
									* screwdiameter);

					// The result is weight times 1000 divided by 0.785 (about pi/4) times density
					// times diameter squared; Float times the double 0.785 widens to double. For
					// example, weight 100, density 1.0 and diameter 30 give 100000 / 706.5 =
					// 141.54. A zero density or diameter yields Infinity or NaN here rather than
					// an exception.
					tv_estimatedsizemms.setText(""
							+ String.format("%.2f", estimatedshotsizemm));

					// Dividing by 10 and then by 2.54 gives the other two units: 141.54 becomes
					// 14.15 and then 5.57.
					Double estimatedshotsizecm = (estimatedshotsizemm / 10);

					tv_estimatedsizecms.setText(""
							+ String.format("%.2f", estimatedshotsizecm));

					Double estimatedshotsizeinch = (estimatedshotsizecm / 2.54);

					tv_estimatedsizeinches.setText(""
							+ String.format("%.2f", estimatedshotsizeinch));

					// Shown only after all three results are written.
					btn_email.setVisibility(View.VISIBLE);

				}
				} catch (NumberFormatException e) {
					Toast.makeText(ShotSizeEstimater.this,
							"Please enter valid numbers", Toast.LENGTH_LONG).show();
				}
			}
		});

		// Captured as final for the email listener; getRootView returns the top of the window's
		// view tree, so the screenshot covers more than li_root.
		final LinearLayout root = (LinearLayout) findViewById(R.id.li_root);

		btn_email.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				View v1 = root.getRootView();

				// Enabling the drawing cache makes getDrawingCache render the view tree into a
				// bitmap.
				v1.setDrawingCacheEnabled(true);

				Bitmap bm = v1.getDrawingCache();

				String file_path = Environment.getExternalStorageDirectory()
						.getAbsolutePath() + "/fimmtech";

				File dir = new File(file_path);

				// mkdirs also creates missing parent folders; its result is not checked, so a
				// failure shows up as FileNotFoundException below.
				if (!dir.exists()) {
					dir.mkdirs();
				}

				// Fixed file name, so each share overwrites the previous screenshot of this
				// screen.
				File file = new File(dir, "shotsizeestimater" + ".png");

				FileOutputStream fOut;

				try {
					fOut = new FileOutputStream(file);

					// PNG is lossless, so the quality argument 90 has no effect on the output.
					bm.compress(Bitmap.CompressFormat.PNG, 90, fOut);
					fOut.close();

				} catch (FileNotFoundException e) {
					e.printStackTrace();
					Toast.makeText(ShotSizeEstimater.this, "Could not save the image", Toast.LENGTH_LONG).show();
					// Returning here keeps the share intent from pointing at a file that was not
					// written.
					return;
				} catch (IOException e) {
					e.printStackTrace();
					Toast.makeText(ShotSizeEstimater.this, "Could not save the image", Toast.LENGTH_LONG).show();
					return;
				}

				File externalStorage = Environment.getExternalStorageDirectory();

				// Rebuilds the same path as file above; the two must stay in step or the
				// attachment points elsewhere.
				Uri uri = Uri.fromFile(new File(externalStorage
						+ "/fimmtech/", "shotsizeestimater" + ".png"));

				Intent sendIntent = new Intent(Intent.ACTION_SEND);

				sendIntent.setType("image/png");

				// An empty recipient entry leaves no preset address.
				sendIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { "" });

				sendIntent.putExtra(Intent.EXTRA_SUBJECT, "FIMMTECH DATA");

				sendIntent.putExtra(Intent.EXTRA_STREAM, uri);

				sendIntent.putExtra(Intent.EXTRA_TEXT, "");

				// Any app that handles ACTION_SEND for image/png can receive the attachment, not
				// only email clients.
				startActivity(sendIntent);

			}
		});

	}

	/**
	 * Shows a centered, focusable popup for adding and deleting materials. Its own spinner mirrors
	 * mapmaterial, and choosing an entry copies its name and density into the edit fields. Save
	 * and delete write through Dao and rebuild only the popup's spinner; the main screen's spinner
	 * is refreshed only when Close is pressed.
	 */
	private void displaypopup() {

		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View popupview = inflater.inflate(R.layout.hints_popup, null, false);

		Button btn_save = (Button) popupview.findViewById(R.id.btn_save);

		Button btn_delete = (Button) popupview.findViewById(R.id.btn_delete);

		Button btn_close = (Button) popupview.findViewById(R.id.btn_close);

		final EditText ed_materialname = (EditText) popupview
				.findViewById(R.id.ed_materialname);

		// A local variable that shadows the activity field of the same name; inside this method it
		// refers to the popup's density field.
		final EditText ed_materialmeltdensity = (EditText) popupview
				.findViewById(R.id.ed_materialmeltdensity);

		final Spinner sp_selectmaterial = (Spinner) popupview
				.findViewById(R.id.sp_selectmaterial);

		getWindowManager().getDefaultDisplay();

		// The last argument makes the popup focusable so its edit fields can take keyboard input.
		final PopupWindow window = new PopupWindow(popupview,
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);

		// Centered in the window that holds li_root, with no offset.
		window.showAtLocation((View) findViewById(R.id.li_root), Gravity.CENTER, 0, 0);

		btn_close.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Re-reads the materials so additions and deletions made in the popup reach the
				// main spinner, whose new list again starts with the placeholder.
				dao.open();

				mapmaterial = dao.getMaterial();

				dao.close();

				ArrayList<String> listvalue = new ArrayList<String>();

				listvalue.add("select");

				for (String material : mapmaterial.keySet()) {
					listvalue.add(material);
				}

				ArrayAdapter<String> adaptor = new ArrayAdapter<String>(
						ShotSizeEstimater.this, R.layout.spinnertext, listvalue);

				adaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

				sp_materialmeltdensity.setAdapter(adaptor);

				window.dismiss();

			}
		});

		// Built from mapmaterial as last loaded from Dao.
		ArrayList<String> listvalue = new ArrayList<String>();

		listvalue.add("select");

		for (String material : mapmaterial.keySet()) {
			listvalue.add(material);
		}

		ArrayAdapter<String> adaptor = new ArrayAdapter<String>(this,
				R.layout.spinnertext, listvalue);

		adaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		sp_selectmaterial.setAdapter(adaptor);

		sp_selectmaterial.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {

				// Same placeholder rule as the main spinner: position 0 clears both fields.
				if (position != 0) {

					String key = sp_selectmaterial.getSelectedItem().toString();

					ed_materialname.setText(key);

					ed_materialmeltdensity.setText(mapmaterial.get(key));
				} else {
					ed_materialname.setText("");
					ed_materialmeltdensity.setText("");
				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

		btn_save.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// The density is stored as entered text and not parsed here, so a non-numeric
				// value is only rejected later by the calculator's parse.
				if (ed_materialname.getText().toString().equals("")
						|| ed_materialmeltdensity.getText().toString()
								.equals("")) {
					Toast.makeText(ShotSizeEstimater.this,
							"Please Enter Values", Toast.LENGTH_LONG).show();
				} else {

					// Stays open for the insert and the re-read and is closed only after the
					// adapter is rebuilt.
					dao.open();

					ContentValues cv = new ContentValues();

					cv.put("material_name", ed_materialname.getText()
							.toString());

					cv.put("material_density", ed_materialmeltdensity.getText()
							.toString());

					dao.insertmaterial(cv);

					mapmaterial = dao.getMaterial();

					ArrayList<String> listvalue = new ArrayList<String>();

					listvalue.add("select");

					for (String material : mapmaterial.keySet()) {
						listvalue.add(material);
					}

					ArrayAdapter<String> adaptor = new ArrayAdapter<String>(
							ShotSizeEstimater.this, R.layout.spinnertext,
							listvalue);

					adaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

					// Only the popup's spinner is refreshed here; the main one waits for Close.
					sp_selectmaterial.setAdapter(adaptor);

					dao.close();
				}

			}
		});

		btn_delete.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Position 0 is the placeholder, so nothing is deleted until a material is chosen;
				// the displayed name is the key passed to deletematerial.
				if (sp_selectmaterial.getSelectedItemPosition() != 0) {
					String material_name = sp_selectmaterial.getSelectedItem()
							.toString();

					dao.open();

					dao.deletematerial(material_name);

					mapmaterial = dao.getMaterial();

					ArrayList<String> listvalue = new ArrayList<String>();

					listvalue.add("select");

					for (String material : mapmaterial.keySet()) {
						listvalue.add(material);
					}

					ArrayAdapter<String> adaptor = new ArrayAdapter<String>(
							ShotSizeEstimater.this, R.layout.spinnertext,
							listvalue);

					adaptor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

					sp_selectmaterial.setAdapter(adaptor);

					dao.close();
				}

			}
		});
	}

}

/*
 * Serves as the worksheets menu: start a new project, open an existing one or delete one, with
 * back and main-menu buttons returning home. Opening and clearing both read every project key from
 * the Dao, opened and closed around each call, into the items array behind a single-choice dialog.
 * Picking a project either starts ProjectMenu with that key as mold_no or asks to confirm
 * deletion.
 */
package com.app.fimmtech.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.app.fimmtech.HomeScreen;
import com.app.fimmtech.R;
import com.app.fimmtech.dao.Dao;

import java.util.ArrayList;
import java.util.HashMap;

@SuppressWarnings("deprecation")
public class Worksheets extends Activity implements OnClickListener {
	Button btn_addprojectinfo, btn_openexisting, btn_clearexisting,
			btn_mainmenu, btn_back;
	ImageView image_header;
	/**
	 * A new instance is created on each open or clear click. The delete callback reuses whichever
	 * instance was stored last and reopens it.
	 */
	Dao dao;

	/**
	 * Dialog callbacks read this by the chosen position, so it has to hold the same keys the
	 * dialog shows.
	 */
	CharSequence items[];

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.worksheets);

		btn_addprojectinfo = (Button) findViewById(R.id.btn_addprojectinfo);
		btn_openexisting = (Button) findViewById(R.id.btn_openexisting);
		btn_clearexisting = (Button) findViewById(R.id.btn_clearexisting);
		btn_mainmenu = (Button) findViewById(R.id.btn_mainmenu);
		btn_back = (Button) findViewById(R.id.btn_back);

		image_header = (ImageView) findViewById(R.id.image_header);

		Display display = getWindowManager().getDefaultDisplay();
		int width = display.getWidth(); // deprecated
		int height = display.getHeight(); // deprecated
		Log.d("Width", width + "");
		Log.d("Height", height + "");
		// Keeps the header at a 640:240 ratio, with integer math done before widening. For
		// example, width 1080 gives 259200/640 = 405 px, and width 1001 truncates 375.375 to 375.
		double image_height = width * 240 / 640;
		image_header.getLayoutParams().height = (int) image_height;

		btn_addprojectinfo.setOnClickListener(this);
		btn_openexisting.setOnClickListener(this);
		btn_clearexisting.setOnClickListener(this);
		btn_mainmenu.setOnClickListener(this);
		btn_back.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		Intent iv;
		switch (id) {
		case R.id.btn_back:
			Intent intentback = new Intent(Worksheets.this, HomeScreen.class);
			// CLEAR_TASK together with NEW_TASK empties the current task first, so HomeScreen
			// starts as the only activity and back cannot return here.
			intentback.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(intentback);
			
			break;
		// Behaves the same as the back button.
		case R.id.btn_mainmenu:
			Intent intentmain = new Intent(Worksheets.this, HomeScreen.class);
			intentmain.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(intentmain);
			break;
		case R.id.btn_addprojectinfo:
			iv = new Intent(Worksheets.this, AddProjectInfo.class);
			startActivity(iv);
			break;
		case R.id.btn_openexisting:

			dao = new Dao(Worksheets.this);

			dao.open();
			HashMap<String, ArrayList<String>> mapAllproject = dao
					.getAllProject();
			dao.close();

			items = new CharSequence[mapAllproject.size()];
			int i = 0;
			// HashMap iteration order is unspecified, so the list order can differ from the order
			// in which projects were stored.
			for (String key : mapAllproject.keySet()) {
				items[i] = key;
				i++;
			}

			// With zero keys no dialog is built, and a toast is shown instead.
			if (i == 0) {
				Toast.makeText(Worksheets.this, "No project exists",
						Toast.LENGTH_SHORT).show();
			}else{
			AlertDialog.Builder alert = new AlertDialog.Builder(Worksheets.this);
			alert.setTitle("Select Project");
			// Item 0 starts checked, and a tap acts at once since there is no separate OK button.
			alert.setSingleChoiceItems(items, 0,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							final String mold_no = (String) items[which];
							Intent iv = new Intent(Worksheets.this,
									ProjectMenu.class);
							// The selected key travels to ProjectMenu under the extra name
							// mold_no.
							iv.putExtra("mold_no", mold_no);
							startActivity(iv);
							dialog.dismiss();
						}
					});
			AlertDialog dilaog = alert.create();
			dilaog.show();
			}
			break;

		case R.id.btn_clearexisting:

			dao = new Dao(Worksheets.this);
			dao.open();
			HashMap<String, ArrayList<String>> mapAllproject1 = dao
					.getAllProject();
			dao.close();
			items = new CharSequence[mapAllproject1.size()];
			int j = 0;
			for (String key : mapAllproject1.keySet()) {
				items[j] = key;
				j++;
			}
			AlertDialog.Builder alert1 = new AlertDialog.Builder(Worksheets.this);
			alert1.setTitle("Select Project");
			alert1.setSingleChoiceItems(items, 0,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							final String mold_no = (String) items[which];
							// Selecting a project builds a second dialog asking to confirm the
							// delete, with the key as its message.
							AlertDialog.Builder alert1 = new AlertDialog.Builder(
									Worksheets.this);
							alert1.setTitle("Do you want to delete this project?");
							alert1.setMessage("" + mold_no);

							alert1.setPositiveButton("YES",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog, int which) {

											// Reopens the stored Dao, deletes the project by its
											// key, then closes the Dao again.
											dao.open();
											dao.deleteproject(mold_no);
											dao.close();

										}
									});
							alert1.setNegativeButton("NO",
									new DialogInterface.OnClickListener() {

										@Override
										public void onClick(
												DialogInterface dialog, int which) {
											dialog.dismiss();
										}
									});

							AlertDialog dilaog = alert1.create();
							dilaog.show();
							// The list dialog is dismissed right after the confirmation appears,
							// leaving only the YES/NO prompt.
							dialog.dismiss();
						}
					});
			AlertDialog dilaog1 = alert1.create();
			dilaog1.show();

			break;

		}
	}

}

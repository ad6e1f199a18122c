/*
 * Inflates the home layout and gives each of its three buttons a click that starts one menu
 * screen, Worksheets, Tools or Knowledgebase, on top of this one. No click finishes this screen,
 * so it stays under the menu it opened.
 */
package com.app.fimmtech;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import com.app.fimmtech.fragments.Knowledgebase;
import com.app.fimmtech.fragments.Tools;
import com.app.fimmtech.fragments.Worksheets;

/**
 * Launcher screen. The menus' back and main-menu buttons return here with the task cleared.
 */
public class HomeScreen extends Activity {

	Button btn_worksheets, btn_tools, btn_knowledgebase;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before the findViewById calls below, which look up ids in this layout.
		setContentView(R.layout.homescreen);

		// A missing id would give null here and make the setOnClickListener call below throw.
		btn_worksheets = (Button) findViewById(R.id.btn_worksheets);
		btn_tools = (Button) findViewById(R.id.btn_tools);
		btn_knowledgebase = (Button) findViewById(R.id.btn_knowledgebase);

		btn_worksheets.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(HomeScreen.this, Worksheets.class));
			}
		});

		btn_tools.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(HomeScreen.this, Tools.class));
			}
		});

		btn_knowledgebase.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(HomeScreen.this, Knowledgebase.class));
			}
		});
	}
}

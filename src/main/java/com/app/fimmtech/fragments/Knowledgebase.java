/*
 * Shows the learning-center menu, sizes its header image from the screen width, and wires each
 * button to a navigation target. Seven topic buttons each open WebActivity with a bundled HTML
 * asset passed as the "url" extra. The request button opens WebUrl with no extras. The back and
 * main-menu buttons both restart HomeScreen as the root of a fresh task. All wiring happens once
 * in onCreate, and the fields only hold view references that the listeners use.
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

public class Knowledgebase extends Activity {

	Button btn_scientificprocessing, btn_polymers, btn_injectionmolding,
			btn_injectionmoldingparameters, btn_processoptimization,
			btn_designofexperiments, btn_moldingdefects, btn_requestsixstep, btn_mainmenu, btn_back;

	ImageView image_header;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The layout must contain every id looked up below, because a missing one leaves its field
		// null and the setOnClickListener call on it would throw.
		setContentView(R.layout.learningcenter);

		btn_scientificprocessing = (Button) findViewById(R.id.btn_scientificprocessing);
		btn_polymers = (Button) findViewById(R.id.btn_polymers);
		btn_injectionmolding = (Button) findViewById(R.id.btn_injectionmolding);
		btn_injectionmoldingparameters = (Button) findViewById(R.id.btn_injectionmoldingparameters);
		btn_processoptimization = (Button) findViewById(R.id.btn_processoptimization);
		btn_designofexperiments = (Button) findViewById(R.id.btn_designofexperiments);
		btn_moldingdefects = (Button) findViewById(R.id.btn_moldingdefects);
		btn_requestsixstep = (Button) findViewById(R.id.btn_requestsixstep);
		btn_mainmenu = (Button) findViewById(R.id.btn_mainmenu);
		btn_back = (Button) findViewById(R.id.btn_back);

		image_header = (ImageView) findViewById(R.id.image_header);
		
		Display display = getWindowManager().getDefaultDisplay();
		int width = display.getWidth();  // deprecated
		int height = display.getHeight();  // deprecated
		Log.d("Width",""+width);
		Log.d("Height",""+height);
		
		// Header keeps a 640x240 aspect ratio
		double image_height = (width*240)/640;
		// The product width*240 is an int divided by 640 in integer arithmetic before it becomes a
		// double, so the fraction is dropped: width 1080 gives 405, and width 1001 gives
		// 240240/640 = 375, not 375.375. Changing the params here in onCreate takes effect because
		// the view has not been laid out yet.
		image_header.getLayoutParams().height = (int) image_height;

		btn_scientificprocessing.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Each topic button builds a new intent per click, and the asset path under "url"
				// is the only thing that differs between the seven topic buttons.
				Intent iv = new Intent(Knowledgebase.this, WebActivity.class);
				iv.putExtra("url", "file:///android_asset/ScientificProcessing.htm");
				startActivity(iv);
			}
		});

		btn_polymers.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent iv = new Intent(Knowledgebase.this, WebActivity.class);
				iv.putExtra("url", "file:///android_asset/PolymersandPlastics.htm");
				startActivity(iv);
			}
		});

		btn_injectionmolding.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent iv = new Intent(Knowledgebase.this, WebActivity.class);
				iv.putExtra("url", "file:///android_asset/InjectionMolding.htm");
				startActivity(iv);
			}
		});

		btn_injectionmoldingparameters.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent iv = new Intent(Knowledgebase.this, WebActivity.class);
				iv.putExtra("url", "file:///android_asset/InjectionMoldingParameters.htm");
				startActivity(iv);
			}
		});

		btn_processoptimization.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent iv = new Intent(Knowledgebase.this, WebActivity.class);
				iv.putExtra("url", "file:///android_asset/ProcessOptimization.htm");
				startActivity(iv);
			}
		});

		btn_designofexperiments.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent iv = new Intent(Knowledgebase.this, WebActivity.class);
				iv.putExtra("url", "file:///android_asset/DesignofExperiments.htm");
				startActivity(iv);
			}
		});

		btn_moldingdefects.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent iv = new Intent(Knowledgebase.this, WebActivity.class);
				iv.putExtra("url", "file:///android_asset/TroubleshootingGuide.htm");
				startActivity(iv);
			}
		});

		btn_requestsixstep.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Unlike the topic buttons, this intent carries no "url" extra, so WebUrl must
				// choose its own page.
				Intent iv = new Intent(Knowledgebase.this, WebUrl.class);
				startActivity(iv);
			}
		});
		
		btn_back.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intentback=new Intent(Knowledgebase.this,HomeScreen.class); 
				// NEW_TASK together with CLEAR_TASK discards the current task's activities,
				// including this one, so HomeScreen becomes the only activity and pressing system
				// back afterwards leaves the app instead of returning here.
				intentback.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK); 
				startActivity(intentback); 
			}
		});
		
		btn_mainmenu.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Same intent and flags as the back button, so the two buttons behave identically.
				Intent intentmain=new Intent(Knowledgebase.this,HomeScreen.class); 
				intentmain.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK); 
				startActivity(intentmain); 
			}
		});
	}
}

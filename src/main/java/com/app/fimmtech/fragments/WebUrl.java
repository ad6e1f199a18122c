/*
 * Displays the weburl screen with an underlined header and closes itself from either its own back
 * button or the system back key.
 */
package com.app.fimmtech.fragments;

import android.app.Activity;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.app.fimmtech.R;

public class WebUrl extends Activity {
	Button back;
	WebView web_url;
	TextView tv_header;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weburl);

		back = (Button) findViewById(R.id.btn_back);
		tv_header = (TextView) findViewById(R.id.tv_header);
		tv_header.setPaintFlags(tv_header.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		
		back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	/**
	 * Runs the default back handling and then finish(), and both end with this activity closed.
	 */
	public void onBackPressed()
	   {
			super.onBackPressed();
			finish();
	   }
}

/*
 * Loads the address passed under "url" into the WebView and routes each link tap through its
 * client. Returning true there keeps the WebView from loading the image itself while ImagePopup is
 * started with its address; returning false lets the WebView follow the link in place.
 */
package com.app.fimmtech.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.app.fimmtech.R;

/**
 * Shows the knowledge base page passed under "url". A tapped link to an image asset opens it full
 * screen in ImagePopup; other links load here.
 */
public class WebActivity extends Activity {

	WebView webview;

	Button btn_back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webactivity);

		webview = (WebView) findViewById(R.id.webview);
		btn_back = (Button) findViewById(R.id.btn_back);

		btn_back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		webview.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// The match is case-sensitive, so an asset ending in .PNG or .jpeg, or an image
				// outside the assets, loads in the WebView.
				if (url.startsWith("file:///android_asset/")
						&& (url.endsWith(".png") || url.endsWith(".jpg"))) {
					Intent iv = new Intent(WebActivity.this, ImagePopup.class);
					iv.putExtra("url", url);
					startActivity(iv);
					return true;
				}
				return false;
			}
		});

		webview.loadUrl(getIntent().getExtras().getString("url"));
	}
}

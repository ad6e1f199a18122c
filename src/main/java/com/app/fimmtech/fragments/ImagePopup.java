/*
 * Shows one image from the app's assets, named by the url extra and decoded at reduced size, and
 * frees its bitmap when the screen is destroyed.
 */
package com.app.fimmtech.fragments;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import com.app.fimmtech.R;

import java.io.InputStream;

public class ImagePopup extends Activity {

	ImageView imageView1;
	boolean isdialogopen = false;
	Bitmap bmp ;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_popup);
		imageView1 = (ImageView) findViewById(R.id.imageView1);

		String url = getIntent().getExtras().getString("url");

		try {
			// get input stream
			url = url.replace("file:///android_asset/", "");
			InputStream ims = getAssets().open(url);
			// load image as Bitmap
			BitmapFactory.Options opt = new BitmapFactory.Options();
	        // A sample size of 4 decodes a quarter of the width and height, one sixteenth of the
	        // pixels.
	        opt.inSampleSize = 4;
	        bmp = BitmapFactory.decodeStream(ims, null, opt);
			ims.close();
			 
			imageView1.setImageBitmap(bmp);
			imageView1.setOnTouchListener(new Touch());
		} catch (Exception e) {
			// On any failure, such as a missing asset, the image view is left empty.
			e.printStackTrace();
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// bmp is null if decoding never ran, so recycle is only called on a decoded bitmap.
		if(bmp != null){
			bmp.recycle();
			
		}
	}

	
	
}

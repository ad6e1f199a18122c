/*
 * Shows a water-flow table in English or metric form by switching between two pages of a
 * ViewFlipper, and lets the user email a screenshot of either page. Each email button turns the
 * window's drawing cache into a bitmap, writes it as a PNG into a fimmtech folder on external
 * storage, and then hands a file URI for that PNG to an ACTION_SEND intent. Both back buttons just
 * close the activity.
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.app.fimmtech.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class WaterFlowTable extends Activity {
	Button btn_english, btn_metric, btn_back,btn_english_back,btn_metric_email,btn_english_email;

	/**
	 * Holds the two table pages: btn_english shows child 0 and btn_metric shows child 1.
	 */
	ViewFlipper view;
TextView txt_note1,txt_note2;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.waterflowtable);

		view = (ViewFlipper) findViewById(R.id.ViewFlipper01);
		btn_english = (Button) findViewById(R.id.btn_english);
		btn_metric = (Button) findViewById(R.id.btn_metric);
		btn_metric_email =(Button) findViewById(R.id.btn_sendemail);
		btn_english_email =(Button) findViewById(R.id.btn_sendemail_english);
		txt_note1 =(TextView) findViewById(R.id.txt_note1);
		txt_note2 =(TextView) findViewById(R.id.txt_note2);
		
		// OR-ing keeps the paint flags that are already set and only adds underlining.
		txt_note1.setPaintFlags(txt_note1.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		txt_note2.setPaintFlags(txt_note2.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

		btn_english.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
				view.setDisplayedChild(0);
			}
		});

		btn_metric.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
				view.setDisplayedChild(1);
			}
		});

		btn_back = (Button) findViewById(R.id.btn_back);
		btn_back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both back buttons only finish this activity, which returns to whatever started
				// it.
				finish();
			}
		});
		btn_english_back = (Button) findViewById(R.id.btn_english_back);
		btn_english_back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Declared final so that both email listeners can capture it. getRootView on it reaches
		// the top of the window, so the screenshot covers the whole screen rather than just this
		// layout.
		final LinearLayout root = (LinearLayout) findViewById(R.id.li_root);
		btn_metric_email.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				//taking screenshot and sharing through email
				 Bitmap bm;
			     View v1 = root.getRootView();
			     // The drawing cache has to be enabled before getDrawingCache returns a bitmap of
			     // the current view. It is not disabled afterwards.
			     v1.setDrawingCacheEnabled(true);
			     bm = v1.getDrawingCache();
				
			    // The path is built again on each click from the external storage root, and the
			    // folder is created only when it is absent.
			    final String	file_path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/fimmtech";
				final	File dir = new File(file_path);
				    if(!dir.exists())
				      dir.mkdirs();
				    
				    // The name is fixed, so each press overwrites the previous metric screenshot.
				    File file = new File(dir, "waterflow_metric.png");
				    FileOutputStream fOut = null;
				    try{
				    fOut = new FileOutputStream(file);
				    // PNG is lossless, so the quality value 90 does not change the output.
				    bm.compress(Bitmap.CompressFormat.PNG, 90, fOut);
				    fOut.close();
				    }catch(FileNotFoundException e){
				    
				        // On failure nothing is sent, so no mail points at a missing or older file.
				        e.printStackTrace();
				        Toast.makeText(WaterFlowTable.this, "Could not save the image", Toast.LENGTH_LONG).show();
				        return;
				    } catch(IOException e){
				        e.printStackTrace();
				        Toast.makeText(WaterFlowTable.this, "Could not save the image", Toast.LENGTH_LONG).show();
				        return;
				    }

			     
			        // This rebuilds the same path as file, so the URI points at the PNG just
			        // written.
			        File shareFile = Environment.getExternalStorageDirectory();
			        
			        Uri uri = Uri.fromFile(new File(shareFile + "/fimmtech/","waterflow_metric.png"));

			    Intent sendIntent = new Intent(Intent.ACTION_SEND); 
			    sendIntent.setType("image/png");
			     String recipientEmail = "";
			    // The recipient array holds one empty address, so no real recipient is preset. The
			    // subject is fixed and the body is empty.
			    sendIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{recipientEmail}); 
			    sendIntent.putExtra(Intent.EXTRA_SUBJECT, "FIMMTECH DATA"); 
			    sendIntent.putExtra(Intent.EXTRA_STREAM,uri);
			    String msgBody = "";
			    sendIntent.putExtra(Intent.EXTRA_TEXT,msgBody);
			    // ACTION_SEND with type image/png lets an app that accepts a PNG stream handle it,
			    // and the file URI in EXTRA_STREAM is what gets attached.
			    startActivity(sendIntent);

				
			}
		});
		
		btn_english_email.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				//taking screenshot and sharing through email
				 Bitmap bm;
			     View v1 = root.getRootView();
			     v1.setDrawingCacheEnabled(true);
			     bm = v1.getDrawingCache();
				
			    final String	file_path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/fimmtech";
				final	File dir = new File(file_path);
				    if(!dir.exists())
				      dir.mkdirs();
				    
				    // The same steps as the other email button, but writing and attaching
				    // waterflow_english.png.
				    File file = new File(dir, "waterflow_english.png");
				    FileOutputStream fOut = null;
				    try{
				    fOut = new FileOutputStream(file);
				    bm.compress(Bitmap.CompressFormat.PNG, 90, fOut);
				    fOut.close();
				    }catch(FileNotFoundException e){
				    
				        e.printStackTrace();
				        Toast.makeText(WaterFlowTable.this, "Could not save the image", Toast.LENGTH_LONG).show();
				        return;
				    } catch(IOException e){
				        e.printStackTrace();
				        Toast.makeText(WaterFlowTable.this, "Could not save the image", Toast.LENGTH_LONG).show();
				        return;
				    }

			     
			        File shareFile = Environment.getExternalStorageDirectory();
			        
			        // This must match the file name written above, or the mail would point at a
			        // different or missing file.
			        Uri uri = Uri.fromFile(new File(shareFile + "/fimmtech/","waterflow_english.png"));

			    Intent sendIntent = new Intent(Intent.ACTION_SEND); 
			    sendIntent.setType("image/png");
			     String recipientEmail = "";
			    sendIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{recipientEmail}); 
			    sendIntent.putExtra(Intent.EXTRA_SUBJECT, "FIMMTECH DATA"); 
			    sendIntent.putExtra(Intent.EXTRA_STREAM,uri);
			    String msgBody = "";
			    sendIntent.putExtra(Intent.EXTRA_TEXT,msgBody);
			    startActivity(sendIntent);

				
			}
		});

	}
}

/*
 * Converts one injection-molding machine's setup into equivalent settings for a second machine,
 * then lets the user share the filled-in screen as an image. The user enters machine 1's
 * intensification ratio, screw diameter, shot size, transfer, three injection pressures, three
 * holding pressures, back pressure and screw rpm, plus machine 2's intensification ratio and screw
 * diameter. The calculate handler parses these, writes machine 2's values into read-only TextViews
 * and only then reveals the email button. The email handler draws the scroll view's content into a
 * bitmap, saves it as a PNG on external storage and hands that file to a send intent.
 */
package com.app.fimmtech.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.app.fimmtech.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class ProcessTransfer extends Activity{
	Button btn_back,btn_calculate, btn_english_back,btn_email;
	/**
	 * Machine 1 inputs and the two machine 2 inputs are EditTexts; every computed machine 2 value
	 * is held in a TextView, even where the name begins with "ed_".
	 */
	EditText ed_mach1_intensificationratio, ed_mach1_screwdiameter, ed_mach1_shotsize,ed_mach1_transfer,ed_mach1_injectionpressure1,
			ed_mach1_injectionpressure2,ed_mach1_injectionpressure3,ed_mach1_holdingpressure1,ed_mach1_holdingpressure2,ed_mach1_holdingpressure3,
			ed_mach1_backpressure1,ed_mach1_screwrpm1, ed_mach2_intensificationratio, ed_mach2_screwdiameter;
	TextView txt_mach1_shotsizetransfer,ed_mach2_shotsize,ed_mach2_transfer,ed_mach2_shotsizetransfer,ed_mach2_injectionpressure1,
			ed_mach2_injectionpressure2, ed_mach2_injectionpressure3,ed_mach2_holdingpressure1,ed_mach2_holdingpressure2,
			ed_mach2_holdingpressure3,ed_mach2_backpressure1,ed_mach2_screwrpm1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.processtransfer);
		ed_mach1_intensificationratio=(EditText)findViewById(R.id.ed_mach1_intensificationratio);
		ed_mach1_screwdiameter=(EditText)findViewById(R.id.ed_mach1_screwdiameter);
		ed_mach1_shotsize=(EditText)findViewById(R.id.ed_mach1_shotsize);
		ed_mach1_transfer=(EditText)findViewById(R.id.ed_mach1_transfer);
		txt_mach1_shotsizetransfer=(TextView)findViewById(R.id.txt_mach1_shotsizetransfer);		
		ed_mach1_injectionpressure1=(EditText)findViewById(R.id.ed_mach1_injectionpressure1);
		ed_mach1_injectionpressure2=(EditText)findViewById(R.id.ed_mach1_injectionpressure2);
		ed_mach1_injectionpressure3=(EditText)findViewById(R.id.ed_mach1_injectionpressure3);
		ed_mach1_holdingpressure1=(EditText)findViewById(R.id.ed_mach1_holdingpressure1);
		ed_mach1_holdingpressure2=(EditText)findViewById(R.id.ed_mach1_holdingpressure2);
		ed_mach1_holdingpressure3=(EditText)findViewById(R.id.ed_mach1_holdingpressure3);
		ed_mach1_backpressure1=(EditText)findViewById(R.id.ed_mach1_backpressure1);
		ed_mach1_screwrpm1=(EditText)findViewById(R.id.ed_mach1_screwrpm1);
		// The layout id is spelled "intesificationratio" here, unlike the field name, so a rename
		// in the layout must keep this spelling in step.
		ed_mach2_intensificationratio=(EditText)findViewById(R.id.ed_mach2_intesificationratio);
		ed_mach2_screwdiameter=(EditText)findViewById(R.id.ed_mach2_screwdiameter);
		ed_mach2_shotsize=(TextView)findViewById(R.id.ed_mach2_shotsize);
		ed_mach2_transfer=(TextView)findViewById(R.id.ed_mach2_transfer);
		ed_mach2_shotsizetransfer=(TextView)findViewById(R.id.ed_mach2_shotsizetransfer);
		ed_mach2_injectionpressure1=(TextView)findViewById(R.id.ed_mach2_injectionpressure1);
		ed_mach2_injectionpressure2=(TextView)findViewById(R.id.ed_mach2_injectionpressure2);
		ed_mach2_injectionpressure3=(TextView)findViewById(R.id.ed_mach2_injectionpressure3);
		ed_mach2_holdingpressure1=(TextView)findViewById(R.id.ed_mach2_holdingpressure1);
		ed_mach2_holdingpressure2=(TextView)findViewById(R.id.ed_mach2_holdingpressure2);
		ed_mach2_holdingpressure3=(TextView)findViewById(R.id.ed_mach2_holdingpressure3);
		ed_mach2_backpressure1=(TextView)findViewById(R.id.ed_mach2_backpressure1);
		ed_mach2_screwrpm1=(TextView)findViewById(R.id.ed_mach2_screwrpm1);
		// Underlining marks the computed result fields so they read apart from the editable
		// inputs.
		txt_mach1_shotsizetransfer.setPaintFlags(txt_mach1_shotsizetransfer.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		ed_mach2_shotsizetransfer.setPaintFlags(ed_mach2_shotsizetransfer.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		ed_mach2_injectionpressure1.setPaintFlags(ed_mach2_injectionpressure1.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		ed_mach2_injectionpressure2.setPaintFlags(ed_mach2_injectionpressure2.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		ed_mach2_injectionpressure3.setPaintFlags(ed_mach2_injectionpressure3.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);		
		ed_mach2_holdingpressure1.setPaintFlags(ed_mach2_holdingpressure1.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		ed_mach2_holdingpressure2.setPaintFlags(ed_mach2_holdingpressure2.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		ed_mach2_holdingpressure3.setPaintFlags(ed_mach2_holdingpressure3.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		ed_mach2_backpressure1.setPaintFlags(ed_mach2_backpressure1.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		ed_mach2_screwrpm1.setPaintFlags(ed_mach2_screwrpm1.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		btn_email=(Button)findViewById(R.id.btn_email);
		btn_calculate=(Button)findViewById(R.id.btn_calculate);
		btn_back=(Button)findViewById(R.id.btn_back);
		btn_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				ProcessTransfer.this.finish();
			}
		});
		// The email button stays hidden until the first successful calculation, so a share never
		// captures an empty result table; a later failed calculation does not hide it again.
		btn_email.setVisibility(View.GONE);
		btn_calculate.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try {
				// Only emptiness is checked here. Text that is not a number, such as "." or "-",
				// still reaches Float.parseFloat below, whose NumberFormatException shows a toast.
				if (!ed_mach1_intensificationratio.getText().toString().equals("") && !ed_mach1_screwdiameter.getText().toString().equals("") 
				   && !ed_mach1_shotsize.getText().toString().equals("") && !ed_mach1_transfer.getText().toString().equals("") 
				   && !ed_mach1_injectionpressure1.getText().toString().equals("")
				   && !ed_mach1_injectionpressure2.getText().toString().equals("") && !ed_mach1_injectionpressure3.getText().toString().equals("") && !ed_mach1_holdingpressure1.getText().toString().equals("") &&
					!ed_mach1_holdingpressure2.getText().toString().equals("")&& !ed_mach1_holdingpressure3.getText().toString().equals("")&&
					!ed_mach1_backpressure1.getText().toString().equals("")&&!ed_mach1_screwrpm1.getText().toString().equals("")&&
					!ed_mach2_intensificationratio.getText().toString().equals("") && !ed_mach2_screwdiameter.getText().toString().equals("")){
					 
					// The Float values parsed from here on feed the machine 2 formulas below; any
					// unparsable field throws before any machine 2 TextView is changed.
					String str_mach1_intensificationratio=ed_mach1_intensificationratio.getText().toString();
					Float mach1_intensificationratio=Float.parseFloat(str_mach1_intensificationratio);
					
					String str_mach1_screwdiameter=ed_mach1_screwdiameter.getText().toString();
					Float mach1_screwdiameter=Float.parseFloat(str_mach1_screwdiameter);
					
					String str_mach1_shotsize=ed_mach1_shotsize.getText().toString();
					Float mach1_shotsize=Float.parseFloat(str_mach1_shotsize);
					
					String str_mach1_transfer=ed_mach1_transfer.getText().toString();
					Float mach1_transfer=Float.parseFloat(str_mach1_transfer);
					
					// Shot size and transfer are parsed a second time as primitives just for
					// machine 1's displayed difference, which is shown unformatted: 100 and 20
					// give "80.0".
					float shotsize = Float.parseFloat(ed_mach1_shotsize.getText().toString());
				    float transfer = Float.parseFloat(ed_mach1_transfer.getText().toString());
				    float result=shotsize-transfer;
				    txt_mach1_shotsizetransfer.setText(""+result);
					
					String str_mach1_injectionpressure1=ed_mach1_injectionpressure1.getText().toString();
					Float mach1_injectionpressure1=Float.parseFloat(str_mach1_injectionpressure1);
					
					String str_mach1_injectionpressure2=ed_mach1_injectionpressure2.getText().toString();
					Float mach1_injectionpressure2=Float.parseFloat(str_mach1_injectionpressure2);
					
					String str_mach1_injectionpressure3=ed_mach1_injectionpressure3.getText().toString();
					Float mach1_injectionpressure3=Float.parseFloat(str_mach1_injectionpressure3);
					
					String str_mach1_holdingpressure1=ed_mach1_holdingpressure1.getText().toString();
					Float mach1_holdingpressure1=Float.parseFloat(str_mach1_holdingpressure1);
					
					String str_mach1_holdingpressure2=ed_mach1_holdingpressure2.getText().toString();
					Float mach1_holdingpressure2=Float.parseFloat(str_mach1_holdingpressure2);
					
					String str_mach1_holdingpressure3=ed_mach1_holdingpressure3.getText().toString();
					Float mach1_holdingpressure3=Float.parseFloat(str_mach1_holdingpressure3);
					
					String str_mach1_backpressure1=ed_mach1_backpressure1.getText().toString();
					Float mach1_backpressure1=Float.parseFloat(str_mach1_backpressure1);
					
					String str_mach1_screwrpm1=ed_mach1_screwrpm1.getText().toString();
					Float mach1_screwrpm1=Float.parseFloat(str_mach1_screwrpm1);
					
					String str_mach2_intensificationratio=ed_mach2_intensificationratio.getText().toString();
					Float mach2_intensificationratio=Float.parseFloat(str_mach2_intensificationratio);
					
					String str_mach2_screwdiameter=ed_mach2_screwdiameter.getText().toString();
					Float mach2_screwdiameter=Float.parseFloat(str_mach2_screwdiameter);
					 
					// Volumes scale by the screw area ratio, pressures by the intensification ratio, rpm by the diameter ratio
					Float mach2_shotsizetransfer = (mach1_screwdiameter * mach1_screwdiameter * (mach1_shotsize - mach1_transfer)) / (mach2_screwdiameter * mach2_screwdiameter);
					// Example: ratios 10 and 12.5 with 1000 entered give 10 * 1000 / 12.5 = 800;
					// the same scaling is applied to every pressure line through back pressure.
					Float mach2_injectionpressure1 = (mach1_intensificationratio * mach1_injectionpressure1)/ mach2_intensificationratio;
					Float mach2_injectionpressure2 = (mach1_intensificationratio * mach1_injectionpressure2)/ mach2_intensificationratio;
					Float mach2_injectionpressure3 = (mach1_intensificationratio * mach1_injectionpressure3)/ mach2_intensificationratio;
					Float mach2_holdingpressure1 = (mach1_intensificationratio * mach1_holdingpressure1)/ mach2_intensificationratio;
					Float mach2_holdingpressure2 = (mach1_intensificationratio * mach1_holdingpressure2)/ mach2_intensificationratio;
					Float mach2_holdingpressure3 = (mach1_intensificationratio * mach1_holdingpressure3)/ mach2_intensificationratio;
					Float mach2_backpressure1 = (mach1_intensificationratio * mach1_backpressure1)/ mach2_intensificationratio;
					// The cast truncates toward zero: diameters 40 and 50 with 101 rpm give 80.8,
					// shown as 80. If the result is NaN the cast gives 0, and if it is infinite,
					// Integer.MAX_VALUE.
					int mach2_screwrpm1 = (int)((mach1_screwdiameter * mach1_screwrpm1) / mach2_screwdiameter);
					 
					
					 // Machine 2's shot size and transfer are not derived separately, only their
					 // difference, so these show a dash.
					 ed_mach2_shotsize.setText("-");
					 ed_mach2_transfer.setText("-");
					 ed_mach2_shotsizetransfer.setText(""+String.format("%.2f", mach2_shotsizetransfer));
					 ed_mach2_injectionpressure1.setText(""+String.format("%.2f", mach2_injectionpressure1));
					 ed_mach2_injectionpressure2.setText(""+String.format("%.2f",mach2_injectionpressure2));
					 ed_mach2_injectionpressure3.setText(""+String.format("%.2f",mach2_injectionpressure3));
					 ed_mach2_holdingpressure1.setText(""+String.format("%.2f",mach2_holdingpressure1));
					 ed_mach2_holdingpressure2.setText(""+String.format("%.2f",mach2_holdingpressure2));
					 ed_mach2_holdingpressure3.setText(""+String.format("%.2f",mach2_holdingpressure3));
					 ed_mach2_backpressure1.setText(""+String.format("%.2f",mach2_backpressure1));
					 ed_mach2_screwrpm1.setText(""+mach2_screwrpm1);
					 // Made visible only after every result has been written, so a captured image
					 // always holds a full result set.
					 btn_email.setVisibility(View.VISIBLE);
					 
				}else{
					Toast.makeText(ProcessTransfer.this,"Please Enter Values", Toast.LENGTH_LONG).show();
				}	
				} catch (NumberFormatException e) {
					// Catches the parse failures that the emptiness check lets through; results
					// from an earlier calculation stay on screen unchanged.
					Toast.makeText(ProcessTransfer.this,"Please enter valid numbers", Toast.LENGTH_LONG).show();
				}
			}
		});
		// Held in a final local so the email listener below can reach the scroll view's single
		// child when it draws the image.
		final ScrollView root = (ScrollView) findViewById(R.id.processtransferview);
		btn_email.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The bitmap is fixed at 700 by 1500 pixels whatever the screen size, so content
				// drawn beyond those bounds is cut off.
				final Bitmap bm1 = loadBitmapFromView(root.getChildAt(0), 700, 1500);
				// Every press writes to the same folder and file name, replacing the previous
				// image.
				String file_path = Environment.getExternalStorageDirectory().getAbsolutePath()+ "/fimmtech";
			    File dir = new File(file_path);
			    // mkdirs's result is not checked; if the folder cannot be made, the
			    // FileOutputStream below throws FileNotFoundException and the catch reports it.
			    if (!dir.exists()) {
			        dir.mkdirs();
			    }
			    File file = new File(dir, "processtransferview.png");
			    FileOutputStream fOut;
				try {
					fOut = new FileOutputStream(file);
					// PNG is lossless, so the quality value of 90 has no effect on the output.
					bm1.compress(Bitmap.CompressFormat.PNG, 90, fOut);
					fOut.close();
				} catch (FileNotFoundException e) {
					e.printStackTrace();
					Toast.makeText(ProcessTransfer.this,"Could not save the image", Toast.LENGTH_LONG).show();
					// Returning here keeps the send intent from being started with a file that was
					// not written.
					return;
				} catch (IOException e) {
					e.printStackTrace();
					Toast.makeText(ProcessTransfer.this,"Could not save the image", Toast.LENGTH_LONG).show();
					return;
				}
				File externalStorage = Environment.getExternalStorageDirectory();
				// A multiple-send action is used, so the attachment travels as an ArrayList of
				// Uris under EXTRA_STREAM rather than a single Uri.
				Intent sendIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
		        sendIntent.setType("image/png");
		        // A single empty recipient leaves the address for the user to fill in within the
		        // chosen app.
		        sendIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{""});
		        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "FIMMTECH DATA");
		        ArrayList<Uri> uris = new ArrayList<Uri>();
		        // Rebuilds the same path the PNG was just written to; the two must stay in step if
		        // either changes.
		        String[] filePaths = new String[]{externalStorage.getAbsolutePath() + "/fimmtech/processtransferview.png"};
		        for (String file1 : filePaths)
		        {
		            File fileIn = new File(file1);
		            // Produces a file-scheme Uri pointing straight at the saved PNG on external
		            // storage.
		            Uri u = Uri.fromFile(fileIn);
		            uris.add(u);
		        }

		        sendIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
		        sendIntent.putExtra(Intent.EXTRA_TEXT, "");
		        startActivity(sendIntent);
				
			}
		});
	}
	/**
	 * Lays the view out from its own layout parameters and draws it onto a new ARGB_8888 bitmap of
	 * the size given, so the image does not depend on what is visible on screen.
	 */
	public static Bitmap loadBitmapFromView(View v, int width, int height) {
	    Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
	    Canvas c = new Canvas(b);
	    // Layout must run before draw so the view has bounds to paint within.
	    v.layout(0, 0, v.getLayoutParams().width, v.getLayoutParams().height);
	    v.draw(c);
	    return b;
	}
}

/*
 * Menu screen for one mold: it reads the mold number from the launching intent, shows it as an
 * underlined label, and opens one of six study screens, passing each the same "mold_no" extra. A
 * main menu button goes back to HomeScreen, clearing the task so earlier screens are not left
 * beneath it.
 */
package com.app.fimmtech.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.app.fimmtech.HomeScreen;
import com.app.fimmtech.R;

public class ProjectMenu extends Activity{
	Button viscosity,cavitybalance,pressuredrop,cosmaticprocess,gateseal,btn_mainmenu,coolingstudy;
	TextView moldno;
	String  mold_no;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.project_menus);
		
		moldno=(TextView)findViewById(R.id.tv_moldno);
		viscosity=(Button)findViewById(R.id.btn_viscositycurve);
		cavitybalance=(Button)findViewById(R.id.btn_cavitybalance);
		pressuredrop=(Button)findViewById(R.id.btn_pressuredrop);
		cosmaticprocess=(Button)findViewById(R.id.btn_cosmaticprocess);
		gateseal=(Button)findViewById(R.id.btn_gateseal);
		coolingstudy=(Button)findViewById(R.id.btn_coolingtime);
		btn_mainmenu=(Button)findViewById(R.id.btn_mainmenu);
		// The launching intent must carry extras or this throws; if extras exist but lack
		// "mold_no", the value is null and the label reads "Mold No: null".
		mold_no=getIntent().getExtras().getString("mold_no");
		moldno.setPaintFlags(moldno.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		moldno.setText("Mold No: " + mold_no);
		viscosity.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent iv=new Intent(ProjectMenu.this, ViscosityCurve.class);
				// Concatenating with "" turns a null mold number into the text "null", so the
				// study screen always receives a non-null string.
				iv.putExtra("mold_no", ""+mold_no);
				startActivity(iv);
			}
		});
		cavitybalance.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent iv=new Intent(ProjectMenu.this, CavityBalance.class);
				iv.putExtra("mold_no", ""+mold_no);
				startActivity(iv);
			}
		});
		pressuredrop.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent iv=new Intent(ProjectMenu.this, PressureDropStudy.class);
				iv.putExtra("mold_no", ""+mold_no);
				startActivity(iv);
			}
		});
		cosmaticprocess.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent iv=new Intent(ProjectMenu.this, CosmaticProcessWindow.class);
				iv.putExtra("mold_no", ""+mold_no);
				startActivity(iv);
			}
		});
		gateseal.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent iv=new Intent(ProjectMenu.this, GateSealStudy.class);
				iv.putExtra("mold_no", ""+mold_no);
				startActivity(iv);
			}
		});
		
		coolingstudy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent iv=new Intent(ProjectMenu.this, CoolingStudy.class);
				iv.putExtra("mold_no", ""+mold_no);
				startActivity(iv);
			}
		});
		
		btn_mainmenu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intentback = new Intent(ProjectMenu.this, HomeScreen.class);
				// CLEAR_TASK only takes effect together with NEW_TASK; the pair empties the
				// current task before HomeScreen starts, so pressing Back there will not return to
				// this menu.
				intentback.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(intentback);
			}
		});
		
	}
}

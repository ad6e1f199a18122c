/*
 * Shows and edits up to eight rows of cavity measurements for the mold number passed in the
 * launching Intent. Each row holds three weights and a fullport value. onCreate binds the views,
 * then reads the project date and any stored cavity rows through Dao and fills the rows in the
 * order Dao returns them. The Graph button collects every row whose four fields are all non-empty.
 * Only when at least two such rows exist does it replace the mold's stored rows with them and open
 * CavityBalanceGraph for the same mold number. Each Dao use is wrapped in its own open and close
 * pair.
 */
package com.app.fimmtech.fragments;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.app.fimmtech.R;
import com.app.fimmtech.dao.Dao;

import java.util.ArrayList;
import java.util.HashMap;

@SuppressWarnings("deprecation")
public class CavityBalance extends Activity{
	
	/**
	 * Shared by the loading code in onCreate and the Graph click handler; onCreate closes it after
	 * reading, so the handler must call open again before writing.
	 */
	Dao dao;
	/**
	 * The suffix _1 to _8 is the row position on screen; position n matches entry n-1 of the
	 * loaded SparseArray and flag n-1 in the click handler.
	 */
	EditText ed_weight1_1,ed_weight2_1,ed_weight3_1,ed_fullport_1,
	ed_weight1_2,ed_weight2_2,ed_weight3_2,ed_fullport_2,
	ed_weight1_3,ed_weight2_3,ed_weight3_3,ed_fullport_3,
	ed_weight1_4,ed_weight2_4,ed_weight3_4,ed_fullport_4,
	ed_weight1_5,ed_weight2_5,ed_weight3_5,ed_fullport_5,
	ed_weight1_6,ed_weight2_6,ed_weight3_6,ed_fullport_6,
	ed_weight1_7,ed_weight2_7,ed_weight3_7,ed_fullport_7,
	ed_weight1_8,ed_weight2_8,ed_weight3_8,ed_fullport_8;
	Button btn_cavity_Graphit,btn_back;
	/**
	 * The text of mold_no at click time, not the Intent extra, is the key used for the delete, the
	 * inserts and the graph screen.
	 */
	EditText mold_no,date;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cavitybalance);
		
		mold_no = (EditText)findViewById(R.id.ed_cavity_moldno);
		date = (EditText)findViewById(R.id.ed_cavity_date);
		
		btn_cavity_Graphit = (Button)findViewById(R.id.btn_cavity_Graphit);
		btn_back = (Button)findViewById(R.id.btn_back);
		
		ed_weight1_1 = (EditText)findViewById(R.id.ed_weight1_1);
		ed_weight1_2 = (EditText)findViewById(R.id.ed_weight1_2);
		ed_weight1_3 = (EditText)findViewById(R.id.ed_weight1_3);
		ed_weight1_4 = (EditText)findViewById(R.id.ed_weight1_4);
		ed_weight1_5 = (EditText)findViewById(R.id.ed_weight1_5);
		ed_weight1_6 = (EditText)findViewById(R.id.ed_weight1_6);
		ed_weight1_7 = (EditText)findViewById(R.id.ed_weight1_7);
		ed_weight1_8 = (EditText)findViewById(R.id.ed_weight1_8);
		
		ed_weight2_1 = (EditText)findViewById(R.id.ed_weight2_1);
		ed_weight2_2 = (EditText)findViewById(R.id.ed_weight2_2);
		ed_weight2_3 = (EditText)findViewById(R.id.ed_weight2_3);
		ed_weight2_4 = (EditText)findViewById(R.id.ed_weight2_4);
		ed_weight2_5 = (EditText)findViewById(R.id.ed_weight2_5);
		ed_weight2_6 = (EditText)findViewById(R.id.ed_weight2_6);
		ed_weight2_7 = (EditText)findViewById(R.id.ed_weight2_7);
		ed_weight2_8 = (EditText)findViewById(R.id.ed_weight2_8);
		
		ed_weight3_1 = (EditText)findViewById(R.id.ed_weight3_1);
		ed_weight3_2 = (EditText)findViewById(R.id.ed_weight3_2);
		ed_weight3_3 = (EditText)findViewById(R.id.ed_weight3_3);
		ed_weight3_4 = (EditText)findViewById(R.id.ed_weight3_4);
		ed_weight3_5 = (EditText)findViewById(R.id.ed_weight3_5);
		ed_weight3_6 = (EditText)findViewById(R.id.ed_weight3_6);
		ed_weight3_7 = (EditText)findViewById(R.id.ed_weight3_7);
		ed_weight3_8 = (EditText)findViewById(R.id.ed_weight3_8);
		
		ed_fullport_1 = (EditText)findViewById(R.id.ed_fullport_1);
		ed_fullport_2 = (EditText)findViewById(R.id.ed_fullport_2);
		ed_fullport_3 = (EditText)findViewById(R.id.ed_fullport_3);
		ed_fullport_4 = (EditText)findViewById(R.id.ed_fullport_4);
		ed_fullport_5 = (EditText)findViewById(R.id.ed_fullport_5);
		ed_fullport_6 = (EditText)findViewById(R.id.ed_fullport_6);
		ed_fullport_7 = (EditText)findViewById(R.id.ed_fullport_7);
		ed_fullport_8 = (EditText)findViewById(R.id.ed_fullport_8);
		
		btn_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Finishing here discards any edits that were not saved through the Graph button.
				CavityBalance.this.finish();
				
			}
		});
		
		
		// The launching Intent must carry extras, because getExtras() returns null when it has
		// none and the call chain would then throw.
		String moldno = getIntent().getExtras().getString("mold_no");
		mold_no.setText(moldno);
		
		dao = new Dao(this);
		dao.open();
		HashMap<String, String> mapproject = dao.getProject(moldno);
		dao.close();
		
		dao.open();
		// Rows come back as a SparseArray of lists. Each list's index 0 is skipped below, and
		// indices 1 to 4 fill weight1, weight2, weight3 and fullport.
		SparseArray<ArrayList<Double>> arrCavityDetail = dao.getCavitydetail(moldno);
		dao.close();
		if(arrCavityDetail.size() > 0)
		{
			// valueAt walks entries by position in ascending key order, so gaps in the keys never
			// leave blank rows. Entries beyond the eighth match no branch and are not shown.
			for(int i = 0 ; i < arrCavityDetail.size() ; i++)
			{
				ArrayList<Double> cavityInfo = arrCavityDetail.valueAt(i);
				if(i == 0)
				{
					// Concatenating a Double gives its Java decimal form, so a stored 12 appears
					// as "12.0" and 12.5 as "12.5".
					ed_weight1_1.setText(""+String.valueOf(cavityInfo.get(1)));
					ed_weight2_1.setText(""+String.valueOf(cavityInfo.get(2)));
					ed_weight3_1.setText(""+String.valueOf(cavityInfo.get(3)));
					ed_fullport_1.setText(""+String.valueOf(cavityInfo.get(4)));
				}else if(i == 1)
				{
					ed_weight1_2.setText(""+String.valueOf(cavityInfo.get(1)));
					ed_weight2_2.setText(""+String.valueOf(cavityInfo.get(2)));
					ed_weight3_2.setText(""+String.valueOf(cavityInfo.get(3)));
					ed_fullport_2.setText(""+String.valueOf(cavityInfo.get(4)));
				}else if(i == 2)
				{
					ed_weight1_3.setText(""+String.valueOf(cavityInfo.get(1)));
					ed_weight2_3.setText(""+String.valueOf(cavityInfo.get(2)));
					ed_weight3_3.setText(""+String.valueOf(cavityInfo.get(3)));
					ed_fullport_3.setText(""+String.valueOf(cavityInfo.get(4)));
				}else if(i == 3)
				{
					ed_weight1_4.setText(""+String.valueOf(cavityInfo.get(1)));
					ed_weight2_4.setText(""+String.valueOf(cavityInfo.get(2)));
					ed_weight3_4.setText(""+String.valueOf(cavityInfo.get(3)));
					ed_fullport_4.setText(""+String.valueOf(cavityInfo.get(4)));
				}else if(i == 4)
				{
					ed_weight1_5.setText(""+String.valueOf(cavityInfo.get(1)));
					ed_weight2_5.setText(""+String.valueOf(cavityInfo.get(2)));
					ed_weight3_5.setText(""+String.valueOf(cavityInfo.get(3)));
					ed_fullport_5.setText(""+String.valueOf(cavityInfo.get(4)));
				}else if(i == 5)
				{
					ed_weight1_6.setText(""+String.valueOf(cavityInfo.get(1)));
					ed_weight2_6.setText(""+String.valueOf(cavityInfo.get(2)));
					ed_weight3_6.setText(""+String.valueOf(cavityInfo.get(3)));
					ed_fullport_6.setText(""+String.valueOf(cavityInfo.get(4)));
				}else if(i == 6)
				{
					ed_weight1_7.setText(""+String.valueOf(cavityInfo.get(1)));
					ed_weight2_7.setText(""+String.valueOf(cavityInfo.get(2)));
					ed_weight3_7.setText(""+String.valueOf(cavityInfo.get(3)));
					ed_fullport_7.setText(""+String.valueOf(cavityInfo.get(4)));
				}else if(i == 7)
				{
					ed_weight1_8.setText(""+String.valueOf(cavityInfo.get(1)));
					ed_weight2_8.setText(""+String.valueOf(cavityInfo.get(2)));
					ed_weight3_8.setText(""+String.valueOf(cavityInfo.get(3)));
					ed_fullport_8.setText(""+String.valueOf(cavityInfo.get(4)));
				}
			}
		}
		
		date.setText(mapproject.get("date"));
		
		btn_cavity_Graphit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				// One flag per screen row, all false at first. A flag becomes true only when that
				// row's four fields are non-empty.
				boolean[] arr_isdetailsfilled = new boolean[8];
				
				// One ContentValues per row. A row that fails the check below stays empty and is
				// never added to the list.
				ContentValues cv1 = new ContentValues();
				ContentValues cv2 = new ContentValues();
				ContentValues cv3 = new ContentValues();
				ContentValues cv4 = new ContentValues();
				ContentValues cv5 = new ContentValues();
				ContentValues cv6 = new ContentValues();
				ContentValues cv7 = new ContentValues();
				ContentValues cv8 = new ContentValues();

				// A row qualifies only if all four fields have text, so a partly filled row is
				// dropped without notice. The values are stored as entered text, and no number
				// parsing happens here.
				if(!ed_weight1_1.getText().toString().equals("")
						&&!ed_weight2_1.getText().toString().equals("")
						&&!ed_weight3_1.getText().toString().equals("")
						&&!ed_fullport_1.getText().toString().equals(""))
				{
					String str_weight1_1 = ed_weight1_1.getText().toString();
					String str_weight2_1 = ed_weight2_1.getText().toString();
					String str_weight3_1 = ed_weight3_1.getText().toString();
					String str_fullport_1 = ed_fullport_1.getText().toString();
					arr_isdetailsfilled[0] = true;
					Log.d("isdetailsfilled", ""+arr_isdetailsfilled[0]);
					cv1.put("mold_no", mold_no.getText().toString());
					cv1.put("weight1", str_weight1_1);
					cv1.put("weight2", str_weight2_1);
					cv1.put("weight3", str_weight3_1);
					cv1.put("fullport", str_fullport_1);
				}
				
				if(!ed_weight1_2.getText().toString().equals("")
						&&!ed_weight2_2.getText().toString().equals("")
						&&!ed_weight3_2.getText().toString().equals("")
						&&!ed_fullport_2.getText().toString().equals(""))
				{
					String str_weight1_2 = ed_weight1_2.getText().toString();
					String str_weight2_2 = ed_weight2_2.getText().toString();
					String str_weight3_2 = ed_weight3_2.getText().toString();
					String str_fullport_2 = ed_fullport_2.getText().toString();
					arr_isdetailsfilled[1] = true;
					Log.d("isdetailsfilled", ""+arr_isdetailsfilled[1]);
					cv2.put("mold_no", mold_no.getText().toString());
					cv2.put("weight1", str_weight1_2);
					cv2.put("weight2", str_weight2_2);
					cv2.put("weight3", str_weight3_2);
					cv2.put("fullport", str_fullport_2);
				}
				
				if(!ed_weight1_3.getText().toString().equals("")
						&&!ed_weight2_3.getText().toString().equals("")
						&&!ed_weight3_3.getText().toString().equals("")
						&&!ed_fullport_3.getText().toString().equals(""))
				{
					String str_weight1_3 = ed_weight1_3.getText().toString();
					String str_weight2_3 = ed_weight2_3.getText().toString();
					String str_weight3_3 = ed_weight3_3.getText().toString();
					String str_fullport_3 = ed_fullport_3.getText().toString();
					arr_isdetailsfilled[2] = true;
					Log.d("isdetailsfilled", ""+arr_isdetailsfilled[2]);
					cv3.put("mold_no", mold_no.getText().toString());
					cv3.put("weight1", str_weight1_3);
					cv3.put("weight2", str_weight2_3);
					cv3.put("weight3", str_weight3_3);
					cv3.put("fullport", str_fullport_3);
				}
				
				if(!ed_weight1_4.getText().toString().equals("")
						&&!ed_weight2_4.getText().toString().equals("")
						&&!ed_weight3_4.getText().toString().equals("")
						&&!ed_fullport_4.getText().toString().equals(""))
				{
					String str_weight1_4 = ed_weight1_4.getText().toString();
					String str_weight2_4 = ed_weight2_4.getText().toString();
					String str_weight3_4 = ed_weight3_4.getText().toString();
					String str_fullport_4 = ed_fullport_4.getText().toString();
					arr_isdetailsfilled[3] = true;
					cv4.put("mold_no", mold_no.getText().toString());
					cv4.put("weight1", str_weight1_4);
					cv4.put("weight2", str_weight2_4);
					cv4.put("weight3", str_weight3_4);
					cv4.put("fullport", str_fullport_4);
				}
				
				if(!ed_weight1_5.getText().toString().equals("")
						&&!ed_weight2_5.getText().toString().equals("")
						&&!ed_weight3_5.getText().toString().equals("")
						&&!ed_fullport_5.getText().toString().equals(""))
				{
					String str_weight1_5 = ed_weight1_5.getText().toString();
					String str_weight2_5 = ed_weight2_5.getText().toString();
					String str_weight3_5 = ed_weight3_5.getText().toString();
					String str_fullport_5 = ed_fullport_5.getText().toString();
					arr_isdetailsfilled[4] = true;
					cv5.put("mold_no", mold_no.getText().toString());
					cv5.put("weight1", str_weight1_5);
					cv5.put("weight2", str_weight2_5);
					cv5.put("weight3", str_weight3_5);
					cv5.put("fullport", str_fullport_5);
				}
				
				if(!ed_weight1_6.getText().toString().equals("")
						&&!ed_weight2_6.getText().toString().equals("")
						&&!ed_weight3_6.getText().toString().equals("")
						&&!ed_fullport_6.getText().toString().equals(""))
				{
					String str_weight1_6 = ed_weight1_6.getText().toString();
					String str_weight2_6 = ed_weight2_6.getText().toString();
					String str_weight3_6 = ed_weight3_6.getText().toString();
					String str_fullport_6 = ed_fullport_6.getText().toString();
					arr_isdetailsfilled[5] = true;
					cv6.put("mold_no", mold_no.getText().toString());
					cv6.put("weight1", str_weight1_6);
					cv6.put("weight2", str_weight2_6);
					cv6.put("weight3", str_weight3_6);
					cv6.put("fullport", str_fullport_6);
				}
				
				if(!ed_weight1_7.getText().toString().equals("")
						&&!ed_weight2_7.getText().toString().equals("")
						&&!ed_weight3_7.getText().toString().equals("")
						&&!ed_fullport_7.getText().toString().equals(""))
				{
					String str_weight1_7 = ed_weight1_7.getText().toString();
					String str_weight2_7 = ed_weight2_7.getText().toString();
					String str_weight3_7 = ed_weight3_7.getText().toString();
					String str_fullport_7 = ed_fullport_7.getText().toString();
					arr_isdetailsfilled[6] = true;
					cv7.put("mold_no", mold_no.getText().toString());
					cv7.put("weight1", str_weight1_7);
					cv7.put("weight2", str_weight2_7);
					cv7.put("weight3", str_weight3_7);
					cv7.put("fullport", str_fullport_7);
				}
				
				if(!ed_weight1_8.getText().toString().equals("")
						&&!ed_weight2_8.getText().toString().equals("")
						&&!ed_weight3_8.getText().toString().equals("")
						&&!ed_fullport_8.getText().toString().equals(""))
				{
					String str_weight1_8 = ed_weight1_8.getText().toString();
					String str_weight2_8 = ed_weight2_8.getText().toString();
					String str_weight3_8 = ed_weight3_8.getText().toString();
					String str_fullport_8 = ed_fullport_8.getText().toString();
					arr_isdetailsfilled[7] = true;
					cv8.put("mold_no", mold_no.getText().toString());
					cv8.put("weight1", str_weight1_8);
					cv8.put("weight2", str_weight2_8);
					cv8.put("weight3", str_weight3_8);
					cv8.put("fullport", str_fullport_8);
				}
				
				ArrayList<ContentValues> cvList = new ArrayList<ContentValues>();
				
				// c is the 1-based row number matching cv1 to cv8. It increases for every flag,
				// filled or not, so it stays aligned with the row position. If rows 1, 3 and 5 are
				// filled, cvList becomes [cv1, cv3, cv5].
				int c=1;
				for(boolean isdetailsfilled : arr_isdetailsfilled)
				{
					if(isdetailsfilled)
					{
						if(c == 1)
						cvList.add(cv1);
					else if(c == 2)
						cvList.add(cv2);
					else if(c == 3)
						cvList.add(cv3);
					else if(c == 4)
						cvList.add(cv4);
					else if(c == 5)
						cvList.add(cv5);
					else if(c == 6)
						cvList.add(cv6);
					else if(c == 7)
						cvList.add(cv7);
					else if(c == 8)
						cvList.add(cv8);
					}
					c++;
				}
				
				// With zero or one filled row nothing is written, and only the toast below is
				// shown.
				if(cvList.size() >= 2)
				{
				
				dao.open();
				
				// The mold's existing rows are removed before inserting, so the saved set is
				// replaced as a whole. A row saved earlier but now blank or partial is not kept.
				dao.deletecavity(mold_no.getText().toString());
				
				// Cavity numbers come from the position in cvList, not from the screen row. For
				// example, filled rows 1, 3 and 5 are stored as cavities 1, 2 and 3.
				int cavityno=1;
				for(ContentValues cv : cvList)
				{
					cv.put("cavityno", cavityno);
					// The insert result is only written to the log, and the loop goes on to the
					// next row whatever the result.
					Long r = dao.insertcavity(cv);
					Log.d("r", ""+r);
					cavityno++;
				}
				
				dao.close();
				
				// The graph screen opens after dao.close(), so the rows just inserted are in place
				// when it starts.
				Intent iv = new Intent(CavityBalance.this, CavityBalanceGraph.class);
				iv.putExtra("mold_no", mold_no.getText().toString());
				startActivity(iv);
				}
				else
				{
					// The Toast text states the same two-row minimum that the size check enforces.
					Toast.makeText(CavityBalance.this, "Please enter minimum 2 rows",Toast.LENGTH_LONG).show();
				}
			}
			
		});
		
	}

}

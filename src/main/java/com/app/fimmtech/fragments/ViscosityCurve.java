/*
 * Lets the user view and edit up to eleven rows of injection speed, peak pressure and fill time
 * for one mold, plus one intensification ratio, and saves them as viscosity rows before opening a
 * graph screen. onCreate reads the mold number from the launching intent, loads the project date
 * and any stored rows through Dao, and fills the fields in the order the stored rows come back.
 * The graph button reads the fields again and derives shear rate and viscosity for each fully
 * filled row. Only when at least three rows qualify does it replace every stored row for that mold
 * and start ViscosityCurveGraph with the same mold number. The Dao field is opened and closed
 * around each use, so no connection stays open between onCreate and a click.
 */
package com.app.fimmtech.fragments;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.app.fimmtech.R;
import com.app.fimmtech.dao.Dao;

import java.util.ArrayList;
import java.util.HashMap;

public class ViscosityCurve extends Activity {
    /**
     * btn_Graphit validates, saves and navigates; btn_back leaves the screen without writing
     * anything.
     */
    Button  btn_Graphit,btn_back;
    /**
     * Row n of the table uses the three fields ending in _n. That suffix is one higher than the
     * index used when loading stored rows and in arr_isdetailsfilled. ed_intensificationratio is a
     * single field whose value every saved row shares.
     */
    EditText ed_intensificationratio,ed_moldno,ed_date,ed_injspeed_1, ed_peakpressure_1, ed_filltime_1,
            ed_injspeed_2,ed_peakpressure_2, ed_filltime_2,ed_injspeed_3,ed_peakpressure_3,
            ed_filltime_3,ed_injspeed_4, ed_peakpressure_4, ed_filltime_4,
            ed_injspeed_5, ed_peakpressure_5, ed_filltime_5, ed_injspeed_6, ed_peakpressure_6, ed_filltime_6,
            ed_injspeed_7, ed_peakpressure_7, ed_filltime_7, ed_injspeed_8, ed_peakpressure_8,
            ed_filltime_8, ed_injspeed_9, ed_peakpressure_9, ed_filltime_9, ed_injspeed_10,
            ed_peakpressure_10,ed_filltime_10, ed_injspeed_11, ed_peakpressure_11, ed_filltime_11;
    /**
     * Shared by onCreate and the graph button listener. Each use opens it, runs one or more
     * queries and closes it again.
     */
    Dao dao;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Must come before every findViewById call below, since those look up views in the layout
        // inflated here.
        setContentView(R.layout.viscositycurve);

        ed_moldno=(EditText)findViewById(R.id.ed_moldno);
        ed_date=(EditText)findViewById(R.id.ed_date);
        ed_intensificationratio=(EditText)findViewById(R.id.ed_intensificationratio);

        // Rows 1 to 11 of the table. The load loop and the save logic both address these fields by
        // their fixed suffix, so adding a row means extending both places.
        ed_injspeed_1=(EditText)findViewById(R.id.ed_injspeed_1);
        ed_peakpressure_1=(EditText)findViewById(R.id.ed_peakpressure_1);
        ed_filltime_1=(EditText)findViewById(R.id.ed_filltime_1);
        ed_injspeed_2=(EditText)findViewById(R.id.ed_injspeed_2);
        ed_peakpressure_2=(EditText)findViewById(R.id.ed_peakpressure_2);
        ed_filltime_2=(EditText)findViewById(R.id.ed_filltime_2);
        ed_injspeed_3=(EditText)findViewById(R.id.ed_injspeed_3);
        ed_peakpressure_3=(EditText)findViewById(R.id.ed_peakpressure_3);
        ed_filltime_3=(EditText)findViewById(R.id.ed_filltime_3);
        ed_injspeed_4=(EditText)findViewById(R.id.ed_injspeed_4);
        ed_peakpressure_4=(EditText)findViewById(R.id.ed_peakpressure_4);
        ed_filltime_4=(EditText)findViewById(R.id.ed_filltime_4);
        ed_injspeed_5=(EditText)findViewById(R.id.ed_injspeed_5);
        ed_peakpressure_5=(EditText)findViewById(R.id.ed_peakpressure_5);
        ed_filltime_5=(EditText)findViewById(R.id.ed_filltime_5);
        ed_injspeed_6=(EditText)findViewById(R.id.ed_injspeed_6);
        ed_peakpressure_6=(EditText)findViewById(R.id.ed_peakpressure_6);
        ed_filltime_6=(EditText)findViewById(R.id.ed_filltime_6);
        ed_injspeed_7=(EditText)findViewById(R.id.ed_injspeed_7);
        ed_peakpressure_7=(EditText)findViewById(R.id.ed_peakpressure_7);
        ed_filltime_7=(EditText)findViewById(R.id.ed_filltime_7);
        ed_injspeed_8=(EditText)findViewById(R.id.ed_injspeed_8);
        ed_peakpressure_8=(EditText)findViewById(R.id.ed_peakpressure_8);
        ed_filltime_8=(EditText)findViewById(R.id.ed_filltime_8);
        ed_injspeed_9=(EditText)findViewById(R.id.ed_injspeed_9);
        ed_peakpressure_9=(EditText)findViewById(R.id.ed_peakpressure_9);
        ed_filltime_9=(EditText)findViewById(R.id.ed_filltime_9);
        ed_injspeed_10=(EditText)findViewById(R.id.ed_injspeed_10);
        ed_peakpressure_10=(EditText)findViewById(R.id.ed_peakpressure_10);
        ed_filltime_10=(EditText)findViewById(R.id.ed_filltime_10);
        ed_injspeed_11=(EditText)findViewById(R.id.ed_injspeed_11);
        ed_peakpressure_11=(EditText)findViewById(R.id.ed_peakpressure_11);
        ed_filltime_11=(EditText)findViewById(R.id.ed_filltime_11);

        // The listener for this button is attached near the end of onCreate, after the fields have
        // been filled from storage.
        btn_Graphit=(Button)findViewById(R.id.btn_Graphit);

        btn_back=(Button)findViewById(R.id.btn_back);
        // Back only closes the screen. Edits that were never saved through the graph button are
        // discarded.
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
        // The launching intent must carry a "mold_no" extra. The same key is passed on to the
        // graph screen when it starts.
        Bundle b=getIntent().getExtras();
        String moldno=b.getString("mold_no");
        // Save reads the mold number back from this field, not from the extra. The rows written
        // and the graph opened therefore follow whatever text the field holds at click time.
        ed_moldno.setText(moldno);

        // The activity is passed as the Dao's context. The same instance is reused later by the
        // graph button.
        dao = new Dao(this);
        dao.open();
        // Only the "date" entry of this map is used, and it is applied after the rows have been
        // filled.
        HashMap<String,String> mapproject = dao.getProject(moldno);
        dao.close();

        dao.open();
        {
            // Each list holds injection speed at index 0, peak pressure at 1, fill time at 2 and
            // intensification ratio at 5. Indexes 3 and 4 are not read here. valueAt walks the
            // entries in ascending key order, so an entry's position in that order picks its row,
            // not the key value itself.
            SparseArray<ArrayList<Double>> arrViscosityDetail = dao.getViscositydetail(moldno);
            dao.close();
            // With no stored rows, every field keeps what the layout gives it, including the ratio
            // field.
            if(arrViscosityDetail.size()>0)
            {
                // Only the first eleven entries have a branch. Any entry from position 11 on
                // matches none and is skipped silently.
                for(int i = 0; i<arrViscosityDetail.size(); i++)
                {
                    // Position 0 goes to row 1, position 1 to row 2, and so on up to position 10
                    // for row 11.
                    ArrayList<Double> viscosityInfo = arrViscosityDetail.valueAt(i);
                    if (i == 0)
                    {
                        // Stored values are Doubles, so String.valueOf shows a stored 20 as
                        // "20.0", and that is the text saved again on the next click.
                        ed_injspeed_1.setText("" + String.valueOf(viscosityInfo.get(0)));
                        ed_peakpressure_1.setText("" + String.valueOf(viscosityInfo.get(1)));
                        ed_filltime_1.setText("" + String.valueOf(viscosityInfo.get(2)));
                        // Every branch overwrites the ratio field, so after the loop it holds the
                        // ratio of the last entry shown. Save writes one ratio onto all rows, so
                        // stored entries normally agree.
                        ed_intensificationratio.setText("" + String.valueOf(viscosityInfo.get(5)));
                    }
                    else if (i == 1)
                    {
                        ed_injspeed_2.setText("" + String.valueOf(viscosityInfo.get(0)));
                        ed_peakpressure_2.setText("" + String.valueOf(viscosityInfo.get(1)));
                        ed_filltime_2.setText("" + String.valueOf(viscosityInfo.get(2)));
                        ed_intensificationratio.setText("" + String.valueOf(viscosityInfo.get(5)));
                    }
                    else if (i == 2)
                    {
                        ed_injspeed_3.setText("" + String.valueOf(viscosityInfo.get(0)));
                        ed_peakpressure_3.setText("" + String.valueOf(viscosityInfo.get(1)));
                        ed_filltime_3.setText("" + String.valueOf(viscosityInfo.get(2)));
                        ed_intensificationratio.setText("" + String.valueOf(viscosityInfo.get(5)));
                    }
                    else if (i == 3)
                    {
                        ed_injspeed_4.setText("" + String.valueOf(viscosityInfo.get(0)));
                        ed_peakpressure_4.setText("" + String.valueOf(viscosityInfo.get(1)));
                        ed_filltime_4.setText("" + String.valueOf(viscosityInfo.get(2)));
                        ed_intensificationratio.setText("" + String.valueOf(viscosityInfo.get(5)));
                    }
                    else if (i ==4)
                    {
                        ed_injspeed_5.setText("" + String.valueOf(viscosityInfo.get(0)));
                        ed_peakpressure_5.setText("" + String.valueOf(viscosityInfo.get(1)));
                        ed_filltime_5.setText("" + String.valueOf(viscosityInfo.get(2)));
                        ed_intensificationratio.setText("" + String.valueOf(viscosityInfo.get(5)));
                    }
                    else if (i == 5)
                    {
                        ed_injspeed_6.setText("" + String.valueOf(viscosityInfo.get(0)));
                        ed_peakpressure_6.setText("" + String.valueOf(viscosityInfo.get(1)));
                        ed_filltime_6.setText("" + String.valueOf(viscosityInfo.get(2)));
                        ed_intensificationratio.setText("" + String.valueOf(viscosityInfo.get(5)));
                    }
                    else if (i ==6)
                    {
                        ed_injspeed_7.setText("" + String.valueOf(viscosityInfo.get(0)));
                        ed_peakpressure_7.setText("" + String.valueOf(viscosityInfo.get(1)));
                        ed_filltime_7.setText("" + String.valueOf(viscosityInfo.get(2)));
                        ed_intensificationratio.setText("" + String.valueOf(viscosityInfo.get(5)));
                    }
                    else if (i == 7)
                    {
                        ed_injspeed_8.setText("" + String.valueOf(viscosityInfo.get(0)));
                        ed_peakpressure_8.setText("" + String.valueOf(viscosityInfo.get(1)));
                        ed_filltime_8.setText("" + String.valueOf(viscosityInfo.get(2)));
                        ed_intensificationratio.setText("" + String.valueOf(viscosityInfo.get(5)));
                    }
                    else if (i == 8)
                    {
                        ed_injspeed_9.setText("" + String.valueOf(viscosityInfo.get(0)));
                        ed_peakpressure_9.setText("" + String.valueOf(viscosityInfo.get(1)));
                        ed_filltime_9.setText("" + String.valueOf(viscosityInfo.get(2)));
                        ed_intensificationratio.setText("" + String.valueOf(viscosityInfo.get(5)));
                    }
                    else if (i == 9)
                    {
                        ed_injspeed_10.setText("" + String.valueOf(viscosityInfo.get(0)));
                        ed_peakpressure_10.setText("" + String.valueOf(viscosityInfo.get(1)));
                        ed_filltime_10.setText("" + String.valueOf(viscosityInfo.get(2)));
                        ed_intensificationratio.setText("" + String.valueOf(viscosityInfo.get(5)));
                    }
                    else if (i ==10)
                    {
                        ed_injspeed_11.setText("" + String.valueOf(viscosityInfo.get(0)));
                        ed_peakpressure_11.setText("" + String.valueOf(viscosityInfo.get(1)));
                        ed_filltime_11.setText("" + String.valueOf(viscosityInfo.get(2)));
                        ed_intensificationratio.setText("" + String.valueOf(viscosityInfo.get(5)));
                    }
                }
            }
        }
        // Project date is shown after the rows. It is never read back on save.
        ed_date.setText(mapproject.get("date"));

        btn_Graphit.setOnClickListener(new View.OnClickListener()
        {
            // The click runs in a fixed order: check the ratio, build one ContentValues per filled
            // row, collect them in row order, require at least three, then replace the stored rows
            // and navigate.
            @Override
            public void onClick(View v) {
                try {

                // Only emptiness is checked here. Non-numeric ratio text fails only when a filled
                // row parses it. With no filled rows the click ends at the "minimum 3 rows"
                // message instead.
                if(!ed_intensificationratio.getText().toString().equals(""))
                {
                    // Entry k stands for row k+1. It becomes true only after that row's parses
                    // have succeeded and its ContentValues has been filled.
                    boolean[] arr_isdetailsfilled = new boolean[11];
                    // One ContentValues per row. Skipped rows leave theirs empty, and they are
                    // never added to the list below.
                    ContentValues cv1= new ContentValues();
                    ContentValues cv2= new ContentValues();
                    ContentValues cv3= new ContentValues();
                    ContentValues cv4= new ContentValues();
                    ContentValues cv5= new ContentValues();
                    ContentValues cv6= new ContentValues();
                    ContentValues cv7= new ContentValues();
                    ContentValues cv8= new ContentValues();
                    ContentValues cv9= new ContentValues();
                    ContentValues cv10= new ContentValues();
                    ContentValues cv11= new ContentValues();


                        // A row takes part only when all three of its fields are non-empty. A
                        // partly filled row is skipped without any message. A non-numeric value in
                        // a filled field makes Float.parseFloat throw NumberFormatException, which
                        // ends the click with a toast before anything is saved.
                        if (!ed_injspeed_1.getText().toString().equals("") && !ed_peakpressure_1.getText().toString().equals("") && !ed_filltime_1.getText().toString().equals("")) {

                            // The ratio is parsed again inside every row block. The text is the
                            // same each time, so each row gets the same value.
                            String str_intesificationration = ed_intensificationratio.getText().toString();
                            Float intesifiaction_ratio = Float.parseFloat(str_intesificationration);
                            String str_filltime_1 = ed_filltime_1.getText().toString();
                            Float filltime_1 = Float.parseFloat(str_filltime_1);
                            String str_peakpressure_1 = ed_peakpressure_1.getText().toString();
                            Float peakpressure_1 = Float.parseFloat(str_peakpressure_1);

                            // Shear rate is the reciprocal of fill time: a fill time of 0.5 gives
                            // 2.0. This is float division, so a fill time of 0 yields Infinity
                            // rather than an exception, and that value is stored as-is.
                            float sheerrate_1 = (1 / filltime_1);
                            // Viscosity is peak pressure times fill time times the ratio. For
                            // example, peak pressure 100, fill time 0.5 and ratio 10 give 100 ×
                            // 0.5 × 10 = 500.0.
                            float viscosity_1 = (peakpressure_1 * filltime_1*intesifiaction_ratio);

                            // Marks row 1 for saving. This line is reached only when all three
                            // fields were non-empty and both parses succeeded.
                            arr_isdetailsfilled[0] = true;
                            // Keys must match the column names Dao expects. The ratio, shear rate
                            // and viscosity are stored as numbers. Injection speed, peak pressure
                            // and fill time are stored as the typed text. Injection speed is never
                            // parsed, so any non-empty text passes.
                            cv1.put("intesificationratio", intesifiaction_ratio);
                            cv1.put("mold_no", ed_moldno.getText().toString());
                            cv1.put("injspeed", ed_injspeed_1.getText().toString());
                            cv1.put("peakpressure", ed_peakpressure_1.getText().toString());
                            cv1.put("filltime", ed_filltime_1.getText().toString());
                            cv1.put("shearrate", sheerrate_1);
                            cv1.put("viscosity", viscosity_1);
                        }

                        // Row 2 follows the same steps as row 1, using its own fields, its own
                        // ContentValues and flag index 1. Rows 3 to 11 repeat the pattern with
                        // their suffixes.
                        if (!ed_injspeed_2.getText().toString().equals("") && !ed_peakpressure_2.getText().toString().equals("") && !ed_filltime_2.getText().toString().equals("")) {
                            String str_intesificationration = ed_intensificationratio.getText().toString();
                            Float intesifiaction_ratio = Float.parseFloat(str_intesificationration);
                            String str_filltime_2 = ed_filltime_2.getText().toString();
                            Float filltime_2 = Float.parseFloat(str_filltime_2);
                            String str_peakpressure_2 = ed_peakpressure_2.getText().toString();
                            Float peakpressure_2 = Float.parseFloat(str_peakpressure_2);

                            float sheerrate_2 = (1 / filltime_2);
                            float viscosity_2 = (peakpressure_2* filltime_2*intesifiaction_ratio);

                            arr_isdetailsfilled[1] = true;
                            cv2.put("intesificationratio", intesifiaction_ratio);
                            cv2.put("mold_no", ed_moldno.getText().toString());
                            cv2.put("injspeed", ed_injspeed_2.getText().toString());
                            cv2.put("peakpressure", ed_peakpressure_2.getText().toString());
                            cv2.put("filltime", ed_filltime_2.getText().toString());
                            cv2.put("shearrate", sheerrate_2);
                            cv2.put("viscosity", viscosity_2);
                        }

                        // Row 3: flag index 2 and cv3.
                        if (!ed_injspeed_3.getText().toString().equals("") && !ed_peakpressure_3.getText().toString().equals("") && !ed_filltime_3.getText().toString().equals("")) {
                            String str_intesificationration = ed_intensificationratio.getText().toString();
                            Float intesifiaction_ratio = Float.parseFloat(str_intesificationration);
                            String str_filltime_3 = ed_filltime_3.getText().toString();
                            Float filltime_3 = Float.parseFloat(str_filltime_3);
                            String str_peakpressure_3 = ed_peakpressure_3.getText().toString();
                            Float peakpressure_3 = Float.parseFloat(str_peakpressure_3);

                            float sheerrate_3 = (1 / filltime_3);
                            float viscosity_3 = (peakpressure_3 * filltime_3*intesifiaction_ratio);

                            arr_isdetailsfilled[2] = true;
                            cv3.put("intesificationratio", intesifiaction_ratio);
                            cv3.put("mold_no", ed_moldno.getText().toString());
                            cv3.put("injspeed", ed_injspeed_3.getText().toString());
                            cv3.put("peakpressure", ed_peakpressure_3.getText().toString());
                            cv3.put("filltime", ed_filltime_3.getText().toString());
                            cv3.put("shearrate", sheerrate_3);
                            cv3.put("viscosity", viscosity_3);
                        }

                        // Row 4: flag index 3 and cv4.
                        if (!ed_injspeed_4.getText().toString().equals("") && !ed_peakpressure_4.getText().toString().equals("") && !ed_filltime_4.getText().toString().equals("")) {
                            String str_intesificationration = ed_intensificationratio.getText().toString();
                            Float intesifiaction_ratio = Float.parseFloat(str_intesificationration);
                            String str_filltime_4 = ed_filltime_4.getText().toString();
                            Float filltime_4 = Float.parseFloat(str_filltime_4);
                            String str_peakpressure_4 = ed_peakpressure_4.getText().toString();
                            Float peakpressure_4 = Float.parseFloat(str_peakpressure_4);

                            float sheerrate_4 = (1 / filltime_4);
                            float viscosity_4 = (peakpressure_4 * filltime_4*intesifiaction_ratio);

                            arr_isdetailsfilled[3] = true;
                            cv4.put("intesificationratio", intesifiaction_ratio);
                            cv4.put("mold_no", ed_moldno.getText().toString());
                            cv4.put("injspeed", ed_injspeed_4.getText().toString());
                            cv4.put("peakpressure", ed_peakpressure_4.getText().toString());
                            cv4.put("filltime", ed_filltime_4.getText().toString());
                            cv4.put("shearrate", sheerrate_4);
                            cv4.put("viscosity", viscosity_4);
                        }

                        if (!ed_injspeed_5.getText().toString().equals("") && !ed_peakpressure_5.getText().toString().equals("") && !ed_filltime_5.getText().toString().equals("")) {
                            String str_intesificationration = ed_intensificationratio.getText().toString();
                            Float intesifiaction_ratio = Float.parseFloat(str_intesificationration);
                            String str_filltime_5 = ed_filltime_5.getText().toString();
                            Float filltime_5 = Float.parseFloat(str_filltime_5);
                            String str_peakpressure_5 = ed_peakpressure_5.getText().toString();
                            Float peakpressure_5 = Float.parseFloat(str_peakpressure_5);

                            float sheerrate_5 = (1 / filltime_5);
                            float viscosity_5 = (peakpressure_5 * filltime_5*intesifiaction_ratio);

                            arr_isdetailsfilled[4] = true;
                            cv5.put("intesificationratio", intesifiaction_ratio);
                            cv5.put("mold_no", ed_moldno.getText().toString());
                            cv5.put("injspeed", ed_injspeed_5.getText().toString());
                            cv5.put("peakpressure", ed_peakpressure_5.getText().toString());
                            cv5.put("filltime", ed_filltime_5.getText().toString());
                            cv5.put("shearrate", sheerrate_5);
                            cv5.put("viscosity", viscosity_5);
                        }

                        if (!ed_injspeed_6.getText().toString().equals("") && !ed_peakpressure_6.getText().toString().equals("") && !ed_filltime_6.getText().toString().equals("")) {
                            String str_intesificationration = ed_intensificationratio.getText().toString();
                            Float intesifiaction_ratio = Float.parseFloat(str_intesificationration);
                            String str_filltime_6 = ed_filltime_6.getText().toString();
                            Float filltime_6 = Float.parseFloat(str_filltime_6);
                            String str_peakpressure_6 = ed_peakpressure_6.getText().toString();
                            // This row holds peak pressure as a primitive float while the other
                            // rows use Float. Unboxing makes the product identical.
                            float peakpressure_6 = Float.parseFloat(str_peakpressure_6);

                            float sheerrate_6 = (1 / filltime_6);
                            float viscosity_6 = (peakpressure_6 *filltime_6*intesifiaction_ratio);

                            arr_isdetailsfilled[5] = true;
                            cv6.put("intesificationratio", intesifiaction_ratio);
                            cv6.put("mold_no", ed_moldno.getText().toString());
                            cv6.put("injspeed", ed_injspeed_6.getText().toString());
                            cv6.put("peakpressure", ed_peakpressure_6.getText().toString());
                            cv6.put("filltime", ed_filltime_6.getText().toString());
                            cv6.put("shearrate", sheerrate_6);
                            cv6.put("viscosity", viscosity_6);
                        }

                        if (!ed_injspeed_7.getText().toString().equals("") && !ed_peakpressure_7.getText().toString().equals("") && !ed_filltime_7.getText().toString().equals("")) {
                            String str_intesificationration = ed_intensificationratio.getText().toString();
                            Float intesifiaction_ratio = Float.parseFloat(str_intesificationration);
                            String str_filltime_7 = ed_filltime_7.getText().toString();
                            Float filltime_7 = Float.parseFloat(str_filltime_7);
                            String str_peakpressure_7 = ed_peakpressure_7.getText().toString();
                            Float peakpressure_7 = Float.parseFloat(str_peakpressure_7);

                            float sheerrate_7 = (1 / filltime_7);
                            float viscosity_7 = (peakpressure_7 *filltime_7*intesifiaction_ratio);

                            arr_isdetailsfilled[6] = true;
                            cv7.put("intesificationratio", intesifiaction_ratio);
                            cv7.put("mold_no", ed_moldno.getText().toString());
                            cv7.put("injspeed", ed_injspeed_7.getText().toString());
                            cv7.put("peakpressure", ed_peakpressure_7.getText().toString());
                            cv7.put("filltime", ed_filltime_7.getText().toString());
                            cv7.put("shearrate", sheerrate_7);
                            cv7.put("viscosity", viscosity_7);
                        }

                        if (!ed_injspeed_8.getText().toString().equals("") && !ed_peakpressure_8.getText().toString().equals("") && !ed_filltime_8.getText().toString().equals("")) {
                            String str_intesificationration = ed_intensificationratio.getText().toString();
                            Float intesifiaction_ratio = Float.parseFloat(str_intesificationration);
                            String str_filltime_8 = ed_filltime_8.getText().toString();
                            Float filltime_8 = Float.parseFloat(str_filltime_8);
                            String str_peakpressure_8 = ed_peakpressure_8.getText().toString();
                            Float peakpressure_8 = Float.parseFloat(str_peakpressure_8);

                            float sheerrate_8 = (1 / filltime_8);
                            float viscosity_8 = (peakpressure_8 * filltime_8*intesifiaction_ratio);

                            arr_isdetailsfilled[7] = true;
                            cv8.put("intesificationratio", intesifiaction_ratio);
                            cv8.put("mold_no", ed_moldno.getText().toString());
                            cv8.put("injspeed", ed_injspeed_8.getText().toString());
                            cv8.put("peakpressure", ed_peakpressure_8.getText().toString());
                            cv8.put("filltime", ed_filltime_8.getText().toString());
                            cv8.put("shearrate", sheerrate_8);
                            cv8.put("viscosity", viscosity_8);
                        }

                        if (!ed_injspeed_9.getText().toString().equals("") && !ed_peakpressure_9.getText().toString().equals("") && !ed_filltime_9.getText().toString().equals("")) {
                            String str_intesificationration = ed_intensificationratio.getText().toString();
                            Float intesifiaction_ratio = Float.parseFloat(str_intesificationration);
                            String str_filltime_9 = ed_filltime_9.getText().toString();
                            Float filltime_9 = Float.parseFloat(str_filltime_9);
                            String str_peakpressure_9 = ed_peakpressure_9.getText().toString();
                            Float peakpressure_9 = Float.parseFloat(str_peakpressure_9);

                            float sheerrate_9 = (1 / filltime_9);
                            float viscosity_9 = (peakpressure_9 * filltime_9*intesifiaction_ratio);

                            arr_isdetailsfilled[8] = true;
                            cv9.put("intesificationratio", intesifiaction_ratio);
                            cv9.put("mold_no", ed_moldno.getText().toString());
                            cv9.put("injspeed", ed_injspeed_9.getText().toString());
                            cv9.put("peakpressure", ed_peakpressure_9.getText().toString());
                            cv9.put("filltime", ed_filltime_9.getText().toString());
                            cv9.put("shearrate", sheerrate_9);
                            cv9.put("viscosity", viscosity_9);
                        }

                        if (!ed_injspeed_10.getText().toString().equals("") && !ed_peakpressure_10.getText().toString().equals("") && !ed_filltime_10.getText().toString().equals("")) {
                            String str_intesificationration = ed_intensificationratio.getText().toString();
                            Float intesifiaction_ratio = Float.parseFloat(str_intesificationration);
                            String str_filltime_10 = ed_filltime_10.getText().toString();
                            Float filltime_10 = Float.parseFloat(str_filltime_10);
                            String str_peakpressure_10 = ed_peakpressure_10.getText().toString();
                            Float peakpressure_10 = Float.parseFloat(str_peakpressure_10);

                            float sheerrate_10 = (1 / filltime_10);
                            float viscosity_10 = (peakpressure_10 * filltime_10*intesifiaction_ratio);

                            arr_isdetailsfilled[9] = true;
                            cv10.put("intesificationratio", intesifiaction_ratio);
                            cv10.put("mold_no", ed_moldno.getText().toString());
                            cv10.put("injspeed", ed_injspeed_10.getText().toString());
                            cv10.put("peakpressure", ed_peakpressure_10.getText().toString());
                            cv10.put("filltime", ed_filltime_10.getText().toString());
                            cv10.put("shearrate", sheerrate_10);
                            cv10.put("viscosity", viscosity_10);
                        }

                        if (!ed_injspeed_11.getText().toString().equals("") && !ed_peakpressure_11.getText().toString().equals("") && !ed_filltime_11.getText().toString().equals("")) {
                            String str_intesificationration = ed_intensificationratio.getText().toString();
                            Float intesifiaction_ratio = Float.parseFloat(str_intesificationration);
                            String str_filltime_11 = ed_filltime_11.getText().toString();
                            Float filltime_11 = Float.parseFloat(str_filltime_11);
                            String str_peakpressure_11 = ed_peakpressure_11.getText().toString();
                            Float peakpressure_11 = Float.parseFloat(str_peakpressure_11);

                            float sheerrate_11 = (1 / filltime_11);
                            float viscosity_11 = (peakpressure_11 * filltime_11*intesifiaction_ratio);

                            arr_isdetailsfilled[10] = true;
                            cv11.put("intesificationratio", intesifiaction_ratio);
                            cv11.put("mold_no", ed_moldno.getText().toString());
                            cv11.put("injspeed", ed_injspeed_11.getText().toString());
                            cv11.put("peakpressure", ed_peakpressure_11.getText().toString());
                            cv11.put("filltime", ed_filltime_11.getText().toString());
                            cv11.put("shearrate", sheerrate_11);
                            cv11.put("viscosity", viscosity_11);
                        }

                    // The list follows row order with the unfilled rows removed, and inserts below
                    // happen in that same order.
                    ArrayList<ContentValues> cvList = new ArrayList<>();
                    // c starts at 1 to match the cv suffixes. It is incremented for every flag,
                    // filled or not, so it always equals the flag's index plus one. Example: if
                    // rows 1, 4 and 7 are filled, the list becomes cv1, cv4, cv7.
                    int c = 1;
                    for (boolean isdetailfilled : arr_isdetailsfilled) {
                        if (isdetailfilled) {
                            if (c == 1) {
                                cvList.add(cv1);
                            } else if (c == 2) {
                                cvList.add(cv2);
                            } else if (c == 3) {
                                cvList.add(cv3);
                            } else if (c == 4) {
                                cvList.add(cv4);
                            } else if (c == 5) {
                                cvList.add(cv5);
                            } else if (c == 6) {
                                cvList.add(cv6);
                            } else if (c == 7) {
                                cvList.add(cv7);
                            } else if (c == 8) {
                                cvList.add(cv8);
                            } else if (c == 9) {
                                cvList.add(cv9);
                            } else if (c == 10) {
                                cvList.add(cv10);
                            } else if (c == 11) {
                                cvList.add(cv11);
                            }
                        }
                        // Incremented outside the if, so skipped rows still advance the counter
                        // and later rows keep their own ContentValues.
                        c++;
                    }

                    // At least three complete rows are needed. With only two, the message below
                    // appears and stored data for the mold is left untouched, because the delete
                    // runs only inside this branch.
                    if(cvList.size()>=3)
                    {
                        dao.open();
                        // Every stored row for this mold is removed before inserting. The stored
                        // set then equals exactly the rows filled on screen now, so a row cleared
                        // on screen disappears from storage.
                        dao.deleteviscosity(ed_moldno.getText().toString());
                        for(ContentValues cv:cvList)
                        {
                            // One insert per collected row, in row order.
                            dao.insertviscosity(cv);
                        }
                        // Closed before navigating so this screen holds no open connection while
                        // the graph screen runs.
                        dao.close();
                        Intent iv = new Intent(ViscosityCurve.this, ViscosityCurveGraph.class);
                        iv.putExtra("mold_no", ed_moldno.getText().toString());
                        // finish is not called, so this screen stays on the back stack and
                        // returning from the graph shows the same field contents.
                        startActivity(iv);
                    }
                    else
                    {
                        // Reached when fewer than three rows have all three fields filled. Partly
                        // filled rows do not count toward the three.
                        Toast.makeText(ViscosityCurve.this, "Please enter minimum 3 rows", Toast.LENGTH_LONG).show();
                    }
                }
                else
                {
                    // Shown only when the ratio field is empty. Rows are not examined at all in
                    // that case.
                    Toast.makeText(ViscosityCurve.this, "Please enter the intesification ratio", Toast.LENGTH_LONG).show();
                }
                } catch (NumberFormatException e) {
                    // Also covers non-numeric ratio text, since the ratio is parsed inside each
                    // filled row's block. Because it ends the click, no stored row is deleted and
                    // the graph screen is not started.
                    Toast.makeText(ViscosityCurve.this, "Please enter valid numbers", Toast.LENGTH_LONG).show();
                }


            }
        });

    }

}

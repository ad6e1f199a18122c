package com.app.fimmtech.fragments;

import android.graphics.Color;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The three weights of each cavity against its cavity number, with each weight column's min, max
 * and % difference under the graph.
 */
public class CavityBalanceGraph extends StudyGraph {

	@Override
	void plot(String moldno) {
		SparseArray<ArrayList<Double>> rows = dao.getCavitydetail(moldno);
		tv_title.setText("Weight 1 (blue), Weight 2 (red) and Weight 3 (green) against Cavity No");
		float[] cavityno = column(rows, 0);
		graph.addSeries(cavityno, column(rows, 1), Color.BLUE);
		graph.addSeries(cavityno, column(rows, 2), Color.RED);
		graph.addSeries(cavityno, column(rows, 3), Color.rgb(0, 140, 0));

		// Each list holds min, max and % difference, in that order.
		HashMap<String, ArrayList<Float>> mapcavityinfo = dao.getcavityoutput(moldno);
		String output = "";
		for (int i = 1; i <= 3; i++) {
			ArrayList<Float> info = mapcavityinfo.get("weight" + i);
			output += String.format("Weight %d: Min %.2f  Max %.2f  %% Diff %.2f\n", i,
					info.get(0), info.get(1), info.get(2));
		}
		tv_output.setText(output.trim());
	}
}

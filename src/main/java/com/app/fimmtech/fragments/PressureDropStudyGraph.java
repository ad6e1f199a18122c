package com.app.fimmtech.fragments;

import android.graphics.Color;
import android.util.SparseArray;

import java.util.ArrayList;

/**
 * Peak pressure (index 1) of each flow section in row order, named by the section (index 0).
 */
public class PressureDropStudyGraph extends StudyGraph {

	@Override
	void plot(String moldno) {
		SparseArray<ArrayList<String>> rows = dao.getPressuredropdetail(moldno);
		tv_title.setText("Peak Pressure per Flow Section");
		float[] position = new float[rows.size()];
		float[] peakpress = new float[rows.size()];
		graph.xlabels = new String[rows.size()];
		for (int i = 0; i < rows.size(); i++) {
			position[i] = i;
			peakpress[i] = Float.parseFloat(rows.valueAt(i).get(1));
			graph.xlabels[i] = rows.valueAt(i).get(0);
		}
		graph.addSeries(position, peakpress, Color.BLUE);
	}
}

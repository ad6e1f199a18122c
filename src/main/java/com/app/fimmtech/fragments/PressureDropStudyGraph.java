package com.app.fimmtech.fragments;

import android.graphics.Color;
import android.util.SparseArray;

import java.util.ArrayList;

/**
 * Peak pressure (index 1) of each flow section in row order, named by the section (index 0), with
 * the max available pressure (index 4) and each section's % of max (index 2) and delta (index 3)
 * under the graph.
 */
public class PressureDropStudyGraph extends StudyGraph {

	@Override
	void plot(String moldno) {
		SparseArray<ArrayList<String>> rows = dao.getPressuredropdetail(moldno);
		tv_title.setText("Peak Pressure per Flow Section");
		float[] position = new float[rows.size()];
		float[] peakpress = new float[rows.size()];
		graph.xlabels = new String[rows.size()];
		String output = "Max Available Pressure: " + rows.valueAt(0).get(4);
		for (int i = 0; i < rows.size(); i++) {
			position[i] = i;
			peakpress[i] = Float.parseFloat(rows.valueAt(i).get(1));
			graph.xlabels[i] = rows.valueAt(i).get(0);
			output += String.format("\n%s: Peak %s  %% of Max %s  Delta %s", rows.valueAt(i).get(0),
					rows.valueAt(i).get(1), rows.valueAt(i).get(2), rows.valueAt(i).get(3));
		}
		tv_output.setText(output);
		graph.addSeries(position, peakpress, Color.BLUE);
	}
}

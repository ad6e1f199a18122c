/*
 * Plots the mold's cosmetic window rows as two lines over one shared x array, so each low and high
 * point sits above the same melt temperature.
 */
package com.app.fimmtech.fragments;

import android.graphics.Color;
import android.util.SparseArray;

import java.util.ArrayList;

/**
 * Low process (index 1) and high process (index 2) against melt temperature (index 0).
 */
public class CosmaticProcessWindowGraph extends StudyGraph {

	@Override
	void plot(String moldno) {
		SparseArray<ArrayList<Double>> rows = dao.getCosmaticwindowdetail(moldno);
		tv_title.setText("Low (blue) and High (red) Process against Melt Temperature");
		// Read once and passed to both series.
		float[] melttemp = column(rows, 0);
		graph.addSeries(melttemp, column(rows, 1), Color.BLUE);
		graph.addSeries(melttemp, column(rows, 2), Color.RED);
	}
}

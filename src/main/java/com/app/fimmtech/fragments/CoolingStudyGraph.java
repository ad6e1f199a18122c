/*
 * Plots the mold's stored cooling study rows as one blue line, with x taken from each row's first
 * value and y from its second.
 */
package com.app.fimmtech.fragments;

import android.graphics.Color;
import android.util.SparseArray;

import java.util.ArrayList;

/**
 * Dimension (index 1) against cooling time (index 0).
 */
public class CoolingStudyGraph extends StudyGraph {

	@Override
	void plot(String moldno) {
		SparseArray<ArrayList<Double>> rows = dao.getCoolingstudydetail(moldno);
		tv_title.setText("Dimension against Cooling Time");
		graph.addSeries(column(rows, 0), column(rows, 1), Color.BLUE);
	}
}

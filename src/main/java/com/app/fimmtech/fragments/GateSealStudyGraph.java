/*
 * Plots the mold's gate seal rows as one blue line, with x from each row's first value and y from
 * its second.
 */
package com.app.fimmtech.fragments;

import android.graphics.Color;
import android.util.SparseArray;

import java.util.ArrayList;

/**
 * Part weight (index 1) against time (index 0).
 */
public class GateSealStudyGraph extends StudyGraph {

	@Override
	void plot(String moldno) {
		SparseArray<ArrayList<Double>> rows = dao.getGatesealdetail(moldno);
		tv_title.setText("Part Weight against Time");
		graph.addSeries(column(rows, 0), column(rows, 1), Color.BLUE);
	}
}

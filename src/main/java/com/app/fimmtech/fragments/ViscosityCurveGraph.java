package com.app.fimmtech.fragments;

import android.graphics.Color;
import android.util.SparseArray;

import java.util.ArrayList;

/**
 * Viscosity (index 4) against shear rate (index 3) of the stored viscosity rows.
 */
public class ViscosityCurveGraph extends StudyGraph {

	@Override
	void plot(String moldno) {
		SparseArray<ArrayList<Double>> rows = dao.getViscositydetail(moldno);
		tv_title.setText("Viscosity against Shear Rate");
		graph.addSeries(column(rows, 3), column(rows, 4), Color.BLUE);
	}
}

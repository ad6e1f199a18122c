/*
 * Each test opens one study for the seeded project "Sample" and reads the values already in its
 * fields. It then clicks the graph button with too few rows or a bad number to see the toast, then
 * again with valid rows, and follows the started intent to the graph screen. The graph reads the
 * rows back through the Dao, so its series show what the study stored, not only what was typed.
 */
package com.app.fimmtech.fragments;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.app.fimmtech.AppTest;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Each study shows the stored rows and the project's date, refuses too few rows, and replaces the
 * stored rows before its graph plots them.
 */
public class StudiesTest extends AppTest {

	/** Types the given rows into the study's columns and empties the rows after them. */
	static void fill(Activity study, String[] columns, int rows, String[]... values) {
		// Field ids are the column prefix, an underscore and the row number counted from 1, as in
		// ed_filltime_11.
		for (int r = 1; r <= rows; r++) {
			for (int c = 0; c < columns.length; c++) {
				// Each given row needs a value for every column, or the index runs out of bounds.
				type(study, columns[c] + "_" + r, r <= values.length ? values[r - 1][c] : "");
			}
		}
	}

	/** The date that Dao.onCreate gives the seeded project. */
	static String today() {
		return new SimpleDateFormat("dd-MM-yyyy").format(new Date());
	}

	static void assertSeries(StudyGraph graph, int series, float[] x, float[] y) {
		// Series are numbered in the order in which plot called addSeries.
		assertArrayEquals(x, graph.graph.xvalues.get(series), 0.001f);
		assertArrayEquals(y, graph.graph.yvalues.get(series), 0.001f);
	}

	@Test
	public void viscosityCurve() {
		ViscosityCurve study = open(ViscosityCurve.class, "Sample");
		// The values present on opening are the seeded Sample rows.
		assertEquals("859.0", text(study, "ed_peakpressure_1"));
		assertEquals("0.44", text(study, "ed_filltime_11"));
		assertEquals("10.0", text(study, "ed_intensificationratio"));
		assertEquals(today(), text(study, "ed_date"));

		// With the seeded rows still in place, an empty ratio alone is refused.
		type(study, "ed_intensificationratio", "");
		click(study, "btn_Graphit");
		assertEquals("Please enter the intesification ratio", toast());
		type(study, "ed_intensificationratio", "10");
		String[] columns = { "ed_injspeed", "ed_peakpressure", "ed_filltime" };
		// Two rows, with the nine below them emptied, fall short of three.
		fill(study, columns, 11, new String[] { "1", "1000", "0.5" }, new String[] { "2", "1200", "0.25" });
		click(study, "btn_Graphit");
		assertEquals("Please enter minimum 3 rows", toast());
		// Refused input starts no graph screen.
		assertNull(started(study));
		// With "." in a field, the parse error is reported even though only two rows are filled.
		type(study, "ed_filltime_1", ".");
		click(study, "btn_Graphit");
		assertEquals("Please enter valid numbers", toast());

		fill(study, columns, 11, new String[] { "1", "1000", "0.5" }, new String[] { "2", "1200", "0.25" },
				new String[] { "3", "1300", "0.2" });
		click(study, "btn_Graphit");
		// Row 1 traces as 1 / 0.5 = 2 and 1000 x 0.5 x 10 = 5000; the injection speeds appear in
		// no series.
		StudyGraph graph = follow(study, ViscosityCurveGraph.class);
		assertEquals("Mold No: Sample", text(graph, "tv_moldno"));
		// Shear rate is 1 / fill time; viscosity is peak pressure x fill time x ratio.
		assertSeries(graph, 0, new float[] { 2, 4, 5 }, new float[] { 5000, 3000, 2600 });

		// The falling curve runs from the top of the y axis to the right end of the x axis.
		LineGraph view = graph.graph;
		Bitmap drawn = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(drawn));
		float text = view.paint.getTextSize();
		// Shear 2 is the x min and 5000 the y max, so the first point falls on left = 5 x text and
		// top = text. The series are drawn after the black axes, so the dot there is blue.
		assertEquals(Color.BLUE, drawn.getPixel((int) (5 * text), (int) text));
		// Shear 5 is the x max and 2600 the y min, so the last point falls on right = width - 2 x
		// text and bottom = height - 2 x text.
		assertEquals(Color.BLUE, drawn.getPixel((int) (view.getWidth() - 2 * text), (int) (view.getHeight() - 2 * text)));
	}

	@Test
	public void cavityBalance() {
		CavityBalance study = open(CavityBalance.class, "Sample");
		assertEquals("8.67", text(study, "ed_weight1_1"));
		assertEquals("15.46", text(study, "ed_fullport_4"));
		assertEquals(today(), text(study, "ed_cavity_date"));

		String[] columns = { "ed_weight1", "ed_weight2", "ed_weight3", "ed_fullport" };
		// One row falls short of the two needed.
		fill(study, columns, 8, new String[] { "8", "10", "12", "15" });
		click(study, "btn_cavity_Graphit");
		assertEquals("Please enter minimum 2 rows", toast());
		assertNull(started(study));

		// Rows 1 and 3 are complete: they are stored as cavities 1 and 2.
		fill(study, columns, 8, new String[] { "8", "10", "12", "15" }, new String[] { "", "", "", "" },
				new String[] { "9", "10", "15", "15" });
		click(study, "btn_cavity_Graphit");
		StudyGraph graph = follow(study, CavityBalanceGraph.class);
		float[] cavities = { 1, 2 };
		// The full port values were typed but appear in no series.
		assertSeries(graph, 0, cavities, new float[] { 8, 9 });
		assertSeries(graph, 1, cavities, new float[] { 10, 10 });
		assertSeries(graph, 2, cavities, new float[] { 12, 15 });
		// The figures fit (max - min) / min x 100: weight 1 gives (9 - 8) / 8 = 12.50, and weight
		// 3 gives (15 - 12) / 12 = 25.00.
		assertEquals("Weight 1: Min 8.00  Max 9.00  % Diff 12.50\n"
				+ "Weight 2: Min 10.00  Max 10.00  % Diff 0.00\n"
				+ "Weight 3: Min 12.00  Max 15.00  % Diff 25.00", text(graph, "tv_output"));
	}

	@Test
	public void pressureDropStudy() {
		PressureDropStudy study = open(PressureDropStudy.class, "Sample");
		assertEquals("Nozzle", text(study, "ed_flowsection_1"));
		assertEquals("1425", text(study, "ed_peakpress_6"));
		assertEquals("2417", text(study, "ed_maxavailablepressure"));
		assertEquals(today(), text(study, "ed_pressuredrop_date"));

		// With the seeded rows in place, an empty max pressure alone is refused.
		type(study, "ed_maxavailablepressure", "");
		click(study, "btn_pressuredrop_Graphit");
		assertEquals("Please Enter Maximum Pressure", toast());
		type(study, "ed_maxavailablepressure", "2000");
		String[] columns = { "ed_flowsection", "ed_peakpress" };
		fill(study, columns, 6, new String[] { "Nozzle", "200" }, new String[] { "Sprue", "800" });
		click(study, "btn_pressuredrop_Graphit");
		assertEquals("Please enter minimum 3 rows", toast());
		// A decimal peak such as 12.5 is refused, so peak pressures must be whole numbers.
		type(study, "ed_peakpress_1", "12.5");
		click(study, "btn_pressuredrop_Graphit");
		assertEquals("Please enter valid numbers", toast());

		// An empty row between two sections leaves no gap in the deltas.
		fill(study, columns, 6, new String[] { "Nozzle", "200" }, new String[] { "Sprue", "800" },
				new String[] { "", "" }, new String[] { "Runner", "1000" });
		click(study, "btn_pressuredrop_Graphit");
		StudyGraph graph = follow(study, PressureDropStudyGraph.class);
		// x holds the positions 0, 1, 2 of the stored rows, not the typed row numbers 1, 2, 4.
		// Runner's delta, 1000 - 800 = 200, is taken over Sprue, and Sprue's 800 is 40.0 % of
		// 2000.
		assertSeries(graph, 0, new float[] { 0, 1, 2 }, new float[] { 200, 800, 1000 });
		assertArrayEquals(new String[] { "Nozzle", "Sprue", "Runner" }, graph.graph.xlabels);

		// The max, then each section's peak, percent of max and rise over the section before.
		assertEquals("Max Available Pressure: 2000.0\n"
				+ "Nozzle: Peak 200  % of Max 10.0  Delta NA\n"
				+ "Sprue: Peak 800  % of Max 40.0  Delta 600.0\n"
				+ "Runner: Peak 1000  % of Max 50.0  Delta 200.0", text(graph, "tv_output"));
	}

	@Test
	public void cosmeticProcessWindow() {
		CosmaticProcessWindow study = open(CosmaticProcessWindow.class, "Sample");
		assertEquals("470.0", text(study, "ed_melttemp_2"));
		assertEquals("1275.0", text(study, "ed_highprocess_1"));
		assertEquals(today(), text(study, "ed_cosmaticwindow_date"));

		String[] columns = { "ed_melttemp", "ed_lowprocess", "ed_highprocess" };
		// One row gets the shared message for too few rows or an empty column.
		fill(study, columns, 2, new String[] { "400", "800", "1200" });
		click(study, "btn_cosmaticwindow_Graphit");
		assertEquals("Please enter at least 2 rows and/or enter data in empty column", toast());
		// A lone "." fails parsing, though the row count is still one.
		type(study, "ed_lowprocess_1", ".");
		click(study, "btn_cosmaticwindow_Graphit");
		assertEquals("Please enter valid numbers", toast());

		fill(study, columns, 2, new String[] { "400", "800", "1200" }, new String[] { "450", "900", "1400" });
		click(study, "btn_cosmaticwindow_Graphit");
		StudyGraph graph = follow(study, CosmaticProcessWindowGraph.class);
		// Both series take the melt temperatures 400 and 450 as x.
		assertSeries(graph, 0, new float[] { 400, 450 }, new float[] { 800, 900 });
		assertSeries(graph, 1, new float[] { 400, 450 }, new float[] { 1200, 1400 });
	}

	@Test
	public void gateSealStudy() {
		GateSealStudy study = open(GateSealStudy.class, "Sample");
		assertEquals("12.2", text(study, "ed_portweight_1"));
		assertEquals("10.0", text(study, "ed_time_10"));
		assertEquals(today(), text(study, "ed_gasseal_date"));

		String[] columns = { "ed_time", "ed_portweight" };
		fill(study, columns, 10, new String[] { "1", "10.1" }, new String[] { "2", "10.4" });
		click(study, "btn_gasseal_Graphit");
		assertEquals("Please enter minimum 3 rows", toast());
		// A lone "-" fails parsing, and that is reported over the two-row shortfall.
		type(study, "ed_time_1", "-");
		click(study, "btn_gasseal_Graphit");
		assertEquals("Please enter valid numbers", toast());

		fill(study, columns, 10, new String[] { "1", "10.1" }, new String[] { "2", "10.4" },
				new String[] { "3", "10.5" });
		click(study, "btn_gasseal_Graphit");
		assertSeries(follow(study, GateSealStudyGraph.class), 0, new float[] { 1, 2, 3 },
				new float[] { 10.1f, 10.4f, 10.5f });
	}

	@Test
	public void coolingStudy() {
		CoolingStudy study = open(CoolingStudy.class, "Sample");
		assertEquals("8.0", text(study, "ed_coolingtime_1"));
		assertEquals("2.324", text(study, "ed_dimension_7"));
		assertEquals(today(), text(study, "ed_coolingstudy_date"));

		String[] columns = { "ed_coolingtime", "ed_dimension" };
		// Two rows fall short of three; no invalid-number case is tried here.
		fill(study, columns, 10, new String[] { "8", "2.30" }, new String[] { "10", "2.31" });
		click(study, "btn_coolingstudy_Graphit");
		assertEquals("Please enter minimum 3 rows", toast());

		fill(study, columns, 10, new String[] { "8", "2.30" }, new String[] { "10", "2.31" },
				new String[] { "12", "2.32" });
		click(study, "btn_coolingstudy_Graphit");
		assertSeries(follow(study, CoolingStudyGraph.class), 0, new float[] { 8, 10, 12 },
				new float[] { 2.30f, 2.31f, 2.32f });
	}
}

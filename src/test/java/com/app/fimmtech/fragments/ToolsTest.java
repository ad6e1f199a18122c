/*
 * Robolectric tests for the tools section: the menu, five calculators, the material popup, the
 * water flow pages and image sharing. Each calculator test drives its screen through calculate
 * three times. The first run has an empty field, the second has a field that cannot be read as a
 * number, and the third has valid input whose shown results are checked against hand-worked
 * figures. Screens, typing, clicks, toasts, started intents and database access go through helpers
 * inherited from AppTest, and stored materials are read back through Dao.
 */
package com.app.fimmtech.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.app.fimmtech.AppTest;
import com.app.fimmtech.R;
import com.app.fimmtech.dao.Dao;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;

public class ToolsTest extends AppTest {

	/** Fills the fields in order, presses calculate and returns the screen. */
	static <T extends Activity> T calculate(T tool, String[] fields, String... values) {
		// Values are indexed by field position, so values needs at least as many entries as
		// fields; a shorter array throws ArrayIndexOutOfBoundsException before calculate is
		// pressed.
		for (int i = 0; i < fields.length; i++) {
			type(tool, fields[i], values[i]);
		}
		click(tool, "btn_calculate");
		return tool;
	}

	@Test
	public void toolsMenuOpensEachCalculator() {
		Tools tools = open(Tools.class, null);
		String[] buttons = { "btn_tonnage", "btn_shotsize", "btn_barrelresidence", "btn_hyperdryersize",
				"btn_processtransfer", "btn_waterflow" };
		Class<?>[] screens = { Tonnage.class, ShotSizeEstimater.class, BarrelResidenceTime.class,
				HopperDryerSize.class, ProcessTransfer.class, WaterFlowTable.class };
		// Buttons and screens pair by index, and the same menu instance serves every click, so
		// each check expects started to report the intent from the click just made.
		for (int i = 0; i < buttons.length; i++) {
			click(tools, buttons[i]);
			assertEquals(screens[i].getName(), started(tools).getComponent().getClassName());
		}
	}

	@Test
	public void tonnage() {
		String[] fields = { "ed_projectarea_part", "ed_numbercavities", "ed_projectarea_runner",
				"ed_numberrunners", "ed_requiredtonnage" };
		// The fourth field, number of runners, is left empty, so the empty-field message appears
		// and nothing is computed.
		Tonnage tool = calculate(open(Tonnage.class, null), fields, "10", "4", "2", "", "3");
		assertEquals("Please Enter Values", toast());
		// The send button stays hidden until a calculation succeeds; it is checked again only
		// after valid input.
		assertEquals(View.GONE, view(tool, "btn_sendemail").getVisibility());
		// A single space is not treated as empty: it passes the empty check but fails number
		// parsing, which gives the second message.
		calculate(tool, fields, "10", "4", "2", " ", "3");
		assertEquals("Please enter valid numbers", toast());
		// 10 x 4 + 2 x 1 = 42, at 3 per unit area 126.
		calculate(tool, fields, "10", "4", "2", "1", "3");
		assertEquals("42.0", text(tool, "tv_total_projectedarea"));
		assertEquals("126.0", text(tool, "tv_calculatedtonnage"));
		assertEquals(View.VISIBLE, view(tool, "btn_sendemail").getVisibility());
	}

	@Test
	public void shotSizeEstimater() {
		String[] fields = { "ed_screwdiameter", "ed_shotweight", "ed_materialmeltdensity" };
		ShotSizeEstimater tool = calculate(open(ShotSizeEstimater.class, null), fields, "40", "100", "");
		assertEquals("Please Enter Values", toast());
		// A lone dot likewise counts as filled in but is not a number.
		calculate(tool, fields, "40", "100", ".");
		assertEquals("Please enter valid numbers", toast());
		// 100 g x 1000 / (0.785 x 1 x 40 x 40) = 79.62 mm, 7.96 cm, 3.13 in.
		calculate(tool, fields, "40", "100", "1");
		assertEquals("79.62", text(tool, "tv_estimatedtimemms"));
		assertEquals("7.96", text(tool, "tv_estimatedsizecms"));
		assertEquals("3.13", text(tool, "tv_estimatedsizeinches"));
	}

	/**
	 * Selects the first spinner entry equal to item, then calls the spinner's item-selected
	 * listener directly so the screen reacts at once instead of waiting for a layout pass. The
	 * view argument is null and the id equals the position. If no entry matches, the test fails
	 * with an AssertionError naming the item.
	 */
	static void pick(Spinner spinner, String item) {
		for (int i = 0; i < spinner.getCount(); i++) {
			if (spinner.getItemAtPosition(i).equals(item)) {
				spinner.setSelection(i);
				spinner.getOnItemSelectedListener().onItemSelected(spinner, null, i, i);
				return;
			}
		}
		throw new AssertionError(item + " is not listed");
	}

	/** The material popup that the screen shows last. */
	static View popup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
	}

	@Test
	public void materialPopupSavesUpdatesPicksAndDeletes() {
		ShotSizeEstimater tool = open(ShotSizeEstimater.class, null);
		click(tool, "btn_addtomaterial");
		View form = popup();
		// Saving with both popup fields blank is refused with the same message the calculators
		// use.
		form.findViewById(R.id.btn_save).performClick();
		assertEquals("Please Enter Values", toast());
		((TextView) form.findViewById(R.id.ed_materialname)).setText("PP");
		((TextView) form.findViewById(R.id.ed_materialmeltdensity)).setText("0.75");
		form.findViewById(R.id.btn_save).performClick();
		((TextView) form.findViewById(R.id.ed_materialmeltdensity)).setText("0.73");
		// Saving the same name again with a new density replaces the stored value, so the table
		// ends with one row holding 0.73 rather than two rows.
		form.findViewById(R.id.btn_save).performClick();
		Dao dao = dao();
		HashMap<String, String> materials = dao.getMaterial();
		dao.close();
		assertEquals(1, materials.size());
		assertEquals("0.73", materials.get("PP"));

		form.findViewById(R.id.btn_close).performClick();
		// After the popup closes, choosing PP in the screen's density spinner copies its stored
		// density into the density field.
		pick((Spinner) tool.findViewById(R.id.sp_materialmeltdensity), "PP");
		assertEquals("0.73", text(tool, "ed_materialmeltdensity"));

		click(tool, "btn_addtomaterial");
		form = popup();
		Spinner select = (Spinner) form.findViewById(R.id.sp_selectmaterial);
		// Choosing a saved material in the popup fills the name field, which the delete button
		// then acts on.
		pick(select, "PP");
		assertEquals("PP", ((TextView) form.findViewById(R.id.ed_materialname)).getText().toString());
		form.findViewById(R.id.btn_delete).performClick();
		// After the delete, the popup's spinner keeps a single entry while the stored materials
		// are empty.
		assertEquals(1, select.getCount());
		dao = dao();
		assertTrue(dao.getMaterial().isEmpty());
		dao.close();
	}

	@Test
	public void barrelResidenceTime() {
		String[] fields = { "ed_barrelcapacity", "ed_shotsize", "ed_cycletime" };
		BarrelResidenceTime tool = calculate(open(BarrelResidenceTime.class, null), fields, "500", "", "30");
		assertEquals("Please Enter Values", toast());
		calculate(tool, fields, "500", ".", "30");
		assertEquals("Please enter valid numbers", toast());
		// 500 / 100 shots of 30 s = 150 s.
		calculate(tool, fields, "500", "100", "30");
		// The 150 s are shown in minutes: 150 / 60 = 2.50.
		assertEquals("2.50", text(tool, "tv_residencetime"));
	}

	@Test
	public void hopperDryerSize() {
		String[] fields = { "ed_dryingtime_min", "ed_dryingtime_max", "ed_shotweight", "ed_cycletime" };
		HopperDryerSize tool = calculate(open(HopperDryerSize.class, null), fields, "2", "4", "100", "");
		assertEquals("Please Enter Values", toast());
		calculate(tool, fields, "2", "-", "100", "30");
		assertEquals("Please enter valid numbers", toast());
		// 2 h x 3600 x 100 g / (30 s x 1000) = 24 kg; 4 h gives 48 kg.
		calculate(tool, fields, "2", "4", "100", "30");
		// Pounds are shown as whole numbers at about 2.2 per kg: 24 kg gives 53 and 48 kg gives
		// 106. The doubled space and trailing space are part of the expected text.
		assertEquals("24 kg  = 53 pound ", text(tool, "tv_mindryersize"));
		assertEquals("48 kg  = 106 pound ", text(tool, "tv_maxdryersize"));
	}

	@Test
	public void processTransfer() {
		String[] fields = { "ed_mach1_intensificationratio", "ed_mach1_screwdiameter", "ed_mach1_shotsize",
				"ed_mach1_transfer", "ed_mach1_injectionpressure1", "ed_mach1_injectionpressure2",
				"ed_mach1_injectionpressure3", "ed_mach1_holdingpressure1", "ed_mach1_holdingpressure2",
				"ed_mach1_holdingpressure3", "ed_mach1_backpressure1", "ed_mach1_screwrpm1",
				"ed_mach2_intesificationratio", "ed_mach2_screwdiameter" };
		ProcessTransfer tool = calculate(open(ProcessTransfer.class, null), fields,
				"10", "40", "100", "20", "100", "110", "120", "80", "70", "60", "10", "97", "12", "");
		assertEquals("Please Enter Values", toast());
		calculate(tool, fields, "10", "40", "100", "20", "100", "110", "120", "80", "70", "60", "10", "97", "12", ".");
		assertEquals("Please enter valid numbers", toast());
		calculate(tool, fields, "10", "40", "100", "20", "100", "110", "120", "80", "70", "60", "10", "97", "12", "50");
		// 80.0 equals shot size 100 less transfer 20, the figure the second machine's shot size
		// transfer is scaled from.
		assertEquals("80.0", text(tool, "txt_mach1_shotsizetransfer"));
		// The second machine's shot size field is filled with a dash, not a computed value.
		assertEquals("-", text(tool, "ed_mach2_shotsize"));
		// 40 x 40 x 80 / (50 x 50); pressures x 10 / 12; rpm 40 x 97 / 50 = 77.6, cut to 77.
		assertEquals("51.20", text(tool, "ed_mach2_shotsizetransfer"));
		assertEquals("83.33", text(tool, "ed_mach2_injectionpressure1"));
		assertEquals("100.00", text(tool, "ed_mach2_injectionpressure3"));
		assertEquals("58.33", text(tool, "ed_mach2_holdingpressure2"));
		assertEquals("8.33", text(tool, "ed_mach2_backpressure1"));
		assertEquals("77", text(tool, "ed_mach2_screwrpm1"));
	}

	@Test
	public void waterFlowTableFlipsBetweenItsPages() {
		WaterFlowTable table = open(WaterFlowTable.class, null);
		// Child 0 is the English page and child 1 the metric page; each page holds its own send
		// button, found only while that page is displayed.
		ViewFlipper pages = (ViewFlipper) table.findViewById(R.id.ViewFlipper01);
		click(table, "btn_metric");
		assertEquals(1, pages.getDisplayedChild());
		assertTrue(pages.getCurrentView().findViewById(R.id.btn_sendemail) != null);
		click(table, "btn_english");
		assertEquals(0, pages.getDisplayedChild());
		assertTrue(pages.getCurrentView().findViewById(R.id.btn_sendemail_english) != null);
	}

	@Test
	public void shareWritesTheScreenAsPngAndSendsIt() throws Exception {
		// Each row gives the screen class, the id of its share button and the file name expected
		// under fimmtech on external storage.
		Object[][] shares = { { Tonnage.class, "btn_sendemail", "tonnage.png" },
				{ ShotSizeEstimater.class, "btn_email", "shotsizeestimater.png" },
				{ HopperDryerSize.class, "btn_sendemail", "hopperdryersize.png" },
				{ WaterFlowTable.class, "btn_sendemail", "waterflow_metric.png" },
				{ WaterFlowTable.class, "btn_sendemail_english", "waterflow_english.png" },
				{ ProcessTransfer.class, "btn_email", "processtransferview.png" } };
		for (Object[] share : shares) {
			Activity screen = open(((Class<?>) share[0]).asSubclass(Activity.class), null);
			click(screen, (String) share[1]);
			File png = new File(Environment.getExternalStorageDirectory(), "fimmtech/" + share[2]);
			// A missing file fails at the stream with FileNotFoundException; a file that is not a
			// readable image makes decodeStream return null, so the check below fails with
			// NullPointerException.
			Bitmap image = BitmapFactory.decodeStream(new FileInputStream(png));
			assertTrue(png.getName(), image.getWidth() > 0 && image.getHeight() > 0);

			Intent send = started(screen);
			// A screen may share with ACTION_SEND carrying one stream Uri, or else with a list of
			// Uris whose first entry is checked; either way it must point at the file just
			// written.
			Uri sent = send.getAction().equals(Intent.ACTION_SEND) ? (Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)
					: send.<Uri>getParcelableArrayListExtra(Intent.EXTRA_STREAM).get(0);
			assertEquals(Uri.fromFile(png), sent);
		}
	}
}

/*
 * Tests the knowledge base screens. Topic pages are checked through the URL the WebView last
 * loaded, whose asset file is read directly for its heading. Link handling is checked by calling
 * the WebView's client directly, and the figure viewer by dispatching built touch events to its
 * ImageView and reading the image matrix.
 */
package com.app.fimmtech.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.app.fimmtech.AppTest;
import com.app.fimmtech.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.util.Scanner;

public class KnowledgebaseTest extends AppTest {

	static String asset(String url) throws Exception {
		// Strips the asset prefix, so the rest of the URL is opened as a path under assets.
		InputStream page = RuntimeEnvironment.getApplication().getAssets().open(url.replace("file:///android_asset/", ""));
		// \\A matches only at the start of input, so next() returns the whole file as one token.
		return new Scanner(page).useDelimiter("\\A").next();
	}

	@Test
	public void eachTopicButtonOpensItsAssetPage() throws Exception {
		Knowledgebase knowledge = open(Knowledgebase.class, null);
		String[] buttons = { "btn_scientificprocessing", "btn_polymers", "btn_injectionmolding",
				"btn_injectionmoldingparameters", "btn_processoptimization", "btn_designofexperiments",
				"btn_moldingdefects" };
		String[] headings = { "Scientific Processing", "Polymers and Plastics", "Injection Molding",
				"Injection Molding Parameters", "Process Optimization", "Design of Experiments",
				"Troubleshooting Guide" };
		for (int i = 0; i < buttons.length; i++) {
			click(knowledge, buttons[i]);
			WebActivity page = follow(knowledge, WebActivity.class);
			String url = shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
			assertTrue(url, asset(url).contains("<h1>" + headings[i] + "</h1>"));
			click(page, "btn_back");
			assertTrue(page.isFinishing());
		}
	}

	/**
	 * Takes x, y pairs, one per finger, and gives pointer i the id i, so the second pair is
	 * pointer index 1.
	 */
	static MotionEvent touch(int action, float... xy) {
		int fingers = xy.length / 2;
		MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[fingers];
		MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[fingers];
		for (int i = 0; i < fingers; i++) {
			ids[i] = new MotionEvent.PointerProperties();
			ids[i].id = i;
			at[i] = new MotionEvent.PointerCoords();
			at[i].x = xy[2 * i];
			at[i].y = xy[2 * i + 1];
		}
		long now = SystemClock.uptimeMillis();
		// Meta state and buttons are 0, x and y precision are 1, and device, edge flags, source
		// and flags are 0; Touch reads only the action and the coordinates.
		return MotionEvent.obtain(now, now, action, fingers, ids, at, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	@Test
	public void aFigureOpensFullScreenAndPansAndZooms() throws Exception {
		Knowledgebase knowledge = open(Knowledgebase.class, null);
		click(knowledge, "btn_scientificprocessing");
		WebActivity page = follow(knowledge, WebActivity.class);
		WebView web = (WebView) page.findViewById(R.id.webview);
		assertTrue(asset(shadowOf(web).getLastLoadedUrl()).contains("<a href=\"figure1.png\">"));
		WebViewClient client = shadowOf(web).getWebViewClient();
		assertFalse(client.shouldOverrideUrlLoading(web, "file:///android_asset/InjectionMolding.htm"));
		assertNull(started(page));
		assertTrue(client.shouldOverrideUrlLoading(web, "file:///android_asset/figure1.png"));

		ImagePopup popup = follow(page, ImagePopup.class);
		ImageView image = (ImageView) popup.findViewById(R.id.imageView1);
		// The 96 pixel wide figure is decoded at a quarter of its size.
		assertEquals(24, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());

		float[] m = new float[9];
		// Drag from (10, 10) to (30, 40): Touch posts the offset (20, 30) onto the matrix saved at
		// the down.
		image.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 10));
		image.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 30, 40));
		image.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 30, 40));
		image.getImageMatrix().getValues(m);
		assertEquals(20, m[Matrix.MTRANS_X], 0.01f);
		assertEquals(30, m[Matrix.MTRANS_Y], 0.01f);

		// A new down saves the dragged matrix; the second finger then sets the start distance to
		// 100 and the midpoint to (150, 100).
		image.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
		// The pointer index bits name the finger going down; getActionMasked in Touch removes
		// them.
		image.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 200, 100));
		// The fingers are now 200 apart, so the scale is 200 / 100 = 2 about the midpoint, and the
		// unscaled x scale of 1 becomes 2.
		image.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 50, 100, 250, 100));
		image.getImageMatrix().getValues(m);
		assertEquals(2, m[Matrix.MSCALE_X], 0.01f);
	}

	@Test
	public void requestSixStepOpensAndGoesBack() {
		Knowledgebase knowledge = open(Knowledgebase.class, null);
		click(knowledge, "btn_requestsixstep");
		WebUrl sixstep = follow(knowledge, WebUrl.class);
		assertEquals("Request Six Step", text(sixstep, "tv_header"));
		click(sixstep, "btn_back");
		assertTrue(sixstep.isFinishing());
	}
}

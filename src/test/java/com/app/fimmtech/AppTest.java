package com.app.fimmtech;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.app.fimmtech.dao.Dao;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/**
 * Drives the app's screens as a user does, each test on a new database.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	@Before
	public void newDatabase() throws Exception {
		// Dao keeps one helper for the process; every test has its own application and files.
		Field helper = Class.forName("com.app.fimmtech.dao.Dao$DatabaseHelper").getDeclaredField("mInstance");
		helper.setAccessible(true);
		helper.set(null, null);
	}

	/** Opens a screen as the app does, with the mold number under "mold_no" where one is given. */
	public static <T extends Activity> T open(Class<T> screen, String moldno) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
		if (moldno != null) {
			intent.putExtra("mold_no", moldno);
		}
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Opens the screen that the last action started, which must be the one expected. */
	public static <T extends Activity> T follow(Activity from, Class<T> expected) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(expected, intent).setup().get();
	}

	public static Intent started(Activity from) {
		return shadowOf(from).getNextStartedActivity();
	}

	public static TextView view(Activity screen, String id) {
		return (TextView) screen.findViewById(screen.getResources().getIdentifier(id, "id", "com.app.fimmtech"));
	}

	public static void click(Activity screen, String id) {
		view(screen, id).performClick();
	}

	public static void type(Activity screen, String id, String text) {
		view(screen, id).setText(text);
	}

	public static String text(Activity screen, String id) {
		return view(screen, id).getText().toString();
	}

	/** Runs what the screens posted, such as a dialog button's click. */
	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	public static Dao dao() {
		Dao dao = new Dao(RuntimeEnvironment.getApplication());
		dao.open();
		return dao;
	}
}

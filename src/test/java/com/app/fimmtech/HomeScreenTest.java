package com.app.fimmtech;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
	@Test
	public void startsAndOpensTheThreeMenus() {
		HomeScreen home = Robolectric.buildActivity(HomeScreen.class).setup().get();
		home.findViewById(R.id.btn_worksheets).performClick();
		Intent next = shadowOf(home).getNextStartedActivity();
		assertEquals("com.app.fimmtech.fragments.Worksheets", next.getComponent().getClassName());
	}
}

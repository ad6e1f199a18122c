/*
 * Checks navigation by clicking buttons and reading the intent each click started, through
 * AppTest's helpers. Only follow builds the started screen; the other checks look at the intent
 * alone, that is, its class name, its flags or its mold number extra.
 */
package com.app.fimmtech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.app.fimmtech.fragments.*;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The start (README: mvn -B test -Dtest=HomeScreenTest) and the menus' way back.
 */
public class HomeScreenTest extends AppTest {

	@Test
	public void startsAndEachButtonOpensItsMenu() {
		HomeScreen home = Robolectric.buildActivity(HomeScreen.class).setup().get();
		click(home, "btn_worksheets");
		// getNextStartedActivity takes the intent off the list, so each later click is checked
		// against its own screen.
		follow(home, Worksheets.class);
		click(home, "btn_tools");
		follow(home, Tools.class);
		click(home, "btn_knowledgebase");
		follow(home, Knowledgebase.class);
	}

	static void assertGoesHome(Activity menu, String button) {
		click(menu, button);
		Intent home = started(menu);
		assertEquals(HomeScreen.class.getName(), home.getComponent().getClassName());
		// The flags must equal exactly NEW_TASK with CLEAR_TASK; any extra flag on the intent
		// fails this check.
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());
	}

	@Test
	public void menusReturnHomeWithTheTaskCleared() {
		Activity[] menus = { open(Worksheets.class, null), open(Tools.class, null), open(Knowledgebase.class, null) };
		for (Activity menu : menus) {
			assertGoesHome(menu, "btn_back");
			assertGoesHome(menu, "btn_mainmenu");
		}
		// ProjectMenu is checked for its main-menu button only.
		assertGoesHome(open(ProjectMenu.class, "Sample"), "btn_mainmenu");
	}

	@Test
	public void projectMenuPassesTheMoldNumberToEachStudy() {
		ProjectMenu menu = open(ProjectMenu.class, "M-7");
		assertEquals("Mold No: M-7", text(menu, "tv_moldno"));
		String[] buttons = { "btn_viscositycurve", "btn_cavitybalance", "btn_pressuredrop",
				"btn_cosmaticprocess", "btn_gateseal", "btn_coolingtime" };
		Class<?>[] studies = { ViscosityCurve.class, CavityBalance.class, PressureDropStudy.class,
				CosmaticProcessWindow.class, GateSealStudy.class, CoolingStudy.class };
		for (int i = 0; i < buttons.length; i++) {
			click(menu, buttons[i]);
			Intent study = started(menu);
			assertEquals(studies[i].getName(), study.getComponent().getClassName());
			// Each study must get the very mold number that the menu was opened with.
			assertEquals("M-7", study.getStringExtra("mold_no"));
		}
	}

	@Test
	public void backButtonsOfTheOtherScreensCloseThem() {
		Class<?>[] screens = { AddProjectInfo.class, ViscosityCurve.class, CavityBalance.class,
				PressureDropStudy.class, CosmaticProcessWindow.class, GateSealStudy.class,
				CoolingStudy.class, ViscosityCurveGraph.class, CavityBalanceGraph.class,
				PressureDropStudyGraph.class, CosmaticProcessWindowGraph.class, GateSealStudyGraph.class,
				CoolingStudyGraph.class, Tonnage.class, ShotSizeEstimater.class, BarrelResidenceTime.class,
				HopperDryerSize.class, ProcessTransfer.class, WaterFlowTable.class, WebUrl.class };
		for (Class<?> screen : screens) {
			// Every screen is given "Sample", the project that Dao seeds, since StudyGraph reads
			// its mold number from the intent's extras.
			Activity shown = open(screen.asSubclass(Activity.class), "Sample");
			click(shown, "btn_back");
			// The class name is the failure message, so a failure names the screen.
			assertTrue(screen.getSimpleName(), shown.isFinishing());
		}
		// WaterFlowTable has a second back button, tried on a fresh screen since the first one is
		// already finishing.
		WaterFlowTable table = open(WaterFlowTable.class, null);
		click(table, "btn_english_back");
		assertTrue(table.isFinishing());
	}
}

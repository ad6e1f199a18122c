/*
 * Robolectric tests for the worksheets section, covering four flows: adding a project, refusing a
 * blank or duplicate mold number, opening the seeded project from a list dialog, and deleting it
 * after a confirmation. Results are checked both on screen and through Dao. Each test expects the
 * database to start with one project named Sample.
 */
package com.app.fimmtech.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.app.fimmtech.AppTest;
import com.app.fimmtech.dao.Dao;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.HashMap;

public class WorksheetsTest extends AppTest {

	@Test
	public void addsAProjectAndOpensItsMenu() {
		Worksheets worksheets = open(Worksheets.class, null);
		click(worksheets, "btn_addprojectinfo");
		AddProjectInfo add = follow(worksheets, AddProjectInfo.class);
		type(add, "ed_moldno", "M-100");
		type(add, "ed_date", "16-12-2026");
		type(add, "ed_note", "Door panel");
		click(add, "btn_save");

		// Saving moves straight to the project menu, which shows the mold number after a "Mold No:
		// " prefix.
		ProjectMenu menu = follow(add, ProjectMenu.class);
		assertEquals("Mold No: M-100", text(menu, "tv_moldno"));
		Dao dao = dao();
		HashMap<String, String> project = dao.getProject("M-100");
		dao.close();
		assertEquals("16-12-2026", project.get("date"));
		assertEquals("Door panel", project.get("note"));
	}

	@Test
	public void refusesAnEmptyOrExistingMoldNumber() {
		AddProjectInfo add = open(AddProjectInfo.class, null);
		click(add, "btn_save");
		assertEquals("Please Enter Values", toast());
		type(add, "ed_moldno", "Sample");
		click(add, "btn_save");
		// Sample already exists, so saving under that name is refused, no screen is started and
		// the project count stays at one.
		assertEquals("Project already exists", toast());
		assertNull(started(add));
		Dao dao = dao();
		assertEquals(1, dao.getAllProject().size());
		dao.close();
	}

	@Test
	public void opensTheSeededProjectAndSaysWhenThereIsNone() {
		Worksheets worksheets = open(Worksheets.class, null);
		click(worksheets, "btn_openexisting");
		ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("Sample", dialog.getItems()[0]);
		dialog.clickOnItem(0);
		assertEquals("Mold No: Sample", text(follow(worksheets, ProjectMenu.class), "tv_moldno"));

		Dao dao = dao();
		// With the only project removed, the open button shows a toast instead of a list.
		dao.deleteproject("Sample");
		dao.close();
		click(worksheets, "btn_openexisting");
		assertEquals("No project exists", toast());
	}

	@Test
	public void deletesAProjectWithItsStudyRowsAfterYes() {
		Worksheets worksheets = open(Worksheets.class, null);
		click(worksheets, "btn_clearexisting");
		// Picking Sample from the list brings up a confirmation dialog; its negative button must
		// leave the project in place.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// idle lets queued main-thread work finish before the database is read.
		idle();
		Dao dao = dao();
		assertTrue(dao.isprojectexist("Sample"));
		dao.close();

		click(worksheets, "btn_clearexisting");
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		dao = dao();
		assertFalse(dao.isprojectexist("Sample"));
		// A confirmed delete removes the project and its rows from all six study tables, so the
		// summed counts are zero.
		assertEquals(0, dao.getViscositydetail("Sample").size() + dao.getCavitydetail("Sample").size()
				+ dao.getPressuredropdetail("Sample").size() + dao.getCosmaticwindowdetail("Sample").size()
				+ dao.getGatesealdetail("Sample").size() + dao.getCoolingstudydetail("Sample").size());
		dao.close();
	}
}

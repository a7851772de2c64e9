/*
 * Drives SplashScreen under Robolectric in three cases: storage allowed with a working install,
 * storage allowed but the database copy blocked, and storage refused. Each test starts from an
 * emptied app data folder, so any database must be copied by the splash screen itself. Before
 * reading which screen came next, the tests advance the main looper by 2000 ms so that posted and
 * delayed work has run.
 */
package com.solririx.bible.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.common.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

	/**
	 * Used both to grant storage and as the permissions of a refused result; the two-entry denied
	 * array lines up with this order.
	 */
	private static final String[] STORAGE = { Manifest.permission.READ_EXTERNAL_STORAGE,
			Manifest.permission.WRITE_EXTERNAL_STORAGE };

	/**
	 * Runs before each test, so none sees a database left by another; the second test relies on
	 * the empty folder to put a plain file where the databases folder goes.
	 */
	@Before
	public void install() {
		TestInstall.fresh();
	}

	@Test
	public void startCopiesTheDatabaseAndOpensHomeAfterTheAdFails() {
		Application app = RuntimeEnvironment.getApplication();
		// Granted before the activity is built, so setup finds storage allowed instead of asking
		// for it.
		shadowOf(app).grantPermissions(STORAGE);
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		System.out.println("screen reached: " + splash.getLocalClassName());

		// The copy must be non-empty, not just present.
		assertTrue(new File(TestInstall.DATA_DIR + "databases/htmldatabase.db").length() > 0);
		assertEquals(StickyService.class.getName(),
				shadowOf(app).getNextStartedService().getComponent().getClassName());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
		// Building Home from the splash's own intent checks that it can start with the extras it
		// was given.
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
		System.out.println("screen reached: " + home.getLocalClassName());
	}

	@Test
	public void aCopyThatFailsIsNeitherRetriedWithoutEndNorTakenForTheDatabase() throws Exception {
		// a file where the databases folder belongs, so every copy fails
		new File(TestInstall.DATA_DIR + "databases").createNewFile();
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
		// A failed copy starts no screen, even after the same 2000 ms.
		assertNull(shadowOf(splash).getNextStartedActivity());
		// The adapter must throw an Error or a subclass on this install, so the failed copy is
		// never opened as the database.
		assertThrows(Error.class, () -> new SQLiteAdapterContent(splash));
	}

	@Test
	public void refusedPermissionAsksAgainOnYesAndClosesOnNo() {
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		ShadowActivity shadow = shadowOf(splash);
		// Nothing was granted here, so setup has asked for storage; this request's code is reused
		// for both refusals.
		ShadowActivity.PermissionsRequest first = shadow.getLastRequestedPermission();
		int[] denied = { PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED };

		splash.onRequestPermissionsResult(first.requestCode, STORAGE, denied);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("You have to allow permission", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// A different request object shows that the Yes click asked again; the idle before it lets
		// that request be recorded.
		assertNotSame(first, shadow.getLastRequestedPermission());

		// Second refusal, this time answered with No, which must close the splash screen.
		splash.onRequestPermissionsResult(first.requestCode, STORAGE, denied);
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(splash.isFinishing());
	}
}

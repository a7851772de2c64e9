package com.solririx.bible.free;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.common.HomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;

/**
 * The install step that Android does and Robolectric doesn't: the app's code keeps its databases
 * in /data/data/<package>/databases/, whose parent Android creates on install. Each call starts
 * from a fresh, empty /data/data/<package>/, so the app copies its bundled database itself.
 * Also the steps the tests share to move through the app's screens.
 */
public final class TestInstall {

	public static final String DATA_DIR = "/data/data/com.solririx.bible.free/";

	private TestInstall() {
	}

	public static void fresh() {
		delete(new File(DATA_DIR));
		new File(DATA_DIR).mkdirs();
	}

	/** Installs, allows storage, starts the splash screen and opens Home when it moves on. */
	public static HomeActivity startApp() {
		fresh();
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
				Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
		return open(HomeActivity.class, splash);
	}

	/** Opens the screen that the given one started last, with the extras it was given. */
	public static <T extends Activity> T open(Class<T> screen, Activity from) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(screen, next).setup().get();
	}

	public static View row(View list, int position) {
		ListView l = (ListView) list;
		return l.getAdapter().getView(position, null, l);
	}

	public static void click(View list, int position) {
		AdapterView<?> l = (AdapterView<?>) list;
		l.performItemClick(l.getAdapter().getView(position, null, l), position, 0);
	}

	/** Home -> books -> a book of one testament's list -> a chapter. */
	public static BookDatamy read(HomeActivity home, int listId, int book, int chapter) {
		home.findViewById(R.id.home_books).performClick();
		BookChapters books = open(BookChapters.class, home);
		if (listId == R.id.bookchapters_ntlist)
			books.findViewById(R.id.bookchapters_nt).performClick();
		click(books.findViewById(listId), book);
		click(books.findViewById(R.id.bookchapters_grid), chapter - 1);
		return open(BookDatamy.class, books);
	}

	private static void delete(File file) {
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				delete(child);
			}
		}
		file.delete();
	}
}

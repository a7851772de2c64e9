/*
 * Serves a temporary folder over HTTP on port 80 and drives the reader's download button against
 * it. AsyncTasks run on the calling thread, so each download has finished by the time the next
 * check runs. The first pick of a commentary downloads its .dbt file. The next pick opens
 * DownloadDB on the current chapter. If the server lacks the file, the download fails and leaves
 * nothing behind.
 */
package com.solririx.bible.free;

import static com.solririx.bible.free.TestInstall.click;
import static com.solririx.bible.free.TestInstall.open;
import static com.solririx.bible.free.TestInstall.read;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import com.common.DownloadDB;
import com.sun.net.httpserver.HttpServer;

import example.files.CommentaryServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** BookDatamy's download button: a commentary from files.example (the stand-in server on loopback port 80). */
@RunWith(RobolectricTestRunner.class)
public class CommentaryTest {

	/**
	 * Files placed in this folder are what the server returns, so a test decides what exists by
	 * writing there.
	 */
	private File served;
	private HttpServer server;
	private BookDatamy reader;

	@Before
	public void startServerAndReadGenesis1() throws Exception {
		served = Files.createTempDirectory("dbfiles").toFile();
		server = CommentaryServer.start(served, 80);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Runs AsyncTask work synchronously on the calling thread.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);

		// The reader starts on the first Old Testament book, chapter 1, which the commentary rows
		// are keyed to as book 1, chapter 1.
		reader = read(TestInstall.startApp(), R.id.bookchapters_otlist, 0, 1);
	}

	@After
	public void stopServer() {
		// Zero means the server stops without waiting for open exchanges.
		server.stop(0);
	}

	/** Presses the download button and picks the first commentary (mhc) in the dialog it shows. */
	private void pickFirstCommentary() {
		View button = reader.findViewById(R.id.bookdata_download);
		long now = SystemClock.uptimeMillis();
		// The button reacts to ACTION_DOWN, not to a click, so a touch event is sent.
		button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
		// Row 0 of the dialog's list is the first commentary, mhc.
		click(ShadowDialog.getLatestDialog().findViewById(R.id.download_lv), 0);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void aTapDownloadsTheCommentaryAndTheNextTapShowsThisChapter() {
		// Builds the served commentary as a SQLite file with a table named after it and keyed by
		// book and chapter. Only the first row belongs to Genesis 1.
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(new File(served, "mhc.dbt"), null);
		db.execSQL("CREATE TABLE mhc (book INTEGER, chapter INTEGER, content TEXT)");
		db.execSQL("INSERT INTO mhc VALUES (1, 1, 'God made all things out of nothing.'), (1, 2, 'The sabbath.'), (2, 1, 'Israel in Egypt.')");
		db.close();

		pickFirstCommentary();
		File local = new File(DatabaseDownload.getDatabaseFolder() + "mhc.dbt");
		// Equal sizes show that the whole file was copied into the app's database folder.
		assertEquals(new File(served, "mhc.dbt").length(), local.length());
		// The first pick only downloads; no screen is started.
		assertEquals(null, shadowOf(reader).getNextStartedActivity());

		pickFirstCommentary();
		DownloadDB commentary = open(DownloadDB.class, reader);
		WebView web = commentary.findViewById(R.id.webview);
		// Only the Genesis 1 row is shown, with a leading space before its content.
		assertEquals(" God made all things out of nothing.", shadowOf(web).getLastLoadData().data);
	}

	@Test
	public void aCommentaryTheServerLacksFailsAndLeavesNoFile() {
		pickFirstCommentary();
		assertEquals("Download fail", ShadowToast.getTextOfLatestToast());
		assertFalse(new File(DatabaseDownload.getDatabaseFolder() + "mhc.dbt").exists());
		// With no file in place, opening the commentary through DatabaseDownload throws
		// SQLiteException.
		assertThrows(SQLiteException.class, () -> new DatabaseDownload(reader, "mhc").getAllSendDataAccs("1", "1"));
	}
}

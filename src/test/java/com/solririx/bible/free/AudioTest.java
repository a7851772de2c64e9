/*
 * Exercises chapter audio: batch downloads from DownloadActivity, playing a downloaded chapter,
 * downloading a missing one before playing it, and clearing notifications when the task is
 * removed. External storage is marked mounted before each test, so the app can use its audio
 * folder. The Robolectric download manager records requests without fetching anything. Completion
 * is simulated by broadcasting ACTION_DOWNLOAD_COMPLETE with a request id and then draining the
 * main looper. Chapter files and download addresses both follow the b<book>c<chapter> pattern.
 */
package com.solririx.bible.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.DownloadManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.example.jean.jcplayer.view.JcPlayerView;
import com.karumi.dexter.DexterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class AudioTest {

	/**
	 * Download addresses are this prefix followed by b<book>c<chapter>, for example b1c3 for
	 * Genesis 3.
	 */
	private static final String DRIVE = "https://drive.google.com/uc?export=download&id=";
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void install() {
		TestInstall.fresh();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	/** Genesis, chapter 1, chosen in the book list. */
	private ActivityController<BookDatamy> openGenesis1() {
		// The first item of the Old Testament list and then the first cell of the chapter grid
		// start the reader. That started intent is used to build and set up the reader.
		BookChapters chapters = Robolectric.buildActivity(BookChapters.class).setup().get();
		((ListView) chapters.findViewById(R.id.bookchapters_otlist)).performItemClick(null, 0, 0);
		((GridView) chapters.findViewById(R.id.bookchapters_grid)).performItemClick(null, 0, 0);
		return Robolectric.buildActivity(BookDatamy.class, shadowOf(chapters).getNextStartedActivity()).setup();
	}

	/** Genesis 1 already downloaded, opened, and its audio button tapped. */
	private ActivityController<BookDatamy> playDownloadedGenesis1() throws Exception {
		// A downloaded chapter is looked for at this path under external storage, named b1c1.mp3
		// for Genesis 1.
		File file = new File(Environment.getExternalStorageDirectory()
				+ "/Android/data/com.solririx.bible.free/files/Audio/b1c1.mp3");
		file.getParentFile().mkdirs();
		// An empty file is enough, because playback goes through ShadowMediaPlayer.
		file.createNewFile();
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getAbsolutePath()),
				new ShadowMediaPlayer.MediaInfo(60000, 0));
		ActivityController<BookDatamy> reader = openGenesis1();
		reader.get().findViewById(R.id.audio).performClick();
		// Runs the work that the audio button posted, so playback has started before the caller
		// checks it.
		idle();
		return reader;
	}

	private void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void complete(long id) {
		// The test uses ids 0 and 1 for the first two requests that the shadow download manager
		// records.
		app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
		idle();
	}

	private static ShadowDownloadManager downloads(Context screen) {
		return shadowOf((DownloadManager) screen.getSystemService(Context.DOWNLOAD_SERVICE));
	}

	private static View row(RecyclerView list, int position) {
		// A RecyclerView creates no view holders until it is measured and laid out; 480 by 1600 px
		// leaves room for the rows the tests tap.
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 1600);
		return list.findViewHolderForAdapterPosition(position).itemView;
	}

	@Test
	public void checkedChaptersDownloadAndNotifyWhenAllAreComplete() {
		BookDatamy reader = openGenesis1().get();
		reader.findViewById(R.id.imageViewDownload).performClick();
		DownloadActivity download = Robolectric.buildActivity(DownloadActivity.class,
				shadowOf(reader).getNextStartedActivity()).setup().get();
		RecyclerView list = download.findViewById(R.id.recycler_view);
		assertEquals(66, list.getAdapter().getItemCount());
		row(list, 0).performClick();
		// Tapping the first book expands its 50 chapters below it, so 66 rows become 116. Rows 1
		// and 3 are then Genesis chapters 1 and 3.
		assertEquals(66 + 50, list.getAdapter().getItemCount());
		row(list, 1).performClick();
		row(list, 3).performClick();

		download.findViewById(R.id.buttonDownload).performClick();
		// The download button first asks for storage permission through Dexter's own activity.
		Intent ask = shadowOf(download).getNextStartedActivity();
		assertEquals(DexterActivity.class.getName(), ask.getComponent().getClassName());
		shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
				Manifest.permission.READ_EXTERNAL_STORAGE);
		// The permissions are granted before the Dexter activity is built, so its check succeeds
		// and the downloads are queued.
		Robolectric.buildActivity(DexterActivity.class, ask).setup();
		idle();

		ShadowDownloadManager downloads = downloads(download);
		// Only the two checked chapters are requested, in row order.
		assertEquals(2, downloads.getRequestCount());
		assertEquals(DRIVE + "b1c1", shadowOf(downloads.getRequest(0)).getUri().toString());
		assertEquals(DRIVE + "b1c3", shadowOf(downloads.getRequest(1)).getUri().toString());
		complete(0);
		// After one of the two downloads completes there is still no toast, so the app waits for
		// every queued id.
		assertNull(ShadowToast.getTextOfLatestToast());
		complete(1);
		assertEquals("All Download completed", ShadowToast.getTextOfLatestToast());
		NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// The same message is posted as notification 455.
		assertEquals("All Download completed",
				shadowOf(shadowOf(notifications).getNotification(455)).getContentText());
	}

	@Test
	public void audioButtonPlaysTheDownloadedChapter() throws Exception {
		BookDatamy reader = playDownloadedGenesis1().get();
		JcPlayerView player = reader.findViewById(R.id.jcplayer);
		assertTrue(player.isPlaying());
		assertEquals("Genesis Chapter 1", player.getCurrentAudio().getTitle());
		// The file already exists, so no download is requested.
		assertEquals(0, downloads(reader).getRequestCount());
	}

	@Test
	public void audioButtonDownloadsAMissingChapterAndPlaysItWhenComplete() {
		// After the download completes, the player's source is the remote address, so media info
		// is registered for it.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(DRIVE + "b1c1"), new ShadowMediaPlayer.MediaInfo(60000, 0));
		BookDatamy reader = openGenesis1().get();
		reader.findViewById(R.id.audio).performClick();
		JcPlayerView player = reader.findViewById(R.id.jcplayer);
		assertEquals(DRIVE + "b1c1", shadowOf(downloads(reader).getRequest(0)).getUri().toString());
		assertFalse(player.isPlaying());
		// Until the download completes, the play button stays disabled and nothing plays.
		assertFalse(player.findViewById(R.id.btnPlay).isEnabled());

		complete(0);
		assertTrue(player.isPlaying());
		assertTrue(player.findViewById(R.id.btnPlay).isEnabled());
	}

	@Test
	public void removingTheTaskClearsTheNotifications() throws Exception {
		// Pausing the reader leaves the player's notification showing.
		playDownloadedGenesis1().pause();
		NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals(1, shadowOf(notifications).size());

		// The service is created directly and told that the task was removed, which must cancel
		// every notification.
		Robolectric.buildService(StickyService.class).create().get().onTaskRemoved(new Intent());
		assertEquals(0, shadowOf(notifications).size());
	}
}

/*
 * Robolectric tests of the snapshot and recording managers opened from the main screen's right
 * panel, and of playing a recording back in LocalVideoActivity. Before each test the setup logs
 * in, plays the first camera, takes one snapshot and records for about 1.7 seconds, so each
 * manager starts with exactly one file. open clicks a panel item and builds FileActivity from the
 * intent that click started. confirmDelete long-presses the first item and confirms the alert, the
 * delete path that both the grid and the list share.
 */
package com.calrovio.shoujikandian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.calrovio.shoujikandian.activity.FileActivity;
import com.calrovio.shoujikandian.activity.LocalVideoActivity;
import com.calrovio.shoujikandian.activity.MyActivity;
import com.calrovio.shoujikandian.util.KandianMcuUtile;
import com.kj.guradc.VideoActivity;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

import standin.MobileServiceStandIn;

/** Jobs 15 and 16: the capture and record managers, and local playback of a recording. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SavedFilesJobsTest {
	private MobileServiceStandIn service;
	private MyActivity main;

	/** Logs in, plays the first camera, takes a snapshot and records for about two seconds. */
	@Before
	public void snapAndRecord() throws Exception {
		service = Host.startService();
		main = Host.openMain(service).get();
		ListView devices = (ListView) main.findViewById(R.id.left_lv);
		devices.performItemClick(devices.getAdapter().getView(0, null, devices), 0, 0);
		Host.waitFor(() -> VideoActivity.videoState == VideoActivity.VIDEOSTATE_PLAYING);
		main.findViewById(R.id.main_catch).performClick();
		main.findViewById(R.id.main_record).performClick();
		// The recording runs for 1.7 seconds of real time; the playback test later expects a seek
		// bar maximum of 2 for it.
		Thread.sleep(1700);
		main.findViewById(R.id.main_record).performClick();
	}

	@After
	public void stopService() {
		service.stop();
	}

	/**
	 * Clicks a right-panel item on the main screen and builds the FileActivity it started, with
	 * that intent's extras, since Robolectric records the start instead of launching it.
	 */
	private FileActivity open(int menu) {
		main.findViewById(menu).performClick();
		Intent files = shadowOf(main).getNextStartedActivity();
		return Robolectric.buildActivity(FileActivity.class, files).setup().get();
	}

	/**
	 * Calls the long-press listener for the first child, presses the alert's positive button and
	 * idles the main looper, so the delete and the list update have run before the caller asserts.
	 */
	private void confirmDelete(AbsListView list) {
		assertTrue("the long press is consumed", list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0));
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Covers the capture grid: one thumbnail, opening it in a viewer, the toast when no viewer
	 * exists, deleting it, and a folder removed before the manager opens.
	 */
	@Test
	public void captureManagerShowsOpensAndDeletesSnapshots() throws Exception {
		FileActivity files = open(R.id.right_catch);
		assertEquals("抓拍管理", ((TextView) files.findViewById(R.id.file_title)).getText().toString());
		GridView grid = (GridView) files.findViewById(R.id.file_gv);
		assertEquals(1, grid.getAdapter().getCount());
		// 480 / 200 is 2 in integer arithmetic, so the 640 pixel width is halved to 320.
		ImageView thumb = (ImageView) grid.getAdapter().getView(0, null, grid);
		assertEquals("the 640x480 snapshot is sampled down by 480 / 200", 320,
				((BitmapDrawable) thumb.getDrawable()).getBitmap().getWidth());
		Host.draw(files, "captures");

		grid.performItemClick(thumb, 0, 0);
		Intent view = shadowOf(files).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("image/jpeg", view.getType());
		// With checkActivities on, Robolectric fails any start whose intent no activity resolves,
		// so the second tap takes the path that shows the no-viewer toast.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		grid.performItemClick(thumb, 0, 0);
		assertEquals("没找到程序打开此类文件", ShadowToast.getTextOfLatestToast());

		// The snapshot's file is taken from the view intent's data, so the delete is checked on
		// the exact file the grid opened.
		File shot = new File(view.getData().getPath());
		confirmDelete(grid);
		assertFalse(shot.exists());
		assertEquals(0, grid.getAdapter().getCount());

		// A folder gone by the time the manager opens lists nothing.
		main.findViewById(R.id.right_catch).performClick();
		// The path extra of the started intent names the capture folder; emptying and deleting it
		// before building the activity tests the missing-folder case.
		Intent gone = shadowOf(main).getNextStartedActivity();
		File folder = new File(gone.getStringExtra("path"));
		for (File f : folder.listFiles()) {
			f.delete();
		}
		folder.delete();
		FileActivity empty = Robolectric.buildActivity(FileActivity.class, gone).setup().get();
		assertEquals(0, ((GridView) empty.findViewById(R.id.file_gv)).getAdapter().getCount());
	}

	/**
	 * A copy of the snapshot gives the grid two cells. Each cell must be square within 4 pixels,
	 * and the cell that remains must keep that size after the first one is deleted.
	 */
	@Test
	public void captureGridKeepsSquareCellsAfterADelete() throws Exception {
		File shot = new File(KandianMcuUtile.getInstance().getFilePath()).listFiles((d, n) -> n.endsWith(".jpg"))[0];
		Files.copy(shot.toPath(), new File(shot.getParent(), "copy.jpg").toPath());
		GridView grid = (GridView) open(R.id.right_catch).findViewById(R.id.file_gv);
		// Idling lets the grid lay out its children so their sizes can be read.
		shadowOf(Looper.getMainLooper()).idle();
		int width = grid.getChildAt(0).getWidth(), height = grid.getChildAt(0).getHeight();
		assertTrue(Math.abs(width - height) < 4);
		confirmDelete(grid);
		assertEquals(1, grid.getChildCount());
		assertEquals(width, grid.getChildAt(0).getWidth());
		assertEquals(height, grid.getChildAt(0).getHeight());
	}

	/**
	 * Covers the record list and the playback screen: title and seek bar from the file, progress
	 * over time, stop and restart, the end of playback, the wake lock after leaving, and deleting
	 * the file.
	 */
	@Test
	public void recordManagerListsRecordingsAndPlaysOneBack() throws Exception {
		FileActivity files = open(R.id.right_record);
		assertEquals("录像管理", ((TextView) files.findViewById(R.id.file_title)).getText().toString());
		ListView list = (ListView) files.findViewById(R.id.file_lv);
		assertEquals(1, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		String name = ((TextView) row.findViewById(R.id.file_lv_name)).getText().toString();
		assertTrue(name.endsWith(".m4u"));

		list.performItemClick(row, 0, 0);
		Intent playback = shadowOf(files).getNextStartedActivity();
		assertEquals(LocalVideoActivity.class.getName(), playback.getComponent().getClassName());
		ActivityController<LocalVideoActivity> screen = Robolectric.buildActivity(LocalVideoActivity.class, playback).setup();
		LocalVideoActivity video = screen.get();
		SeekBar bar = (SeekBar) video.findViewById(R.id.local_sb);
		TextView play = (TextView) video.findViewById(R.id.local_play);
		assertEquals(name, ((TextView) video.findViewById(R.id.local_title)).getText().toString());
		assertEquals("the recording's length", 2, bar.getMax());
		assertEquals(VideoActivity.VIDEOSTATE_PLAYING, VideoActivity.videoState);
		assertEquals(MainScreenJobsTest.STOP, Host.colorOf(play));

		// Real and looper time both advance by a second, after which the seek bar is expected at
		// 1.
		Thread.sleep(1000);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(1, bar.getProgress());
		play.performClick();
		assertEquals(VideoActivity.VIDEOSTATE_STOP, VideoActivity.videoState);
		assertEquals(MainScreenJobsTest.PLAY, Host.colorOf(play));
		// Playing again after a stop restarts from the beginning, so progress goes back to 0.
		play.performClick();
		assertEquals(VideoActivity.VIDEOSTATE_PLAYING, VideoActivity.videoState);
		assertEquals(0, bar.getProgress());

		// Playback ends by itself at the end of the recording.
		Thread.sleep(2000);
		// Two more seconds take playback past the 2 second length, so the state stops and the
		// button turns back to PLAY.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(VideoActivity.VIDEOSTATE_STOP, VideoActivity.videoState);
		assertEquals(MainScreenJobsTest.PLAY, Host.colorOf(play));

		// A pause and resume, as under a dialog, and then leaving let the screen sleep again.
		screen.pause().resume().pause().stop();
		// getLatestWakeLock gives the last wake lock created; it must be released once the screen
		// has stopped.
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());

		// The recording's path comes from the playback intent, so the delete is checked on the
		// file that was played.
		File recording = new File(playback.getStringExtra("path"));
		confirmDelete(list);
		assertFalse(recording.exists());
		// After the only recording is deleted the list keeps an adapter, now empty.
		assertNotNull(list.getAdapter());
		assertEquals(0, list.getAdapter().getCount());
	}
}

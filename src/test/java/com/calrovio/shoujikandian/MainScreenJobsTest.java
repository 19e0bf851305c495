package com.calrovio.shoujikandian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrovio.shoujikandian.activity.BinderDeviceActivity;
import com.calrovio.shoujikandian.activity.LoginActivity;
import com.calrovio.shoujikandian.activity.MyActivity;
import com.calrovio.shoujikandian.dialog.AboutDialog;
import com.calrovio.shoujikandian.dialog.DevicePwdDialog;
import com.calrovio.shoujikandian.util.KandianMcuUtile;
import com.calrovio.shoujikandian.widget.SlidingView;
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
import org.robolectric.shadows.ShadowToast;

import standin.MobileServiceStandIn;

/** Jobs 8 to 14 and 22: the main screen with its device list, live video and side menus. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainScreenJobsTest {
	/**
	 * Colors that Host.colorOf is expected to read from a device row's status mark, compared as
	 * ARGB ints; the first test pairs them, in row order, with the three starting devices.
	 */
	static final int ONLINE = 0xFF43A047, SHARED = 0xFF1E88E5, OFFLINE = 0xFF9E9E9E;
	/**
	 * Colors expected on the play button: PLAY while video is stopped and STOP while it plays, as
	 * the toggle in the live video test shows. SavedFilesJobsTest reuses both for its playback
	 * screen.
	 */
	static final int PLAY = 0xFF66BB6A, STOP = 0xFFEF5350;
	private MobileServiceStandIn service;
	/**
	 * Controller of the main screen, kept so tests can drive lifecycle steps such as pause, resume
	 * and configuration changes.
	 */
	private ActivityController<MyActivity> main;

	@Before
	public void logIn() throws Exception {
		service = Host.startService();
		main = Host.openMain(service);
	}

	/**
	 * Stops the service even when a test fails, so the next test can start its own.
	 */
	@After
	public void stopService() {
		service.stop();
	}

	private View view(int id) {
		return main.get().findViewById(id);
	}

	/**
	 * Clicks the view, then passes once through Host.waitFor with a condition that is already
	 * true, the same wait the other steps use, before the caller asserts.
	 */
	private void click(int id) {
		view(id).performClick();
		Host.waitFor(() -> true);
	}

	private ListView devices() {
		return (ListView) view(R.id.left_lv);
	}

	/**
	 * Builds a fresh row view from the adapter with no view to reuse, so rows can be checked
	 * without relying on which children the list has laid out.
	 */
	private View row(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	/**
	 * Fires the list's item click handling for the given position with id 0, passing a freshly
	 * built row as the clicked view.
	 */
	private void tap(ListView list, int position) {
		list.performItemClick(row(list, position), position, 0);
	}

	/**
	 * Starts live video on the first device, the online one in the starting list, and returns only
	 * once the shared video state reads playing and the main tip text is empty.
	 */
	private void play() {
		tap(devices(), 0);
		Host.waitFor(() -> VideoActivity.videoState == VideoActivity.VIDEOSTATE_PLAYING
				&& ((TextView) view(R.id.main_tip)).getText().length() == 0);
	}

	/**
	 * Lists files with the given suffix in the folder named by the logged-in account number, under
	 * the update-file path of KandianMcuUtile, where snapshots and recordings land. File.listFiles
	 * gives null if that folder does not exist.
	 */
	private File[] saved(String suffix) {
		File dir = new File(KandianMcuUtile.getInstance().getUpdateFilePath(), "13800000001");
		return dir.listFiles((d, name) -> name.endsWith(suffix));
	}

	/**
	 * Checks the three starting rows in order, by name and status mark. It then gives CAM0009 to
	 * this account on the service side and expects the refresh button to bring a fourth row.
	 */
	@Test
	public void deviceListShowsMarksAndRefreshes() throws Exception {
		ListView list = devices();
		assertEquals(3, list.getAdapter().getCount());
		int[] marks = {ONLINE, OFFLINE, SHARED};
		String[] names = {"前台", "仓库", "收银台"};
		for (int i = 0; i < 3; i++) {
			View row = row(list, i);
			assertEquals(names[i], ((TextView) row.findViewById(R.id.left_lv_name)).getText().toString());
			assertEquals(marks[i], Host.colorOf(row.findViewById(R.id.left_lv_online)));
		}
		// Only the service's record changes here; the list is expected to grow after the refresh
		// click that follows.
		service.camera("CAM0009").owner = "13800000001";
		click(R.id.left_fresh);
		Host.waitFor(() -> list.getAdapter().getCount() == 4);
		Host.draw(main.get(), "main");

		// A main screen built before the login data came refreshes with the session that came later.
		MyApplication.getInstance().setUserLoginRes(null);
		// setup() runs create, start and resume, so this screen is fully built while no login
		// result is stored.
		MyActivity early = Robolectric.buildActivity(MyActivity.class).setup().get();
		// The new login is stored after the screen exists; the service still has CAM0009 owned by
		// this account, so four devices are expected.
		Host.login("13800000001", "pass1");
		early.findViewById(R.id.left_fresh).performClick();
		ListView earlyList = (ListView) early.findViewById(R.id.left_lv);
		Host.waitFor(() -> earlyList.getAdapter().getCount() == 4);
	}

	/**
	 * Fullscreen only requests landscape. Robolectric does not rotate by itself, so the test sets
	 * the land qualifier and pushes the new configuration through the controller to get the
	 * landscape layout.
	 */
	@Test
	public void landscapeShowsTheDeviceListInTheCenter() {
		click(R.id.main_fullscreen);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, main.get().getRequestedOrientation());
		RuntimeEnvironment.setQualifiers("+land");
		main.configurationChange(RuntimeEnvironment.getApplication().getResources().getConfiguration());
		// In landscape the device list sits in the centre list, which stays hidden until the
		// config button is clicked and then shows the same three devices.
		ListView center = (ListView) view(R.id.main_videos);
		assertEquals(View.GONE, center.getVisibility());
		click(R.id.main_config);
		assertEquals(View.VISIBLE, center.getVisibility());
		assertEquals(3, center.getAdapter().getCount());
		// Tapping the third row plays the third device, and both the title and the application's
		// current device follow it.
		tap(center, 2);
		Host.waitFor(() -> VideoActivity.videoState == VideoActivity.VIDEOSTATE_PLAYING);
		assertEquals("收银台", ((TextView) view(R.id.main_title)).getText().toString());
		assertEquals("CAM0003", MyApplication.getInstance().getCurrentDevice().getDevID());
	}

	/**
	 * A stop before going fullscreen must survive the configuration change: the state stays
	 * stopped until play is clicked again.
	 */
	@Test
	public void fullScreenAfterStoppingKeepsTheStoppedVideo() {
		play();
		click(R.id.main_play);
		click(R.id.main_fullscreen);
		RuntimeEnvironment.setQualifiers("+land");
		main.configurationChange(RuntimeEnvironment.getApplication().getResources().getConfiguration());
		assertEquals(VideoActivity.VIDEOSTATE_STOP, VideoActivity.videoState);
		click(R.id.main_play);
		assertEquals(VideoActivity.VIDEOSTATE_PLAYING, VideoActivity.videoState);
	}

	/**
	 * Adding a device goes through BinderDeviceActivity, built here from the intent the add button
	 * started, because Robolectric only records started activities.
	 */
	@Test
	public void addingADeviceBindsItAndRefreshesTheList() {
		click(R.id.left_add);
		Intent add = shadowOf(main.get()).getNextStartedActivity();
		BinderDeviceActivity binder = Robolectric.buildActivity(BinderDeviceActivity.class, add).setup().get();
		// With both fields empty the binder refuses at once with a toast, so no wait is needed;
		// the wrong password is checked by the service, so its failure toast is awaited.
		binder.findViewById(R.id.binder_add).performClick();
		assertEquals("设备ID和密码不能为空!", ShadowToast.getTextOfLatestToast());
		Host.type(binder, R.id.binder_id, "CAM0009");
		Host.type(binder, R.id.binder_pwd, "wrong");
		binder.findViewById(R.id.binder_add).performClick();
		Host.waitFor(() -> "添加设备失败,请检查设备ID和密码!".equals(ShadowToast.getTextOfLatestToast()));
		// The right key for CAM0009 binds it: the binder finishes and the service records this
		// account as owner.
		Host.type(binder, R.id.binder_pwd, "k0009");
		binder.findViewById(R.id.binder_add).performClick();
		Host.waitFor(binder::isFinishing);
		assertEquals("13800000001", service.camera("CAM0009").owner);

		// Pausing and resuming the main screen is expected to reload the list, which now has four
		// devices.
		main.pause().resume();
		Host.waitFor(() -> devices().getAdapter().getCount() == 4);
	}

	/**
	 * A long press on the second row starts DevicePwdDialog with a from extra of 20, and the
	 * control bar's unregister button is expected to send the same value.
	 */
	@Test
	public void removingADeviceAsksItsKey() {
		ListView list = devices();
		assertTrue("the long press is consumed", list.getOnItemLongClickListener().onItemLongClick(list, row(list, 1), 1, 0));
		Intent remove = shadowOf(main.get()).getNextStartedActivity();
		assertEquals(DevicePwdDialog.class.getName(), remove.getComponent().getClassName());
		assertEquals(20, remove.getIntExtra("from", 0));
		DevicePwdDialog dialog = Robolectric.buildActivity(DevicePwdDialog.class, remove).setup().get();
		Host.type(dialog, R.id.devicepwd_pwd, "wrong");
		dialog.findViewById(R.id.devicepwd_sure).performClick();
		// A wrong key leaves the device bound and shows a failure toast; the right key k0002
		// finishes the dialog, and after a resume the list drops to two rows.
		Host.waitFor(() -> "注销设备失败，请重试！".equals(ShadowToast.getTextOfLatestToast()));
		Host.type(dialog, R.id.devicepwd_pwd, "k0002");
		dialog.findViewById(R.id.devicepwd_sure).performClick();
		Host.waitFor(dialog::isFinishing);
		main.pause().resume();
		Host.waitFor(() -> list.getAdapter().getCount() == 2);

		// The current device is removed from the control bar.
		play();
		// After playback the unregister button acts on the current device, the first one, so its
		// key k0001 clears the owner on the service.
		click(R.id.main_unregiste);
		Intent again = shadowOf(main.get()).getNextStartedActivity();
		assertEquals(20, again.getIntExtra("from", 0));
		dialog = Robolectric.buildActivity(DevicePwdDialog.class, again).setup().get();
		Host.type(dialog, R.id.devicepwd_pwd, "k0001");
		dialog.findViewById(R.id.devicepwd_sure).performClick();
		Host.waitFor(() -> service.camera("CAM0001").owner == null);
	}

	/**
	 * Offline devices are refused with a toast whether their online flag says offline or is null;
	 * only then is the online first device played and toggled.
	 */
	@Test
	public void liveVideoPlaysStopsAndPlaysAgain() throws Exception {
		tap(devices(), 1);
		Host.waitFor(() -> "该设备不在线!".equals(ShadowToast.getTextOfLatestToast()));
		// Resetting the toasts means the next assertion can only pass on a new toast from the
		// second tap.
		ShadowToast.reset();
		// Nulls the online flag of the second device in the application's stored login result.
		MyApplication.getInstance().getUserLoginRes().getDeviceAll().getDevice().get(1).setOnLine(null);
		tap(devices(), 1);
		assertEquals("a device with no online flag is offline", "该设备不在线!", ShadowToast.getTextOfLatestToast());
		play();
		// While playing, the play button shows STOP, the current device is the first one and
		// VideoActivity holds a frame bitmap.
		assertEquals(STOP, Host.colorOf(view(R.id.main_play)));
		assertEquals("CAM0001", MyApplication.getInstance().getCurrentDevice().getDevID());
		assertNotNull(VideoActivity._bitmap);
		Host.draw(main.get(), "playing");

		// Each click toggles both the shared video state and the button color.
		click(R.id.main_play);
		assertEquals(VideoActivity.VIDEOSTATE_STOP, VideoActivity.videoState);
		assertEquals(PLAY, Host.colorOf(view(R.id.main_play)));
		click(R.id.main_play);
		assertEquals(VideoActivity.VIDEOSTATE_PLAYING, VideoActivity.videoState);
		assertEquals(STOP, Host.colorOf(view(R.id.main_play)));
	}

	@Test
	public void panTiltSendsTheDirection() {
		click(R.id.main_up);
		assertEquals("视频尚未播放!", ShadowToast.getTextOfLatestToast());
		play();
		int[] buttons = {R.id.main_up, R.id.main_down, R.id.main_left, R.id.main_right};
		for (int direction = 1; direction <= 4; direction++) {
			click(buttons[direction - 1]);
			// A final copy of the loop counter is needed for the lambda.
			final int sent = direction;
			Host.waitFor(() -> service.camera("CAM0001").lastPtz == sent);
		}
	}

	/**
	 * A snapshot before playback only toasts; after playback one click writes exactly one jpg in
	 * the account folder, decoded here to check its 640 by 480 size.
	 */
	@Test
	public void snapshotIsSavedAsAPicture() {
		click(R.id.main_catch);
		assertEquals("视频尚未播放!", ShadowToast.getTextOfLatestToast());
		play();
		click(R.id.main_catch);
		File[] shots = saved(".jpg");
		assertEquals(1, shots.length);
		Bitmap shot = BitmapFactory.decodeFile(shots[0].getPath());
		assertEquals(640, shot.getWidth());
		assertEquals(480, shot.getHeight());
	}

	/**
	 * Starting a recording shows the indicator with the timer at 00:00; stopping hides it and
	 * leaves one .m4u file whose text holds seconds=1.
	 */
	@Test
	public void recordingIsSavedWithItsTimer() throws Exception {
		play();
		click(R.id.main_record);
		assertEquals(View.VISIBLE, view(R.id.main_recording).getVisibility());
		assertEquals("00:00", ((TextView) view(R.id.main_time)).getText().toString());
		click(R.id.main_record);
		assertEquals(View.GONE, view(R.id.main_recording).getVisibility());
		File[] recordings = saved(".m4u");
		assertEquals(1, recordings.length);
		assertTrue(new String(Files.readAllBytes(recordings[0].toPath()), "UTF-8").contains("seconds=1"));

		// Leaving while recording ends the timer with the screen.
		click(R.id.main_record);
		// The recording is still running when the screen goes through pause, stop and destroy.
		main.pause().stop().destroy();
		// Real time and looper time both advance past a timer tick, so a tick scheduled on either
		// clock would have run; the timer text must still read 00:00.
		Thread.sleep(1100);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals("00:00", ((TextView) view(R.id.main_time)).getText().toString());
	}

	/**
	 * Each toggle is checked in both directions: the sliding menu by the menu button and the back
	 * key, the right panel by config, the pan-tilt controls, the record panel and voice volume,
	 * then the about and change-account screens.
	 */
	@Test
	public void menusAndPanelsDoWhatTheirHandlersSay() {
		SlidingView sv = (SlidingView) view(R.id.sv);
		click(R.id.main_menu);
		assertFalse(sv.isClose());
		main.get().onBackPressed();
		assertTrue(sv.isClose());
		click(R.id.main_config);
		assertFalse(sv.isClose());
		assertEquals(View.VISIBLE, view(R.id.right_catch).getVisibility());
		click(R.id.main_config);
		assertTrue(sv.isClose());

		click(R.id.main_yuntai);
		assertEquals(View.VISIBLE, view(R.id.main_controls).getVisibility());
		click(R.id.main_yuntai);
		assertEquals(View.GONE, view(R.id.main_controls).getVisibility());

		// The record panel is hidden by a bottom margin equal to minus its own height and shown at
		// margin 0; the same LayoutParams object is read again after each click.
		RelativeLayout.LayoutParams panel = (RelativeLayout.LayoutParams) view(R.id.main_recordlab).getLayoutParams();
		assertEquals(-panel.height, panel.bottomMargin);
		click(R.id.main_recordset);
		assertEquals(0, panel.bottomMargin);
		assertEquals(View.VISIBLE, view(R.id.main_arrow).getVisibility());
		click(R.id.main_recordset);
		assertEquals(-panel.height, panel.bottomMargin);

		// The voice button is expected to raise the voice-call stream above 0 and then set it back
		// to 0.
		AudioManager audio = (AudioManager) main.get().getSystemService(Context.AUDIO_SERVICE);
		click(R.id.right_voice);
		assertTrue(audio.getStreamVolume(AudioManager.STREAM_VOICE_CALL) > 0);
		click(R.id.right_voice);
		assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_VOICE_CALL));

		click(R.id.right_about);
		Intent about = shadowOf(main.get()).getNextStartedActivity();
		AboutDialog dialog = Robolectric.buildActivity(AboutDialog.class, about).setup().get();
		assertTrue(((TextView) dialog.findViewById(R.id.about_title)).getText().toString().contains("1.0"));

		// Changing account starts LoginActivity with the change extra set and finishes this
		// screen.
		click(R.id.right_changeaccount);
		Intent login = shadowOf(main.get()).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		assertTrue(login.getBooleanExtra("change", false));
		assertTrue(main.get().isFinishing());
	}

	/**
	 * The exit button only shows an alert; the screen finishes after the alert's positive button
	 * is pressed.
	 */
	@Test
	public void exitAsksFirst() {
		click(R.id.right_exit);
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertFalse(main.get().isFinishing());
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Host.waitFor(() -> true);
		assertTrue(main.get().isFinishing());
	}
}

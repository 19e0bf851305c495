/*
 * Each test gets a fresh service and logs in to the main screen. The open helper first taps a
 * settings button with no camera chosen and expects a warning. It then picks the first listed
 * camera and taps again to reach the settings screen. The settings are driven through their views,
 * and the test checks that the camera record held by the service changed. Clearing that camera's
 * owner makes the service refuse the next request, which exercises each screen's failure path.
 */
package com.calrovio.shoujikandian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.calrovio.shoujikandian.activity.MyActivity;
import com.calrovio.shoujikandian.activity.RecordConfigActivity;
import com.calrovio.shoujikandian.activity.WifiConfigActivity;
import com.calrovio.shoujikandian.dialog.DevicePwdDialog;
import com.calrovio.shoujikandian.dialog.RebootDialog;
import com.calrovio.shoujikandian.dialog.UpdateDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.MobileServiceStandIn;

/** Jobs 17 to 21: camera settings, each from the main screen with a camera chosen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraSettingsJobsTest {
	/**
	 * A new service per test keeps one test's changes to camera settings from reaching the next.
	 */
	private MobileServiceStandIn service;
	private MobileServiceStandIn.Camera camera;
	private MyActivity main;

	@Before
	public void logIn() throws Exception {
		service = Host.startService();
		// This is the live record the service changes, so assertions on its fields see exactly
		// what the app sent.
		camera = service.camera("CAM0001");
		main = Host.openMain(service).get();
	}

	/**
	 * Stops the service so that its port and thread are released after every test.
	 */
	@After
	public void stopService() {
		service.stop();
	}

	/** Taps the button; without a chosen camera it warns, so the camera is chosen and it is tapped again. */
	private <T extends Activity> T open(int button, Class<T> screen) {
		// The first tap happens with no camera chosen, so it must warn and start nothing.
		main.findViewById(button).performClick();
		assertEquals("请选中摄像机后,再进行相关设置!", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(main).getNextStartedActivity());
		ListView devices = (ListView) main.findViewById(R.id.left_lv);
		// Clicks list position 0 through a real item view, as a tap on the first camera would.
		devices.performItemClick(devices.getAdapter().getView(0, null, devices), 0, 0);
		// The chosen camera is set once the main looper has run, so the second tap must wait for
		// it.
		Host.waitFor(() -> MyApplication.getInstance().getCurrentDevice() != null);
		main.findViewById(button).performClick();
		Intent next = shadowOf(main).getNextStartedActivity();
		return Robolectric.buildActivity(screen, next).setup().get();
	}

	/**
	 * Reads a TextView's text as a plain String, so it can be compared with equals.
	 */
	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Spins the looper until this exact text is the newest toast; an older toast with other text
	 * does not count.
	 */
	private static void waitForToast(String text) {
		Host.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** Chooses an entry in the ConfigDialog that the label opens. */
	private static void choose(Activity a, int label, int position) {
		a.findViewById(label).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Takes the dialog's first content child as its list, which is how this ConfigDialog lays
		// out its entries.
		ListView list = (ListView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
		list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
		// Picking an entry must also close the dialog.
		assertFalse(dialog.isShowing());
	}

	@Test
	public void videoParametersAreShownAndSaved() throws Exception {
		RecordConfigActivity config = open(R.id.main_set, RecordConfigActivity.class);
		// The screen fills in asynchronously; the id field and stream position 1 together show
		// that the camera's settings have loaded.
		Host.waitFor(() -> "CAM0001".equals(text(config, R.id.config_id))
				&& ((Spinner) config.findViewById(R.id.config_stream)).getSelectedItemPosition() == 1);
		assertEquals("流畅", text(config, R.id.config_frame1));
		assertFalse(((CheckBox) config.findViewById(R.id.config_audio)).isChecked());
		Host.draw(config, "config");

		// Entry 1 changes the label, and the audio box goes from unchecked to checked, which the
		// save should send as 1.
		choose(config, R.id.config_frame1, 1);
		assertEquals("清晰", text(config, R.id.config_frame1));
		config.findViewById(R.id.config_audio).performClick();
		config.findViewById(R.id.config_save).performClick();
		waitForToast("保存成功!");
		// These five values are what the service stored from the save, read from the camera
		// record.
		assertEquals(15, camera.frameRate);
		assertEquals(3, camera.bitRate);
		assertEquals(3, camera.frameSize);
		assertEquals(1, camera.rateType);
		assertEquals(1, camera.audioInput);

		// With no owner the service rejects the save, so the failure toast must appear.
		camera.owner = null;
		config.findViewById(R.id.config_save).performClick();
		waitForToast("保存失败");
	}

	/**
	 * The defence box follows the ability chosen in the label and the camera's alarms array.
	 */
	@Test
	public void alarmDefenceFollowsTheDeviceAbilities() {
		RecordConfigActivity config = open(R.id.main_set, RecordConfigActivity.class);
		CheckBox defence = (CheckBox) config.findViewById(R.id.config_defence);
		// Before any ability is chosen, ticking warns and the box stays unticked.
		defence.performClick();
		assertEquals("该设备尚无对应防护能力!", ShadowToast.getTextOfLatestToast());
		assertFalse(defence.isChecked());

		// Position 2 maps to an ability the camera lacks, so choosing it warns.
		choose(config, R.id.config_ablity1, 2);
		assertEquals("该设备尚无该防护能力!", ShadowToast.getTextOfLatestToast());
		// Setting alarms index 1 to 1 gives the camera the ability at list position 1 and turns it
		// on, so the box becomes ticked once it is chosen.
		camera.alarms[1] = 1;
		choose(config, R.id.config_ablity1, 1);
		assertEquals("移动侦测", text(config, R.id.config_ablity1));
		Host.waitFor(defence::isChecked);

		// Unticking sends the change, and the camera's entry drops to 0.
		defence.performClick();
		waitForToast("防护修改成功!");
		assertEquals(0, camera.alarms[1]);

		camera.owner = null;
		defence.performClick();
		waitForToast("修改防护状态失败,请稍候重试...");
		// After a failed set the box is restored to its former state.
		assertFalse("a failed set puts the box back", defence.isChecked());
	}

	/**
	 * The camera reports two networks; the one in use is first and ticked.
	 */
	@Test
	public void cameraWifiIsListedAndChosen() {
		WifiConfigActivity wifi = open(R.id.main_wifiset, WifiConfigActivity.class);
		ListView list = (ListView) wifi.findViewById(R.id.wifi_lv);
		Host.waitFor(() -> list.getAdapter().getCount() == 2);
		// Each row shows its encryption, its strength and a sign coloured by that strength.
		View inUse = list.getAdapter().getView(0, null, list);
		assertTrue(((CheckBox) inUse.findViewById(R.id.wifi_lv_cb)).isChecked());
		assertEquals("WPA-PSK/WPA2-PSK", ((TextView) inUse.findViewById(R.id.wifi_lv_pwd)).getText().toString());
		assertEquals("80", ((TextView) inUse.findViewById(R.id.wifi_lv_strong)).getText().toString());
		assertEquals(0xFF388E3C, Host.colorOf(inUse.findViewById(R.id.wifi_lv_sign)));
		View guest = list.getAdapter().getView(1, null, list);
		assertFalse(((CheckBox) guest.findViewById(R.id.wifi_lv_cb)).isChecked());
		assertEquals("未加密", ((TextView) guest.findViewById(R.id.wifi_lv_pwd)).getText().toString());
		assertEquals(0xFFFFE082, Host.colorOf(guest.findViewById(R.id.wifi_lv_sign)));

		// Tapping a row not in use asks for its password through DevicePwdDialog.
		guest.performClick();
		Intent ask = shadowOf(wifi).getNextStartedActivity();
		assertEquals(10, ask.getIntExtra("from", 0));
		DevicePwdDialog dialog = Robolectric.buildActivity(DevicePwdDialog.class, ask).setup().get();
		// An empty password warns and sends nothing.
		dialog.findViewById(R.id.devicepwd_sure).performClick();
		assertEquals("设备密码不能为空!", ShadowToast.getTextOfLatestToast());
		Host.type(dialog, R.id.devicepwd_pwd, "guest-pass");
		dialog.findViewById(R.id.devicepwd_sure).performClick();
		waitForToast("设置wifi成功!");
		assertTrue(dialog.isFinishing());
		// Joining Guest moves the in-use mark off ShopNet and stores the typed password.
		assertEquals(1, (int) camera.wifi.get("Guest").getInUse());
		assertEquals(0, (int) camera.wifi.get("ShopNet").getInUse());
		assertEquals("guest-pass", camera.wifi.get("Guest").getPassword());

		// Given a camera's id, the dialog sets that camera's network.
		DevicePwdDialog other = Robolectric.buildActivity(DevicePwdDialog.class,
				new Intent(ask).putExtra("id", "CAM0003").putExtra("ssid", "ShopNet")).setup().get();
		// The second dialog's extras replace the id and ssid, so the password goes to CAM0003's
		// ShopNet.
		Host.type(other, R.id.devicepwd_pwd, "shop-pass");
		other.findViewById(R.id.devicepwd_sure).performClick();
		Host.waitFor(other::isFinishing);
		assertEquals("shop-pass", service.camera("CAM0003").wifi.get("ShopNet").getPassword());
	}

	/**
	 * The update screen compares the camera's firmware with the latest one the service knows.
	 */
	@Test
	public void firmwareIsShownAndUpgraded() {
		UpdateDialog update = open(R.id.main_update, UpdateDialog.class);
		Host.waitFor(() -> text(update, R.id.update_info).length() > 0);
		assertEquals("当前版本：V1.2.0,最新版本：V1.3.0\n是否需要升级？", text(update, R.id.update_info));
		update.findViewById(R.id.update_sure).performClick();
		waitForToast("已成功通知设备升级，请稍候！");
		assertTrue(update.isFinishing());
		// A confirmed upgrade raises the camera to the newest firmware.
		assertEquals("V1.3.0", camera.firmware);

		// The camera is still chosen, so this tap opens the screen directly; it now reports the
		// firmware is current.
		main.findViewById(R.id.main_update).performClick();
		UpdateDialog again = Robolectric.buildActivity(UpdateDialog.class, shadowOf(main).getNextStartedActivity()).setup().get();
		Host.waitFor(() -> "当前已为最新版本，无需升级！".equals(text(again, R.id.update_info)));
	}

	/**
	 * A confirmed reboot is counted by the service, and a refused one leaves the dialog open.
	 */
	@Test
	public void rebootIsSentAndItsResultShown() {
		RebootDialog reboot = open(R.id.main_reboot, RebootDialog.class);
		reboot.findViewById(R.id.reboot_sure).performClick();
		waitForToast("已成功通知设备重启，请稍候！");
		assertTrue(reboot.isFinishing());
		assertEquals(1, camera.reboots);

		// Without an owner the service refuses, so the error toast shows and the dialog stays for
		// a retry.
		camera.owner = null;
		main.findViewById(R.id.main_reboot).performClick();
		RebootDialog again = Robolectric.buildActivity(RebootDialog.class, shadowOf(main).getNextStartedActivity()).setup().get();
		again.findViewById(R.id.reboot_sure).performClick();
		waitForToast("通知设备失败，请重试！");
		assertFalse(again.isFinishing());
	}
}

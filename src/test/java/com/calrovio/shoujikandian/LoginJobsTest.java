/*
 * Each test starts its own service and mounts storage, then drives the login screen and its
 * dialogs. Preferences named "url" and "user" hold the server address and the account. The tests
 * check that these are written and read back as the app expects. Toasts, started intents and the
 * files the app writes show each outcome. An HttpServer that cuts off its response exercises the
 * failed download.
 */
package com.calrovio.shoujikandian;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.ProgressBar;

import com.calrovio.shoujikandian.activity.LoginActivity;
import com.calrovio.shoujikandian.activity.MyActivity;
import com.calrovio.shoujikandian.dialog.AppUpdateDialog;
import com.calrovio.shoujikandian.dialog.ServiceSetDialog;
import com.calrovio.shoujikandian.util.KandianMcuUtile;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Properties;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.MobileServiceStandIn;

/** Jobs 3 to 7: server address, login, auto-login, forgotten password and the app update. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {
	private MobileServiceStandIn service;

	/**
	 * Mounted storage is needed for the update folder, which the download test writes to.
	 */
	@Before
	public void startService() throws Exception {
		service = Host.startService();
		Host.mountStorage();
	}

	@After
	public void stopService() {
		service.stop();
	}

	/**
	 * Opens the same preference files the app uses, so the test can read or seed its settings.
	 */
	private SharedPreferences prefs(String name) {
		return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_APPEND);
	}

	@Test
	public void serverAddressIsStoredAndUsed() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.login_set).performClick();
		Intent set = shadowOf(login).getNextStartedActivity();
		ServiceSetDialog dialog = Robolectric.buildActivity(ServiceSetDialog.class, set).setup().get();
		Host.type(dialog, R.id.serviceset_pwd, service.address());
		dialog.findViewById(R.id.serviceset_sure).performClick();
		// The address is stored as soon as the dialog is confirmed.
		assertEquals(service.address(), prefs("url").getString("url", ""));

		// This login uses no useService call, so reaching MyActivity proves the app used the
		// address the dialog stored.
		Host.type(login, R.id.login_name, "13800000001");
		Host.type(login, R.id.login_pwd, "pass1");
		login.findViewById(R.id.login_login).performClick();
		Host.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
		assertEquals(MyActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());

		// An empty address falls back to the built-in one.
		dialog = Robolectric.buildActivity(ServiceSetDialog.class, set).setup().get();
		// An empty address is replaced with the app's built-in one, not stored empty.
		Host.type(dialog, R.id.serviceset_pwd, "");
		dialog.findViewById(R.id.serviceset_sure).performClick();
		String builtIn = prefs("url").getString("url", "");
		assertFalse(builtIn.isEmpty() || builtIn.equals(service.address()));
		// The same value is loaded into KandianMcuUtile, so later service calls go there.
		assertEquals(builtIn, KandianMcuUtile.getInstance().getWsdlUrl());
	}

	@Test
	public void loginOpensTheDeviceListAndSavesTheAccount() {
		Host.useService(service);
		Intent next = Host.login("13800000001", "pass1");
		assertEquals(MyActivity.class.getName(), next.getComponent().getClassName());
		// The service's data gives this account three devices.
		assertEquals(3, MyApplication.getInstance().getUserLoginRes().getDeviceAll().getDevice().size());
		assertEquals("13800000001", MyApplication.getInstance().getPhone());
		assertEquals("13800000001", prefs("user").getString("name", ""));
		assertNull("the password is kept only for auto-login", prefs("user").getString("pwd", null));
	}

	@Test
	public void loginFailuresAreShown() {
		Host.useService(service);
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.login_login).performClick();
		assertEquals("用户名和密码不能为空!", ShadowToast.getTextOfLatestToast());

		// An unknown number and a wrong password each produce their own toast.
		String[][] cases = {{"13900000000", "pass1", "用户不存在！"}, {"13800000001", "wrong", "用户密码错误！"}};
		for (String[] c : cases) {
			Host.type(login, R.id.login_name, c[0]);
			Host.type(login, R.id.login_pwd, c[1]);
			login.findViewById(R.id.login_login).performClick();
			Host.waitFor(() -> c[2].equals(ShadowToast.getTextOfLatestToast()));
		}
		// After every failure no screen was started.
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void anOldClientIsOfferedTheUpdate() throws Exception {
		// Restarted with a higher lowest client version, so the running app counts as outdated.
		service.stop();
		Properties data = MobileServiceStandIn.data(MobileServiceStandIn.DATA);
		data.setProperty("client.lowest", "1.1");
		service = Host.startService(data);
		Host.useService(service);
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		Host.type(login, R.id.login_name, "13800000001");
		Host.type(login, R.id.login_pwd, "pass1");
		login.findViewById(R.id.login_login).performClick();
		// The login's ProgressDialog is an AlertDialog too: wait for the offer behind it.
		Host.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		// Accepting the offer opens the update screen.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs the work the click posted, so the started intent is queued.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		Intent update = shadowOf(login).getNextStartedActivity();
		assertEquals(AppUpdateDialog.class.getName(), update.getComponent().getClassName());
		// The download address points at the local service.
		assertTrue(update.getStringExtra("url").startsWith("http://127.0.0.1:"));
	}

	@Test
	public void autoLoginLogsInWithoutATapUnlessChangingAccount() {
		Host.useService(service);
		// With auto set, the saved name and password log in as soon as the screen opens.
		prefs("user").edit().putString("name", "13800000001").putString("pwd", "pass1").putBoolean("auto", true).commit();
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		Host.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
		assertEquals(MyActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
		// With auto-login the password remains saved.
		assertEquals("pass1", prefs("user").getString("pwd", ""));

		// The change extra stops auto-login, so the user can sign in as someone else.
		Intent change = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("change", true);
		LoginActivity again = Robolectric.buildActivity(LoginActivity.class, change).setup().get();
		// One looper pass is enough for an auto-login to start; none must start here.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertNull(shadowOf(again).getNextStartedActivity());
	}

	@Test
	public void forgottenPasswordIsRequested() {
		Host.useService(service);
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.login_forget).performClick();
		// With no number typed, the request is refused at once.
		assertEquals("请输入手机号码！", ShadowToast.getTextOfLatestToast());
		// A known number gets the password sent by SMS; an unknown one gets the failure toast.
		Host.type(login, R.id.login_name, "13800000002");
		login.findViewById(R.id.login_forget).performClick();
		Host.waitFor(() -> "密码已通过短信发送到您手机上，请注意查收！".equals(ShadowToast.getTextOfLatestToast()));
		Host.type(login, R.id.login_name, "13900000000");
		login.findViewById(R.id.login_forget).performClick();
		Host.waitFor(() -> "密码获取失败，请重试！".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void theUpdateIsDownloadedAndInstalled() throws Exception {
		// The update file's URL on the same server, made by swapping the service path.
		String url = service.address().replace(MobileServiceStandIn.PATH, "/WsMobile/update/shoujikandian-update.apk");
		Intent start = new Intent(RuntimeEnvironment.getApplication(), AppUpdateDialog.class).putExtra("url", url);
		AppUpdateDialog dialog = Robolectric.buildActivity(AppUpdateDialog.class, start).setup().get();
		// Installing before the download ends only warns.
		dialog.findViewById(R.id.app_install).performClick();
		assertEquals("尚未下载完成!", ShadowToast.getTextOfLatestToast());

		File file = new File(KandianMcuUtile.getInstance().getUpdateFilePath(), "shoujikandian-update.apk");
		byte[] expected = Files.readAllBytes(new File("stubs/data/shoujikandian-update.apk").toPath());
		// Waits until both the file and the progress bar reach the full size, since progress
		// counts bytes.
		Host.waitFor(() -> file.length() == expected.length
				&& ((ProgressBar) dialog.findViewById(R.id.app_pb)).getProgress() == expected.length);
		assertArrayEquals(expected, Files.readAllBytes(file.toPath()));
		dialog.findViewById(R.id.app_install).performClick();
		// Installing views the downloaded file itself.
		Intent install = shadowOf(dialog).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals(file.getAbsolutePath(), install.getData().getPath());

		dialog.findViewById(R.id.app_cancle).performClick();
		assertTrue(dialog.isFinishing());

		// A download cut off partway is a failure, and nothing is offered to install.
		HttpServer cut = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// Announces the full length but writes 100 bytes and closes, so the client reads a short
		// body.
		cut.createContext("/cut.apk", ex -> {
			ex.sendResponseHeaders(200, expected.length);
			ex.getResponseBody().write(expected, 0, 100);
			ex.close();
		});
		cut.start();
		start.putExtra("url", "http://127.0.0.1:" + cut.getAddress().getPort() + "/cut.apk");
		AppUpdateDialog failed = Robolectric.buildActivity(AppUpdateDialog.class, start).setup().get();
		// The short read is reported as a failed upgrade.
		Host.waitFor(() -> "升级失败!".equals(ShadowToast.getTextOfLatestToast()));
		failed.findViewById(R.id.app_install).performClick();
		// After the failure, install starts nothing.
		assertNull(shadowOf(failed).getNextStartedActivity());
		// Stops the server at once, with no delay for open exchanges.
		cut.stop(0);
	}
}

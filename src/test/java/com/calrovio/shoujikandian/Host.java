package com.calrovio.shoujikandian;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.calrovio.shoujikandian.activity.LoginActivity;
import com.calrovio.shoujikandian.activity.MyActivity;
import com.kj.guradc.VideoActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import standin.MobileServiceStandIn;

/** What the tests do as the host and the user: wait for the app, point it at a service, log in. */
public class Host {

	/** Runs the main looper until the condition holds; background calls go on meanwhile. */
	public static void waitFor(BooleanSupplier condition) {
		// Fails after 15 seconds instead of hanging the build.
		long end = System.currentTimeMillis() + 15000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out waiting for the app", System.currentTimeMillis() < end);
			// Runs work posted to the main thread, such as the results of background tasks.
			shadowOf(Looper.getMainLooper()).idle();
			try {
				// The pause gives background threads time to reach the service.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		// A last pass runs work queued just as the condition became true.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A mobile service stand-in with the data file's state, or the given one, on a free port. */
	public static MobileServiceStandIn startService() throws IOException {
		// The data file holds the accounts, cameras and settings the tests expect.
		return startService(MobileServiceStandIn.data(MobileServiceStandIn.DATA));
	}

	public static MobileServiceStandIn startService(Properties data) throws IOException {
		// Port 0 takes a free port. Files the service serves are read from the data file's folder.
		return new MobileServiceStandIn(data, MobileServiceStandIn.DATA.getParentFile()).start(0);
	}

	/** A fresh start up to the main screen: the first account logs in to the service. */
	public static ActivityController<MyActivity> openMain(MobileServiceStandIn service) {
		mountStorage();
		useService(service);
		// videoState is static and outlives a test. Resetting it makes each main screen start with
		// no video state.
		VideoActivity.videoState = VideoActivity.VIDEOSTATE_NONE;
		// The main screen is built from the intent that the login screen started, as on a real
		// login.
		return Robolectric.buildActivity(MyActivity.class, login("13800000001", "pass1")).setup();
	}

	/** The device's external storage, where the app keeps its kandianmcu folder. */
	public static void mountStorage() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	/** Stores the service address in the app's server setting, as ServiceSetDialog does. */
	public static void useService(MobileServiceStandIn service) {
		Context app = RuntimeEnvironment.getApplication();
		// Same preference file and key that the app reads its server address from.
		app.getSharedPreferences("url", Context.MODE_APPEND).edit().putString("url", service.address()).commit();
	}

	/**
	 * setText goes through the field's watchers, as typed text would.
	 */
	public static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/** Draws the activity's window to target/screens/NAME.png, as a person would see it. */
	public static File draw(Activity a, String name) throws IOException {
		View screen = a.getWindow().getDecorView();
		// The window must already be laid out. A zero width or height makes createBitmap throw.
		Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(shot));
		File png = new File("target/screens/" + name + ".png");
		png.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(png)) {
			// PNG is lossless. The quality argument does not change the output.
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return png;
	}

	/** The colour that the view's background paints. */
	public static int colorOf(View v) {
		return colorOf(v.getBackground());
	}

	/** The colour that the drawable paints. */
	public static int colorOf(Drawable d) {
		Bitmap pixel = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
		// A new drawable from the constant state, so setting its bounds leaves the view's own
		// drawable untouched.
		Drawable copy = d.getConstantState().newDrawable();
		// A single pixel is enough for a solid colour.
		copy.setBounds(0, 0, 1, 1);
		copy.draw(new Canvas(pixel));
		return pixel.getPixel(0, 0);
	}

	/** Logs in through the login screen and gives the intent it starts. */
	public static Intent login(String phone, String pwd) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, R.id.login_name, phone);
		type(login, R.id.login_pwd, pwd);
		login.findViewById(R.id.login_login).performClick();
		// peek leaves the intent in place for the get below.
		waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
		return shadowOf(login).getNextStartedActivity();
	}
}

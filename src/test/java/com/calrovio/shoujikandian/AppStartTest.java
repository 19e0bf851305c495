/*
 * Runs the splash with Robolectric and reads the intent it starts. The test checks that the intent
 * targets the login screen and that the splash is finishing. It then builds the login screen from
 * that same intent and draws it to a file.
 */
package com.calrovio.shoujikandian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.calrovio.shoujikandian.activity.LoadingActivity;
import com.calrovio.shoujikandian.activity.LoginActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as the launcher does: the splash opens the login screen, which is drawn to
 * target/screens/login.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

	@Test
	public void splashOpensLogin() throws Exception {
		LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
		// getNextStartedActivity removes the intent from the queue, so it is read once and reused
		// below.
		Intent next = shadowOf(loading).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(loading.isFinishing());

		// Starting login with the splash's own intent gives it exactly the extras the splash sent.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
		File png = Host.draw(login, "login");
		// A non-empty file only shows that the drawing was encoded and written.
		assertTrue(png.length() > 0);
	}
}

/*
 * Application subclass holding process-wide session state behind plain getters and setters,
 * reached through getInstance. That state is the login result, the selected device, the last play
 * URL, a phone number, a type code, a window state and a device-list flag. onCreate stores the
 * running instance and installs a crash handler on its own thread. The handler writes crash
 * details to a file under the update path from KandianMcuUtile and then ends the process.
 */
package com.calrovio.shoujikandian;

import android.app.Application;
import android.content.SharedPreferences;

import cn.com.renlatix.ns1mobileservices.Device;
import cn.com.renlatix.ns1mobileservices.GetPlayUrlRes;
import cn.com.renlatix.ns1mobileservices.UserLoginRes;

import com.calrovio.shoujikandian.util.KandianMcuUtile;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class MyApplication extends Application {

	public static final int ACTIVITY = 1;
	public static final int DIALOG = 2;
	private static MyApplication ma=null;
	private UserLoginRes userLoginRes;
	private Device currentDevice;


	private int type;
	/**
	 * Starts at 0; setWindowState overwrites it with whatever the caller passes, unchecked.
	 */
	private int windowState = 0;
	private GetPlayUrlRes lastPlayUrl;
	
    private boolean isNewDeviceList;
	private String phone;
	public Device getCurrentDevice() {
		return currentDevice;
	}

	public void setCurrentDevice(Device currentDevice) {
		this.currentDevice = currentDevice;
	}

	public int getWindowState() {
		return windowState;
	}

	public void setWindowState(int windowState) {
		this.windowState = windowState;
	}

	public GetPlayUrlRes getLastPlayUrl() {
		return lastPlayUrl;
	}

	public void setLastPlayUrl(GetPlayUrlRes lastPlayUrl) {
		this.lastPlayUrl = lastPlayUrl;
	}

	public boolean isNewDeviceList() {
		return isNewDeviceList;
	}

	public void setNewDeviceList(boolean isNewDeviceList) {
		this.isNewDeviceList = isNewDeviceList;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public UserLoginRes getUserLoginRes() {
		return userLoginRes;
	}

	public void setUserLoginRes(UserLoginRes userLoginRes) {
		this.userLoginRes = userLoginRes;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	/**
	 * Returns the instance stored by onCreate. If called before onCreate has run, it creates a
	 * bare MyApplication with new, which has no base Context and is kept for later calls until
	 * onCreate replaces it.
	 */
	public static MyApplication getInstance() {
		if (ma == null) {
			ma = new MyApplication();
		}
		return ma;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		ma = this;
		// The handler is set only on the thread running onCreate, so exceptions thrown on other
		// threads do not reach MyThreadCatch.
		Thread.currentThread().setUncaughtExceptionHandler(
				new MyApplication.MyThreadCatch());

	}
	/**
	 * Set in the crash handler to the update path plus /log. A new FileOutputStream truncates it,
	 * so each crash replaces the previous log.
	 */
	File logFile;
	/**
	 * Writes, in order, the service WSDL URL, the stored account name, the exception message and
	 * one line per stack frame. A frame line looks like Foo.java(42)com.x.Foo->bar() , with
	 * <Native Method> appended for native frames.
	 */
	private class MyThreadCatch implements Thread.UncaughtExceptionHandler {
		@Override
		public void uncaughtException(Thread thread, Throwable ex) {
			FileOutputStream outputstream = null;
			try {
				String updatefilepath = KandianMcuUtile.getInstance()
						.getUpdateFilePath();
				logFile = new File(updatefilepath + "/log");

				StackTraceElement[] stackes = ex.getStackTrace();
				// A null message is rendered as the text null by the string concatenation.
				String mess = ex.getMessage() + "\n";
				outputstream = new FileOutputStream(logFile);
				String domain = "service:"
						+ KandianMcuUtile.getInstance().getWsdlUrl() + "\n\n";
				outputstream.write(domain.getBytes());

				// Reads the name key from the user preferences; when it is absent the account line
				// is empty.
				SharedPreferences sp = getSharedPreferences("user", MODE_APPEND);
				// the stored password is not written to the crash log
				String account = "account:"
						+ sp.getString("name", "")
						+ "\n\n";
				outputstream.write(account.getBytes());
				mess += "\n\n";
				outputstream.write(mess.getBytes());
				// A throwable with no stack frames still yields a log with the service, account
				// and message lines.
				if ((null != stackes) && stackes.length > 0) {
					for (StackTraceElement ste : stackes) {
						String element = ste.getFileName() + "(" + ste.getLineNumber()
								+ ")" + ste.getClassName() + "->"
								+ ste.getMethodName() + "() "
								+ (ste.isNativeMethod() ? "<Native Method>" : "")
								+ "\n";
						outputstream.write(element.getBytes());
					}
				}
				outputstream.flush();

			} catch (FileNotFoundException e) {
				e.printStackTrace();
				ex.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
				ex.printStackTrace();
			} finally {
				// Whether or not the log was written, the stream is closed and the process killed;
				// a crash that could not be logged is printed above.
				try {
					if (outputstream != null) {
						outputstream.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
				android.os.Process.killProcess(android.os.Process.myPid());
				System.exit(0);
			}

		}
	}

}

/*
 * Uncaught-exception handler that records the throwable through MyLog.error, then forwards the
 * same thread and throwable. setDefaultUncaughtExceptionHandler must be called first, since
 * forwarding reads the stored handler.
 */
package com.peltatra.log;

import java.lang.Thread.UncaughtExceptionHandler;

public class CrashHandler implements UncaughtExceptionHandler {
	private static final String TAG = "CrashHandler";

	private UncaughtExceptionHandler mDefaultHandler;

	public void setDefaultUncaughtExceptionHandler(UncaughtExceptionHandler handler) {
		this.mDefaultHandler = handler;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		MyLog.error(TAG, ex);

		this.mDefaultHandler.uncaughtException(thread, ex);
	}

}

/*
 * Shows messages through one Toast kept in a static field and created on first use from the
 * application's base context. Later calls, from either overload, change its text and duration and
 * show it again, so a new message replaces the old one instead of queuing.
 */
package com.peltatra.filemanager.util;

import android.content.Context;
import android.widget.Toast;

import com.peltatra.log.MyLog;
import com.calrovio.shoujikandian.MyApplication;

public class ToastUtil {

	private static final String TAG = "ToastUtil";
	private static Toast mPromptToast;

	public static void showToast(String info, int duration) {

		MyLog.debug(TAG, "showToast" + "   " + info);

		if (mPromptToast == null) {
			Context context = MyApplication.getInstance().getBaseContext();
			mPromptToast = Toast.makeText(context, info, duration);

		} else {
			mPromptToast.setDuration(duration);
			mPromptToast.setText(info);
		}

		mPromptToast.show();

	}

	public static void showToast(int infoId, int duration) {
		if (mPromptToast == null) {
			Context context = MyApplication.getInstance().getBaseContext();
			mPromptToast = Toast.makeText(context, infoId, duration);
		} else {
			mPromptToast.setDuration(duration);
			mPromptToast.setText(infoId);
		}

		mPromptToast.show();
	}

}

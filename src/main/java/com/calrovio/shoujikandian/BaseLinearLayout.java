/*
 * LinearLayout base for custom views with the same helpers as BaseActivity: static connectivity
 * and Wi-Fi checks, readers of the subscriber and device identifiers, and toast and log helpers.
 * Its toasts use the Context kept at construction and stay up for the long duration, unlike the
 * short toasts in BaseActivity. Both constructors must store that Context, because every toast
 * method reads it.
 */
package com.calrovio.shoujikandian;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.Toast;

public class BaseLinearLayout extends LinearLayout {
	/**
	 * Context passed to the constructor; every toast helper shows through this field rather than
	 * through getContext().
	 */
	private Context c;

	public BaseLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.c = context;
	}

	public BaseLinearLayout(Context context) {
		super(context);
		this.c = context;
	}

	/**
	 * Same scan as BaseActivity.isNetConnected: true at the first connected entry, false for none
	 * or an empty array.
	 */
	public static boolean isNetConnected(Context c) {
		ConnectivityManager cm = (ConnectivityManager) c
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo[] nets = cm.getAllNetworkInfo();
		for (int i = 0; i < nets.length; i++) {
			if (nets[i].isConnected()) {
				return true;
			}
		}
		return false;
	}


	public static String getImsi(Context c) {
		TelephonyManager tm = (TelephonyManager) c
				.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getSubscriberId();
	}

	/**
	 * Requests Wi-Fi on when it is off, then returns the state read immediately after the request.
	 */
	public static boolean isWifion(Context c) {
		WifiManager wm = (WifiManager) c.getSystemService(Context.WIFI_SERVICE);
		if (!wm.isWifiEnabled())
			wm.setWifiEnabled(true);
		return wm.isWifiEnabled();
	}

	public static String getDeviceid(Context c) {
		TelephonyManager tm = (TelephonyManager) c
				.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getDeviceId();
	}

	protected void toastNet() {
		Toast.makeText(c, "网络错误!", Toast.LENGTH_LONG).show();
	}

	protected void toastNoNet() {
		Toast.makeText(c, "无网络!", Toast.LENGTH_LONG).show();
	}

	protected void toastTip(String tip) {
		Toast.makeText(c, tip, Toast.LENGTH_LONG).show();
	}

	protected void toastLog(String log) {
		if (isDebug) {
			Toast.makeText(c, log, Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * While true, toastLog shows its text and debugLog writes it at error level, tagged with the
	 * runtime class name.
	 */
	private boolean isDebug = true;

	protected void debugLog(String log) {
		if (isDebug)
			Log.e(getClass().getName(), log);
	}

}

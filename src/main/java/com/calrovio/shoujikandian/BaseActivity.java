/*
 * Base activity that gives subclasses short toast messages and error-level debug logging. It also
 * has static helpers that check connectivity, switch Wi-Fi on and read the subscriber and device
 * identifiers through the system services of a passed Context. The static helpers keep no state
 * and work without an activity, while the toast and log helpers use this activity as their
 * Context, with the debug variants gated by isDebug.
 */
package com.calrovio.shoujikandian;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.support.v4.app.FragmentActivity;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

public class BaseActivity extends FragmentActivity {
	
	
	public BaseActivity() {
		super();
		
		
	}

	/**
	 * Returns true at the first network from getAllNetworkInfo that reports connected, and false
	 * when none does or the array is empty.
	 */
	public static boolean isNetConnected(Context c){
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
	
	protected void toastNoNet(){
		Toast.makeText(this, "无网络!", Toast.LENGTH_SHORT).show();
	}
	
	public static String getImsi(Context c){
		TelephonyManager tm = (TelephonyManager)c.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getSubscriberId();
	}
	
	/**
	 * Has a side effect: if Wi-Fi is off it requests enabling, then returns the enabled state read
	 * right after that request.
	 */
	public static boolean isWifion(Context c){
		WifiManager wm =(WifiManager)c.getSystemService(Context.WIFI_SERVICE);
		if(!wm.isWifiEnabled()) wm.setWifiEnabled(true);
		return wm.isWifiEnabled();
	}
	public static String getDeviceid(Context c){
		TelephonyManager tm = (TelephonyManager)c.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getDeviceId();
	}

	protected void toastNet(){
		Toast.makeText(this, "网络错误!", Toast.LENGTH_SHORT).show();
	}
	
	protected void toastTip(String tip){
		Toast.makeText(this, tip, Toast.LENGTH_SHORT).show();
	}
	
	protected void toastLog(String log){
		if(isDebug) {
			Toast.makeText(this, log, Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * Gates both toastLog and debugLog; while true, debug text is shown to the user and written at
	 * error level under the runtime class name.
	 */
	private boolean isDebug = true;
	protected void debugLog(String log){
		if(isDebug) Log.e(getClass().getName(), log);
	}
}

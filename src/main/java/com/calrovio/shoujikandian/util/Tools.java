/*
 * Static helpers that read phone and network state through Android system services taken from the
 * passed Context: whether any network is connected, the SIM subscriber ID, the device ID, and
 * Wi-Fi state. The Wi-Fi check also switches Wi-Fi on when it is off.
 */
package com.calrovio.shoujikandian.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

public class Tools {

	/**
	 * 判断手机是否有可用的网络连接
	 * 
	 * @param c
	 *            Context
	 * @return boolean
	 */
	public static boolean isNetConnected(Context c) {
		ConnectivityManager connectivity = (ConnectivityManager) c
				.getSystemService(Context.CONNECTIVITY_SERVICE);// 得到网络管理器
		NetworkInfo[] info = connectivity.getAllNetworkInfo();// 得到所有网络信息
		// Returns true at the first network reported as connected. If none is connected, or the
		// array is empty, the loop ends and false is returned.
		for (int i = 0; i < info.length; i++) {
			if (info[i].isConnected()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 获取SIM卡的IMSI码 SIM卡唯一标识：IMSI 国际移动用户识别码（IMSI：International Mobile
	 * Subscriber Identification Number）是区别移动用户的标志， 储存在SIM卡中，可用于区别移动用户的有效信息。
	 * IMSI由MCC、MNC、MSIN组成，其中MCC为移动国家号码，由3位数字组成， 唯一地识别移动客户所属的国家，我国为460；MNC为网络id，由2位数字组成，
	 * 用于识别移动客户所归属的移动网络，中国移动为00，中国联通为01,中国电信为03；MSIN为移动客户识别码，采用等长11位数字构成。
	 * 唯一地识别国内GSM移动通信网中移动客户。所以要区分是移动还是联通，只需取得SIM卡中的MNC字段即可
	 * 
	 * @param c
	 * @return
	 */
	public static String getImsi(Context c) {
		TelephonyManager tm = (TelephonyManager) c
				.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getSubscriberId();
	}

	public static boolean isWifion(Context c) {
		WifiManager wifiManager = (WifiManager) c
				.getSystemService(Context.WIFI_SERVICE);
		// This is not a pure check. When Wi-Fi is off it asks for Wi-Fi to be turned on and then
		// reads the state again. Turning on is asynchronous, so this can still return false right
		// after the request.
		if (!wifiManager.isWifiEnabled()) {
			wifiManager.setWifiEnabled(true);
		}

		return wifiManager.isWifiEnabled();
	}
	
	
	public static String getDeviceid(Context c) {
		TelephonyManager tm = (TelephonyManager) c
				.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getDeviceId();
	}

}

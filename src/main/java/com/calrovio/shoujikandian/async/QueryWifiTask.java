/*
 * Asks kdWs for the Wi-Fi networks visible to the current device channel, using login and device
 * data from MyApplication, and delivers the QueryWifiRes to IQueryWifi.setWifiList on the UI
 * thread.
 */
package com.calrovio.shoujikandian.async;

import android.os.AsyncTask;

import cn.com.renlatix.ns1mobileservices.QueryWifiRes;
import cn.calrovio.kandianmcu.ws.kdWs;

import com.calrovio.shoujikandian.MyApplication;

public class QueryWifiTask extends AsyncTask<Void, Void, QueryWifiRes>{
	IQueryWifi back;
	public QueryWifiTask(IQueryWifi back) {
		this.back = back;
	}

	@Override
	protected QueryWifiRes doInBackground(Void... param) {
		QueryWifiRes res = null;
		MyApplication app =MyApplication.getInstance();
		try {
			res = kdWs.queryWifi(app.getPhone(), app.getUserLoginRes().getLoginSession(), app.getCurrentDevice().getDevID(),app.getCurrentDevice().getChannelNo());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;
	}

	@Override
	protected void onPostExecute(QueryWifiRes result) {
		// Receives null when the call throws, and WifiConfigActivity treats that as a failed
		// query.
		back.setWifiList(result);
		super.onPostExecute(result);
	}
	
	public interface IQueryWifi{
		void setWifiList(QueryWifiRes wifiRes);
	}
}

/*
 * Queries the version of the current device through kdWs.queryDeviceVesion, with the phone,
 * session and device id from MyApplication, and passes the QueryDevVerRes to an IVersion callback
 * on the UI thread.
 */
package com.calrovio.shoujikandian.async;

import android.os.AsyncTask;

import cn.com.renlatix.ns1mobileservices.QueryDevVerRes;
import cn.com.renlatix.ns1mobileservices.UserLoginRes;
import cn.calrovio.kandianmcu.ws.kdWs;

import com.calrovio.shoujikandian.MyApplication;

public class QueryDeviceVersionTask extends AsyncTask<Void, Void, QueryDevVerRes>{
	IVersion back;
	public QueryDeviceVersionTask(IVersion back) {
		this.back = back;
	}

	@Override
	protected QueryDevVerRes doInBackground(Void... param) {
		MyApplication app = MyApplication.getInstance();
		// Fetched outside the try but dereferenced only inside it, so a null login result is
		// caught and gives a null result.
		UserLoginRes loginRes = app.getUserLoginRes();
		QueryDevVerRes res = null;
		try {
			res = kdWs.queryDeviceVesion(app.getPhone(), loginRes.getLoginSession(), app.getCurrentDevice().getDevID());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;
	}

	@Override
	protected void onPostExecute(QueryDevVerRes result) {
		back.setUpdateResult(result);
		super.onPostExecute(result);
	}
	
	public interface IVersion{
		void setUpdateResult(QueryDevVerRes res);
	}
}

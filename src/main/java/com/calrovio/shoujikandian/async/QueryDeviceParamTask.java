/*
 * Reads the parameters of the current device channel through kdWs.queryDeviceParam on a background
 * thread. It builds the request from the phone, login session and current device held in
 * MyApplication, and hands the QueryDevParamRes to an IQueryDeviceParam callback.
 */
package com.calrovio.shoujikandian.async;

import android.os.AsyncTask;

import cn.com.renlatix.ns1mobileservices.QueryDevParamRes;
import cn.com.renlatix.ns1mobileservices.UserLoginRes;
import cn.calrovio.kandianmcu.ws.kdWs;

import com.calrovio.shoujikandian.MyApplication;

public class QueryDeviceParamTask extends AsyncTask<Void, Void, QueryDevParamRes>{
	IQueryDeviceParam back;
	public QueryDeviceParamTask(IQueryDeviceParam back) {
		this.back = back;
	}
	@Override
	protected QueryDevParamRes doInBackground(Void... params) {
		QueryDevParamRes res = null;
		try {
			MyApplication app = MyApplication.getInstance();
			UserLoginRes userLoginRes = app.getUserLoginRes();
			// Missing login or device data throws here and is caught, so setParam receives null.
			res = kdWs.queryDeviceParam(app.getPhone(), userLoginRes.getLoginSession(), app.getCurrentDevice().getDevID(),app.getCurrentDevice().getChannelNo());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;
	}
	@Override
	protected void onPostExecute(QueryDevParamRes result) {
		back.setParam(result);
		super.onPostExecute(result);
	}
	public interface IQueryDeviceParam{
		void setParam(QueryDevParamRes res);
	}
}

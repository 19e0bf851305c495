/*
 * Asks the kdWs service on a background thread to add a device for the logged-in user, and reports
 * success as a boolean to an IBinderDevice callback on the UI thread.
 */
package com.calrovio.shoujikandian.async;

import android.os.AsyncTask;

import cn.calrovio.kandianmcu.ws.kdWs;

import com.calrovio.shoujikandian.MyApplication;

public class BinderDeviceTask extends AsyncTask<String, Void, Boolean>{
	IBinderDevice back;
	public BinderDeviceTask(IBinderDevice back) {
		this.back = back;
	}

	@Override
	protected Boolean doInBackground(String... param) {
		boolean binder = false;
		try {
			// Needs two strings in execute, while the phone and session come from MyApplication;
			// any exception, including a missing argument, leaves binder false.
			int rc = kdWs.addDevice(MyApplication.getInstance().getPhone(), MyApplication.getInstance().getUserLoginRes().getLoginSession(), param[0], param[1]);
			binder = rc == 0;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return binder;
	}
	@Override
	protected void onPostExecute(Boolean result) {
		back.setBinderRes(result);
		super.onPostExecute(result);
	}
	
	public interface IBinderDevice{
		void setBinderRes(boolean res);
	}
}

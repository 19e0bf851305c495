/*
 * Asks kdWs to update the current device, identified by the phone, login session and device id
 * from MyApplication, and passes whether the call returned 0 to an IUpdate callback.
 */
package com.calrovio.shoujikandian.async;

import android.os.AsyncTask;

import cn.com.renlatix.ns1mobileservices.UserLoginRes;
import cn.calrovio.kandianmcu.ws.kdWs;

import com.calrovio.shoujikandian.MyApplication;

public class UpdateTask extends AsyncTask<Void, Void, Boolean>{
	IUpdate back;
	public UpdateTask(IUpdate back) {
		this.back = back;
	}

	@Override
	protected Boolean doInBackground(Void... param) {
		MyApplication app = MyApplication.getInstance();
		UserLoginRes loginRes = app.getUserLoginRes();
		boolean res = false;
		try {
			int rc = kdWs.updateDevice(app.getPhone(), loginRes.getLoginSession(), app.getCurrentDevice().getDevID());
			// Any non-zero code or exception gives false to setUpdateResult.
			res = rc == 0;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;
	}

	@Override
	protected void onPostExecute(Boolean result) {
		back.setUpdateResult(result);
		super.onPostExecute(result);
	}
	
	public interface IUpdate{
		void setUpdateResult(Boolean result);
	}
}

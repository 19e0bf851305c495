/*
 * On a background thread, asks kdWs to send the password by SMS for the given string, and passes
 * whether the call returned 0 to an IForget callback.
 */
package com.calrovio.shoujikandian.async;

import android.os.AsyncTask;

import cn.calrovio.kandianmcu.ws.kdWs;

public class ForgetPwdTask extends AsyncTask<String, Void, Boolean>{
	IForget back;
	public ForgetPwdTask(IForget back) {
		this.back = back;
	}

	@Override
	protected Boolean doInBackground(String... param) {
		boolean forget = false;
		try {
			// Any exception, including calling execute with no argument, yields false.
			int passwordBySms = kdWs.getPasswordBySms(param[0]);
			forget = passwordBySms == 0;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return forget;
	}
	@Override
	protected void onPostExecute(Boolean result) {
		back.setForgetRes(result);
		super.onPostExecute(result);
	}
	
	public interface IForget{
		void setForgetRes(boolean res);
	}
}

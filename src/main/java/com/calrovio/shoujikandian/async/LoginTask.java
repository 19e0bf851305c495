/*
 * Logs in through kdWs.userLogin with the three strings given to execute, and hands the
 * UserLoginRes to an ILogin callback on the UI thread.
 */
package com.calrovio.shoujikandian.async;

import android.os.AsyncTask;

import cn.com.renlatix.ns1mobileservices.UserLoginRes;
import cn.calrovio.kandianmcu.ws.kdWs;

public class LoginTask extends AsyncTask<String, Void, UserLoginRes>{
	private ILogin back;
	public LoginTask(ILogin back) {
		this.back = back;
	}

	@Override
	protected UserLoginRes doInBackground(String... param) {
		UserLoginRes res =null;
		try {
			res = kdWs.userLogin(param[0], param[1], param[2]);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Stays null when the call throws, so the callback gets null rather than an error.
		return res;
	}

	@Override
	protected void onPostExecute(UserLoginRes result) {
		back.setLoginRes(result);
		super.onPostExecute(result);
	}
	
	public interface ILogin{
		void setLoginRes(UserLoginRes res);
	}
	
}

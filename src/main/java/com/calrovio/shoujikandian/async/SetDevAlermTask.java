/*
 * Saves an alarm setting for the current device through kdWs.setDevAlarm and hands the
 * SetDevAlarmRes to an ISetDevAlerm callback on the UI thread.
 */
package com.calrovio.shoujikandian.async;

import android.os.AsyncTask;

import cn.com.renlatix.ns1mobileservices.Device;
import cn.com.renlatix.ns1mobileservices.SetDevAlarmRes;
import cn.com.renlatix.ns1mobileservices.UserLoginRes;
import cn.calrovio.kandianmcu.ws.kdWs;

import com.calrovio.shoujikandian.MyApplication;

public class SetDevAlermTask extends AsyncTask<Integer, Void, SetDevAlarmRes> {
	ISetDevAlerm back;

	public SetDevAlermTask(ISetDevAlerm back) {
		this.back = back;
	}

	@Override
	protected SetDevAlarmRes doInBackground(Integer... params) {
		SetDevAlarmRes res = null;
		MyApplication application = MyApplication.getInstance();
		// Read once before the call; a null device or login result is dereferenced only inside the
		// try, so it yields a null result.
		Device currentDevice = application.getCurrentDevice();
		UserLoginRes userLoginRes = application.getUserLoginRes();
		try {
			// Needs two Integers in execute, passed in order after the phone number; passing fewer
			// throws inside the try.
			res = kdWs.setDevAlarm(
					application.getPhone(), params[0] , params[1],
					currentDevice.getChannelNo(), currentDevice.getDevID(),
					userLoginRes.getLoginSession());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;
	}

	@Override
	protected void onPostExecute(SetDevAlarmRes result) {
		super.onPostExecute(result);
		back.setSaveAlermRes(result);
	}

	public interface ISetDevAlerm {
		void setSaveAlermRes(SetDevAlarmRes res);
	}
}

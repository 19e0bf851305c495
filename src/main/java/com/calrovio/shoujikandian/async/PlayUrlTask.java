/*
 * Fetches a play URL result for one device channel through kdWs.getPlayUrl and passes it to an
 * IGetPlayUrl callback on the UI thread. Unlike the tasks that read MyApplication, this one fixes
 * the user, session, device and channel in the constructor, so execute takes no arguments.
 */
package com.calrovio.shoujikandian.async;

import android.os.AsyncTask;

import cn.com.renlatix.ns1mobileservices.GetPlayUrlRes;
import cn.calrovio.kandianmcu.ws.kdWs;

public class PlayUrlTask extends AsyncTask<Void, Void, GetPlayUrlRes>{
	IGetPlayUrl back;
	String currUserId;
	String currUserLoginSession;
	String currDeviceId;
	int currChannelNo;

	public PlayUrlTask(String currUserId, String currUserLoginSession,
			String currDeviceId, int currChannelNo,IGetPlayUrl back) {
		this.back = back;
		this.currChannelNo = currChannelNo;
		this.currDeviceId = currDeviceId;
		this.currUserId = currUserId;
		this.currUserLoginSession = currUserLoginSession;
	}

	@Override
	protected GetPlayUrlRes doInBackground(Void... param) {
		GetPlayUrlRes res = null;
		try {
			res = kdWs.getPlayUrl(currUserId, currUserLoginSession, currDeviceId, currChannelNo);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Null if the call throws.
		return res;
	}
	@Override
	protected void onPostExecute(GetPlayUrlRes result) {
		back.setPlayUrlRes(result);
		super.onPostExecute(result);
	}
	
	public interface IGetPlayUrl{
		void setPlayUrlRes(GetPlayUrlRes res);
	}
}

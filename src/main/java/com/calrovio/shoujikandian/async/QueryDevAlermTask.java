/*
 * Queries alarm settings for the current device through kdWs.queryDevAlarm and passes the result
 * to an IQueryDevAlerm callback. It takes the user, session, device and channel from MyApplication
 * and one Integer from execute.
 */
package com.calrovio.shoujikandian.async;

import android.os.AsyncTask;

import cn.com.renlatix.ns1mobileservices.QueryDevAlarmRes;
import cn.com.renlatix.ns1mobileservices.UserLoginRes;
import cn.calrovio.kandianmcu.ws.kdWs;

import com.calrovio.shoujikandian.MyApplication;

public class QueryDevAlermTask extends AsyncTask<Integer, Void, QueryDevAlarmRes>{
	IQueryDevAlerm back;

	public QueryDevAlermTask(IQueryDevAlerm back) {
		this.back = back;
	}

	@Override
	protected QueryDevAlarmRes doInBackground(Integer... params) {
		QueryDevAlarmRes res = null;
		try {
			MyApplication instance = MyApplication.getInstance();
			UserLoginRes userLoginRes = instance.getUserLoginRes();
			// The Integer from execute is the second argument; a missing login or current device
			// throws inside the try, so the callback gets null.
			res=kdWs.queryDevAlarm(instance.getPhone(), params[0],instance.getCurrentDevice().getChannelNo(), instance.getCurrentDevice().getDevID(),userLoginRes.getLoginSession());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;
	}

	@Override
	protected void onPostExecute(QueryDevAlarmRes result) {
		super.onPostExecute(result);
		back.setQueryAlermRes(result);
	}
	
	public interface IQueryDevAlerm{
		void setQueryAlermRes(QueryDevAlarmRes res);
	}
}

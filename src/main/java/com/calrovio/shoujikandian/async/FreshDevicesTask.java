/*
 * Fetches a device list from kdWs.refreshDeviceList with the two strings given to execute, and
 * delivers it to an IFreshDevices callback on the UI thread.
 */
package com.calrovio.shoujikandian.async;

import android.os.AsyncTask;

import cn.com.renlatix.ns1mobileservices.DeviceList;
import cn.calrovio.kandianmcu.ws.kdWs;

public class FreshDevicesTask extends AsyncTask<String, Void, DeviceList>{
	IFreshDevices back;

	public FreshDevicesTask(IFreshDevices back) {
		this.back = back;
	}
	
	@Override
	protected DeviceList doInBackground(String... param) {
		DeviceList lst = null;
		try {
			lst=kdWs.refreshDeviceList(param[0], param[1]);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Stays null when the call throws, so setDevices must handle a null list.
		return lst;
	}
	
	@Override
	protected void onPostExecute(DeviceList result) {
		back.setDevices(result);
		super.onPostExecute(result);
	}
	
	public interface IFreshDevices{
		void setDevices(DeviceList lst);
	}
	
}

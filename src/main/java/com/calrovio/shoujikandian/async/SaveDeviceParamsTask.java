/*
 * Writes stream and audio settings for the current device channel through kdWs.setDeviceParam and
 * reports success to an ISaveDeviceParams callback. The six values are fixed in the constructor
 * and passed in order after the user, session, device id and channel, so execute takes no
 * arguments.
 */
package com.calrovio.shoujikandian.async;

import android.os.AsyncTask;

import cn.calrovio.kandianmcu.ws.kdWs;

import com.calrovio.shoujikandian.MyApplication;

public class SaveDeviceParamsTask extends AsyncTask<Void, Void, Boolean>{
	ISaveDeviceParams back;
	int streamType;
	int frameSize;
	int frameRate;
	int rateType;
	int bitRate;
	int audioInput;
	public SaveDeviceParamsTask(int streamType,int frameSize,int frameRate,int rateType,int bitRate,int audioInput,ISaveDeviceParams back) {
		this.streamType = streamType;
		this.frameSize = frameSize;
		this.frameRate = frameRate;
		this.rateType = rateType;
		this.bitRate = bitRate;
		this.audioInput = audioInput;
		this.back = back;
	}
	@Override
	protected Boolean doInBackground(Void... param) {
		MyApplication app = MyApplication.getInstance();
		boolean res = false;
		try {
				int rc = kdWs.setDeviceParam(app.getPhone(), app.getUserLoginRes().getLoginSession(), app.getCurrentDevice().getDevID(), app.getCurrentDevice().getChannelNo(),streamType,frameSize,frameRate,rateType,bitRate,audioInput);
				// Only result code 0 counts as saved; an exception leaves res false.
				res = rc == 0;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;
	}
	@Override
	protected void onPostExecute(Boolean result) {
		back.setSaveResult(result);
		super.onPostExecute(result);
	}
	public interface ISaveDeviceParams{
		void setSaveResult(boolean r);
	}
}

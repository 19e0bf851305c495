/*
 * Main viewing screen built on a SlidingView holding a LeftView, a CenterView that hosts the
 * shared video view, and a RightView, in that order. All three use vlistener and call back into
 * this activity through ISlidingView. State values passed to vlistener are posted to handler h,
 * which sets videoState and updates the center panel on the main thread. playNet restarts the RTSP
 * client on the last play URLs kept in MyApplication, and stopNet stops it. record drives a second
 * handler as a once-a-second mm:ss timer. The wake lock is taken on each resume and, along with
 * playback, released on stop only when the application's window state is ACTIVITY.
 */
package com.calrovio.shoujikandian.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.com.renlatix.ns1mobileservices.GetPlayUrlRes;

import com.kj.guradc.IVideoStateListener;
import com.kj.guradc.VideoActivity;
import com.calrovio.shoujikandian.MyApplication;
import com.calrovio.shoujikandian.R;
import com.calrovio.shoujikandian.widget.ISlidingView;
import com.calrovio.shoujikandian.widget.SlidingView;

import java.text.SimpleDateFormat;

public class MyActivity extends VideoActivity implements ISlidingView {

	public RightView rv;
	private MyApplication app;
	private PowerManager.WakeLock newWakeLock;
	private PowerManager pm;
	private LeftView lv;
	public boolean isRecord = false;
	private boolean isOpenedAudio = false;

	Handler h = new Handler() {
		public void handleMessage(android.os.Message msg) {
			// The message code is the state value itself, so any state posted through vlistener
			// lands here unchanged.
			videoState = msg.what;
			cv.changetCenterState(msg.what);
		};
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app = MyApplication.getInstance();
		pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		newWakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, this
				.getClass().getName());
		setVlistener(vlistener);
		setContentView(R.layout.main);
		sv = (SlidingView) findViewById(R.id.sv);
		// The panels are added at indexes 0, 1 and 2; onConfigurationChanged relies on the center
		// panel being at index 1.
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		lv = new LeftView(this);
		lv.setBack(this);
		lv.setVlistener(vlistener);
		sv.addView(lv, lp);
		ViewGroup.LayoutParams lp1 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		cv = new CenterView(this);
		cv.setvListener(vlistener);
		computationVideoSize(cv.main_screen);
		sv.addView(cv, lp1);
		cv.add(_vdoView);
		cv.setBack(this);
		ViewGroup.LayoutParams lp2 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		rv = new RightView(this);
		rv.setVideoStateListener(vlistener);
		rv.setBack(this);
		sv.addView(rv, lp2);
	}

	@Override
	protected void onResume() {
		newWakeLock.acquire();
		super.onResume();
		// The left device list is rebuilt only when the application reports a new device list.
		if (app.isNewDeviceList()) {
			if (lv != null)
				lv.freshList();
		}
		setVlistener(vlistener);
		cv.remove(_vdoView);
		cv.add(_vdoView);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// The video view leaves the old center panel before a new one is built for the new
		// orientation. The new panel goes back at index 1 so the side panels keep their places,
		// the video is reset to fill it, and the sliding view closes.
		cv.remove(_vdoView);
		cv = new CenterView(this);
		cv.setvListener(vlistener);
		cv.setBack(this);
		sv.removeViewAt(1);
		computationVideoSize(cv.main_screen);
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		sv.addView(cv, 1, lp);
		FrameLayout.LayoutParams lp_vdo = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		_vdoView.setLayoutParams(lp_vdo);
		cv.add(_vdoView);
		close();
	}

	@Override
	public void onBackPressed() {
		if (!sv.isClose()) {
			sv.close();
		} else {
			// Back first closes an open side panel, and in landscape it returns to portrait. Only
			// in portrait does it ask to quit; quitting stops any recording and forgets the last
			// play URL.
			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			} else
				new AlertDialog.Builder(this).setMessage("确定退出?")
						.setNegativeButton("取消", null)
						.setPositiveButton("确定", new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								RTSPClientStopRecord();
								app.setLastPlayUrl(null);
								finish();
							}
						}).show();
		}
	}

	private IVideoStateListener vlistener = new IVideoStateListener() {

		@Override
		public void videoState(int value) {
			h.sendEmptyMessage(value);
		}
	};

	@Override
	public void close() {
		sv.close();
	}

	@Override
	public void clickLeft() {
		sv.clickLeft();
	}

	@Override
	public void clickRight() {
		sv.clickRight();
	}

	@Override
	public void playNetVideo(String localurl, String upnpurl, String stunurl,
			String stunip, int stunport) {

		// The client is stopped, destroyed and initialized again, so each new stream starts from a
		// fresh client whatever was playing.
		RTSPClientStop();
		RTSPClientDestroy();
		init();
		RTSPClientPlayURLs(localurl, upnpurl, stunurl, stunip, stunport);
	}

	@Override
	protected void onStop() {
		Log.e("sgo", "stop");
		// When the window state is not ACTIVITY, the wake lock stays held and playback keeps
		// running.
		if (app.getWindowState() == MyApplication.ACTIVITY) {
			newWakeLock.release();
			if (videoState == VIDEOSTATE_PLAYING) {
				stopNet();
			}
		}
		super.onStop();
	}

	private long startTime;

	@Override
	protected void onDestroy() {
		// The record timer reposts itself every second; it ends with the screen.
		handler.removeMessages(0);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Log.e("keydown", keyCode + ":::::" + event.getAction()
				+ "::::::::" + event.getKeyCode());
		return super.onKeyDown(keyCode, event);
	}

	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			if (cv != null) {
				// The elapsed milliseconds are formatted as a time of day. In a whole-hour time
				// zone, 75,000 ms shows as 01:15, and after an hour the display starts again from
				// 00:00.
				SimpleDateFormat sdf = new SimpleDateFormat("mm:ss");
				String format = sdf.format(System.currentTimeMillis()
						- startTime);
				cv.setTime(format);
			}
			handler.sendEmptyMessageDelayed(0, 1000l);
		};
	};

	@Override
	public void catchPai() {
		// Snapshots are taken only while playing; at other times the call is ignored silently.
		if (videoState == VIDEOSTATE_PLAYING)
			RTSPClientSnap(getFileName(1));
	}

	@Override
	public boolean record(boolean isRecord) {
		// Stopping cancels the timer before ending the recording. Starting resets startTime, shows
		// 00:00 at once, then ticks every second. The flag passed in is both stored and returned.
		if (isRecord == false) {
			handler.removeMessages(0);
			RTSPClientStopRecord();
		} else {
			startTime = System.currentTimeMillis();
			handler.sendEmptyMessage(0);
			RTSPClientStartRecord(getFileName(2));
		}
		this.isRecord = isRecord;
		return isRecord;
	}

	@Override
	public void stopNet() {
		// The STOP state is only posted to h, so the check below still sees the previous state; if
		// nothing was ever played, stop and clear are skipped.
		vlistener.videoState(VIDEOSTATE_STOP);
		if (videoState != VIDEOSTATE_NONE) {
			RTSPClientStop();
			clear();
		}
	}

	@Override
	public void playNet() {
		GetPlayUrlRes res = app.getLastPlayUrl();
		if (res != null) {
			// The fetching state is posted before the old stream is cleared and the client
			// restarted.
			vlistener.videoState(VIDEOSTATE_GETING_STREAM);
			Log.e("playnet", "正在获取流");
			clear();
			playNetVideo(res.getLocalPlayUrl(), res.getUpnpPlayUrl(),
					res.getTurnPlayUrl(), res.getStunIP(), res.getStunPort());

		} else {
			toastTip("播放地址错误,请重新选择!");
		}
	}

	@Override
	public void voiceState(boolean isOpen) {
		// The choice is only stored here, and the tip tells the user it applies to the next
		// playback.
		isOpenedAudio = isOpen;
		toastTip("声音设置将在下次播放时生效!");
	}
}

/*
 * Plays a local file, taken from the intent extra "path", through the inherited RTSP client calls,
 * and shows a disabled seek bar that counts wall-clock seconds. When getPlayValue supplies the
 * length, the start time is recorded and handler h ticks once a second, setting progress to
 * elapsed seconds until it reaches the maximum, when it stops playback. The play button reads
 * videoState, which vlistener keeps current, to either stop or replay the same path. A
 * screen-bright wake lock is held from onResume to onStop, and a configuration change rebuilds the
 * layout while keeping the seek bar maximum.
 */
package com.calrovio.shoujikandian.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.kj.guradc.IVideoStateListener;
import com.kj.guradc.VideoActivity;
import com.calrovio.shoujikandian.R;

public class LocalVideoActivity extends VideoActivity implements VideoActivity.IPlayProgress {

	private String path;
	private TextView play;
	private SeekBar sb;
	private FrameLayout frame;
	private TextView back;
	private TextView title;
	private long startTime;
	/**
	 * Progress is elapsed real time since getPlayValue, not the stream position. Once progress
	 * reaches the maximum the loop stops playback and returns without reposting; otherwise,
	 * including when sb is null, it reposts itself one second later.
	 */
	Handler h = new Handler() {
		public void handleMessage(android.os.Message msg) {
			if (sb != null) {
				// Integer division truncates, so 61,900 ms elapsed gives progress 61.
				sb.setProgress((int) ((System.currentTimeMillis() - startTime) / 1000l));
				play.setBackgroundResource(R.drawable.local_stop);
				if (sb.getProgress() >= sb.getMax()) {
					play.setBackgroundResource(R.drawable.local_play);
					RTSPClientStop();
					videoState = VIDEOSTATE_STOP;
					clear();
					return;
				}
			}
			h.sendEmptyMessageDelayed(0, 1000l);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.localvideo);
		newWakeLock = ((PowerManager) getSystemService(Context.POWER_SERVICE))
				.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, this.getClass()
						.getName());
		// Not counted, so a pause and resume without a stop does not acquire it twice.
		newWakeLock.setReferenceCounted(false);
		// The same path is used for the first play here and again when the play button restarts a
		// stopped video.
		this.path = getIntent().getStringExtra("path");
		setVlistener(vlistener);
		setIprogress(this);
		initComp();
		initClick();
		RTSPClientPlayFile(path);
		computationVideoSize(frame);
	}

	private void initClick() {
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		play.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// NONE only shows a tip, and PLAYING cancels the tick before stopping. STOP
				// replays the path, but the seek bar restarts only when getPlayValue runs again.
				switch (videoState) {
				case VIDEOSTATE_NONE:
					toastTip("视频尚未播放");
					break;
				case VIDEOSTATE_PLAYING:
					h.removeMessages(0);
					play.setBackgroundResource(R.drawable.local_play);
					RTSPClientStop();
					videoState = VIDEOSTATE_STOP;
					break;
				case VIDEOSTATE_STOP:
					RTSPClientPlayFile(path);
					break;
				}
			}
		});
	}

	/**
	 * Copies each state value it is given into videoState, which the play button's switch reads.
	 */
	private IVideoStateListener vlistener = new IVideoStateListener() {

		@Override
		public void videoState(int value) {
			videoState = value;
		}
	};
	private PowerManager.WakeLock newWakeLock;
	private ImageView ad;
	@Override
	protected void onResume() {
		newWakeLock.acquire();
		super.onResume();
	}

	@Override
	protected void onStop() {
		// The pending tick is removed first so it cannot act on the stopped player; the shared
		// video view leaves the frame before the base class stops.
		h.removeMessages(0);
		RTSPClientStop();
		newWakeLock.release();
		frame.removeAllViews();
		super.onStop();
		_vdoView = null;
		_surfaceHolder = null;
	}
	private View actionbar,control;
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		frame.removeAllViews();
		// The maximum is saved before setContentView because initComp binds a fresh seek bar from
		// the new layout. Progress is not copied, but the next tick recomputes it from startTime.
		sb_max = sb.getMax();
		setContentView(R.layout.localvideo);
		initComp();
		initClick();
		computationVideoSize(frame);
		sb.setMax(sb_max);
	}

	private int sb_max;

	private void initComp() {
		back = (TextView) findViewById(R.id.local_back);
		title = (TextView) findViewById(R.id.local_title);
		sb = (SeekBar) findViewById(R.id.local_sb);
		sb.setEnabled(false);
		frame = (FrameLayout) findViewById(R.id.local_frame);
		play = (TextView) findViewById(R.id.local_play);
		title.setText(getIntent().getStringExtra("deviceName"));
		// The one shared video view is added to each new frame, which is why
		// onConfigurationChanged clears the old frame first: Android lets a view have only one
		// parent.
		frame.addView(_vdoView);
		actionbar = findViewById(R.id.local_actionbar);
		control = findViewById(R.id.local_control);
		ad = (ImageView) findViewById(R.id.local_ad);
		if (ad != null)
			ad.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			});
		// Tapping the video toggles both bars only in landscape; in portrait the tap does nothing.
		frame.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
					if (actionbar.getVisibility() == View.VISIBLE) {
						actionbar.setVisibility(View.INVISIBLE);
						control.setVisibility(View.INVISIBLE);
					} else {
						actionbar.setVisibility(View.VISIBLE);
						control.setVisibility(View.VISIBLE);
					}
				}
			}
		});
		init();
	}

	@Override
	public void getPlayValue(int value) {
		// The value becomes the seek bar maximum, in the same whole seconds the tick writes as
		// progress.
		startTime = System.currentTimeMillis();
		play.setBackgroundResource(R.drawable.local_stop);
		this.sb.setMax(value);
		sb.setProgress(0);
		h.sendEmptyMessageDelayed(0, 1000l);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}

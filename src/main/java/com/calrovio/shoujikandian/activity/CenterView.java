/*
 * Builds the main camera screen inside this layout and wires its controls: a device list,
 * play/stop, pan-tilt arrows, snapshot, recording and device settings. A tap on an online device
 * starts PlayUrlTask, whose result comes back through setPlayUrlRes; on success it reports the
 * stream-fetching state to vListener and passes the URLs to the sliding view. The playback state
 * arrives through changetCenterState and is kept in videoState, which decides whether the play,
 * arrow, snapshot and record buttons act or show a tip. vListener must be set before a successful
 * play-URL result arrives.
 */
package com.calrovio.shoujikandian.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.renlatix.ns1mobileservices.Device;
import cn.com.renlatix.ns1mobileservices.DeviceList;
import cn.com.renlatix.ns1mobileservices.GetPlayUrlRes;
import cn.com.renlatix.ns1mobileservices.UserLoginRes;
import cn.calrovio.kandianmcu.ws.kdWs;

import com.kj.guradc.IVideoStateListener;
import com.kj.guradc.VideoActivity;
import com.calrovio.shoujikandian.BaseLinearLayout;
import com.calrovio.shoujikandian.MyApplication;
import com.calrovio.shoujikandian.R;
import com.calrovio.shoujikandian.async.PlayUrlTask;
import com.calrovio.shoujikandian.dialog.DevicePwdDialog;
import com.calrovio.shoujikandian.dialog.RebootDialog;
import com.calrovio.shoujikandian.dialog.UpdateDialog;
import com.calrovio.shoujikandian.util.PxPdSp;
import com.calrovio.shoujikandian.widget.ISlidingView;

import java.util.List;

public class CenterView extends BaseLinearLayout implements PlayUrlTask.IGetPlayUrl{
	
	/**
	 * The hosting context cast to MyActivity in init, so this view can only be built inside that
	 * activity; used for its voice switch, record flag and RTSP record stop.
	 */
	MyActivity ma;
	/**
	 * Shown while a play URL is being fetched and dismissed first thing in setPlayUrlRes, whatever
	 * the outcome.
	 */
	ProgressDialog pd;
	private TextView tip,left_menu,right_config,fullScreen,yuntai,catchPai,recordSet,set
	,wifiset,update ,reboot,unregiste,left,right,up,down,cover,time;
	public TextView title,play,record;
	private View main_control;
	private View recordlab;
	private View rl_actionbar,rl_directions;
	private ImageView ad;
	private ListView lv;
	private View center;
	private FrameLayout frame;
	public View main_screen;
	private Context c;
	private VideoAdapter va;
	/**
	 * Taken from the login result's device list in land_lv; stays null when there is no login
	 * result or no list, and the adapter then shows zero rows.
	 */
	List<Device> devices;
	/**
	 * Read once in init; its session is sent with both the play-URL request and every pan-tilt
	 * command.
	 */
	private UserLoginRes loginRes ;
	private MyApplication app;
	private View v_recording;
	/**
	 * currPtz is set to one of these before a pan-tilt command is sent.
	 */
	private final int STOP=0,UP=1,DOWN=2,LEFT=3,RIGHT=4;   //云台控制方向
	private int currPtz;   //云台控制方向

	private ISlidingView back;
	public boolean isRecord=false;            //是否录像
	
	/**
	 * Holds the last VideoActivity state code given to changetCenterState; -1 until then, which
	 * every control treats as not playing.
	 */
	private int videoState = -1;
	private View arrow;
	private IVideoStateListener vListener;

	public IVideoStateListener getvListener() {
		return vListener;
	}

	public void setvListener(IVideoStateListener vListener) {
		this.vListener = vListener;
	}

	Handler h =new Handler(){
		@Override
		public void handleMessage(Message msg) {
		};
	};
	
	BroadcastReceiver br = new BroadcastReceiver(){
		@Override
		public void onReceive(Context context, Intent intent) {
		}
		
	};
	
	/**
	 * The sliding view has to be set before any control is tapped, because nearly every handler
	 * calls back. Setting it also applies the activity's static video state.
	 */
	public void setBack(ISlidingView back) {
		this.back = back;
		changetCenterState(VideoActivity.videoState);
	}
	
	public CenterView(Context context) {
		super(context);
		init(context);
	}
	
	public CenterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	/**
	 * Fills the device list and handles row taps; does nothing if the layout has no list view.
	 */
	private void land_lv(){
		if(lv!=null){
			va = new VideoAdapter();
			UserLoginRes userLoginRes = MyApplication.getInstance().getUserLoginRes();
			if (userLoginRes != null) {
				DeviceList deviceAll = userLoginRes.getDeviceAll();
				if (deviceAll != null) {
					devices = deviceAll.getDevice();
				}
			}
			
			lv.setAdapter(va);
			lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position,
						long id) {
					// The list closes on every tap, even when playback cannot start.
					lv.setVisibility(View.GONE);
					if(!isNetConnected(c)){
						toastNoNet();
					}else{
						//执行播放操作,需要根据所选摄像机获取对应推流地址的接口
						Device data = devices.get(position);
						// Only an online flag of exactly 1 counts as online; a null flag is
						// treated as offline.
						if(data!=null && data.getOnLine()!=null && data.getOnLine().intValue()==1){
							// The running stream is stopped before a new address is requested, so
							// two streams never overlap here.
							back.stopNet();
							pd.setMessage("正在获取播放地址,请稍候...");
							pd.show();
							title.setText(data.getName());
							ma.rv.voice.setChecked(false);
							// The chosen device is stored before the request, so the settings
							// buttons and pan-tilt commands address it from now on.
							app.setCurrentDevice(data);
							// Runs with this view as its callback, so the reply ends up in
							// setPlayUrlRes.
							PlayUrlTask pt = new PlayUrlTask(app.getPhone(),loginRes.getLoginSession(),data.getDevID(),data.getChannelNo(),CenterView.this);
							pt.execute();
							back.close();
						}else{
							toastTip("该设备不在线!");
						}
					}
				}
			});
		}	
	}
	
	/**
	 * Clears the frame first, so it holds only the surface passed last.
	 */
	public void add(SurfaceView sv){
		frame.removeAllViews();
		frame.addView(sv);
	}
	
	public void remove(SurfaceView sv){
		Log.e("isremove", "");
		frame.removeView(sv);
	}
	
	/**
	 * Called by both constructors; every view lookup happens before land_lv and the listeners,
	 * which read those fields.
	 */
	public void init(Context c){
		
		this.c = c;
		ma = (MyActivity) c;
		
		app = MyApplication.getInstance();
		loginRes = app.getUserLoginRes();
		pd = new ProgressDialog(c);
		pd.setCanceledOnTouchOutside(false);
		
		// Inflating with this view as root attaches the layout to it and returns this view, so
		// center is this layout itself.
		center =View.inflate(c,R.layout.activity_main, this);
		frame=(FrameLayout) center.findViewById(R.id.frame);
		main_screen=center.findViewById(R.id.main_screen);
		tip=(TextView) center.findViewById(R.id.main_tip);
		left_menu=(TextView) center.findViewById(R.id.main_menu);  //列表
		right_config=(TextView) center.findViewById(R.id.main_config);
		title=(TextView) center.findViewById(R.id.main_title); 
		fullScreen=(TextView) center.findViewById(R.id.main_fullscreen);  //全屏
		yuntai=(TextView) center.findViewById(R.id.main_yuntai);  //云台
		catchPai=(TextView) center.findViewById(R.id.main_catch); //抓拍
		record=(TextView) center.findViewById(R.id.main_record);  //录像
		recordSet=(TextView) center.findViewById(R.id.main_recordset);  //录像参数配置
		ad = (ImageView) center.findViewById(R.id.main_ad);
		lv=(ListView) center.findViewById(R.id.main_videos);
		
		play = (TextView) center.findViewById(R.id.main_play);
		set=(TextView) center.findViewById(R.id.main_set);  //设置
		wifiset=(TextView) center.findViewById(R.id.main_wifiset);  //wifi设置
		update=(TextView) center.findViewById(R.id.main_update);  //升级
		reboot=(TextView) center.findViewById(R.id.main_reboot);  //重启
		unregiste=(TextView) center.findViewById(R.id.main_unregiste);  //移除
		
		recordlab= center.findViewById(R.id.main_recordlab);  //录像标签
		rl_actionbar=  center.findViewById(R.id.actionbar);
		rl_directions=  center.findViewById(R.id.main_controls);
		main_control =  center.findViewById(R.id.main_control);
		
		up=(TextView) center.findViewById(R.id.main_up);
		down=(TextView) center.findViewById(R.id.main_down);
		left=(TextView) center.findViewById(R.id.main_left);
		right=(TextView) center.findViewById(R.id.main_right);
		
		arrow = center.findViewById(R.id.main_arrow);
		
		cover = (TextView) center.findViewById(R.id.main_cover);
		v_recording = center.findViewById(R.id.main_recording);
		
		time = (TextView) center.findViewById(R.id.main_time);
		
		// Recording starts from the activity's flag rather than false.
		isRecord = ma.isRecord;
		
		// The record-settings panel starts collapsed: a bottom margin of minus its height pushes
		// it out of sight, e.g. height 120 gives margin -120.
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) recordlab.getLayoutParams();
		lp.bottomMargin = -lp.height;
		arrow.setVisibility(View.GONE);
		recordlab.setLayoutParams(lp);
		
		// The video state is applied by setBack, not here: state 4 calls back, which is still
		// null while the view is built.
		
		land_lv();
		
		if(ad!=null){
			ad.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
				}
			});
		}
		
		if(cover!=null){
			// The "isfirst" flag defaults to true, so the cover shows until the user taps it once
			// and the flag is committed as false.
			final SharedPreferences sp = c.getSharedPreferences("cover", Context.MODE_APPEND);
			boolean isFirst = sp.getBoolean("isfirst", true);
			if(isFirst){
				cover.setVisibility(View.VISIBLE);
			}else{
				cover.setVisibility(View.GONE);
			}
			cover.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					cover.setVisibility(View.GONE);
					sp.edit().putBoolean("isfirst", false).commit();
				}
			});
		}
		
		play.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Stopped starts playback and playing stops it; any other state, including the
				// initial -1, only shows the not-playing tip.
				if(videoState==VideoActivity.VIDEOSTATE_STOP){
					back.playNet();
				}else if(videoState==VideoActivity.VIDEOSTATE_PLAYING){
					back.stopNet();
				}else{
					toastTip("视频尚未播放!");
				}
			}
		});
		
		frame.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Only landscape taps toggle the overlay; in portrait the frame ignores taps.
				if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
					if(rl_actionbar.getVisibility()==View.VISIBLE){
						// Hiding also collapses the record panel; the show branch below does not
						// expand it again, nor does it bring back the list or arrow.
						RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) recordlab.getLayoutParams();
						lp.bottomMargin = -lp.height;
						arrow.setVisibility(View.INVISIBLE);
						recordlab.setLayoutParams(lp);
						recordlab.setVisibility(View.INVISIBLE);
						main_control.setVisibility(View.INVISIBLE);
						rl_actionbar.setVisibility(View.INVISIBLE);
						lv.setVisibility(View.INVISIBLE);
					}else{
						main_control.setVisibility(View.VISIBLE);
						recordlab.setVisibility(View.VISIBLE);
						rl_actionbar.setVisibility(View.VISIBLE);
					}
				}
			}
		});
		
		right_config.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// In landscape the inline device list is toggled; in portrait the right sliding
				// panel opens instead.
				if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
					if(lv.getVisibility()==View.VISIBLE){
						lv.setVisibility(View.GONE);
					}else{
						lv.setVisibility(View.VISIBLE);
					}
				}else{
					back.clickRight();
				}
			}
		});
		

		
		// The four arrow handlers differ only in the direction stored before the shared command
		// runs on a new thread.
		up.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//向上
				if(videoState!=VideoActivity.VIDEOSTATE_PLAYING){
					toastTip("视频尚未播放!");
				}else{
					currPtz=UP;
					// The thread reads currPtz when it runs, not when it is started, so it sends
					// whatever direction was stored last.
					new Thread(ptzThread).start();
				}
			}
		});
		
		down.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//向下
				if(videoState!=VideoActivity.VIDEOSTATE_PLAYING){
					toastTip("视频尚未播放!");
				}else{
					currPtz=DOWN;
					new Thread(ptzThread).start();
				}
			}
		});
		
		left.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//向左
				if(videoState!=VideoActivity.VIDEOSTATE_PLAYING){
					toastTip("视频尚未播放!");
				}else{
					currPtz=LEFT;
					new Thread(ptzThread).start();
				}
			}
		});
		
		right.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//向右
				if(videoState!=VideoActivity.VIDEOSTATE_PLAYING){
					toastTip("视频尚未播放!");
				}else{
					currPtz=RIGHT;
					new Thread(ptzThread).start();
				}
			}
		});
		
		left_menu.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				back.clickLeft();
			}
		});
		
		// The configuration change then lets changetCenterState and recordState pick the land_
		// drawables.
		fullScreen.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//适配横屏
				if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
					((Activity) c).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				}else if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
					((Activity) c).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				}
			}
		});
		

		// The direction pad can be shown in any state; the arrows themselves check for playback.
		yuntai.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(rl_directions.getVisibility()==View.VISIBLE){
					rl_directions.setVisibility(View.GONE);
				}else{
					rl_directions.setVisibility(View.VISIBLE);
				}
				
			}
		});
		
		catchPai.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//抓拍
				if(videoState!=VideoActivity.VIDEOSTATE_PLAYING){
					toastTip("视频尚未播放!");
				}else{
					back.catchPai();
				}
				
			}
		});
		
		record.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//录像
				if(videoState!=VideoActivity.VIDEOSTATE_PLAYING){
					toastTip("视频尚未播放!");
				}else{
					// The flag is flipped first so the sliding view and the button icon both get
					// the new value.
					isRecord = !isRecord;
					back.record(isRecord);
					recordState(isRecord);
				}
				
			}
		});
	
		recordSet.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//录像参数配置
				RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) recordlab.getLayoutParams();
				// A margin of 0 means the panel is open, so it collapses to minus its height; any
				// negative margin opens it to 0, e.g. -120 becomes 0.
				if(lp.bottomMargin>-1){
					lp.bottomMargin = -lp.height;
					arrow.setVisibility(View.GONE);
				}else{
					arrow.setVisibility(View.VISIBLE);
					lp.bottomMargin = 0;
				}
				recordlab.setLayoutParams(lp);
			}
		});
		
		// The five settings buttons all require a current device, which is set only when an online
		// row is tapped.
		set.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//设置
				if(app.getCurrentDevice()==null){
					toastTip("请选中摄像机后,再进行相关设置!");
				}else{
					// Pages opened as activities mark the window state ACTIVITY; the update,
					// reboot and remove pages mark it DIALOG.
					app.setWindowState(MyApplication.ACTIVITY);
					c.startActivity(new Intent(c, RecordConfigActivity.class));
				}
				
			}
		});
		
		wifiset.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//wifi
				if(app.getCurrentDevice()==null){
					toastTip("请选中摄像机后,再进行相关设置!");
				}else{
					app.setWindowState(MyApplication.ACTIVITY);
					c.startActivity(new Intent(c, WifiConfigActivity.class));
				}
			}
		});
		
		update.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//升级
				if(app.getCurrentDevice()==null){
					toastTip("请选中摄像机后,再进行相关设置!");
				}else{
					app.setWindowState(MyApplication.DIALOG);
					c.startActivity(new Intent(c, UpdateDialog.class));
				}

			}
		});
		
		reboot.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//重启
				if(app.getCurrentDevice()==null){
					toastTip("请选中摄像机后,再进行相关设置!");
				}else{
					app.setWindowState(MyApplication.DIALOG);
					c.startActivity(new Intent(c, RebootDialog.class));
				}
				
			}
		});
		
		unregiste.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//移除
				if(app.getCurrentDevice()==null){
					toastTip("请选中摄像机后,再进行相关设置!");
				}else{
					app.setWindowState(MyApplication.DIALOG);
					// The password dialog is told it was opened for removal through the "from"
					// extra.
					c.startActivity(new Intent(c, DevicePwdDialog.class).putExtra("from", DevicePwdDialog.FROM_UNREGISTE));
				}
			}
		});
		
	}

	/**
	 * Lists devices with their name and an online icon; every row is inflated anew, so convertView
	 * is never reused.
	 */
	class VideoAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			// A null device list counts as empty, so the list shows nothing before login data
			// exists.
			return devices==null?0:devices.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int index, View v, ViewGroup parent) {
			v=LayoutInflater.from(c).inflate(R.layout.center_lv_item, null);
			// Each row is fixed at 65 dp, converted to pixels for this screen.
			AbsListView.LayoutParams lp= new AbsListView.LayoutParams(LayoutParams.WRAP_CONTENT, PxPdSp.dip2px(c,65));
			v.setLayoutParams(lp);
			TextView name=(TextView) v.findViewById(R.id.center_lv_name);
			TextView online=(TextView) v.findViewById(R.id.center_lv_online);
			// Guards against the list shrinking between getCount and getView; an out-of-range row
			// stays blank.
			if(index<devices.size()){
				Device data = devices.get(index);
				name.setText(data.getName());
				// Online with share flag 1 shows shareonline, online without it shows online, and
				// anything else shows inline.
				if(data.getOnLine()!=null && data.getOnLine().intValue()==1){
					if(data.getShareFlag()!=null && data.getShareFlag().intValue()==1){
						online.setBackgroundResource(R.drawable.shareonline);
					}else{
						online.setBackgroundResource(R.drawable.online);
					}
				}else{
					online.setBackgroundResource(R.drawable.inline);
				}
			}
			
			return v;
		}
		
	}

	@Override
	public void setPlayUrlRes(GetPlayUrlRes res) {
		pd.dismiss();
		if(res==null){
			toastTip("获取播放地址失败!");
		}else{
			switch(res.getResult()){
			case 0:
				back.close();
				app.setLastPlayUrl(res);
				//为“出现图像”做准备
				vListener.videoState(VideoActivity.VIDEOSTATE_GETING_STREAM);
				back.playNetVideo(res.getLocalPlayUrl(), res.getUpnpPlayUrl(), res.getTurnPlayUrl(),res.getStunIP(),res.getStunPort());
				break;
			default:
				toastTip("获取播放地址失败!");
				break;
			}
		}
	}
	
	/**
	 * Stores the new state, updates the tip and play icon, and always refreshes the record button
	 * at the end, so a reset of isRecord in any branch shows at once.
	 */
	public void changetCenterState(int state) {
		videoState=state; 
		switch (state) {
		case VideoActivity.VIDEOSTATE_NONE: // 未播放
			tip.setText("请选择一个摄像机播放!");
			break;
		case VideoActivity.VIDEOSTATE_PLAYING: // 播放成功
			tip.setText("");
			play.setBackgroundResource(R.drawable.videostop);
			// In landscape the portrait icon just set is replaced by its land_ version.
			if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
				play.setBackgroundResource(R.drawable.land_videostop);
			}
			break;
		case VideoActivity.VIDEOSTATE_GETING_STREAM: // 正在获取播放流
			tip.setText("正在获取视频流,请稍候...");
			Log.e("changeState", "正在获取流");
			// A new stream always starts unrecorded: the flag is cleared and the activity's RTSP
			// recording is stopped.
			isRecord=false;
			ma.RTSPClientStopRecord();
			break;
		case VideoActivity.VIDEOSTATE_ERROR: // 播放失败
			tip.setText("摄像机播放失败,请稍候重试!");
			break;
		case VideoActivity.VIDEOSTATE_STOP: // 主动关闭流
			play.setBackgroundResource(R.drawable.videoplay);
			if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
				play.setBackgroundResource(R.drawable.land_videoplay);
			}
			// Stopping clears recording and tells the sliding view, which must already be set by
			// then.
			isRecord=false;
			back.record(isRecord);
			break;
		}
		recordState(isRecord);
	}

	/**
	 * Portrait icons are set first; in landscape they are overwritten with the land_ icons while
	 * the indicator keeps the same visibility.
	 */
	private void recordState(boolean recording) {
		if(recording){
			record.setBackgroundResource(R.drawable.record_check);
			v_recording.setVisibility(View.VISIBLE);
		}else{
			record.setBackgroundResource(R.drawable.record_uncheck);
			v_recording.setVisibility(View.GONE);
		}
		if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
			if(recording){
				v_recording.setVisibility(View.VISIBLE);
				record.setBackgroundResource(R.drawable.land_record_check);
			}else{
				record.setBackgroundResource(R.drawable.land_record_uncheck);
				v_recording.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * Sends the stored direction for the current device; any failure, such as no device being
	 * selected, is only printed and the command is dropped.
	 */
	private Thread ptzThread = new Thread(){
		@Override
		public void run() {
			try{
				Device device = app.getCurrentDevice();
	            kdWs.ptzControll(app.getPhone(), loginRes.getLoginSession(), device.getDevID(), device.getChannelNo(),currPtz);
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	};
	
	/**
	 * Writes the given text into the time label unchanged.
	 */
	public void setTime(String str_time){
		time.setText(str_time);
	}
	
}

/*
 * Side menu that lists the devices on the logged-in user's account and starts playback of the one
 * tapped. Device rows come from the login result held by MyApplication, or from FreshDevicesTask
 * when refresh is pressed, which answers through setDevices. Tapping an online device stores it as
 * current and runs PlayUrlTask. Its answer in setPlayUrlRes closes the menu and restarts playback
 * through the ISlidingView given to setBack. A long press opens DevicePwdDialog to unregister the
 * device, the add button opens BinderDeviceActivity, and one progress dialog covers both tasks.
 */
package com.calrovio.shoujikandian.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.renlatix.ns1mobileservices.Device;
import cn.com.renlatix.ns1mobileservices.DeviceList;
import cn.com.renlatix.ns1mobileservices.GetPlayUrlRes;
import cn.com.renlatix.ns1mobileservices.UserLoginRes;

import com.kj.guradc.IVideoStateListener;
import com.calrovio.shoujikandian.BaseLinearLayout;
import com.calrovio.shoujikandian.MyApplication;
import com.calrovio.shoujikandian.R;
import com.calrovio.shoujikandian.async.FreshDevicesTask;
import com.calrovio.shoujikandian.async.PlayUrlTask;
import com.calrovio.shoujikandian.dialog.DevicePwdDialog;
import com.calrovio.shoujikandian.util.PxPdSp;
import com.calrovio.shoujikandian.widget.ISlidingView;

import java.util.List;

public class LeftView extends BaseLinearLayout implements FreshDevicesTask.IFreshDevices, PlayUrlTask.IGetPlayUrl{
	private View left;
	private ListView lv;
	private TextView fresh;
	private TextView add;
	private VideoAdapter va;
	/**
	 * The devices shown. The adapter and the click handlers index it by position, and initData, a
	 * long press and setDevices each replace it.
	 */
	private List<Device> device;
	private Context c;
	/**
	 * Application singleton that supplies the phone, login result and window state, and records
	 * the current device.
	 */
	private MyApplication app;
	private IVideoStateListener vlistener;
	/**
	 * Must be set through setBack before a device tap or a successful play URL, since both call
	 * close on it.
	 */
	private ISlidingView back;
	/**
	 * Shown before each task starts and dismissed first in each callback.
	 */
	private ProgressDialog pd;
	private UserLoginRes loginRes;
	


	public IVideoStateListener getVlistener() {
		return vlistener;
	}
	public void setVlistener(IVideoStateListener vlistener) {
		this.vlistener = vlistener;
	}
	public LeftView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	public LeftView(Context context) {
		super(context);
		init(context);
	}
	public void setBack(ISlidingView back)
	{
		this.back = back;
	}

	/**
	 * 初始化数据
	 */
	public void initData() {
		loginRes = app.getUserLoginRes();
		// With no login result or no device set, device keeps its old value, which is null on the
		// first call, leaving the list empty.
		if (loginRes != null && loginRes.getDeviceAll() != null) {
			device = loginRes.getDeviceAll().getDevice();
		}
		// A new adapter is made on each call and bound to lv, so all rows are rebuilt.
		va = new VideoAdapter();
		lv.setAdapter(va);
	}
	/**
	 * 刷新设备列表，获取所有注册到该号码的设备
	 */
	public void freshList() {
		if(!isNetConnected(c)){
			toastNoNet();
		}else{
			pd.setMessage("正在刷新设备列表,请稍候...");
			pd.show();
			FreshDevicesTask task=new FreshDevicesTask(LeftView.this);
			// The session is read from the current login result, which may have come after this
			// view was built.
			task.execute(app.getPhone(),app.getUserLoginRes().getLoginSession());
		}
	
	}
	/**
	 * 初始化View
	 * @param c
	 */
	private void init(final Context c) {
		this.c = c;
		pd = new ProgressDialog(c);
		pd.setCanceledOnTouchOutside(false);
		// Inflating with this as root attaches the menu layout inside this layout.
		left = inflate(c, R.layout.left_menu, this);
		app=MyApplication.getInstance();
		lv = (ListView) left.findViewById(R.id.left_lv);
		fresh = (TextView) left.findViewById(R.id.left_fresh);
		add = (TextView) left.findViewById(R.id.left_add);
		// Both constructors run init, so the list is filled as soon as the view is built.
		initData();

		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if(!isNetConnected(c)){
					toastNoNet();
				}else{
					//判断设备是否在线
					Device data = device.get(position);
					// Only devices whose online flag is exactly 1 may be played; a null flag is offline.
					if(data.getOnLine()==null || data.getOnLine()!=1){
						toastTip("该设备不在线!");
					}else{
						// Each of these checks only writes a log line.
						if(app == null){
							Log.e("app", "null");
						}
						
						if(app.getUserLoginRes() == null){
							Log.e("user", "null");
						}
						if(app.getUserLoginRes().getLoginSession() == null){
							Log.e("session", "null");
						}

						// The context must be a MyActivity, since the next steps cast it to one.
						pd.setMessage("正在获取播放地址,请稍候...");
						pd.show();
						//记录当前设备
						app.setCurrentDevice(data);
						//取消静音，重置播放按钮
						((MyActivity)c).rv.voice.setChecked(false);
						((MyActivity)c).cv.play.setBackgroundResource(R.drawable.videoplay);
						// Phone, session, device id and channel number identify the stream, and
						// the answer arrives in setPlayUrlRes.
						PlayUrlTask task=new PlayUrlTask(
								app.getPhone(),
								app.getUserLoginRes().getLoginSession(), 
								data.getDevID(),
								data.getChannelNo(),
								LeftView.this);
						task.execute();
						//关闭侧边栏
						back.close();
					}
				}
			}
		});
		lv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				// Reloads device from the login result saved by initData before indexing it by
				// position.
				if(loginRes !=null && loginRes.getDeviceAll() != null){
					device = loginRes.getDeviceAll().getDevice();
				}
				// Window state is set to DIALOG here, while the add button sets it to ACTIVITY.
				app.setWindowState(MyApplication.DIALOG);
				// The dialog is told it was opened to unregister, and it gets the pressed device's
				// id.
				c.startActivity(new Intent(c,DevicePwdDialog.class).
						putExtra("from", DevicePwdDialog.FROM_UNREGISTE).putExtra("id", device.get(position).getDevID()));
				// Consumed, so the row's tap does not also ask for the play URL.
				return true;
			}
		});
		fresh.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				freshList();
			}
		});
		add.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				app.setWindowState(MyApplication.ACTIVITY);
				c.startActivity(new Intent(c,BinderDeviceActivity.class));
			}
		});

	}

	class VideoAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// Zero rows while device is null.
			return device==null?0:device.size();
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
		public View getView(int position, View convertView, ViewGroup parent) {
			// A fresh row is built on each call and convertView is not reused; the row height is
			// 65 passed through PxPdSp.dip2px.
			View view = LayoutInflater.from(c).inflate(R.layout.left_lv_item, null);
			AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
					AbsListView.LayoutParams.WRAP_CONTENT, PxPdSp.dip2px(c, 65));
			view.setLayoutParams(lp);
			TextView name = (TextView) view.findViewById(R.id.left_lv_name);
			TextView online = (TextView) view.findViewById(R.id.left_lv_online);
			if(position < device.size()){
				Device data = device.get(position);
				name.setText(data.getName());
				// Online with share flag 1 shows shareonline, and online alone shows online. A
				// null or other online flag shows inline, and a null share flag counts as not
				// shared.
				if(data.getOnLine() != null && data.getOnLine().intValue() == 1){
						if(data.getShareFlag()!=null && data.getShareFlag().intValue() == 1)
						{
							online.setBackgroundResource(R.drawable.shareonline);
						}
						else{					
							online.setBackgroundResource(R.drawable.online);
						}
					
				}else{
					online.setBackgroundResource(R.drawable.inline);
				}
			}
			return view;
		}
	}
	//刷新设备列表返回
	@Override
	public void setDevices(DeviceList res) {
		// Dismissed before the result is checked, so the dialog closes on every outcome.
		pd.dismiss();
		if(res==null){
			toastTip("获取列表失败,请稍后再试!");
		}
		else{
			// A returned list clears the application's new-device flag.
			app.setNewDeviceList(false);
			device=res.getDevice();

			if(device!=null){
				UserLoginRes userres=app.getUserLoginRes();
				if(userres!=null)
				{
					// Writing the list back into the current login result keeps a later initData
					// in step with this refresh.
					userres.setDeviceAll(res);
				}
				// Only a redraw is needed, since the adapter reads device directly.
				va.notifyDataSetChanged();
			}else{
				toastTip("刷新列表失败!");
			}
			
		}
		
	}

	//获取播放地址返回
	@Override
	public void setPlayUrlRes(GetPlayUrlRes res) {
		pd.dismiss();
		if(res==null){
			toastTip("获取播放地址失败!");
		}else{
			// Result 0 means success; any other code, like a null response, shows a failure tip.
			switch(res.getResult())
			{
			case 0:
				back.close();
				// The URL is stored on the application before stopNet and playNet run.
				app.setLastPlayUrl(res);
				back.stopNet();
				back.playNet();
				break;
				default:
					toastTip("获取播放地址失败!");
			}
		}
		
	}
	public void changeLeftState(int state) {

	}
}

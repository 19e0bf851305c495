/*
 * Shows the Wi-Fi networks seen by the current device as a list and lets the user pick one to
 * enter its password. onCreate sets up the views and an empty adapter. If a network is up, it then
 * shows a progress dialog and runs QueryWifiTask. The task calls back into setWifiList on the UI
 * thread, which stores the returned list in the shared wifiSSID field and refreshes the adapter.
 * MyAdapter reads that field directly, so the list stays empty until a successful reply arrives,
 * and tapping a row starts DevicePwdDialog with that network's SSID and security code.
 */
package com.calrovio.shoujikandian.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.renlatix.ns1mobileservices.QueryWifiRes;
import cn.com.renlatix.ns1mobileservices.WifiSSID;

import com.calrovio.shoujikandian.BaseActivity;
import com.calrovio.shoujikandian.R;
import com.calrovio.shoujikandian.async.QueryWifiTask;
import com.calrovio.shoujikandian.dialog.DevicePwdDialog;
import com.calrovio.shoujikandian.util.KandianMcuUtile;
import com.calrovio.shoujikandian.util.PxPdSp;

import java.util.List;

public class WifiConfigActivity extends BaseActivity implements QueryWifiTask.IQueryWifi{
	private TextView back;
	private TextView title;
	private ListView lv;
	/**
	 * Set only by setWifiList on a zero result and null before that, which MyAdapter treats as an
	 * empty list.
	 */
	List<WifiSSID> wifiSSID;
	private MyAdapter adapter;
	private ProgressDialog pd;
	private KandianMcuUtile utile;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wificonfig);
		// initComp must run first because it creates pd, which the network branch below shows.
		initComp();
		initClick();
		adapter = new MyAdapter();
		lv.setAdapter(adapter);
		// With no network the task is never started and the list stays empty.
		if(!isNetConnected(this)){
			toastNoNet();
		}else{
			pd.setMessage("正在查询wifi信号,请稍候...");
			pd.show();
			QueryWifiTask queryWifiTask = new QueryWifiTask(WifiConfigActivity.this);
			queryWifiTask.execute();
		}
	}

	private void initClick() {
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
	}

	private void initComp() {
		back = (TextView) findViewById(R.id.wifi_back);
		title = (TextView) findViewById(R.id.wifi_title);
		lv = (ListView) findViewById(R.id.wifi_lv);
		pd = new ProgressDialog(this);
		pd.setCanceledOnTouchOutside(false);
		utile = KandianMcuUtile.getInstance();
	}
	@Override
	public void setWifiList(QueryWifiRes res) {
		// The dialog is dismissed before the result check, so it closes on failure as well as on
		// success.
		pd.dismiss();
		// A null result means the call threw inside QueryWifiTask; only result code 0 counts as
		// success.
		if(res != null && res.getResult() == 0){
			wifiSSID = res.getWifiSSIDAll().getWifiSSID();
			adapter.notifyDataSetChanged();
		}else{
			toastTip("wifi查询失败!");
		}
	}
	
	
	class MyAdapter extends BaseAdapter{
		@Override
		public int getCount() {
			// Returns zero until setWifiList stores a list, so getView is not asked for rows
			// before then.
			return wifiSSID == null ? 0 : wifiSSID.size() ;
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
		public View getView(int pos, View oldView, ViewGroup parent) {
			final WifiSSID data = wifiSSID.get(pos);
			// Each call inflates a new row and does not reuse oldView.
			View convertView = getLayoutInflater().inflate(R.layout.wificonfig_lv_item, null);
			// Row height is fixed at 46 dp, converted to pixels for the screen density.
			AbsListView.LayoutParams heightParam = new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT, PxPdSp.dip2px(WifiConfigActivity.this, 46));
			convertView.setLayoutParams(heightParam);
			convertView.setBackgroundResource(R.drawable.wifi_lv);
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String ssid = data.getSsid();
					int security =data.getSecurity();
					startActivity(new Intent(WifiConfigActivity.this,DevicePwdDialog.class).putExtra("ssid", ssid).putExtra("security", security).putExtra("from", DevicePwdDialog.FROM_WIFI));
				}
			});
			CheckBox cb = (CheckBox) convertView.findViewById(R.id.wifi_lv_cb);
			TextView tv_name = (TextView) convertView.findViewById(R.id.wifi_lv_name);
			TextView tv_pwd = (TextView) convertView.findViewById(R.id.wifi_lv_pwd);
			TextView tv_sign = (TextView) convertView.findViewById(R.id.wifi_lv_sign);
			TextView tv_strong = (TextView) convertView.findViewById(R.id.wifi_lv_strong);
			// The box is ticked only when inUse equals 1.
			cb.setChecked(data.getInUse() == 1);
			tv_name.setText(data.getSsid());
			//security加密方式 0 没有加密 1 WEP 2 WPA-PSK 3 WPA-PSK/WPA2-PSK 4 WPA2-PSK
			String type;
			switch (data.getSecurity()) {
				case 0:
					type = "未加密";
					break;
				case 1:
					type = "WEP";
					break;
				case 2:
					type = "WPA-PSK";
					break;
				case 3:
					type = "WPA-PSK/WPA2-PSK";
					break;
				case 4:
					type = "WPA2-PSK";
					break;
				// Any code outside 0 to 4 gets the same label as code 0.
				default:
					type = "未加密";
					break;
			}
			tv_pwd.setText(type);
			Integer sign = data.getSignal();
			// Integer division sorts the signal into icons: 0–24 gives wifi1, 25–49 gives wifi2,
			// 50–74 gives wifi3, and 75 or more falls to wifi4. For example, 60 / 25 is 2, so 60
			// shows wifi3. A value below -24 gives a negative quotient and also lands in wifi4.
			if(sign / 25 == 0){
				tv_sign.setBackgroundResource(R.drawable.wifi1);
			}else if(sign / 25 == 1){
				tv_sign.setBackgroundResource(R.drawable.wifi2);
			}else if(sign / 25 == 2){
				tv_sign.setBackgroundResource(R.drawable.wifi3);
			}else{
				tv_sign.setBackgroundResource(R.drawable.wifi4);
			}
			tv_strong.setText(""+ sign);
			return convertView;
		}
	}
}

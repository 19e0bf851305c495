/*
 * Builds the right-hand sliding menu from the right_config layout: the user's phone number, a
 * voice switch that sets the voice-call stream volume, and entries for captured pictures,
 * recordings, account change, about and exit. Every menu entry first closes the sliding panel
 * through the ISlidingView passed to setBack, so setBack must be called before any entry is
 * tapped. Entries that open another screen also set the application's window state first.
 */
package com.calrovio.shoujikandian.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.kj.guradc.IVideoStateListener;
import com.calrovio.shoujikandian.BaseLinearLayout;
import com.calrovio.shoujikandian.MyApplication;
import com.calrovio.shoujikandian.R;
import com.calrovio.shoujikandian.dialog.AboutDialog;
import com.calrovio.shoujikandian.util.KandianMcuUtile;
import com.calrovio.shoujikandian.widget.ISlidingView;

public class RightView extends BaseLinearLayout{
	private View right;
	public CheckBox voice;
	private TextView username,catchManager,recordManager,changeAccount,about,exit;
	/**
	 * Context from construction; the entries start activities from it and cast it to finish the
	 * host, so it must be an Activity, and a MyActivity for account change.
	 */
	private Context c;
	private MyApplication app;
	private ISlidingView back;
	private IVideoStateListener videoStateListener;
	
	public IVideoStateListener getVideoStateListener() {
		return videoStateListener;
	}
	public void setVideoStateListener(IVideoStateListener videoStateListener) {
		this.videoStateListener = videoStateListener;
	}
	public RightView(Context context) {
		super(context);
		init(context);
	}
	public RightView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	public void setBack(ISlidingView back){
		this.back = back;
	}
	private void init(final Context c){
		this.c = c;
		app = MyApplication.getInstance();
		// With this view as root the layout is attached as its children, so lookups on right find
		// the inflated views.
		right = View.inflate(c, R.layout.right_config, this);
		voice = (CheckBox) right.findViewById(R.id.right_voice);
		username = (TextView) right.findViewById(R.id.right_user);
		catchManager = (TextView) right.findViewById(R.id.right_catch);
		recordManager = (TextView) right.findViewById(R.id.right_record);
		changeAccount = (TextView) right.findViewById(R.id.right_changeaccount);
		about = (TextView) right.findViewById(R.id.right_about);
		exit = (TextView) right.findViewById(R.id.right_exit);
		
		username.setText(app.getPhone());
		AudioManager audioManager = (AudioManager) c.getSystemService(Context.AUDIO_SERVICE);
		// The volume follows the box's initial state from the layout as soon as the view is built:
		// 100 when checked, 0 otherwise.
		if(voice.isChecked()){
			audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, 100, 0);
		}else{
			audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, 0, 0);
		}
		voice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Each toggle applies the same mapping, 100 for checked and 0 for unchecked.
				AudioManager audioManager = (AudioManager) c.getSystemService(Context.AUDIO_SERVICE);
				if(isChecked){
					audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, 100, 0);
				}else{
					audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, 0, 0);
				}
			}
		});
		catchManager.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				back.close();
				openCapFile();
			}
		});
		
		recordManager.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				back.close();
				openRecordFile();
			}
		});
		
		changeAccount.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				back.close();
				// Starts login with the change extra set to true, then finishes the hosting
				// activity.
				c.startActivity(new Intent(c, LoginActivity.class).putExtra("change", true));
				app.setWindowState(MyApplication.DIALOG);
				((MyActivity)c).finish();
			}
		});
		
		about.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				back.close();
				app.setWindowState(MyApplication.DIALOG);
				c.startActivity(new Intent(c, AboutDialog.class).putExtra("change", true));
			}
		});
		
		exit.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				back.close();
				// Only the confirm button finishes the hosting activity; cancel just dismisses the
				// dialog.
				new AlertDialog.Builder(c)
				.setMessage("确定退出?")
				.setNegativeButton("取消", null)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						((Activity)c).finish();
					}
				})
				.show();
			}
		});
		
	}
	

	/**
	 * 打开图片文件夹
	 */
	private void openCapFile() {
		// The window state is set to ACTIVITY before the file list opens, while changing account
		// and opening about set it to DIALOG.
		app.setWindowState(MyApplication.ACTIVITY);
		// Pictures and recordings use the same folder path and differ only in the type extra
		// passed to FileActivity, jpg here.
		String path = KandianMcuUtile.getInstance().getFilePath();
		if(path!=null){
			Intent intent = new Intent(c,FileActivity.class);
			intent.putExtra("path", path);
			intent.putExtra("type", "jpg");
			c.startActivity(intent);
		}
	}

	/**
	 * 打开录制视频文件夹
	 */
	private void openRecordFile() {
		// Same as openCapFile but with type m4u; when the utility returns no path nothing starts,
		// though the window state has already been set.
		app.setWindowState(MyApplication.ACTIVITY);
		String path = KandianMcuUtile.getInstance().getFilePath();
		if(path!=null){
			Intent intent = new Intent(c,FileActivity.class);
			intent.putExtra("path", path);
			intent.putExtra("type", "m4u");
			c.startActivity(intent);
		}
	}
	
	public void changeRightState(int speackLevel) {
	}

}

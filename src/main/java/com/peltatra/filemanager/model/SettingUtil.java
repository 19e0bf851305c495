/*
 * Holds two display settings read from the app's default shared preferences. Both default to false
 * and are cached, so initData must be called again before a changed preference takes effect. The
 * singleton takes its context from MyApplication when first built.
 */
package com.peltatra.filemanager.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.peltatra.log.MyLog;
import com.calrovio.shoujikandian.MyApplication;

public class SettingUtil {
	private static final String TAG = "SettingUtil";
	private static SettingUtil mInstanse;
	private Context mContext;
	private boolean mShowHiddenFile;
	private boolean mShowSystemSpace;
	public static SettingUtil getInstanse(){
		if(mInstanse== null){
			mInstanse= new SettingUtil();
		}
		
		return mInstanse;
	}
	
	private SettingUtil(){
		MyLog.debug(TAG, "SettingUtil");
		mContext = MyApplication.getInstance().getBaseContext();
		initData();
	}
	
	public void initData(){
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(mContext);
		// MyFileFilter reads this to decide whether hidden files pass.
		mShowHiddenFile = sp.getBoolean("showhiddenfile", false);
		mShowSystemSpace = sp.getBoolean("showsystemspace", false);
		MyLog.debug(TAG, "initData  (mShowHiddenFile = "+mShowHiddenFile+"  mShowSystemSpace = "+mShowSystemSpace+")");
	}
	
	public boolean isShowHiddenFile(){
		return mShowHiddenFile;
	}
	
	public boolean isShowSystemSpace(){
		return mShowSystemSpace;
	}
}

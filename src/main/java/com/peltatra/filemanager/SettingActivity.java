/*
 * Shows the app settings from an XML preference screen and keeps the "defaultpath" summary equal
 * to its stored value, falling back to the SD card path when it is unset. SettingUtil reloads its
 * data after each preference change and again when the screen closes.
 */
package com.peltatra.filemanager;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

import com.peltatra.filemanager.model.SettingUtil;
import com.peltatra.filemanager.util.FileUtil;
import com.peltatra.log.MyLog;
import com.calrovio.shoujikandian.R;

public class SettingActivity extends PreferenceActivity implements
					 Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener {


	private static final String TAG = "SettingActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.activity_setting);
		SharedPreferences settingShared =  PreferenceManager.getDefaultSharedPreferences(this);
		Preference defaultPath = findPreference("defaultpath");
		defaultPath.setSummary(settingShared.getString("defaultpath", FileUtil.getSDCardPath()));
		defaultPath.setOnPreferenceChangeListener(this);
	}
	
	@Override
	public boolean onPreferenceChange(Preference preference,
			Object newValue) {
		// The summary is set from newValue because the stored value is not updated yet when this
		// listener runs.
		if (preference.getKey().equals("defaultpath")) {
			preference.setSummary((String)newValue);
			MyLog.info(TAG, "defaultpath change to "+newValue);
		}
		SettingUtil.getInstanse().initData();
		// Returning true lets the preference store the new value. Because the listener runs before
		// that store, the reload in onDestroy is the one that reads saved values.
		return true;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		if (preference.getKey().equals("defaultpath")) {
		}
		return false;
	}
	
	@Override
	protected void onDestroy() {
		SettingUtil.getInstanse().initData();
		super.onDestroy();
	}
}

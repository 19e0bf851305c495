/*
 * Holds per-login state for the app in one shared, lazily created instance: the user ID, the
 * server session, the device list, and the web-service endpoint address. The endpoint starts at
 * one of the fixed candidate addresses and goes back to it when an empty value is set. It also
 * builds folders on external storage: a fixed app folder, and inside it a subfolder named by the
 * application's phone value, made only once a login result exists. Both path methods return null
 * when external storage is not mounted.
 */
package com.calrovio.shoujikandian.util;

import android.os.Environment;
import android.text.TextUtils;

import cn.com.renlatix.ns1mobileservices.Device;

import com.calrovio.shoujikandian.MyApplication;

import java.io.File;
import java.util.List;

public class KandianMcuUtile {
	private static KandianMcuUtile instance;
	/**
	 * 用户登录成功后 ，用户ID
	 */
	private String userId;
	/**
	 * 用户登录成功后 服务器session
	 */
	private String userLoginSession;
	/**
	 * 设备列表
	 */
	private List<Device> deviceList;
	String url2 = "http://203.0.113.2:8081/WsMobile/services/MobileService";
	String url3 = "http://192.168.0.117:8081/WsMobile/services/MobileService";
	String url5 = "http://203.0.113.5:8090/tykd/services/MobileService";
	String url7 = "http://203.0.113.7:8080/WsMobile/services/MobileService";
	String url8 = "http://203.0.113.8:8081/WsMobile/services/MobileService";
	String url9 = "http://203.0.113.9:8081/WsMobile/services/MobileService";
	String url10 = "http://203.0.113.10:8080/WsMobile/services/MobileService";
	String url11 = "http://www.mobile-portal.example:9000/cxf/MobileService";
	/**
	 * Default endpoint. Field initializers run in order, so url2 is already set here, and wsdlUrl
	 * below takes this value when the object is built.
	 */
	String url = url2;
	private String wsdlUrl = url;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserLoginSession() {
		return userLoginSession;
	}

	public void setUserLoginSession(String userLoginSession) {
		this.userLoginSession = userLoginSession;
	}

	public List<Device> getDeviceList() {
		return deviceList;
	}

	public void setDeviceList(List<Device> deviceList) {
		this.deviceList = deviceList;
	}

	public String getWsdlUrl() {
		return wsdlUrl;
	}

	public void setWsdlUrl(String wsdlUrl) {
		
		// TextUtils.isEmpty treats null and "" alike, so either one resets the endpoint to the
		// default url instead of storing a blank address.
		if(TextUtils.isEmpty(wsdlUrl))this.wsdlUrl=url;
		else
		this.wsdlUrl = wsdlUrl;
	}

	public static KandianMcuUtile getInstance() {
		// The first call creates the instance and later calls return the same one, so every caller
		// shares the login state held here.
		if (null == instance) {
			instance = new KandianMcuUtile();
		}
		return instance;
	}

	public String getUpdateFilePath() {
		String sdDir = null;
		boolean sdCardExist = Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
		if (sdCardExist) {
			File sdFile = Environment.getExternalStorageDirectory();// 获取跟目录

			sdDir = sdFile.getPath() + "/kandianmcu";
			File sdFile2 = new File(sdDir);
			if (!sdFile2.exists()) {
				// mkdir creates only this one level and its result is not checked, so the path is
				// returned even when creation fails.
				sdFile2.mkdir();
			}
			return sdDir;

		}
		return null;
	}

	public String getFilePath() {
		MyApplication app = MyApplication.getInstance();
		String sdDir = null;
		boolean sdCardExist = Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
		// Needs a login result on the application object, so before login this returns null even
		// when storage is mounted.
		if (sdCardExist && app.getUserLoginRes() != null) {

			File sdFile = Environment.getExternalStorageDirectory();// 获取跟目录

			// Builds on getUpdateFilePath, which creates the parent folder first, so the
			// single-level mkdir below has its parent in place.
			sdDir = getUpdateFilePath() + "/" + app.getPhone();
			File sdFile2 = new File(sdDir);
			if (!sdFile2.exists()) {
				sdFile2.mkdir();
			}
			return sdDir;

		}
		return null;
	}

}

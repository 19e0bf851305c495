/*
 * Login screen that fills the fields from the "user" preferences, applies a stored service address
 * from the "url" preferences, and clicks login itself when auto-login is on and the intent has no
 * "change" flag. Login runs LoginTask with name, password and app version, and the result returns
 * through setLoginRes. On success the response is stored in MyApplication, the credentials are
 * saved according to the auto-login box, and MyActivity replaces this screen. Other result codes
 * show messages or an update prompt. Password recovery goes through ForgetPwdTask to setForgetRes,
 * and setUpdateFile hands a downloaded package to the system installer.
 */
package com.calrovio.shoujikandian.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.renlatix.ns1mobileservices.DeviceList;
import cn.com.renlatix.ns1mobileservices.UserLoginRes;

import com.calrovio.shoujikandian.BaseActivity;
import com.calrovio.shoujikandian.MyApplication;
import com.calrovio.shoujikandian.R;
import com.calrovio.shoujikandian.async.DownloadUpdateTask;
import com.calrovio.shoujikandian.async.ForgetPwdTask;
import com.calrovio.shoujikandian.async.LoginTask;
import com.calrovio.shoujikandian.dialog.AppUpdateDialog;
import com.calrovio.shoujikandian.dialog.ServiceSetDialog;
import com.calrovio.shoujikandian.util.KandianMcuUtile;

import java.io.File;

public class LoginActivity extends BaseActivity implements LoginTask.ILogin, ForgetPwdTask.IForget,
		DownloadUpdateTask.IDownloadUpdate {

	private EditText name_et, pwd_et;
	private CheckBox auto;
	private TextView forget_pwd, login, wifiset, serviceset;
	private ProgressDialog pd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		initComp();
		initClick();
		// The stored address is applied before the automatic login below, so that request already
		// uses it; an empty value leaves the current address alone.
		SharedPreferences sp = getSharedPreferences("url",
				Context.MODE_APPEND);
		String url = sp.getString("url", "");
		if (!TextUtils.isEmpty(url))
			KandianMcuUtile.getInstance().setWsdlUrl(url);
		// An intent carrying "change" as true skips auto-login, so the user logs in by hand even
		// with the box checked.
		if (auto.isChecked()
				&& !getIntent().getBooleanExtra("change", false)) {
			// performClick runs the same empty-field and network checks as a real tap, on fields
			// initComp has already filled.
			login.performClick();
		}
	}

	@Override
	public void onBackPressed() {
		new AlertDialog.Builder(this).setMessage("确定退出?")
				.setNegativeButton("取消", null)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				}).show();
	}

	private void initClick() {
		forget_pwd.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A phone number is required. With no network connection the tap does nothing, and
				// no network toast is shown.
				String name = name_et.getText().toString();
				if (TextUtils.isEmpty(name)) {
					toastTip("请输入手机号码！");
				} else if (isNetConnected(LoginActivity.this)) {
					pd.setMessage("正在请求获取密码...");
					ForgetPwdTask task = new ForgetPwdTask(LoginActivity.this);
					task.execute(name);
				}
			}
		});
		login.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String name = name_et.getText().toString();
				String pwd = pwd_et.getText().toString();
				if (TextUtils.isEmpty(name) || TextUtils.isEmpty(pwd)) {
					toastTip("用户名和密码不能为空!");
				} else {
					if (!isNetConnected(LoginActivity.this)) {
						// 提醒未配置网络
						toastNet();
					} else {
						try {
							pd.setMessage("正在登陆,请稍后...");
							pd.show();
							// The app's version name goes to the server as the third argument. If
							// the package lookup fails, the error is only printed and no task
							// runs.
							PackageManager pm = getPackageManager();
							PackageInfo pi = pm.getPackageInfo(
									getPackageName(), 0);
							LoginTask task = new LoginTask(LoginActivity.this);
							task.execute(name, pwd, pi.versionName);
						} catch (PackageManager.NameNotFoundException e) {
							e.printStackTrace();
						}
					}
				}
			}
		});
		wifiset.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});
		serviceset.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(LoginActivity.this,
						ServiceSetDialog.class));
			}
		});
	}

	private void initComp() {
		name_et = (EditText) findViewById(R.id.login_name);
		pwd_et = (EditText) findViewById(R.id.login_pwd);
		auto = (CheckBox) findViewById(R.id.login_autologin);
		forget_pwd = (TextView) findViewById(R.id.login_forget);
		login = (TextView) findViewById(R.id.login_login);
		wifiset = (TextView) findViewById(R.id.login_wifiset);
		serviceset = (TextView) findViewById(R.id.login_set);
		// One dialog is shared by the login and recovery requests, and each result callback
		// dismisses it. Touches outside it do not close it.
		pd = new ProgressDialog(this);
		pd.setCanceledOnTouchOutside(false);
		SharedPreferences sp = getSharedPreferences("user",
				Context.MODE_APPEND);
		// Missing preference keys give empty fields and an unchecked auto-login box.
		name_et.setText(sp.getString("name", ""));
		pwd_et.setText(sp.getString("pwd", ""));
		auto.setChecked(sp.getBoolean("auto", false));
	}

	@Override
	public void setLoginRes(final UserLoginRes res) {
		pd.dismiss();
		// A null response is treated as an unreachable or wrong server address rather than a login
		// failure.
		if (res == null) {
			toastTip("请检查服务器地址是否设置正确!");
		} else {
			switch (res.getResult()) {
			case 0: // 登陆成功
			{
				// The empty list is set first so the getDevice call below cannot hit a null list.
				// A null device list triggers a second login with only name and password, after
				// the same checks as the button.
				if (res.getDeviceAll() == null)
					res.setDeviceAll(new DeviceList());
				if (res.getDeviceAll().getDevice() == null) {
					String name = name_et.getText().toString();
					String pwd = pwd_et.getText().toString();
					if (TextUtils.isEmpty(name) || TextUtils.isEmpty(pwd)) {
						toastTip("用户名和密码不能为空!");
					} else {
						if (!isNetConnected(LoginActivity.this)) {
							// 提醒未配置网络
							toastNet();
						} else {
							pd.setMessage("正在登陆,请稍后...");
							pd.show();
							LoginTask task = new LoginTask(LoginActivity.this);
							task.execute(name, pwd);
						}
					}
				} else {
					// 跳转到我的列表页面
					MyApplication.getInstance().setUserLoginRes(res);
					// The response and phone number are put in the application singleton before
					// MyActivity starts.
					MyApplication.getInstance().setPhone(
							name_et.getText().toString());

					// 把用户登录信息放入文件缓存
					SharedPreferences sp = getSharedPreferences("user",
							Context.MODE_APPEND);
					SharedPreferences.Editor edit = sp.edit();

					// With auto-login on, name, password and flag are all stored. Otherwise every
					// key is cleared and only the name kept, so the next launch shows the name
					// with an empty password and auto-login off.
					if (auto.isChecked()) {
						edit.putString("name", name_et.getText().toString());
						edit.putString("pwd", pwd_et.getText().toString());
						edit.putBoolean("auto", true);
						edit.commit();
					} else {
						edit.clear();
						edit.putString("name", name_et.getText().toString())
								.commit();
					}

					startActivity(new Intent(this, MyActivity.class));
					finish();
				}
			}
				break;
			case 1: // 不存在该用户
				toastTip("用户不存在！");
				break;
			case 2: // 密码不正确
				toastTip("用户密码错误！");
				break;
			case 3: // 应用需要更新
				// Result 3 forces an update: cancel closes this screen, and confirm opens
				// AppUpdateDialog with the server's update URL, or shows a failure toast if that
				// URL is empty.
				new AlertDialog.Builder(this)
						.setTitle("系统提示")
						.setMessage("当前手机客户端版本过低,必须升级,才能继续使用客户端,是否升级?")
						.setNegativeButton("取消", new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								finish();
							}
						})
						.setPositiveButton("确定",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										if (TextUtils.isEmpty(res
												.getUpdateUrl())) {
											toastTip("升级失败!");
										} else {
											// 升级apk
											startActivity(new Intent(
													LoginActivity.this,
													AppUpdateDialog.class).putExtra(
													"url", res.getUpdateUrl()));
										}
									}
								}).show();
				break;
			default:
				toastTip("登陆失败,请重试！");
				break;
			}
		}
	}

	@Override
	public void setForgetRes(boolean res) {
		pd.dismiss();
		if (res) {
			toastTip("密码已通过短信发送到您手机上，请注意查收！");
		} else {
			toastTip("密码获取失败，请重试！");
		}
	}

	@Override
	public void setUpdateFile(File f) {
		// A VIEW intent with the Android package MIME type and a file URI lets the system
		// installer open the downloaded file.
		Intent in = new Intent();
		in.setAction("android.intent.action.VIEW");
		in.setDataAndType(Uri.fromFile(f),
				"application/vnd.android.package-archive");
		startActivity(in);

	}
}

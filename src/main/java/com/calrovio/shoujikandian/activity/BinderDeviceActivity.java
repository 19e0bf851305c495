/*
 * Reads the id and key from two fields and checks that both are filled and that the network is up.
 * It then shows a progress dialog and runs BinderDeviceTask, which reports back through
 * setBinderRes. That callback dismisses the dialog and either closes the screen or keeps it open
 * for another try.
 */
package com.calrovio.shoujikandian.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calrovio.shoujikandian.BaseActivity;
import com.calrovio.shoujikandian.MyApplication;
import com.calrovio.shoujikandian.R;
import com.calrovio.shoujikandian.async.BinderDeviceTask;

/**
 * Binds a camera to the account by its id and key; on success the device list is marked for a
 * refresh, which MyActivity does when it resumes.
 */
public class BinderDeviceActivity extends BaseActivity implements BinderDeviceTask.IBinderDevice {
	private TextView back, add;
	private EditText id_et, pwd_et;
	private ProgressDialog pd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_binderdevice);
		back = (TextView) findViewById(R.id.binder_back);
		id_et = (EditText) findViewById(R.id.binder_id);
		pwd_et = (EditText) findViewById(R.id.binder_pwd);
		add = (TextView) findViewById(R.id.binder_add);
		pd = new ProgressDialog(this);
		// Taps outside cannot hide the dialog while the task runs; only setBinderRes dismisses it.
		pd.setCanceledOnTouchOutside(false);
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		add.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String id = id_et.getText().toString();
				String pwd = pwd_et.getText().toString();
				// An empty id or key stops here, before the network check, so no task starts.
				if (TextUtils.isEmpty(id) || TextUtils.isEmpty(pwd)) {
					toastTip("设备ID和密码不能为空!");
				} else if (!isNetConnected(BinderDeviceActivity.this)) {
					toastNoNet();
				} else {
					pd.setMessage("正在添加设备,请稍候...");
					pd.show();
					// The activity itself is the task's listener; id and key are passed in that
					// order as the task's parameters.
					new BinderDeviceTask(BinderDeviceActivity.this).execute(id, pwd);
				}
			}
		});
	}

	@Override
	public void setBinderRes(boolean res) {
		pd.dismiss();
		if (res) {
			toastTip("添加设备成功!");
			// The flag is raised before finish, so it is already set when the previous screen
			// comes back.
			MyApplication.getInstance().setNewDeviceList(true);
			finish();
		} else {
			// On failure the screen stays open with both fields still filled, so the user can
			// correct them and tap again.
			toastTip("添加设备失败,请检查设备ID和密码!");
		}
	}
}

/*
 * Collects a device password and, depending on the "from" intent extra, either sets the device's
 * Wi-Fi or unregisters the device through kdWs web-service calls. The confirm button checks the
 * input and connectivity, shows a progress dialog and starts a background thread. That thread
 * stores the service's result code in a field and posts a message to the handler. The handler runs
 * on the main thread, dismisses the progress dialog and reads the field that matches the message
 * code: 1002 for Wi-Fi, 1004 for unregistering, 9999 for any exception.
 */
package com.calrovio.shoujikandian.dialog;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.renlatix.ns1mobileservices.UserLoginRes;
import cn.calrovio.kandianmcu.ws.kdWs;

import com.calrovio.shoujikandian.BaseActivity;
import com.calrovio.shoujikandian.MyApplication;
import com.calrovio.shoujikandian.R;

/**
 * <p/>
 * Title:设备密码
 * <p/>
 * Description: 输入设备密码后设置wifi或注销设备
 */
public class DevicePwdDialog extends BaseActivity {

    private TextView cancle;
    private TextView sure;
    private EditText pwd;
    private MyApplication app;
    /**
     * Device id taken from the "id" extra, or from the application's current device when that
     * extra is empty or missing; an "id" of "" falls back to the current device.
     */
    private String currentid;
    private UserLoginRes res;

    private ProgressDialog pd;

    /**
     * 注销设备结果
     */
    int nullResponse = 10;
    /**
     * 设置wifi结果，0为成功
     */
    int setWifiRes;

    /**
     * Password captured when confirm is tapped; setThread sends this value to the service.
     */
    String str_pwd;

    /**
     * 来自wifi设置
     */
    public static final int FROM_WIFI = 10;

    /**
     * 来自注销设备
     */
    public static final int FROM_UNREGISTE = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_devicepwd);
        // 获取组件引用
        cancle = (TextView) findViewById(R.id.devicepwd_cancle);
        sure = (TextView) findViewById(R.id.devicepwd_sure);
        pwd = (EditText) findViewById(R.id.devicepwd_pwd);

        app = MyApplication.getInstance();
        res = app.getUserLoginRes();
        pd = new ProgressDialog(this);
        currentid = TextUtils.isEmpty(getIntent().getStringExtra("id")) ? app
                .getCurrentDevice().getDevID() : getIntent().getStringExtra(
                "id");

        // 取消
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // 确定
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                str_pwd = pwd.getText().toString();
                if (TextUtils.isEmpty(str_pwd)) {
                    toastTip("设备密码不能为空!");
                } else if (!isNetConnected(DevicePwdDialog.this)) {
                    toastNoNet();
                } else {
                    // A "from" value other than 10 or 20, including the default 0, does nothing
                    // once the checks pass: no progress dialog is shown and no thread is started.
                    int identity = getIntent().getIntExtra("from", 0);
                    if (identity == FROM_WIFI) {
                        pd.setMessage("正在设置wifi密码,请稍候...");
                        pd.show();
                        // setThread is used only as a Runnable here, so each tap wraps that same
                        // object in a fresh Thread and runs its run method there.
                        new Thread(setThread).start();
                    } else if (identity == FROM_UNREGISTE) {
                        pd.setMessage("正在注销设备,请稍候...");
                        pd.show();
                        new Thread(nullThread).start();
                    }
                }
            }
        });
    }

    /**
     * Created while the activity is being constructed, so messages are handled on the main thread,
     * where the progress dialog, toasts and finish can be used.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            // Every message, including the failure code, dismisses the progress dialog first.
            pd.dismiss();
            switch (msg.what) {
                // 请求异常
                case 9999:
                    toastNet();
                    break;
                // 设置wifi
                case 1002:
                    if (setWifiRes == 0) {
                        toastTip("设置wifi成功!");
                        DevicePwdDialog.this.finish();
                    } else {
                        toastTip("设置wifi失败!");
                    }
                    break;
                // 注销设备
                case 1004:
                    // nullResponse starts at 10, so it counts as failure until delDevice returns
                    // 0.
                    if (nullResponse == 0) {
                        toastTip("注销设备成功！");
                        app.setNewDeviceList(true);
                        DevicePwdDialog.this.finish();
                    } else {
                        toastTip("注销设备失败，请重试！");
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * 注销设备
     */
    private Thread nullThread = new Thread() {
        public void run() {
            try {
                // Reads the password from the field again instead of using str_pwd; the two match
                // unless the text changed after the tap.
                nullResponse = kdWs.delDevice(app.getPhone(),
                        res.getLoginSession(), currentid, pwd.getText()
                                .toString());
                handler.sendEmptyMessage(1004);
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception, including one from a missing login response, ends in the generic
                // network toast, and the result field keeps its previous value.
                handler.sendEmptyMessage(9999);
            }
        };
    };

    /**
     * 设置wifi
     */
    private Thread setThread = new Thread() {
        public void run() {
            try {
                // ssid and security come from intent extras, and security defaults to 0 when
                // absent; the handler treats a result of 0 as success.
                setWifiRes = kdWs.setWifi(
                        app.getPhone(),
                        res.getLoginSession(),
                        currentid,
                        DevicePwdDialog.this.getIntent()
                                .getStringExtra("ssid"),
                        str_pwd,
                        DevicePwdDialog.this.getIntent().getIntExtra(
                                "security", 0));
                handler.sendEmptyMessage(1002);
            } catch (Exception e) {
                e.printStackTrace();
                handler.sendEmptyMessage(9999);
            }
        }
    };
}

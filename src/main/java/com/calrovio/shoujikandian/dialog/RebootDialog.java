/*
 * Asks for confirmation and then tells the current device to reboot through kdWs.rebotDevice.
 * Confirming checks connectivity, shows a progress dialog and starts a background thread. That
 * thread stores the service's result code in rebotResponse and posts 1003, or posts 9999 on any
 * exception. The handler dismisses the progress dialog and closes the screen only when the code is
 * 0.
 */
package com.calrovio.shoujikandian.dialog;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import cn.calrovio.kandianmcu.ws.kdWs;

import com.calrovio.shoujikandian.BaseActivity;
import com.calrovio.shoujikandian.MyApplication;
import com.calrovio.shoujikandian.R;

/**
 * 
 * <p/>
 * Title:重启设备
 */
public class RebootDialog extends BaseActivity {

    private TextView cancle;
    private TextView sure;
    ProgressDialog pd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_reboot);
        // 获取组件引用
        cancle = (TextView) findViewById(R.id.reboot_cancle);
        sure = (TextView) findViewById(R.id.reboot_sure);
        pd = new ProgressDialog(this);
        // Keeps the progress dialog up when the user taps outside it, so it stays until the
        // handler dismisses it.
        pd.setCanceledOnTouchOutside(false);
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
                if (!isNetConnected(RebootDialog.this)) {
                    toastNoNet();
                } else {
                    pd.setMessage("正在请求设备重启,请稍候...");
                    pd.show();
                    // Each tap wraps the same rebotThread object, used as a Runnable, in a fresh
                    // Thread.
                    new Thread(rebotThread).start();
                }
            }
        });
    }

    private Thread rebotThread = new Thread() {
        public void run() {
            try {
                // Phone, login session and device id all come from the application object; a null
                // login response or null current device throws here and lands in the 9999 branch.
                rebotResponse = kdWs.rebotDevice(MyApplication.getInstance().getPhone(),
                        MyApplication.getInstance().getUserLoginRes().getLoginSession(),
                        MyApplication.getInstance().getCurrentDevice().getDevID());
                handler.sendEmptyMessage(1003);
            } catch (Exception e) {
                e.printStackTrace();
                handler.sendEmptyMessage(9999);
            }
        }
    };

    /**
     * 设备重启请求结果
     */
    int rebotResponse = -1;

    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            pd.dismiss();
            switch (msg.what) {
                // 设备重启
                case 1003:
                    // rebotResponse starts at -1, and only a returned 0 counts as success; any
                    // other value shows the failure toast and leaves the screen open for a retry.
                    if (rebotResponse == 0) {
                        toastTip("已成功通知设备重启，请稍候！");
                        RebootDialog.this.finish();
                    } else {
                        toastTip("通知设备失败，请重试！");
                    }
                    break;
                // 请求异常
                case 9999:
                    toastNet();
                    break;
                default:
                    break;
            }
        }
    };
}

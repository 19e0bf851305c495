/*
 * Checks the device's firmware version and lets the user request an upgrade. On creation, if the
 * network is up, it shows a progress dialog and runs QueryDeviceVersionTask, which answers through
 * setUpdateResult(QueryDevVerRes). The confirm button is wired only in that branch and runs
 * UpdateTask, which answers through setUpdateResult(Boolean). Both callbacks dismiss the shared
 * progress dialog before showing their result.
 */
package com.calrovio.shoujikandian.dialog;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.com.renlatix.ns1mobileservices.QueryDevVerRes;

import com.calrovio.shoujikandian.BaseActivity;
import com.calrovio.shoujikandian.R;
import com.calrovio.shoujikandian.async.QueryDeviceVersionTask;
import com.calrovio.shoujikandian.async.UpdateTask;

/**
 * 
 * <p/>
 * Title:查看并升级
 * <p/>
 */
public class UpdateDialog extends BaseActivity implements QueryDeviceVersionTask.IVersion,UpdateTask.IUpdate{

    private TextView cancle;
    private TextView sure;
    private TextView info;

    private ProgressDialog pd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update);
        // 获取组件引用
        info = (TextView) findViewById(R.id.update_info);
        cancle = (TextView) findViewById(R.id.update_cancle);
        sure = (TextView) findViewById(R.id.update_sure);

        pd = new ProgressDialog(this);
        pd.setCanceledOnTouchOutside(false);
        // 取消
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // 进入页面前，查询固件版本检验
        if (!isNetConnected(this)) {
            // Without a network here the confirm button never gets a listener, so tapping it does
            // nothing until the screen is opened again.
            toastNoNet();
        } else {
            pd.setMessage("正在查询固件版本,请稍候...");
            pd.show();
            QueryDeviceVersionTask task = new QueryDeviceVersionTask(this);
            task.execute();
            // 确定
            sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isNetConnected(UpdateDialog.this)) {
                        toastNoNet();
                    } else {
                        pd.setMessage("正在请求固件版本升级,请稍候...");
                        pd.show();
                        UpdateTask task = new UpdateTask(UpdateDialog.this);
                        task.execute();
                    }
                }
            });
        }

    }

    @Override
    public void setUpdateResult(QueryDevVerRes res) {
        pd.dismiss();
        // A null response or a nonzero result code both show the network toast and leave the info
        // text as the layout set it.
        if (res != null&&res.getResult()==0) {
            String curDevVer = res.getCurDevVer();
            String newDevVer = res.getNewDevVer();
            // A missing version on either side counts as already current. For example, current
            // "1.2" and newest "1.3" give the upgrade prompt, while "1.2" and "1.2" do not.
            if (TextUtils.isEmpty(curDevVer) || TextUtils.isEmpty(newDevVer)) {
                info.setText("当前已为最新版本，无需升级！");
            } else if (curDevVer.equals(newDevVer)) {
                info.setText("当前已为最新版本，无需升级！");
            } else {
                info.setText("当前版本：" + curDevVer + ",最新版本：" + newDevVer
                        + "\n是否需要升级？");
            }
        } else {
            toastNet();
        }
    }

    @Override
    public void setUpdateResult(Boolean res) {
        pd.dismiss();
        // Unboxing a null here would throw, so UpdateTask has to pass true or false.
        if (res) {
            toastTip("已成功通知设备升级，请稍候！");
            UpdateDialog.this.finish();
        } else {
            toastTip("通知设备升级失败，请重试！");
        }
    }
}

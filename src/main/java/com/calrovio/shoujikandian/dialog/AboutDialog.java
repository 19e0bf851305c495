/*
 * Shows an about screen whose title reads the app's version name from the package manager and
 * whose confirm button closes it through the back-press path.
 */
package com.calrovio.shoujikandian.dialog;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.calrovio.shoujikandian.BaseActivity;
import com.calrovio.shoujikandian.R;

/**
 * <p/>
 * Title:关于
 */
public class AboutDialog extends BaseActivity {


    private TextView sure;

    int nullResponse = 10;

    String str_pwd;

    /**
     * 来自wifi设置
     */
    final int FROM_WIFI = 10;

    /**
     * 来自注销设备
     */
    final int FROM_UNREGISTE = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_about);
        // 获取组件引用
        sure = (TextView) findViewById(R.id.about_sure);
        TextView title = (TextView) findViewById(R.id.about_title);
        PackageManager pm = this.getPackageManager();
        try {
            // Flag 0 asks for no extra package data, since versionName is all the title needs; if
            // the lookup fails, the title keeps whatever text the layout gives it.
            PackageInfo pi = pm.getPackageInfo(this.getPackageName(), 0);
            title.setText("示例运营商手机看店" + pi.versionName + "版");

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // 确定
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                   // Goes through the back-press path rather than calling finish, so closing
                   // behaves the same as the system back key.
                   onBackPressed();
            }
        });

    }

}

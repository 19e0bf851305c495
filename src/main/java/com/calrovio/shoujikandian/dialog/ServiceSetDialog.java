/*
 * Edits the web-service address held by KandianMcuUtile. The text field starts with the address
 * saved under "url" in the "url" preferences file, or with the utility's current address when
 * nothing is saved. Confirming passes the typed text to the utility, stores the utility's
 * resulting address under the same key, and closes the screen.
 */
package com.calrovio.shoujikandian.dialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calrovio.shoujikandian.BaseActivity;
import com.calrovio.shoujikandian.R;
import com.calrovio.shoujikandian.util.KandianMcuUtile;

/**
 * 
 * <p/>
 * Title:服务设置
 * <p/>
 */
public class ServiceSetDialog extends BaseActivity {

    private TextView cancle;
    private TextView sure;
    private EditText add;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_serviceset);
        // 获取组件引用
        cancle = (TextView) findViewById(R.id.serviceset_cancle);
        sure = (TextView) findViewById(R.id.serviceset_sure);
        add = (EditText) findViewById(R.id.serviceset_pwd);
        SharedPreferences sp = getSharedPreferences("url",Context.MODE_APPEND);
        String url=sp.getString("url","");
        // An empty saved value, including the "" default when the key is absent, falls back to the
        // utility's current address.
        if(TextUtils.isEmpty(url))
            url= KandianMcuUtile.getInstance().getWsdlUrl();
        add.setText(url);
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
                String str_pwd = add.getText().toString();
                KandianMcuUtile.getInstance().setWsdlUrl(str_pwd);
                SharedPreferences sp = getSharedPreferences("url",Context.MODE_APPEND);
                // Saves what getWsdlUrl returns after setting, not the raw text, so any change
                // setWsdlUrl makes is what gets persisted; commit writes synchronously.
                sp.edit().putString("url",KandianMcuUtile.getInstance().getWsdlUrl()).commit();
                onBackPressed();
            }
        });
    }
}

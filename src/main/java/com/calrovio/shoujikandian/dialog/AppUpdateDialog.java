/*
 * Downloads an app update and lets the user install it. onCreate starts a DownloadUpdateTask with
 * the "url" intent extra, handing it the progress bar and this activity as the callback. The task
 * reports the downloaded file through setUpdateFile, which records it and sets isDone. The install
 * button checks isDone before launching the package installer on that file. The cancel button asks
 * the task to stop and then closes the screen.
 */
package com.calrovio.shoujikandian.dialog;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calrovio.shoujikandian.BaseActivity;
import com.calrovio.shoujikandian.R;
import com.calrovio.shoujikandian.async.DownloadUpdateTask;

import java.io.File;

/**
 * 
 * <p/>
 * Title:App升级页面
 */
public class AppUpdateDialog extends BaseActivity implements DownloadUpdateTask.IDownloadUpdate{
    ProgressBar pb;
    TextView cancle;
    TextView install;

    DownloadUpdateTask task;

    File updateFile;

    /**
     * Stays false until setUpdateFile receives a non-null file; the install button reads it to
     * decide whether updateFile can be handed to the installer.
     */
    boolean isDone=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_app);
        pb= (ProgressBar) findViewById(R.id.app_pb);
        install= (TextView) findViewById(R.id.app_install);
        cancle= (TextView) findViewById(R.id.app_cancle);

        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // task is assigned at the end of onCreate, so after creation this check passes;
                // while it is null a tap does nothing, and the screen stays open.
                if(task!=null) {
                    task.setStop(true);
                    finish();
                }
            }
        });

        install.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isDone){
                    Intent in=new Intent();
                    // ACTION_VIEW combined with the package-archive MIME type hands the file to
                    // the system installer.
                    in.setAction(Intent.ACTION_VIEW);
                    //安装
                    in.setDataAndType(Uri.fromFile(updateFile),
                            "application/vnd.android.package-archive");
                    startActivity(in);
                }else {
                    toastTip("尚未下载完成!");
                }
            }
        });

        task=new DownloadUpdateTask(pb,this);
        task.execute(getIntent().getStringExtra("url"));

    }

    @Override
    public void setUpdateFile(File file) {
        // No file means the download failed; install stays unavailable.
        if (file == null) {
            toastTip("升级失败!");
            return;
        }
        updateFile=file;
        isDone=true;
        // Recolours the install label once a downloaded file is ready.
        install.setTextColor(Color.BLACK);
    }

}

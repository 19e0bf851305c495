/*
 * Launch screen that mails the log file, if one exists under the update file path, from a
 * background thread. It then opens LoginActivity and finishes at once, without waiting for the
 * mail.
 */
package com.calrovio.shoujikandian.activity;

import android.content.Intent;
import android.os.Bundle;

import com.calrovio.shoujikandian.BaseActivity;
import com.calrovio.shoujikandian.PassAuthenticator;
import com.calrovio.shoujikandian.util.KandianMcuUtile;

import java.io.File;

import javax.mail.MessagingException;
import javax.mail.internet.AddressException;

public class LoadingActivity extends BaseActivity{
	File logFile;

	private String user = "logsender@mail.example";
	private String pwd  = "YOUR_MAIL_PASSWORD";
	private String from_mail=user;
	private String to_mail = "logreceiver@support.example";	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String updateFilePath = KandianMcuUtile.getInstance().getUpdateFilePath();
		logFile=new File(updateFilePath+"/log");
		if(logFile.exists()){
			sendByJavaMail();
		}
		startActivity(new Intent(LoadingActivity.this,LoginActivity.class));
		finish();
	}

	
	
	private void sendByJavaMail(){	
		final PassAuthenticator pa=new PassAuthenticator(user, pwd);
		// Sending runs off the main thread, where Android rejects network calls.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					pa.sendMail(to_mail, from_mail, "smtp.126.com", user, pwd, "title test", "string",logFile);
					// Deleted only after sendMail returns without an exception, so a failed send
					// keeps the log for the next launch.
					logFile.delete();
				} catch (AddressException e1) {
					e1.printStackTrace();
				} catch (MessagingException e1) {
					e1.printStackTrace();
				}
			}
		}).start();
	
	
	}
}

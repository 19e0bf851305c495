/*
 * Lets the user view and change the current device's recording parameters and its alarm (defence)
 * setting. Each change runs an async task whose result comes back through one of the four
 * interface callbacks at the end of the class. onCreate loads the parameters with
 * QueryDeviceParamTask, which answers in setParam; the save click builds values from the quality
 * text and runs SaveDeviceParamsTask, answered in setSaveResult. Choosing an alarm capability
 * stores its code in the shared flag and queries its state (setQueryAlermRes); toggling the
 * defence box sends the new state for that flag (setSaveAlermRes). One ProgressDialog is shown
 * before each task and dismissed in each callback.
 */
package com.calrovio.shoujikandian.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import cn.com.renlatix.ns1mobileservices.Device;
import cn.com.renlatix.ns1mobileservices.QueryDevAlarmRes;
import cn.com.renlatix.ns1mobileservices.QueryDevParamRes;
import cn.com.renlatix.ns1mobileservices.SetDevAlarmRes;

import com.calrovio.shoujikandian.BaseActivity;
import com.calrovio.shoujikandian.MyApplication;
import com.calrovio.shoujikandian.R;
import com.calrovio.shoujikandian.async.QueryDevAlermTask;
import com.calrovio.shoujikandian.async.QueryDevAlermTask.IQueryDevAlerm;
import com.calrovio.shoujikandian.async.QueryDeviceParamTask;
import com.calrovio.shoujikandian.async.QueryDeviceParamTask.IQueryDeviceParam;
import com.calrovio.shoujikandian.async.SaveDeviceParamsTask;
import com.calrovio.shoujikandian.async.SaveDeviceParamsTask.ISaveDeviceParams;
import com.calrovio.shoujikandian.async.SetDevAlermTask;
import com.calrovio.shoujikandian.async.SetDevAlermTask.ISetDevAlerm;
import com.calrovio.shoujikandian.dialog.ConfigDialog;
import com.calrovio.shoujikandian.dialog.ConfigDialog.IConfigDialog;

public class RecordConfigActivity extends BaseActivity implements
		IQueryDeviceParam, ISaveDeviceParams,IQueryDevAlerm,ISetDevAlerm {

	private Spinner ablity,frameSize, frameRate, rateType, bitRate;
	private TextView back, title, deviceid, save,tv_frameRate,tv_ablity;
	private CheckBox audio,defence;
	private ProgressDialog pd;
	String[] fblList = { "CIF" };
	/**
	 * Quality choices shown in tv_frameRate; the save click maps index 0 to 10 fps with bitrate
	 * code 2, and index 1 to 15 fps with code 3.
	 */
	String[] zlList = { "流畅", "清晰" };
	String[] mlTypeList = { "固定码率" };
	String[] mlList = { "96kbps", "128kbps", "196kbps" };
	/**
	 * Index 0 is a prompt, not a capability; indices 1 to 4 match flag values 1 to 4 and the
	 * device's four alarm flags, in the order checked below.
	 */
	String[] ablitiesList = { "-请选择报警能力-","移动侦测", "人体红外", "手动报警","开关量报警"};
	Device device;
	/**
	 * Alarm type the defence box acts on: -1 when no usable capability is chosen, else 1 to 4;
	 * each new capability selection resets it to -1 before checking the device.
	 */
	int flag = -1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recordconfig);
		initComp();
		initClick();
		deviceid.setText(MyApplication.getInstance().getCurrentDevice()
				.getDevID());
		// Without a network the parameter query is skipped, so the controls keep the defaults set
		// in initComp.
		if (!isNetConnected(RecordConfigActivity.this)) {
			toastNoNet();
			return;
		}
		pd.setMessage("正在获取设备参数,请稍候...");
		pd.show();
		QueryDeviceParamTask task_param = new QueryDeviceParamTask(this);
		task_param.execute();
	}

	private void initClick() {
		back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				RecordConfigActivity.this.onBackPressed();
			}
		});

		save.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!isNetConnected(RecordConfigActivity.this)) {
					toastNoNet();
					return;
				}
				pd.setMessage("正在保存设备参数,请稍候...");
				pd.show();
				// 分辨率
				int framesize = 3;
				// 帧率
				int framerate = 0;
				// 视频码率
				int bitrate = 0;
				// 流畅 is index 0, anything else is treated as 清晰
				int index = zlList[0].equals(tv_frameRate.getText().toString()) ? 0 : 1;
				// Example: text 清晰 gives index 1, so 15 fps and bitrate code 3 are sent; setParam
				// later shows any rate of 13 or more as 清晰, so the choice survives a reload.
				switch (index) {
				// 流畅
				case 0:
					// 帧率
					framerate = 10;
					// 视频码率
					bitrate = 2;
					break;
				// 清晰
				case 1:
					// 帧率
					framerate = 15;
					// 视频码率
					bitrate = 3;

					break;

				default:
					break;
				}
				// 码率类型
				int ratetype = rateType.getSelectedItemPosition() + 1;
				// 是否开启音频(0:不开启,1:开启)
				int audioinput = audio.isChecked() ? 1 : 0;
				// Frame size is always sent as 3, and the rate type is the spinner position plus
				// one, so the only rate type entry gives 1.
				SaveDeviceParamsTask task = new SaveDeviceParamsTask(ratetype,
						framesize, framerate, ratetype, bitrate, audioinput,
						RecordConfigActivity.this);
				task.execute();
			}
		});
		
		ablity.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Cleared first so a capability the device lacks leaves flag at -1, which makes
				// the defence click undo itself.
				flag = -1;
				if (position == 0) {
					return;
				}
				switch (position) {
				// 移动侦测
				case 1:
					// A capability counts only when the device's flag is non-null and equal to 1;
					// a null flag is treated as absent.
					if (device.getMotionDetectionFlag() != null
							&& device.getMotionDetectionFlag().intValue() == 1)
						flag = 1;
					break;
				// 人体红外
				case 2:
					if (device.getInfraredDetectionFlag() != null
							&& device.getInfraredDetectionFlag().intValue() == 1)
						flag = 2;
					break;
				// 手动报警
				case 3:
					if (device.getManualAlarmFlag() != null
							&& device.getManualAlarmFlag().intValue() == 1)
						flag = 3;
					break;
				// 开关量报警
				case 4:
					if (device.getDIDOAlarmFlag() != null
							&& device.getDIDOAlarmFlag().intValue() == 1)
						flag = 4;
					break;

				default:
					break;
				}
				if (flag == -1) {
					toastTip("该设备尚无该防护能力!");
				} else {
					pd.setMessage("正在查询设备防护开启状态,请稍候...");
					pd.show();
					// The task gets flag as its argument; setQueryAlermRes then sets the defence
					// box from the device's reply.
					QueryDevAlermTask task = new QueryDevAlermTask(RecordConfigActivity.this);
					task.execute(flag);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
			
		});
		
		defence.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// With no usable capability the click is undone by unchecking the box, and nothing
				// is sent.
				if(flag==-1){
					toastTip("该设备尚无对应防护能力!");
					defence.setChecked(false);
					return;
				}
				pd.setMessage("正在提交防护修改,请稍候...");
				pd.show();
				SetDevAlermTask task = new SetDevAlermTask(RecordConfigActivity.this);
				// Arguments are the requested state (1 on, 0 off) and then the alarm type; if the
				// reply fails, setSaveAlermRes flips the box back.
				task.execute(defence.isChecked()?1:0,flag);
			}
		});
		tv_frameRate.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The dialog reports the chosen index through FrameRate.setFrameResult.
				ConfigDialog dialog = new ConfigDialog(RecordConfigActivity.this,
						zlList,new FrameRate());
				dialog.setTitle(R.string.framerate);
				dialog.show();
			}
		});
		tv_ablity.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				ConfigDialog dialog = new ConfigDialog(RecordConfigActivity.this,
						ablitiesList,new Ablities());
				dialog.setTitle(R.string.device_ablity);
				dialog.show();
			}
		});
	}

	private void initComp() {
		// The capability checks in both selectors read the flags from this device object.
		device = MyApplication.getInstance().getCurrentDevice();
		back = (TextView) findViewById(R.id.config_back);
		title = (TextView) findViewById(R.id.config_title);
		save = (TextView) findViewById(R.id.config_save);
		deviceid = (TextView) findViewById(R.id.config_id);
		frameSize = (Spinner) findViewById(R.id.config_resolution);
		frameRate = (Spinner) findViewById(R.id.config_frame);
		rateType = (Spinner) findViewById(R.id.config_streamstyle);
		bitRate = (Spinner) findViewById(R.id.config_stream);
		audio = (CheckBox) findViewById(R.id.config_audio);
		ablity = (Spinner) findViewById(R.id.config_ablity);
		defence = (CheckBox) findViewById(R.id.config_defence);
		pd = new ProgressDialog(this);
		pd.setCanceledOnTouchOutside(false);
		frameSize
				.setAdapter(new ArrayAdapter<String>(this, R.layout.record_sp_item,R.id.record_sp_tv,fblList));
		frameRate
				.setAdapter(new ArrayAdapter<String>(this, R.layout.record_sp_item,R.id.record_sp_tv,zlList));

		rateType.setAdapter(new ArrayAdapter<String>(this, R.layout.record_sp_item,R.id.record_sp_tv,
				mlTypeList));
		bitRate.setAdapter(new ArrayAdapter<String>(this, R.layout.record_sp_item,R.id.record_sp_tv,
				mlList));
		ablity.setAdapter(new ArrayAdapter<String>(this,R.layout.record_sp_item,R.id.record_sp_tv,
				ablitiesList));
		// These text views are the selectors the user taps; they start at the first entry, so a
		// save without changes sends the 流畅 values and no capability is chosen.
		tv_frameRate = (TextView) findViewById(R.id.config_frame1);
		tv_ablity = (TextView) findViewById(R.id.config_ablity1);
		tv_frameRate.setText(zlList[0]);
		tv_ablity.setText(ablitiesList[0]);
	}

	/**
	 * Dialog callback that only handles the quality result; the index becomes tv_frameRate's text,
	 * which the save click reads back.
	 */
	public class FrameRate implements IConfigDialog{

		@Override
		public void setFrameResult(int frameRate) {
			tv_frameRate.setText(zlList[frameRate]);
		}

		@Override
		public void setAblityResult(int ablity) {
			
		}
		
	}
	
	/**
	 * Handles the capability chosen in the dialog with the same checks as the ablity spinner
	 * listener, setting flag and querying the alarm state when the device supports it.
	 */
	public class Ablities implements IConfigDialog{

		@Override
		public void setFrameResult(int frameRate) {
			
		}

		@Override
		public void setAblityResult(int ablity) {
			tv_ablity.setText(ablitiesList[ablity]);
			flag = -1;
			if (ablity == 0) {
				return;
			}
			switch (ablity) {
			// 移动侦测
			case 1:
				if (device.getMotionDetectionFlag() != null
						&& device.getMotionDetectionFlag().intValue() == 1)
					flag = 1;
				break;
			// 人体红外
			case 2:
				if (device.getInfraredDetectionFlag() != null
						&& device.getInfraredDetectionFlag().intValue() == 1)
					flag = 2;
				break;
			// 手动报警
			case 3:
				if (device.getManualAlarmFlag() != null
						&& device.getManualAlarmFlag().intValue() == 1)
					flag = 3;
				break;
			// 开关量报警
			case 4:
				if (device.getDIDOAlarmFlag() != null
						&& device.getDIDOAlarmFlag().intValue() == 1)
					flag = 4;
				break;

			default:
				break;
			}
			if (flag == -1) {
				toastTip("该设备尚无该防护能力!");
			} else {
				pd.setMessage("正在查询设备防护开启状态,请稍候...");
				pd.show();
				QueryDevAlermTask task = new QueryDevAlermTask(RecordConfigActivity.this);
				task.execute(flag);
			}
		}

	}
	@Override
	public void setParam(QueryDevParamRes res) {
		// Dismissed first so the dialog closes on both success and failure.
		pd.dismiss();
		// Only a result code of 0 updates the controls; a null reply or any other code shows a
		// failure tip.
		if (res != null && res.getResult() == 0) {
			audio.setChecked(res.getAudioInput() == 1);
			frameSize.setSelection(0);
			
			// Rates below 13 show 流畅, others 清晰; for example 10 gives 流畅 and 15 gives 清晰.
			if(res.getFrameRate()<13){
				tv_frameRate.setText(zlList[0]);
			}else if(res.getFrameRate()>=13){
				tv_frameRate.setText(zlList[1]);
			}
			
			rateType.invalidate();
			// The device's bit rate code is one-based: code 2 selects index 1 (128kbps); a code
			// whose index would be past the list falls back to index 0.
			bitRate.setSelection(res.getBitRate() - 1 < mlList.length ? res
					.getBitRate() - 1 : 0, true);
		} else {
			toastTip("获取设备参数失败!");
		}
	}

	@Override
	public void setSaveResult(boolean isSuccess) {
		pd.dismiss();
		if (isSuccess) {
			toastTip("保存成功!");
		} else {
			toastTip("保存失败");
		}
	}

	@Override
	public void setQueryAlermRes(QueryDevAlarmRes res) {
		pd.dismiss();
		if(res!=null&&res.getResult()==0){
			defence.setChecked(res.getAlarmFlag()==1);
		}else{
			toastTip("查询失败!");
		}
	}

	@Override
	public void setSaveAlermRes(SetDevAlarmRes res) {
		pd.dismiss();
		if(res!=null&&res.getResult()==0){
			toastTip("防护修改成功!");
		}else{
			toastTip("修改防护状态失败,请稍候重试...");
			// The click had already toggled the box, so inverting it restores the state from
			// before the failed request.
			defence.setChecked(!defence.isChecked());
		}
		
	}

}

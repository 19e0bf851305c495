/*
 * Shows a dialog with a file's name, size, path, modification date, read, write and hidden flags
 * and icon, all filled in when the dialog is created. For a folder the size starts at zero, and a
 * background task walks the tree, adding up file lengths and posting each running total through a
 * Handler. The handler rewrites the size text on the thread that built the dialog. The task is
 * kept in a field so onStop can cancel it.
 */
package com.peltatra.filemanager;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.peltatra.filemanager.model.FileIconHelp;
import com.peltatra.tool.AndroidTools;
import com.peltatra.tool.Tools;
import com.calrovio.shoujikandian.R;

import java.io.File;

public class FileInfoDialog extends AlertDialog {
	private File mFile;
	private Context mContext;
	private View mView;

	public FileInfoDialog(Context context, File f) {
		super(context);
		mFile = f;
		mContext = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		mView = getLayoutInflater().inflate(R.layout.information_dialog, null);	
		
		setTitle(mFile.getName());

		// A folder's size is its contents', counted up from zero below.
		((TextView) mView.findViewById(R.id.information_size)).setText(AndroidTools.getSizeString(getContext(), mFile.isDirectory() ? 0 : mFile.length()));

		((TextView) mView.findViewById(R.id.information_location)).setText(mFile.getAbsolutePath());

		((TextView) mView.findViewById(R.id.information_modified)).setText(Tools.formatDateString(mContext, mFile
				.lastModified()));

		((TextView) mView.findViewById(R.id.information_canread)).setText(mFile.canRead() ? R.string.yes : R.string.no);

		((TextView) mView.findViewById(R.id.information_canwrite)).setText(mFile.canWrite() ? R.string.yes : R.string.no);

		((TextView) mView.findViewById(R.id.information_ishidden)).setText(mFile.isHidden() ? R.string.yes
				: R.string.no);

		this.setView(mView);
		// A null listener still closes the dialog when pressed, since AlertDialog buttons dismiss
		// on click.
		this.setButton(BUTTON_NEGATIVE, mContext.getString(R.string.confirm_know), (DialogInterface.OnClickListener) null);
		if (mFile.isDirectory()) {
			asyncGetSize();
		}
		this.setIcon(FileIconHelp.getInstance().getFileIcon(mFile));
		super.onCreate(savedInstanceState);
	}

	/**
	 * The folder's absolute path is the task's only parameter, and the size field belongs to the
	 * task, so each walk sums from zero.
	 */
	private void asyncGetSize() {
		mSizeTask = new AsyncTask<Object, Object, Object>() {
			private long size;
			@Override
			protected Object doInBackground(Object... params) {
				String path = (String)params[0];
				size = 0;
				getSize(path);
				return null;
			}
			
			// Recurses depth-first: folders add nothing themselves, and each plain file adds its
			// length and reports the new total, so the shown size grows as the walk goes. Files of
			// 100 and 250 bytes post 100, then 350. A folder whose listFiles returns null is
			// skipped.
			private void getSize(String path) {
				if (!isCancelled()) {
					File dir = new File(path);
					if (dir.isDirectory()) {
						File[] files = dir.listFiles();
						if (files != null) {
							for (File f : files) {
								// Checking cancellation between entries lets onStop end the walk
								// after the current entry instead of after the whole tree.
								if (isCancelled()) {
									return;
								}
								getSize(f.getPath());
							}
						}
					} else {
						size += dir.length();
						onSize(size);
					}
				}
			}
		}.execute(mFile.getAbsolutePath());
	}

	/**
	 * Runs on the looper of the thread that created the dialog, so the TextView is changed there
	 * and not in the background task; msg.obj carries the total as a boxed Long.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case ID_USER: {
				((TextView) mView.findViewById(R.id.information_size)).setText(AndroidTools.getSizeString(getContext(), ((Long)msg.obj).longValue()));
			}
				break;
			}
		}
	};

	private AsyncTask<Object, Object, Object> mSizeTask;

	/** The walk ends with the dialog. */
	@Override
	protected void onStop() {
		if (mSizeTask != null) {
			mSizeTask.cancel(true);
		}
		super.onStop();
	}

	/**
	 * Called on the background thread once per file, so a large tree queues many messages.
	 */
	private void onSize(long size) {
		Message m = mHandler.obtainMessage(ID_USER);
		m.obj = size;
		mHandler.sendMessage(m);
	}
	/**
	 * Message code shared by onSize and the handler; the two must match for an update to show.
	 */
	protected static final int ID_USER = 100;
}

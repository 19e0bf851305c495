/*
 * Drives a file browser's behaviour: it keeps the current directory, the listed FileInfo entries,
 * the view mode and the checked-file list obtained from CheckedFileHelp, and turns list clicks and
 * context-menu picks into open, copy, move, delete, rename, send, property and default-path
 * actions. Copy and move take two steps: the checked files go to FileOperationHelp in a pre state
 * and the mode switches to PickDir, then doPickerDirOk starts the operation into the directory the
 * user has navigated to. Progress and completion come back through the IFileOperationCallback
 * methods, which update a progress dialog and, on finish, reset the mode, clear the selection and
 * reload. Listing itself is done by the IFileViewHelpCallback, which this class also notifies of
 * mode and data changes.
 */
package com.peltatra.filemanager;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.provider.MediaStore.Audio.AudioColumns;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnCreateContextMenuListener;
import android.view.WindowManager;
import android.widget.AdapterView.AdapterContextMenuInfo;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.Toast;

import com.peltatra.filemanager.model.FileInfo;
import com.peltatra.filemanager.model.FileOperationHelp;
import com.peltatra.filemanager.model.FileOperationHelp.IFileOperationCallback;
import com.peltatra.filemanager.model.FileOperationHelp.OperatiionState;
import com.peltatra.filemanager.model.FileSortHelp;
import com.peltatra.filemanager.model.IFileViewHelpCallback;
import com.peltatra.filemanager.model.MyFileFilter;
import com.peltatra.filemanager.model.SelectionHelp;
import com.peltatra.filemanager.model.SettingUtil;
import com.peltatra.filemanager.util.FileUtil;
import com.peltatra.filemanager.util.ToastUtil;
import com.peltatra.log.MyLog;
import com.calrovio.shoujikandian.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class FileViewHelp implements OnCreateContextMenuListener, IFileOperationCallback {

	private static final String TAG = "FileViewHelp";
	/**
	 * Names of this length or longer are rejected by checkIsToLong, so the longest name accepted
	 * for a new file or folder is 87 characters.
	 */
	private static final int NAMEMAXLENTH = 88;

	protected IFileViewHelpCallback mFileViewCallback;
	private Context mContext;

	/**
	 * At most one child-count task is kept; startGetFileChildCount cancels the previous one before
	 * starting another.
	 */
	private AsyncTask<Object, Object, Object> mChildCountAsyncTask;
	protected ArrayList<FileInfo> mFileList = new ArrayList<FileInfo>();
	private String mCurrentPath = null;
	/**
	 * Set only by setCurrentPath and consumed by refreshFileList, which saves the list position
	 * under this path and then resets it to null.
	 */
	private String mPreviousPath = null;

	/**
	 * Changed only through setMode, so the callback hears of each real change.
	 */
	private Mode mCurrentMode = Mode.View;

	// file operations
	private FileOperationHelp mFileOperationHelper;
	private ProgressDialog mProgressDialog;
	// 用于复制和移动，记录已经选中的文件List
	protected ArrayList<File> mCheckedFiles;

	/**
	 * MultiSelect makes item clicks toggle checks, PickDir is entered to choose a copy or move
	 * destination, PickFile hands a clicked file to onPick, and isPick counts PickDir, PickFile
	 * and ActionPick as picking.
	 */
	public enum Mode {
		View, PickDir, PickFile, MultiSelect, ActionPick,
	}

	/**
	 * Item ids for the context menu; the display order is set separately by the order argument in
	 * onCreateContextMenu.
	 */
	protected interface GlobalMenu {
		public static final int MENU_OPEN = 101;
		public static final int MENU_COPY = 102;
		public static final int MENU_MOVE = 103;
		public static final int MENU_DELETE = 104;
		public static final int MENU_RENAME = 105;
		public static final int MENU_SHARE = 106;
		public static final int MENU_PROPERTY = 107;
		public static final int MENU_SETASDEFAULTPATH = 108;
	}

	/**
	 * The operation helper and checked list must be fetched before init, because init registers
	 * this object as the helper's callback.
	 */
	FileViewHelp(IFileViewHelpCallback fileViewListener) {
		assert (fileViewListener != null);
		mFileOperationHelper = FileOperationHelp.getInstance();
		mCheckedFiles = CheckedFileHelp.getInstance().getCheckedFiles();
		init(fileViewListener);
	}

	/**
	 * May be called again to bind a new callback; when the callback is null, mContext keeps its
	 * earlier value.
	 */
	public void init(IFileViewHelpCallback fileViewListener) {
		mFileViewCallback = fileViewListener;
		if (mFileViewCallback != null) {
			mContext = mFileViewCallback.getContext();
		}
		mFileOperationHelper.setOperationCallback(this);
	}

	void setMode(Mode mode) {
		// Only a real change is reported, so setting the same mode twice notifies once.
		if (mCurrentMode != mode) {
			mCurrentMode = mode;
			if (mFileViewCallback != null) {
				mFileViewCallback.onViewModeChanged(mCurrentMode);
			}
		}
	}

	public ArrayList<FileInfo> getFileList() {
		return mFileList;
	}

	public Mode getMode() {
		return mCurrentMode;
	}

	public String getCurrentPath() {
		return mCurrentPath;
	}

	public boolean isCurrentRoot() {
		return isPathRoot(mCurrentPath);
	}

	public boolean isPathRoot(String path) {
		// Only the exact string "/" counts as root.
		return path.equals("/");
	}

	/**
	 * 设置当前目录，但是不刷新filelist
	 * @param path
	 * @param isUserNavigate
	 */
	boolean setCurrentPath(String path, boolean isUserNavigate) {
		// A path is accepted only if it is non-empty, differs from the current one, is a
		// directory, and either system space is shown or it compares at or after the SD card file.
		// File.compareTo compares path strings, so with an SD card file of /sdcard, /sdcard/Music
		// is accepted and / is rejected. The list is not reloaded here; callers follow a true
		// result with refreshFileList.
		boolean isPathSeted = false;
		MyLog.info(TAG, "setCurrentPath (path = " + path + ")");
		if (!TextUtils.isEmpty(path) && !path.equals(mCurrentPath)) {
			File file = new File(path);
			if (file.isDirectory()) {
				if (SettingUtil.getInstanse().isShowSystemSpace() || file.compareTo(FileUtil.getSDCardFile()) >= 0) {
					mPreviousPath = mCurrentPath;
					mCurrentPath = path;
					isPathSeted = true;
				} else if (isUserNavigate) {
					// The toast appears only for navigation the user asked for; upLevel passes
					// false so a blocked parent is refused silently.
					ToastUtil.showToast(R.string.system_space_prompt, Toast.LENGTH_SHORT);
				}
			}
		}
		return isPathSeted;
	}

	public boolean isMutiState() {
		return mCurrentMode == Mode.MultiSelect;
	}

	/**
	 * Leaves PickDir first, then the pending pre state decides: move or copy into the current
	 * directory, or, with no pending operation, hand the directory to onPick.
	 */
	public void doPickerDirOk() {
		exitPicker();
		if (mFileOperationHelper.getOperationState() == OperatiionState.PreMove) {
			onMove();
		} else if (mFileOperationHelper.getOperationState() == OperatiionState.PreCopy) {
			onCopy();
		} else {
			mFileViewCallback.onPick(new File(mCurrentPath));
		}
	}

	public void exitPicker() {
		if (mCurrentMode == Mode.PickDir) {
			clearAllSelectFiles();
			setMode(Mode.View);
		}
	}

	// ///////////////////////////////////////////////////////////////

	private void deleteFiles() {
		// Deletion starts only after the user confirms; the progress dialog opens only if
		// startDelete reports that it began.
		new AlertDialog.Builder(mContext).setIcon(R.drawable.ic_launcher)
				.setTitle(R.string.prompt)
				.setMessage(mContext.getString(R.string.operation_delete_confirm_message))
				.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						if (mFileOperationHelper.startDelete(mCheckedFiles)) {
							showOperationProgress();
						}
					}
				}).setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// A file that the context menu chose leaves the selection; a multi-select
						// keeps its own.
						if (mCurrentMode != Mode.MultiSelect) {
							clearAllSelectFiles();
						}
					}
				}).show();
	}

	/**
	 * 判断是否已选中了文件
	 */
	private boolean checkFiles() {
		boolean isChecked = false;
		// An empty selection shows a toast and stops copy, move, send and delete before anything
		// happens.
		if (mCheckedFiles.size() <= 0) {
			ToastUtil.showToast(R.string.empty_checked, Toast.LENGTH_SHORT);
		} else {
			isChecked = true;
		}
		return isChecked;
	}

	/**
	 * preCopy records the selection before exitMutiChoice clears it, then PickDir lets the user
	 * browse to the destination.
	 */
	public void operationCopy() {
		if (checkFiles()) {
			mFileOperationHelper.preCopy(mCheckedFiles);
			mFileViewCallback.onDataChanged();
			exitMutiChoice();
			setMode(Mode.PickDir);
		}
	}

	public void operationMove() {
		if (checkFiles()) {
			mFileOperationHelper.preMove(mCheckedFiles);
			mFileViewCallback.onDataChanged();
			exitMutiChoice();
			setMode(Mode.PickDir);
		}
	}

	/**
	 * Any previous selection is dropped, since rename works on the single file passed in.
	 */
	private void operationRename(final File file) {
		clearAllSelectFiles();

		final EditText ed = new EditText(mContext);
		ed.setText(file.getName());

		new AlertDialog.Builder(mContext).setIcon(R.drawable.ic_launcher)
				.setTitle(R.string.rename_dialog_title)
				.setView(ed)
				.setMessage(R.string.dialog_newname_title)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						// The list reloads only when rename reports success.
						if (mFileOperationHelper.rename(file, ed.getText().toString())) {
							refreshFileList();
						}
					}
				}).setNegativeButton(android.R.string.cancel, null).show();
	}

	/**
	 * A directory anywhere in the selection aborts with a dialog and leaves the selection
	 * untouched; otherwise every checked file is sent.
	 */
	public void operationSend() {
		if (checkFiles()) {
			ArrayList<File> selectedFileList = mCheckedFiles;
			for (File f : selectedFileList) {
				if (f.isDirectory()) {
					AlertDialog dialog = new AlertDialog.Builder(mContext).setIcon(
							R.drawable.ic_launcher).setTitle(R.string.prompt).setMessage(
							R.string.error_info_cant_send_folder)
							.setPositiveButton(android.R.string.yes, null).create();
					dialog.show();
					return;
				}
			}
			FileUtil.sendFiles(mContext, selectedFileList);
			exitMutiChoice();
			// A file sent from the context menu, outside multi-select, leaves the selection too.
			clearAllSelectFiles();
		}
	}

	public void operationDelete() {
		if (checkFiles()) {
			deleteFiles();
		}
	}

	/**
	 * The directory is saved under the key "defaultpath" in the default shared preferences; commit
	 * writes synchronously, and anything that is not an existing directory is ignored.
	 */
	private void operationSetAsDefaultPath(File file) {
		if (file != null && file.exists() && file.isDirectory()) {
			SharedPreferences settingShared = PreferenceManager.getDefaultSharedPreferences(mContext);
			Editor edit = settingShared.edit();
			edit.putString("defaultpath", file.getAbsolutePath());
			edit.commit();
		}
	}

	private void operationInfo(final File file) {
		if (file != null) {
			new FileInfoDialog(mContext, file).show();
		}
	}

	/**
	 * The name field starts as the default folder name, fully selected so typing replaces it;
	 * switching the radio button swaps in the matching default text and selects it again.
	 */
	public void createFile() {
		LayoutInflater factory = LayoutInflater.from(mContext);
		final View view = factory.inflate(R.layout.new_file_view, null);
		final EditText ed = (EditText) view.findViewById(R.id.new_file_name);
		ed.setText(R.string.new_folder);
		ed.setSelection(0, ed.getText().length());
		final RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.new_type);
		radioGroup.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == R.id.new_file) {
					ed.setText(R.string.new_file);
				} else {
					ed.setText(R.string.new_folder);
				}
				ed.setSelection(0, ed.getText().length());
			}
		});
		AlertDialog dialog = new AlertDialog.Builder(mContext)
				.setIcon(R.drawable.ic_launcher)
				.setTitle(R.string.create_file)
				.setView(view)
				.setMessage(R.string.dialog_newname_title)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						String newFileName = ed.getText().toString();
						// Any checked id other than new_file means a folder is created.
						boolean isNewFile = radioGroup.getCheckedRadioButtonId() == R.id.new_file;
						// A name that is too long only shows a toast; the dialog still closes and
						// nothing is created.
						if (!checkIsToLong(newFileName)) {
							doCreateFile(newFileName, isNewFile);
						}
					}
				}).setNegativeButton(android.R.string.cancel, null).create();
		dialog.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
						| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		dialog.show();

	}

	/**
	 * An empty name returns false without a message; a failed create shows a dialog naming file or
	 * folder, and a success reloads the list.
	 */
	private boolean doCreateFile(String newFileName, boolean isNewFile) {
		boolean isCreated = true;
		if (TextUtils.isEmpty(newFileName)) {
			isCreated = false;
		} else {
			boolean res;
			if (isNewFile) {
				res = mFileOperationHelper.createFile(mCurrentPath, newFileName);
			} else {
				res = mFileOperationHelper.createFolder(mCurrentPath, newFileName);
			}

			if (res) {
				refreshFileList();
			} else {
				new AlertDialog.Builder(mContext)
						.setTitle(R.string.prompt)
						.setIcon(R.drawable.ic_launcher)
						.setMessage(
								isNewFile ? R.string.fail_to_create_file
										: R.string.fail_to_create_folder)
						.setPositiveButton(R.string.btn_ok, null).show();
				isCreated = false;
			}
		}
		return isCreated;
	}

	private void onCopy() {
		// The destination is the directory shown when the picker was confirmed.
		if (mFileOperationHelper.startCopy(mCurrentPath)) {
			showOperationProgress();
		}
	}

	private void onMove() {
		if (mFileOperationHelper.startMove(mCurrentPath)) {
			showOperationProgress();
		}
	}

	/**
	 * Acts only in MultiSelect; clearAllSelectFiles notifies only when something was checked, so
	 * the final onDataChanged redraws the list even when the selection was already empty.
	 */
	public void exitMutiChoice() {
		if (mCurrentMode == Mode.MultiSelect) {
			setMode(Mode.View);
			clearAllSelectFiles();
			mFileViewCallback.onDataChanged();
		}
	}

	// ///////////////////////////////////////////////////////////////

	public boolean onCheckItem(FileInfo fileInfo) {
		// Toggles membership, which is decided by File.equals on the path; the method always
		// returns true.
		boolean isChecked = isSelected(fileInfo);
		MyLog.debug(TAG, "onCheckItem (isSelected = " + isChecked + ")");
		if (isChecked) {
			mCheckedFiles.remove(fileInfo.file);
		} else {
			mCheckedFiles.add(fileInfo.file);
		}
		isChecked = isSelected(fileInfo);
		MyLog.debug(TAG, "onCheckItem (isSelected = " + isChecked + ")");
		mFileViewCallback.onCheckedFilesChanged(true);
		return true;
	}

	public boolean isSelected(FileInfo fileInfo) {
		if (mCheckedFiles.contains(fileInfo.file)) {
			return true;
		}
		return false;
	}

	public int getCheckedFileListSize() {
		return mCheckedFiles.size();
	}

	public String getCheckedInfo() {
		// Each checked entry is tested on disk at call time; anything that is not a directory,
		// including a vanished path, counts as a file, so 2 folders and 3 files format check_info
		// with 2 and 3.
		int folderCount = 0, fileCount = 0;
		for (File file : mCheckedFiles) {
			if (file.isDirectory()) {
				folderCount++;
			} else {
				fileCount++;
			}
		}
		return mContext.getString(R.string.check_info, folderCount, fileCount);
	}

	public void selectAllFiles() {
		// Replaces the selection with every listed entry.
		mCheckedFiles.clear();
		for (FileInfo fileInfo : mFileList) {
			mCheckedFiles.add(fileInfo.file);
		}
		mFileViewCallback.onDataChanged();
	}

	// ///////////////////////////////////////////////

	private boolean checkIsToLong(String newFileName) {
		boolean isToLong = false;
		if (newFileName.length() >= NAMEMAXLENTH) {
			ToastUtil.showToast(R.string.name_to_long, Toast.LENGTH_SHORT);
			isToLong = true;
		}
		return isToLong;
	}

	// ////////////////////////////////////////////////

	private void viewFile(File file) {
		// Directories are entered as user navigation; files are returned through onPick in
		// PickFile mode and otherwise opened with FileUtil.
		if (file.isDirectory()) {
			if (setCurrentPath(file.getPath(), true)) {
				refreshFileList();
			}
		} else if (mCurrentMode == Mode.PickFile) {
			mFileViewCallback.onPick(file);
		} else {
			FileUtil.openFile(file, mContext);
		}
	}

	public void onFileListItemClick(int pos) {
		FileInfo fileInfo = mFileList.get(pos);
		// In MultiSelect a click toggles the entry instead of opening it.
		if (mCurrentMode == Mode.MultiSelect) {
			onCheckItem(fileInfo);
			mFileViewCallback.onDataChanged();
		} else {
			viewFile(fileInfo.file);
		}
	}

	public void sortCurrentList() {
		Collections.sort(mFileList, FileSortHelp.getInstance().getComparator());
		mFileViewCallback.onDataChanged();
	}

	// ////////////////////////////////////////////

	protected boolean onOpertionMenuClick(int id, FileInfo fileInfo) {
		switch (id) {
		case GlobalMenu.MENU_OPEN:
			viewFile(fileInfo.file);
			break;
		case GlobalMenu.MENU_COPY:
			mCheckedFiles.add(fileInfo.file);
			operationCopy();
			break;
		case GlobalMenu.MENU_MOVE:
			mCheckedFiles.add(fileInfo.file);
			operationMove();
			break;
		case GlobalMenu.MENU_DELETE:
			mCheckedFiles.add(fileInfo.file);
			operationDelete();
			break;
		case GlobalMenu.MENU_RENAME:
			operationRename(fileInfo.file);
			break;
		case GlobalMenu.MENU_SHARE:
			mCheckedFiles.add(fileInfo.file);
			operationSend();
			break;
		case GlobalMenu.MENU_PROPERTY:
			operationInfo(fileInfo.file);
			break;
		case GlobalMenu.MENU_SETASDEFAULTPATH:
			operationSetAsDefaultPath(fileInfo.file);
			break;
		default:
			return false;
		}
		return true;
	}

	private MenuItem.OnMenuItemClickListener mMenuItemClick = new MenuItem.OnMenuItemClickListener() {

		@Override
		public boolean onMenuItemClick(MenuItem item) {
			AdapterContextMenuInfo menuInfo = (AdapterContextMenuInfo) item.getMenuInfo();
			int id = item.getItemId();
			// The adapter position indexes mFileList directly; a null entry consumes the click
			// without acting.
			FileInfo fileInfo = mFileList.get(menuInfo.position);
			return fileInfo == null ? true : onOpertionMenuClick(id, fileInfo);
		}
	};

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenuInfo menuInfo) {
		int pos = ((AdapterContextMenuInfo) menuInfo).position;
		FileInfo fileInfo = mFileList.get(pos);

		if (mCurrentMode == Mode.View) {
			addMenuItem(menu, GlobalMenu.MENU_OPEN, 0, R.string.menu_open);
			addMenuItem(menu, GlobalMenu.MENU_COPY, 1, R.string.menu_copy);
			addMenuItem(menu, GlobalMenu.MENU_MOVE, 2, R.string.menu_move);
			addMenuItem(menu, GlobalMenu.MENU_DELETE, 5, R.string.menu_delete);
		}
		if (fileInfo.file.isDirectory()) {
			addMenuItem(menu, GlobalMenu.MENU_SETASDEFAULTPATH, 6,
					R.string.menu_set_as_default_path);
		} else if (mCurrentMode == Mode.View) {
			addMenuItem(menu, GlobalMenu.MENU_SHARE, 3, R.string.menu_send);
		}
		addMenuItem(menu, GlobalMenu.MENU_RENAME, 4, R.string.menu_rename);
		addMenuItem(menu, GlobalMenu.MENU_PROPERTY, 8, R.string.menu_property);
	}

	public static boolean isAudio(Context context, String path) {
		Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
		// Asks the external audio MediaStore for rows whose DATA column equals the path; the
		// result is true only when exactly one row matches, and the cursor is closed either way.
		Cursor cursor = context.getContentResolver().query(uri, null, AudioColumns.DATA + "=?",
				new String[] {path}, null);
		boolean audio = cursor != null && cursor.moveToFirst() && cursor.getCount() == 1;
		if (cursor != null) {
			cursor.close();
		}
		return audio;
	}

	private void addMenuItem(Menu menu, int id, int order, int titleRes) {
		// Passing -1 means no icon, since only a positive resource id is set.
		addMenuItem(menu, id, order, titleRes, -1);
	}

	private void addMenuItem(Menu menu, int id, int order, int titleRes, int iconRes) {
		MenuItem mi = menu.add(0, id, order, titleRes).setOnMenuItemClickListener(mMenuItemClick);
		if (iconRes > 0) {
			mi.setIcon(iconRes);
		}
	}

	// ///////////////////////////////////////////////////////////////////

	public boolean isInSelection() {
		return mCheckedFiles.size() > 0;
	}

	public void clearAllSelectFiles() {
		// Listeners are notified only when something was actually removed.
		if (mCheckedFiles.size() > 0) {
			mCheckedFiles.clear();
			mFileViewCallback.onDataChanged();
		}
	}

	/** returns true if moved up one level */
	private boolean upLevel() {
		boolean isUpLevel = false;
		if (!isCurrentRoot()) {
			MyLog.info(TAG, "onOperationUpLevel    isCurrentRoot = false");
			clearAllSelectFiles();
			if (setCurrentPath(new File(mCurrentPath).getParent(), false)) {
				refreshFileList();
				isUpLevel = true;
			}
		}
		return isUpLevel;
	}

	/**
	 * Back first leaves MultiSelect, then leaves PickDir, then goes up a level; false, as at root
	 * in View mode, lets the caller handle the key.
	 */
	public boolean gotoBackSpace() {
		boolean result = false;
		if (mCurrentMode == Mode.MultiSelect) {
			exitMutiChoice();
			result = true;
		} else if (mCurrentMode == Mode.PickDir) {
			exitPicker();
			result = true;
		} else if (upLevel()) {
			result = true;
		}
		return result;
	}

	/**
	 * The dialog is created once and reused, indeterminate and not cancelable; it is shown only
	 * for Copying, Moving or Deleting, and any other state returns without showing it.
	 */
	private void showOperationProgress() {
		if (mProgressDialog == null) {
			mProgressDialog = new ProgressDialog(mContext);
			mProgressDialog.setTitle(R.string.prompt);
			mProgressDialog.setIcon(R.drawable.ic_launcher);
			mProgressDialog.setIndeterminate(true);
			mProgressDialog.setCancelable(false);
		}
		switch (mFileOperationHelper.getOperationState()) {
		case Copying:
			mProgressDialog.setMessage(mContext.getString(R.string.operation_copying));
			break;
		case Moving:
			mProgressDialog.setMessage(mContext.getString(R.string.operation_moving));
			break;
		case Deleting:
			mProgressDialog.setMessage(mContext.getString(R.string.operation_deleting));
			break;
		default:
			return;
		}
		mProgressDialog.show();
	}

	/**
	 * Dismissed but kept, so the next operation reuses the same instance.
	 */
	private void hideOperationProgress() {
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
		}
	}

	@Override
	public void onOperation(OperatiionState actionState, File file, String newFilePath) {

		MyLog.info(TAG, "onAction  (actionState = " + actionState + ",filePath = "
				+ file.getAbsolutePath() + ")");
		updateOperationProgress(actionState, file, newFilePath);
	}

	@Override
	public void onOperationError(OperatiionState actionState, File file) {
		MyLog.info(TAG, "onActionError  (actionState = " + actionState + ",filePath = "
				+ file.getAbsolutePath() + ")");
	}

	@Override
	public void onActionFinish(boolean isSuccess, OperatiionState actionState, String toastText) {
		MyLog.debug(TAG, "onFinish");
		hideOperationProgress();
		setMode(Mode.View);
		clearAllSelectFiles();
		refreshFileList();
	}

	/**
	 * Copy and move messages take the kind, source path and destination; delete takes the kind and
	 * source. Other states leave the dialog unchanged.
	 */
	private void updateOperationProgress(OperatiionState actionState, File file, String newFilePath) {
		String message = null;
		switch (actionState) {
		case Copying:
			message = mContext.getString(R.string.operation_copying_file,
					file.isDirectory() ? mContext.getString(R.string.folder)
							: mContext.getString(R.string.file), file.getAbsolutePath(),
					newFilePath);
			break;
		case Moving:
			message = mContext.getString(R.string.operation_moving_file,
					file.isDirectory() ? mContext.getString(R.string.folder)
							: mContext.getString(R.string.file), file.getAbsolutePath(),
					newFilePath);
			break;
		case Deleting:
			message = mContext.getString(R.string.operation_deleting_file,
					file.isDirectory() ? mContext.getString(R.string.folder)
							: mContext.getString(R.string.file), file.getAbsolutePath());
			break;
		default:
			return;
		}
		if (mProgressDialog == null) {
			// For the three handled states this creates and shows the dialog when no operation has
			// opened it yet.
			showOperationProgress();
		}
		mProgressDialog.setMessage(message);
	}

	/**
	 * Saves the list position under the directory being left, mPreviousPath after a navigation or
	 * the current path when reloading in place, so getCurrentSeletion can restore it later.
	 * Nothing happens while no directory is set.
	 */
	void refreshFileList() {
		MyLog.debug(TAG, "refreshFileList");
		if (mCurrentPath != null) {
			if (mPreviousPath != null) {
				SelectionHelp.getInstanse().addSeletion(mPreviousPath,
						mFileViewCallback.getListSelection());
				mPreviousPath = null;
			} else {
				SelectionHelp.getInstanse().addSeletion(mCurrentPath,
						mFileViewCallback.getListSelection());
			}
			clearAllSelectFiles();
			mFileViewCallback.refreshFileList();
		}

	}

	/**
	 * One-shot: the stored position is read and then deleted, so a second call for the same path
	 * does not return it again.
	 */
	public int getCurrentSeletion() {
		int pos = SelectionHelp.getInstanse().getSelection(mCurrentPath);
		SelectionHelp.getInstanse().deleteSelection(mCurrentPath);
		return pos;
	}

	public void startGetFileChildCount() {
		MyLog.debug(TAG, "startGetFileChildCount");
		if (mChildCountAsyncTask != null) {
			mChildCountAsyncTask.cancel(true);
		}

		// The task iterates a copy of the list, so later changes to mFileList do not disturb it,
		// but the FileInfo objects are the same, so counts land on the live entries.
		ArrayList<FileInfo> params = new ArrayList<FileInfo>();
		params.addAll(mFileList);
		mChildCountAsyncTask = new AsyncTask<Object, Object, Object>() {

			@Override
			protected Object doInBackground(Object... params) {
				MyLog.debug(TAG, "mChildCountAsyncTask  doInBackground");
				ArrayList<FileInfo> fileList = (ArrayList<FileInfo>) params[0];

				if (fileList == null) {
					return null;
				} else {
					for (FileInfo fileInfo : fileList) {
						if (fileInfo == null || fileInfo.file == null) {
							continue;
						}
						// Anything that is not a regular file gets the number of children passing
						// MyFileFilter; a null listing counts as 0.
						if (!fileInfo.file.isFile()) {
							File[] files = FileUtil.getChildFiles(fileInfo.file,
									MyFileFilter.getInstance());
							int count = files == null ? 0 : files.length;
							publishProgress(fileInfo, count);
						}
					}
				}
				return null;
			}

			@Override
			protected void onPostExecute(Object result) {
				// AsyncTask skips onPostExecute for a cancelled task, so only a task that ran to
				// the end triggers this redraw.
				if (mFileViewCallback != null) {
					MyLog.debug(TAG, "mChildCountAsyncTask  (onDataChanged)");
					mFileViewCallback.onDataChanged();
				}
				super.onPostExecute(result);
			}

			// Runs on the UI thread, which is why the count is written here rather than in
			// doInBackground.
			protected void onProgressUpdate(Object... values) {
				FileInfo fileInfo = (FileInfo) (values[0]);
				int count = (Integer) values[1];
				fileInfo.count = count;
				super.onProgressUpdate(values);
			}
		}.execute(params);
	}

	@Override
	public void onFileChanged(String file) {
		if (file != null) {
			File f = new File(file);
			if (f.isDirectory() == false) {
				Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
				intent.setData(Uri.fromFile(f));
				intent.setClassName("com.android.providers.media",
						"com.android.providers.media.MediaScannerReceiver");
				mContext.sendBroadcast(intent);
				MyLog.debug(TAG, "file changed, send broadcast:" + intent.toString());
			}
		}
	}

	public boolean isPick() {
		// True for PickDir, PickFile and ActionPick; View and MultiSelect give false.
		boolean rtn = (mCurrentMode == Mode.PickDir);
		rtn |= (mCurrentMode == Mode.PickFile);
		rtn |= (mCurrentMode == Mode.ActionPick);
		return rtn;
	}

}

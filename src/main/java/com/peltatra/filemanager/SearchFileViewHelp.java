package com.peltatra.filemanager;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.peltatra.filemanager.model.FileInfo;
import com.peltatra.filemanager.model.IFileViewHelpCallback;
import com.peltatra.filemanager.model.MyFileFilter;
import com.peltatra.log.MyLog;

import java.io.File;
import java.util.ArrayList;

/**
 * Singleton helper that searches a folder by file name on a background task and collects the
 * matches in the shared file list.
 */
public class SearchFileViewHelp extends FileViewHelp{
	private static final String 	TAG = "SearchHelp";
	
	public static final String 		SEARCH_PATH = "search_path";
	public static final String 		SEARCH_KEY = "search_key";
	public static final String 		SEARCH_ALL = "search_all";
	
	private static final int DATA_CHANGE = 1;
	private static final int SEARCH_COMPLETE = 2;
	
	private ISearchHelp 	mISearchHelp;
	private static SearchFileViewHelp mInstance = null;
	
	private String			mSearchKey;
	private String	 		mSearchPath ;
	private int 			mFileCount;
	private int 			mFolderCount;
	/**
	 * Only one search task is kept; a new search cancels the one before it.
	 */
	private	AsyncTask<Object, FileInfo, Object> mSearchTask;
	
	/**
	 * Lazy and not synchronized, so it expects calls only from the main thread. Callbacks start as
	 * null until init is called.
	 */
	public static SearchFileViewHelp getInstance() {
		if (null == mInstance) {
			mInstance =  new SearchFileViewHelp(null, null);
		}
		return mInstance;
	}
	
	private SearchFileViewHelp(IFileViewHelpCallback fileViewListener, ISearchHelp iSearchHelp) {
		super(fileViewListener);
		mISearchHelp = iSearchHelp;
	}
	
	public void init(IFileViewHelpCallback fileViewListener, ISearchHelp iSearchHelp) {
		mISearchHelp = iSearchHelp;
		super.init(fileViewListener);
	}

	/**
	 * Created on the thread that first builds the singleton, so results posted from the search
	 * thread are added to mFileList there, not on the worker.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case DATA_CHANGE:
				onSearch((FileInfo)msg.obj);
				break;
			default:
				break;
			}
			// SEARCH_COMPLETE is never handled here; completion is reported through the task's
			// onPostExecute.
			super.handleMessage(msg);
		}
	};

	private void onSearch(FileInfo fileInfo) {
		mFileList.add(fileInfo);
		if (fileInfo.file.isDirectory()) {
			mFolderCount++;
		} else {
			mFileCount++;
		}
		mFileViewCallback.onDataChanged();
	}

	
	/**
	 * @param path
	 * @param query
	 * @param isSearchAll	true: also search the direct subfolders, else only the given folder
	 * @return	false if path or query is null or the path is not a folder
	 */
	boolean startSearch(String path, String query, boolean isSearchAll) {
		MyLog.debug(TAG, "startSearch  (path = "+path+"  query = "+query+"  isSearchAll"+isSearchAll+")");		
		if (path == null || query == null) {
			return false;
		}
		File pathFile = new File(path);
		if (!pathFile.isDirectory()) {
			return false;
		}
		// List and counts are cleared before the old task is cancelled; its queued matches are
		// removed below.
		mFileList.clear();
		mFileCount = 0;
		mFolderCount = 0;
		mSearchPath = path; 
		mSearchKey = query;
		if (mSearchTask != null && !mSearchTask.isCancelled()) {
			mSearchTask.cancel(true);
		}
		// Matches that the old task queued are dropped with its list.
		mHandler.removeMessages(DATA_CHANGE);
		mSearchTask = new AsyncTask<Object, FileInfo, Object>() {

			@Override
			protected Object doInBackground(Object... params) {
				String path = (String)params[0];
				String query = (String)params[1];
				// Autoboxed from the isSearchAll argument passed to execute.
				boolean isSearchAll = (Boolean)params[2];
				doSearch(path, query, isSearchAll);
				return null;
			}
			@Override
			protected void onPostExecute(Object result) {
				// Runs on the main thread after doSearch has returned, even when the search found
				// nothing.
				mISearchHelp.onSearchComplete();
				super.onPostExecute(result);
			}
		};
		// Assigned before it runs, so its cancellation checks never read the task it replaced.
		mSearchTask.execute(path, query, isSearchAll);
		return true;
	}
	
	/**
	 * Matching is case-sensitive substring search on the name only, for example "a" matches
	 * "data.txt" but not "A.txt". Recursion goes one level down at most, because the nested call
	 * passes false.
	 */
	private boolean doSearch(String path, String query, boolean isSearchAll) {
		if (path == null || query == null) {
			return false;
		}
		File pathFile = new File(path);
		if (!pathFile.isDirectory()) {
			return false;
		}
		ArrayList<FileInfo> files = FileInfo.getChildFiles(path, MyFileFilter.getInstance());
		
		if (files != null && files.size() > 0) {
			for (FileInfo fileInfo : files) {
				if (fileInfo == null) {
					continue;					
				}
				if (fileInfo.file.getName().indexOf(query) >= 0) {
					// Each match is posted to the main thread instead of touching mFileList here,
					// keeping the list's changes on one thread.
					Message msg = mHandler.obtainMessage(DATA_CHANGE);
					msg.obj = fileInfo;
					msg.sendToTarget();
				}
				if (isSearchAll && fileInfo.file.isDirectory()) {
					doSearch(fileInfo.file.getAbsolutePath(),query, false);
				}
				// Cancellation is checked once per entry, after its subfolder scan, so a cancelled
				// search can still post a few more matches. The running task's own thread is asked,
				// because mSearchTask may already be the search that replaced it.
				if (Thread.currentThread().isInterrupted()) {
					break;
				}
			}
		}
		return true;
	}


	interface ISearchHelp{
		void onSearchComplete();
	}
	
	
	/**
	 * Both fields are set only by a startSearch call that passed its checks, so this means a
	 * search was started, not that it found anything.
	 */
	public boolean hasSearchResult() {
		return (mSearchKey != null && mSearchPath != null);
	}
	
	public int getFolderCount() {
		return mFolderCount;
	}

	public int getFileCount() {
		return mFileCount;
	}

	public String getSearchPath() {
		return mSearchPath;
	}

	public String getKeywork() {
		return mSearchKey;
	}

	@Override
	protected boolean onOpertionMenuClick(int option, FileInfo fileInfo) {
		switch (option) {
		case GlobalMenu.MENU_COPY:
			// Each option first adds the clicked entry to the checked set so the shared operations
			// act on it.
			mCheckedFiles.add(fileInfo.file);
			break;
		case GlobalMenu.MENU_MOVE:
			mCheckedFiles.add(fileInfo.file);
			break;
		case GlobalMenu.MENU_DELETE:
			mCheckedFiles.add(fileInfo.file);
			operationDelete();
			break;
		case GlobalMenu.MENU_SHARE:
		    mCheckedFiles.add(fileInfo.file);
		    operationSend();
		    break;
		default:
			return super.onOpertionMenuClick(option, fileInfo);
		}
		return true;
	}
}

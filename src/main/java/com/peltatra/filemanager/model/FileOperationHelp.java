/*
 * Runs copy, move and delete of file lists on an AsyncTask, and does create and rename on the
 * caller's thread, reporting through one IFileOperationCallback. Copy and move take two calls.
 * First, preCopy or preMove stores the chosen files in mOperationFiles and sets the pending state.
 * Then startCopy or startMove, given a target directory, snapshots that list and starts the task.
 * The singleton keeps one mOperationState and one task field, and a finished task or a successful
 * cancel resets the state to None and clears the pending files.
 */
package com.peltatra.filemanager.model;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.peltatra.filemanager.util.FileUtil;
import com.peltatra.log.MyLog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class FileOperationHelp {
	/**
	 * onOperation and onActionFinish are called on the main thread from the task's progress and
	 * post hooks. During copy and move, onFileChanged is also called from the background thread.
	 */
	public interface IFileOperationCallback{
		/**文件变化*/
		public void onFileChanged(String filename);
		/**操作进度改变*/
		public void onOperation(OperatiionState state,File operationFile,String destinPath);
		/**操作结束*/
		public void onActionFinish(boolean success,OperatiionState operation,String filepath);
		public void onOperationError(OperatiionState operation,File src);
	}
	
	private static final String TAG="FileOperationHelp";
	
	/**
	 * Choices for copyFile when a target folder already exists; only RENAME_SAVE changes the
	 * target name.
	 */
	public static final int COVER_SAVE = 1011;  
	public static final int RENAME_SAVE = 1012;  
	public static final int SKIP = 1013;  

	public static final int SUCCESS= 1000;
	public static final int FILE_EXIST = 1001;
	public static final int NO_SPACE = 1002;
	public static final int NO_PERMISSION = 1003;
	public static final int OPERATION_FAIL = 1004;
	private static FileOperationHelp mInstance;
	/**
	 * Chooses how copyFile handles an existing target folder.
	 */
	private int mOperateType = RENAME_SAVE;
	private OperatiionState mOperationState=OperatiionState.None;
	/**
	 * Files chosen by preCopy or preMove, kept until a task finishes or cancel succeeds;
	 * isFileSelected searches this list.
	 */
	private ArrayList<File> mOperationFiles=new ArrayList<File>();
	private IFileOperationCallback mOperationCallback;
	/**
	 * The most recently started task; cancel acts only on this one.
	 */
	private AsyncTask<Object, Object, Object> mOperationTask;
	
	public enum OperatiionState{
		None,
		PreCopy,
		PreMove,
		Copying,
		Moving,
		Deleting
	}
	
	public static FileOperationHelp getInstance(){
		if(mInstance == null){
			mInstance = new FileOperationHelp();
		}
		return mInstance;
	}
	
	private FileOperationHelp(){}
	
	public void setOperationCallback(IFileOperationCallback callback){
		mOperationCallback = callback;
	}
	
	public OperatiionState getOperationState(){
		return mOperationState;
	}
	
	/**
	 * Unlike preMove it does not check the current state and appends to whatever is already
	 * pending, so two calls before startCopy copy both lists.
	 */
	public void preCopy(ArrayList<File> files){
		mOperationState = OperatiionState.PreCopy;
		mOperationFiles.addAll(files);
	}
	
	/**
	 * Returns false and starts nothing unless preCopy came first, path is non-empty, files are
	 * pending and path is an existing directory; on false the pending files stay.
	 */
	public boolean startCopy(String path){
		MyLog.debug(path, "endCopy [ path = "+ path +" ]");
		boolean ret = false;
		if(mOperationState != OperatiionState.PreCopy || TextUtils.isEmpty(path)){
			return ret;
		}
		
		File dirFile = new File(path);
		if(mOperationFiles.size() <= 0 || dirFile == null || !dirFile.isDirectory()){
			return ret;
		}
		
		// Copied so the background loop iterates its own list while the main thread may clear or
		// add to mOperationFiles.
		final ArrayList<File> files = new ArrayList<File>(mOperationFiles);
		mOperationTask = new AsyncTask<Object,Object,Object>(){
			@Override
			protected Object doInBackground(Object... params) {
				MyLog.debug(TAG, "endCopy  (doInBackground)");
				ArrayList<File> files = (ArrayList<File>) params[0];
				String path = (String) params[1];
				for(File file:files){
					if(file!= null){
						// Progress is posted before each copy, so onOperation names the file about
						// to be copied, not one already done.
						publishProgress(file,path);
						copyFile(file, path);				}
				}
				return path;
			}
			@Override
			protected void onPostExecute(Object result) {
				MyLog.debug(TAG, "endCopy  (onPostExecute)");
				if(mOperationCallback != null){
					mOperationCallback.onFileChanged((String)result);
					// Passes true whatever copyFile returned; the state passed is Copying, since
					// it is set right after execute.
					mOperationCallback.onActionFinish(true, mOperationState, null);
				}
				mOperationState = OperatiionState.None;
				mOperationFiles.clear();
				
				super.onPostExecute(result);
			}
			@Override
			protected void onProgressUpdate(Object... values) {
				if(mOperationCallback!= null){
					File file = (File) values[0];
					String path = (String) values[1];
					mOperationCallback.onOperation(mOperationState,file, path);
				}
				super.onProgressUpdate(values);
			}
		};
		mOperationTask.execute(files,path);
		// Set after execute on the same main thread, so onProgressUpdate and onPostExecute, which
		// also run there, already see Copying.
		mOperationState = OperatiionState.Copying;
		
		ret = true;
		
		return ret;
	}
	
	/**
	 * Refuses while any other operation is pending or running, leaving the list untouched.
	 */
	public boolean preMove(ArrayList<File> files){
		boolean ret = false;
		if(mOperationState == OperatiionState.None){
			mOperationState = OperatiionState.PreMove;
			mOperationFiles.addAll(files);
			ret = true;
		}
		
		return ret;
	}
	
	/**
	 * Needs a prior preMove and pending files; unlike startCopy it does not check that path is an
	 * existing directory.
	 */
	public boolean startMove(String path){
		boolean ret = false;
		if(mOperationState != OperatiionState.PreMove || TextUtils.isEmpty(path) || mOperationFiles.size() <= 0){
			return ret;
		}
		
		final ArrayList<File> files = new ArrayList<File>(mOperationFiles);
		mOperationTask = new AsyncTask<Object,Object,Object>(){
			@Override
			protected Object doInBackground(Object... params) {
				ArrayList<File> files = (ArrayList<File>) params[0];
				String path = (String) params[1];
				for(File file:files){
					if(file!= null){
						publishProgress(file,path);
						moveFile(file, path);
					}
				}
				return path;
			}
			@Override
			protected void onPostExecute(Object result) {
				if(mOperationCallback != null){
					mOperationCallback.onFileChanged((String)result);
					mOperationCallback.onActionFinish(true, mOperationState, null);
				}
				mOperationState = OperatiionState.None;
				mOperationFiles.clear();
				
				super.onPostExecute(result);
			}
			@Override
			protected void onProgressUpdate(Object... values) {
				if(mOperationCallback!= null){
					File file = (File) values[0];
					String path = (String) values[1];
					mOperationCallback.onOperation(mOperationState,file, path);
				}
				super.onProgressUpdate(values);
			}
		};
		mOperationTask.execute(files,path);
		mOperationState = OperatiionState.Moving;
		
		ret = true;
		
		return ret;
	}
	
	/**
	 * Compares case-insensitively against pending files only, e.g. "/sdcard/A.txt" matches a
	 * pending "/SDCARD/a.txt"; false once the list is cleared.
	 */
	public boolean isFileSelected(String path){
		boolean ret = false;
		
		for(File file:mOperationFiles){
			if(file.getAbsolutePath().equalsIgnoreCase(path)){
				ret = true;
				break;
			}
		}
		
		return ret;
	}
	
	/**
	 * mkdir creates only the last level, so this returns false if the parent is missing or the
	 * folder already exists.
	 */
	public boolean createFolder(String path,String folderName){
		MyLog.debug(TAG, "createFolder (path = "+path+",name = "+folderName+")");
		boolean ret = false;
		File dir = new File(FileUtil.makePath(path, folderName));
		if(!dir.exists()){
			ret = dir.mkdir();
		}
		
		return ret;
	}
	
	/**
	 * False when the name already exists or creation throws IOException.
	 */
	public boolean createFile(String path,String fileName){
		MyLog.debug(TAG, "createFile (path = "+path+",name = "+fileName+")");
		boolean ret = false;
		File file = new File(FileUtil.makePath(path, fileName));
		if(!file.exists()){
			try {
				ret = file.createNewFile();
			} catch (IOException e) {
				ret =false;
				MyLog.error(TAG, "createFile  ("+e.getClass().getName()+")");
			}
		}
		return ret;
	}
	
	/**
	 * Keeps src in the directory that FileUtil.getDirFromFilepath gives for it and swaps only the
	 * name, reporting the new path on success; null arguments or a SecurityException give false.
	 */
	public boolean rename(File src,String newName){
		boolean ret =false;
		if(src == null || newName == null) {
        	MyLog.error(TAG, "Rename: null parameter");
            return ret;
        }
		
		String path = src.getAbsolutePath();
		String newPath = FileUtil.makePath(FileUtil.getDirFromFilepath(path), newName);
		
		try {
			File newFile = new File(newPath);
			ret = src.renameTo(newFile);
			
			if(ret){
				mOperationCallback.onFileChanged(newPath);
			}
		} catch (SecurityException e) {
			MyLog.error(TAG, "Fail to rename file," +e.toString());
		}
		
		return ret;
	}
	
	/**
	 * Does not look at mOperationState or the pending files; returns true as soon as the list is
	 * non-empty, before any delete runs.
	 */
	public boolean startDelete(ArrayList<File> selctionFiles){
		boolean ret = true;
		if(selctionFiles == null || selctionFiles.size() <= 0){
			return false;
		}
		
		final ArrayList<File> files = new ArrayList<File>(selctionFiles);
		mOperationTask = new AsyncTask<Object,Object,Object>(){
			@Override
			protected Object doInBackground(Object... params) {
				ArrayList<File> files = (ArrayList<File>) params[0];
				for(File file:files){
					if(file!= null){
						// Only the file is published, so onOperation gets a null destination.
						publishProgress(file);
						deleteFile(file);
					}
				}
				return null;
			}
			@Override
			protected void onPostExecute(Object result) {
				if(mOperationCallback != null){
					// result is always null here, so onFileChanged gets null.
					mOperationCallback.onFileChanged((String)result);
					mOperationCallback.onActionFinish(true, mOperationState, null);
				}
				mOperationState = OperatiionState.None;
				mOperationFiles.clear();
				
				super.onPostExecute(result);
			}
			@Override
			protected void onProgressUpdate(Object... values) {
				if(mOperationCallback!= null){
					File file = (File) values[0];
					mOperationCallback.onOperation(mOperationState,file, null);
				}
				super.onProgressUpdate(values);
			}
		};
		mOperationTask.execute(files);
		mOperationState = OperatiionState.Deleting;
		
		return ret;
	}
	
	/**
	 * Does nothing when no task was started or it is already cancelled. cancel(true) may interrupt
	 * the background thread; on success onPostExecute does not run, so the callback and reset
	 * happen here.
	 */
	public void cancel(){
		if(mOperationTask == null || mOperationTask.isCancelled()){
			return;
		}
		boolean ret = mOperationTask.cancel(true);
		if(ret){
			if(mOperationCallback != null){
				mOperationCallback.onFileChanged(null);
				mOperationCallback.onActionFinish(true, mOperationState, null);
			}
			mOperationState = OperatiionState.None;
			mOperationFiles.clear();
		}
	}

	/**
	 * Depth-first: a folder's children go before the folder. The result of delete is not checked,
	 * so a failure leaves the file and goes unreported.
	 */
	private void deleteFile(File file){
		if(file == null){
			MyLog.warning(TAG, "deleteFile  (file is null)");
			return;
		}
		
		boolean isDir = file.isDirectory();
		if(isDir){
			// Every child goes, hidden ones too, or the folder itself can't be deleted.
			File[] files = FileUtil.getChildFiles(file, null);
			if(files != null){
				for (File childfile : files) {
					if(FileUtil.isNormalFile(childfile.getAbsolutePath())){
						deleteFile(childfile);
					}
				}
			}
		}
		
		file.delete();
		MyLog.debug(TAG, "DeleteFile  ("+file.getAbsolutePath()+")");
	}
	
	/**
	 * For a folder it makes the target folder, recurses into the children and returns null. For a
	 * file it returns what FileUtil.copyFile gives and passes that to onFileChanged.
	 */
	private String copyFile(File src, String dest){
		String ret = null;
		if(src ==null || dest == null) {
        	MyLog.error(TAG, "CopyFile: null parameter");
            return ret;
        }
		
		if(src.isDirectory()){
			String destDir=FileUtil.makePath(dest, src.getName());
			File file = new File(destDir);
			
			if(file.exists()){
				int i=1;
				switch(mOperateType){
				case RENAME_SAVE:
					// E.g. with "photos" and "photos 1" already in dest, it tries "photos 1", then
					// "photos 2", and copies into "photos 2".
					while(file.exists()){
						destDir = FileUtil.makePath(dest, src.getName()+" "+ i++);
						file = new File(destDir);
					}
					break;
				// With SKIP or COVER_SAVE the existing folder is kept and the children are copied
				// into it.
				case SKIP:
					break;
				case COVER_SAVE:
					break;
				}
			}
			// The folder is made even when it has nothing to copy into it.
			file.mkdirs();
			
			File[] files = FileUtil.getChildFiles(src, MyFileFilter.getInstance());
			if(files != null){
				for(File childFile:files){
					// Hidden children are skipped even when MyFileFilter lets them through because
					// hidden files are shown.
					if(!childFile.isHidden()){
						if(FileUtil.isNormalFile(childFile.getAbsolutePath())){
							copyFile(childFile, destDir);
						}
					}
				}
			}
			
			MyLog.debug(TAG, "CopyFile : "+src.getAbsolutePath() + ">>>" + dest);
		}else {
			ret = FileUtil.copyFile(src.getAbsolutePath(), dest);
			mOperationCallback.onFileChanged(ret);
		}
		
		return ret;
	}

	/**
	 * Moves by renaming into destPath under the same name; returns false on every path, and
	 * startMove ignores the result.
	 */
	private boolean moveFile(File src,String destPath){
		MyLog.debug(TAG, "MoveFile : "+src.getAbsolutePath() + ">>>" + destPath);
		if(src == null || destPath == null) {
        	MyLog.error(TAG, "CopyFile: null parameter");
            return false;
        }
		
		String newPath = FileUtil.makePath(destPath, src.getName());
		try {
			// A failed rename is not reported and nothing is copied in its place.
			if(src.renameTo(new File(newPath))){
				mOperationCallback.onFileChanged(newPath);
			}
		} catch (SecurityException e) {
			MyLog.error(TAG, "Fail to move file," + e.toString());
		}
		
		return false;
	}
}

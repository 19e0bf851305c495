/*
 * Rebuilds the list of storage roots on each update: the main card first, then each writable
 * folder beside it under the same parent that StatFs reports as having blocks. Paths already
 * listed are not added again. When the card isn't ready, the list is left empty.
 */
package com.peltatra.filemanager.model;

import android.os.StatFs;

import com.peltatra.filemanager.util.FileUtil;
import com.peltatra.log.MyLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SDCardManager {
	private static final String TAG = "SDCardManager";
	private static SDCardManager mInstance;
	List<String> mSDCardPaths = new ArrayList<String>();
	public static SDCardManager getInstance(){
		if(mInstance == null){
			mInstance = new SDCardManager();
		}
		
		return mInstance;
	}
	
	private SDCardManager(){
	}
	
	public void update(){
		mSDCardPaths.clear();
		if(!FileUtil.isSDCardReady()){
			return;
		}
		
		File sdFile = FileUtil.getSDCardFile();
		mSDCardPaths.add(sdFile.getAbsolutePath());
		File[] files = FileUtil.getChildFiles(sdFile.getParentFile(), MyFileFilter.getInstance());
		// A parent that can't be listed leaves the main card alone.
		if(files == null){
			return;
		}
		for(File file:files){
			if(file.isDirectory() && file.canWrite()){
				@SuppressWarnings("deprecation")
				StatFs stafs = new StatFs(file.getAbsolutePath());
				if(stafs.getBlockCount() > 0){
					String path = file.getAbsolutePath();
					if (!mSDCardPaths.contains(path)) {
						mSDCardPaths.add(path);
						
						MyLog.debug(TAG, "update  (path = "+path+")");
					}
				}
			}
		}
	}
}

/*
 * Accepts what FileUtil.isNormalFile accepts, letting hidden files through only while the
 * hidden-files setting is on. One instance is shared by folder copy and the card scan.
 */
package com.peltatra.filemanager.model;

import com.peltatra.filemanager.util.FileUtil;

import java.io.File;
import java.io.FileFilter;

public class MyFileFilter implements FileFilter {
	private static MyFileFilter mInstance;
	
	public static MyFileFilter getInstance(){
		if(mInstance == null){
			mInstance = new MyFileFilter();
		}
		
		return mInstance;
	}
	
	private MyFileFilter(){
	}
	@Override
	public boolean accept(File file) {
		return FileUtil.isNormalFile(file.getAbsolutePath()) && (!file.isHidden() || SettingUtil.getInstanse().isShowHiddenFile());
	}

}

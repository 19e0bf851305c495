/*
 * Keeps an int for each path in a Hashtable, shared through the singleton. getSelection gives -1
 * for a null path, 0 for a path never stored, and the stored value otherwise.
 */
package com.peltatra.filemanager.model;

import android.annotation.SuppressLint;

import com.peltatra.log.MyLog;

import java.util.Hashtable;

public class SelectionHelp {
	private static final String TAG = "SelectionHelp";
	private static SelectionHelp mInstanse;
	private Hashtable<String, Integer> mSelections= new Hashtable<String, Integer>();
	
	public static SelectionHelp getInstanse(){
		if(mInstanse== null){
			mInstanse= new SelectionHelp();
		}
		
		return mInstanse;
	}
	
	private SelectionHelp(){
		MyLog.debug(TAG, "SelectionHelp");
	}
	
	@SuppressLint("UseValueOf")
	public void addSeletion(String path,int selection){
		// Null paths are ignored because Hashtable rejects null keys.
		if(path != null){
			if(mSelections.containsKey(path)){
				mSelections.remove(path);
			}
			mSelections.put(path, new Integer(selection));
		}
	}
	
	public void deleteSelection(String path){
		if(path != null){
			mSelections.remove(path);
		}
	}
	
	public int getSelection(String path){
		int ret = -1;
		
		if(path == null){
			return ret;
		}
		
		if(mSelections.containsKey(path)){
			ret = mSelections.get(path);
		}else{
			ret = 0;
		}
		
		return ret;
	}
}

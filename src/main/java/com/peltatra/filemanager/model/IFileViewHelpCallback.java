/*
 * Lets a file view reach its host: context, views, the list selection and refresh, plus notices
 * when a file is picked, when checked items change and when the view mode changes.
 */
package com.peltatra.filemanager.model;

import android.content.Context;
import android.view.View;

import com.peltatra.filemanager.FileViewHelp;

import java.io.File;

public interface IFileViewHelpCallback{
	public Context getContext();
	/**视图更新时触发，FileViewHelp本身不主动刷新视图*/
	public void onDataChanged();
	public View getViewById(int id);
	/**返回文件列表控件的焦点*/
	public int getListSelection();
	/**刷新列表控件*/
	public boolean refreshFileList();
	/**当用户选择了文件时调用*/
	public void onPick(File file);
	/**当选中项目发生变化时调用
	 * @param hasChecked 是否有项目被勾选*/
	public void onCheckedFilesChanged(boolean hasChecked);
	/**视图模式改变时调用*/
	public void onViewModeChanged(FileViewHelp.Mode mode);
}

/*
 * Lists the children of a directory and wraps them in FileInfo objects, keeping only those whose
 * path ends with the suffix for the app's type: "m4u" for type 1, "jpg" for type 0, and nothing
 * for any other type.
 */
package com.peltatra.filemanager.model;

import com.peltatra.filemanager.util.FileUtil;
import com.calrovio.shoujikandian.MyApplication;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;

public class FileInfo {
	public File file;
	public int count;

	public static ArrayList<FileInfo> getChildFiles(String path, FileFilter fileFilter) {
		int type = MyApplication.getInstance().getType();
		ArrayList<FileInfo> files = new ArrayList<FileInfo>();
		File[] childFile = FileUtil.getChildFiles(
				new File(path), fileFilter);
		// A null array from FileUtil gives an empty list, not null.
		if (childFile == null) {
			return files;
		}

		for (File file : childFile) {
			if (file != null) {
				FileInfo fileInfo = new FileInfo();
				fileInfo.file = file;

				if (type == 1) {
					if (file.getPath().endsWith("m4u")) {
						files.add(fileInfo);
					}

				} else {
					if (type == 0) {
						if (file.getPath().endsWith("jpg")) {
							files.add(fileInfo);
						}
					}
				}
			}
		}

		return files;
	}
}

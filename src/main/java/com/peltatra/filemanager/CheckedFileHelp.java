/*
 * Keeps one list of File objects, created on the first getInstance call; getCheckedFiles returns
 * that list itself, so every caller shares and changes the same contents.
 */
package com.peltatra.filemanager;

import java.io.File;
import java.util.ArrayList;

public class CheckedFileHelp {
	private static CheckedFileHelp mInstance = null;
	private ArrayList<File> mCheckedFiles;
	public static CheckedFileHelp getInstance() {
		if (mInstance == null) {
			mInstance = new CheckedFileHelp();
		}
		return mInstance;
	}

	private CheckedFileHelp() {
		mCheckedFiles = new ArrayList<File>();
	}

	public ArrayList<File> getCheckedFiles() {
		return mCheckedFiles;
	}
}

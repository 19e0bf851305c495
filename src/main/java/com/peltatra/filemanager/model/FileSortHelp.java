/*
 * Supplies the comparator for the chosen sort method; each one first separates folders from files
 * and then compares within the group. The four comparators are built once and looked up by
 * SortMethod. They read mFileFirst at compare time, so setFileFirst also changes comparators
 * already handed out.
 */
package com.peltatra.filemanager.model;

import com.peltatra.filemanager.util.FileUtil;

import java.util.Comparator;
import java.util.HashMap;

public class FileSortHelp {
	public enum SortMethod{
		name,
		size,
		date,
		type
	}
	
	private static FileSortHelp mInstance;
	/**
	 * False by default, so folders sort before files.
	 */
	private boolean mFileFirst;
	private HashMap<SortMethod, Comparator<FileInfo>> mComparatorList = new HashMap<SortMethod, Comparator<FileInfo>>();
	private Comparator<FileInfo> cmpName = new FileComparator() {
		@Override
		public int doCompare(FileInfo object1, FileInfo object2) {
			return object1.file.getName().compareToIgnoreCase(object2.file.getName());
		}
	};
	private Comparator<FileInfo> cmpSize = new FileComparator() {
		@Override
		public int doCompare(FileInfo object1, FileInfo object2) {
			// Goes through longToCompareInt, so small files come first without int overflow.
			return longToCompareInt(object1.file.length() - object2.file.length());
		}
	};
	private Comparator<FileInfo> cmpDate = new FileComparator() {
		@Override
		public int doCompare(FileInfo object1, FileInfo object2) {
			// Operands are reversed so the newest files come first.
			return longToCompareInt(object2.file.lastModified() - object1.file.lastModified());
		}
	};
	private Comparator<FileInfo> cmpType = new FileComparator() {
		@Override
		public int doCompare(FileInfo object1, FileInfo object2) {
			// Equal extensions fall back to the name, so "a.txt" precedes "b.txt".
			int result = FileUtil.getExtFromFileName(object1.file.getName()).compareToIgnoreCase(FileUtil.getExtFromFileName(object2.file.getName()));
			if (result == 0) {	
				result = object1.file.getName().compareToIgnoreCase(object2.file.getName());
			}
			return result;
		}
	};
	private SortMethod mSortMethod = SortMethod.name;

	public static FileSortHelp getInstance() {
		if (mInstance == null) {
			mInstance = new FileSortHelp();
		}

		return mInstance;
	}

	private FileSortHelp() {
		mComparatorList.put(SortMethod.name, cmpName);
		mComparatorList.put(SortMethod.size, cmpSize);
		mComparatorList.put(SortMethod.date, cmpDate);
		mComparatorList.put(SortMethod.type, cmpType);
	}

	public void setSortMethod(SortMethod sortMethod) {
		mSortMethod = sortMethod;
	}

	public SortMethod getSortMethod() {
		return mSortMethod;
	}

	public void setFileFirst(boolean fileFirst) {
		mFileFirst = fileFirst;
	}

	public Comparator<FileInfo> getComparator() {
		return mComparatorList.get(mSortMethod);
	}

	/**
	 * Maps a long difference to its sign; a plain cast would break, e.g. (int)3221225472L is
	 * -1073741824, which flips the order.
	 */
	private int longToCompareInt(long result) {
		return result > 0 ? 1 : result < 0?-1:0;
	}

	private abstract class FileComparator implements Comparator<FileInfo>{
		@Override
		public int compare(FileInfo object1, FileInfo object2) {
			int result = -1;
			if (object1.file.isDirectory() == object2.file.isDirectory()) {
				result = doCompare(object1, object2);
			} else if (mFileFirst) {
				// With mFileFirst a folder compares greater than a file and goes after it.
				result = (object1.file.isDirectory() ? 1 : -1);
			} else {
				result = (object1.file.isDirectory() ? -1 : 1);
			}

			return result;
		}
		
		protected abstract int doCompare(FileInfo object1, FileInfo object2);
	}
}

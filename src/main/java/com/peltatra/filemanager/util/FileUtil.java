/*
 * Static helpers for the file browser: splitting paths and names, recursive delete, copying under
 * a numbered name when the target exists, opening and sharing files through intents, and reading
 * memory sizes. Open and share choose their route from the MIME type MimeUtil gives for the path.
 * They report a missing handler through ToastUtil's shared toast. No state is kept between calls
 * beyond constants.
 */
package com.peltatra.filemanager.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Log;
import android.widget.Toast;

import com.peltatra.log.MyLog;
import com.calrovio.shoujikandian.R;
import com.calrovio.shoujikandian.activity.LocalVideoActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

public class FileUtil {

	public static final String ROOT_PATH = "/";
	private final static String TAG = "FileUtils";
	/**
	 * isNormalFile returns false only for this exact string; any other spelling of the same folder
	 * counts as normal.
	 */
	private static final String ANDROID_SECURE = "/mnt/sdcard/.android_secure";

	public static boolean isSDCardReady() {
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}

	public static String getSDCardPath() {
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}

	public static File getSDCardFile() {
		return Environment.getExternalStorageDirectory();
	}

	/**
	 * Adds a separator only when the path lacks a trailing one, so both "/sdcard" and "/sdcard/"
	 * with "a.txt" give "/sdcard/a.txt".
	 */
	public static String makePath(String path, String name) {
		return path.endsWith(File.separator) ? path + name : path
				+ File.separator + name;
	}

	public static boolean isNormalFile(String fullName) {
		return !fullName.equals(ANDROID_SECURE);
	}

	/**
	 * Reads the package from the archive file itself, and returns null when it can't be parsed or
	 * when loading the icon runs out of memory.
	 */
	public static Drawable getApkIcon(Context context, String apkPath) {
		PackageManager pm = context.getPackageManager();
		PackageInfo info = pm.getPackageArchiveInfo(apkPath,
				PackageManager.GET_ACTIVITIES);
		if (info != null) {
			ApplicationInfo appInfo = info.applicationInfo;
			try {
				return pm.getApplicationIcon(appInfo);
			} catch (OutOfMemoryError e) {
				MyLog.error(TAG, e);
			}
		}
		return null;
	}

	/**
	 * Takes the text after the last dot: "a.tar.gz" gives "gz", while "a." or a name with no dot
	 * gives an empty string.
	 */
	public static String getExtFromFileName(String fileName) {
		if (!TextUtils.isEmpty(fileName)) {
			int po = fileName.lastIndexOf('.');
			if (po != -1) {
				return fileName.substring(po + 1, fileName.length());
			}
		}

		return "";
	}

	/**
	 * Takes the text before the last dot, so "a.tar.gz" gives "a.tar". A name with no dot is given
	 * whole.
	 */
	public static String getNameFromFileName(String fileName) {

		if (!TextUtils.isEmpty(fileName)) {
			int po = fileName.lastIndexOf('.');
			if (po != -1) {
				return fileName.substring(0, po);
			}
			return fileName;
		}

		return "";
	}

	/**
	 * Takes everything before the last slash: "/sdcard/a.txt" gives "/sdcard", and "/a" gives an
	 * empty string because the slash is at index 0.
	 */
	public static String getDirFromFilepath(String filepath) {
		if (!TextUtils.isEmpty(filepath)) {
			int pos = filepath.lastIndexOf('/');
			if (pos != -1)
				return filepath.substring(0, pos);
		}

		return "";
	}

	/**
	 * Unlike the helpers above, it has no empty check; "/sdcard/a.txt" gives "a.txt", and a path
	 * with no slash gives an empty string.
	 */
	public static String getNameFromFilepath(String filepath) {
		int pos = filepath.lastIndexOf('/');
		if (pos != -1)
			return filepath.substring(pos + 1);
		return "";
	}

	/**
	 * Deletes depth first, since a directory only deletes once it is empty, and stops at the first
	 * child that fails, leaving the rest in place. A null path counts as success.
	 */
	public static boolean deleteFile(String path) {
		boolean ret = true;
		if (path != null) {
			File file = new File(path);
			if (!file.isDirectory()) {
				ret = file.delete();
			} else {
				File[] files = file.listFiles();
				if (files != null) {
					for (int i = 0; i < files.length; i++) {
						ret = deleteFile(files[i].getPath());
						if (!ret) {
							return ret;
						}
					}
				}
				ret = file.delete();
			}
		}

		return ret;
	}

	public static boolean fileExist(String filePath) {
		boolean ret = false;
		if (filePath != null) {
			File file = new File(filePath);
			if (file.exists()) {
				ret = true;
			}
		}

		return ret;
	}

	public static void openFile(File file, Context context) {
		Intent intent = new Intent();
		String fName = file.getPath();
		String type = MimeUtil.getMimeType(fName);
		// A null or empty type leaves the file unopened and shows no message.
		if (!TextUtils.isEmpty(type)) {
			// Any type that is not an image is handed to the in-app player, and the caller is then
			// finished. This cast requires the context to be an Activity.
			if (!type.toLowerCase().contains("image")) {
				Intent in = new Intent(context, LocalVideoActivity.class);
				in.putExtra("path", file.getPath());
				in.putExtra("deviceName", file.getName());
				context.startActivity(in);
				((Activity) context).finish();
			} else {
				// This flag is needed for a non-Activity context; when no viewer exists for the
				// type, the user sees a toast instead of a crash.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setAction(Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.fromFile(file), type);
				try {
					context.startActivity(intent);
				} catch (ActivityNotFoundException e) {
					ToastUtil.showToast(R.string.activity_not_found_text,
							Toast.LENGTH_SHORT);
				}
			}

		}
	}

	/**
	 * Directories are skipped. Returns false only when no URI was collected, as for an empty list
	 * or a list of only directories; a missing share target still returns true after the toast.
	 */
	public static boolean sendFiles(Context context, ArrayList<File> files) {
		boolean ret = true;

		ArrayList<Uri> uris = new ArrayList<Uri>();
		for (File file : files) {
			if (file.isDirectory()) {
				continue;
			}

			String sharePath = file.getAbsolutePath();
			String mimeType = MimeUtil.getMimeType(sharePath);

			Uri uri = null;
			if (mimeType.startsWith("audio/") || mimeType.startsWith("video/")) {

				String[] projection = null;
				String selection = "";
				if (mimeType.startsWith("audio/")) {
					projection = new String[] { "_id", "_data" };
					selection = "_data = ?";
					uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
				} else if (mimeType.startsWith("video/")) {
					projection = new String[] { "_id", "_data" };
					selection = "_data = ?";
					uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
				}

				// Looks the row up by its absolute path in the _data column to get a content URI
				// the receiving app can open.
				Cursor cursor = context.getContentResolver().query(uri,
						projection, selection, new String[] { sharePath }, null);

				long id = -1;
				if (cursor != null && cursor.getCount() > 0) {
					cursor.moveToFirst();
					id = cursor.getLong(0);
				}
				if (cursor != null) {
					cursor.close();
				}

				// An id of 42 gives the collection URI plus "/42"; files the media store has not
				// indexed fall back to a file URI.
				if (id != -1) {
					uri = Uri.parse(uri.toString() + "/"
							+ Long.toString(id));
				} else {
					uri = Uri.fromFile(file);
				}
			} else {
				uri = Uri.fromFile(file);
			}
			uris.add(uri);
		}

		if (uris.size() == 0) {
			ret = false;
		} else {
			// A single URI goes out with ACTION_SEND as one stream; two or more go out with
			// ACTION_SEND_MULTIPLE as a list.
			boolean multiple = uris.size() > 1;
			Intent intent = new Intent(
					multiple ? Intent.ACTION_SEND_MULTIPLE : Intent.ACTION_SEND);
			if (multiple) {
				intent.setType("*/*");
				intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
			} else {
				intent.setType("*/*");
				intent.putExtra(Intent.EXTRA_STREAM, uris.get(0));
			}
			if (intent != null) {
				try {
					context.startActivity(intent);
				} catch (ActivityNotFoundException e) {
					Log.e(TAG, "fail to send file: " + e.toString());
					ToastUtil.showToast(R.string.activity_not_found_text,
							Toast.LENGTH_SHORT);
				}
			}
		}

		return ret;
	}

	/**
	 * Returns the new path, or null when the source is missing or a directory, the folder can't be
	 * made, the file can't be created, or reading or writing throws.
	 */
	public static String copyFile(String srcPath, String dstDir) {

		File file = new File(srcPath);
		if (!file.exists() || file.isDirectory()) {
			MyLog.warning(TAG, "copyFile"
					+ "  (file not exist or is directory, " + srcPath + ")");
			return null;
		}

		FileInputStream fi = null;
		FileOutputStream fo = null;

		try {
			String dstPath;
			fi = new FileInputStream(file);

			File dstDirFile = new File(dstDir);
			if (!dstDirFile.exists()) {
				if (!dstDirFile.mkdirs()) {
					return null;
				}
			}

			dstPath = makePath(dstDir, file.getName());
			File newFile = new File(dstPath);
			// Finds a free name by numbering: with "a.txt" taken it tries "a 1.txt", then "a
			// 2.txt" and so on, and "README" becomes "README 1".
			int i = 1;
			while (newFile.exists()) {
				dstPath = makePath(
						dstDir,
						getNameFromFileName(file.getName())
								+ " "
								+ (i++)
								+ (file.getName().lastIndexOf('.') != -1 ? "." : "")
								+ getExtFromFileName(file.getName()));
				newFile = new File(dstPath);
			}
			if (newFile.createNewFile()) {
				fo = new FileOutputStream(newFile);
			} else {
				return null;
			}

			// Writes only the c bytes each read returned, since the last read is usually shorter
			// than the 100 KB buffer.
			byte[] bt = new byte[100 * 1024];
			int c;
			while ((c = fi.read(bt, 0, bt.length)) != -1) {
				fo.write(bt, 0, c);
			}

			return dstPath;
		} catch (Exception e) {
			MyLog.error(TAG, e);
		} finally {
			// This also runs on the early null returns, so the opened input stream is closed on
			// those paths.
			try {
				if (fi != null) {
					fi.close();
				}
				if (fo != null) {
					fo.close();
				}
			} catch (IOException e) {
				MyLog.error(TAG, e);
			}
		}

		return null;
	}

	/**
	 * Returns null for a null, missing or plain file; File.listFiles can also return null if the
	 * directory can't be read.
	 */
	public static File[] getChildFiles(File file, FileFilter filter) {
		if (file == null || !file.exists() || file.isFile()) {
			return null;
		}
		return file.listFiles(filter);
	}

	public static String getAvailMemory(Context context) {// 获取android当前可用内存大小
		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
		am.getMemoryInfo(mi);
		return Formatter.formatFileSize(context, mi.availMem);// 将获取的内存大小规格化
	}

	/**
	 * Parses the first line of /proc/meminfo, such as "MemTotal: 2048000 kB". Splitting on
	 * whitespace puts the kB count in fields[1], and 2048000 × 1024 gives bytes. Any failure
	 * leaves the value at 0, so the result is the formatted size of zero.
	 */
	public static String getTotalMemory(Context context) {

		String memInfoPath = "/proc/meminfo";// 系统内存信息文件
		String memTotalLine;
		String[] fields;
		long initial_memory = 0;
		try {
			FileReader fileReader = new FileReader(memInfoPath);
			BufferedReader bufferedReader = new BufferedReader(
					fileReader, 8192);
			memTotalLine = bufferedReader.readLine();// 读取meminfo第一行，系统内存大小

			fields = memTotalLine.split("\\s+");
			for (String num : fields) {
				Log.i(memTotalLine, num + "/t");
			}

			// Multiplying by 1024L makes the product a long, so large kB counts don't overflow
			// int.
			initial_memory = Integer.valueOf(fields[1]).intValue() * 1024L;
			bufferedReader.close();

		} catch (Exception e) {
			MyLog.error(TAG, e);
		}

		return Formatter.formatFileSize(context, initial_memory);
	}
}

/*
 * Static logger that sends entries to logcat while the threshold is DBG, and appends timestamped
 * lines to log.log under /filemanager/log/ on external storage. Error entries also go to
 * errlog.log. init must run first, because until it sets mBInit, writeLog and getErrLog return
 * without touching files. Past 1 MiB, log.log is copied to log.log.bak and restarted; past 10 KiB,
 * errlog.log is simply restarted. getErrLog reads errlog.log back and deletes it.
 */
package com.peltatra.log;

import android.os.Environment;
import android.util.Log;

import com.peltatra.tool.Tools;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;


public class MyLog {
	/**
	 * Declared from least to most severe; log compares ordinals against LOG_LEVEL, so this order
	 * decides what is filtered.
	 */
	public static enum LEVEL {
		DBG, INF, WAR, ERR,
	};

	private static final String LOG_FOLDER = Environment
			.getExternalStorageDirectory().getAbsolutePath() + "/filemanager/log/";

	private static final String LOG_FILE_NAME = "log.log";
	private static final String ERRLOG_FILE_NAME = "errlog.log";
	private static final int LOG_FILE_LIMIT = 1024 * 1024;
	private static final int ERRLOG_FILE_LIMIT = 1024 * 10;

	private static final SimpleDateFormat LOG_DATE = new SimpleDateFormat(
			"[yyyy-MM-dd HH:mm:ss.SSS]");

	/**
	 * Threshold for log: entries with a lower ordinal are dropped. systemLog prints to logcat only
	 * when this is exactly DBG.
	 */
	private static LEVEL LOG_LEVEL = LEVEL.DBG;

	private static File mErrFile = null;
	private static File mLogFile = null;

	private static boolean mBInit = false;

	public static void init() {
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			File logFolder = new File(LOG_FOLDER);
			if (!logFolder.exists()) {
				logFolder.mkdirs();
			}

			mLogFile = new File(LOG_FOLDER, LOG_FILE_NAME);
			mErrFile = new File(LOG_FOLDER, ERRLOG_FILE_NAME);
			mBInit = true;
		}

	}

	/**
	 * A null tag drops the entry silently, and a null msg is logged as empty text. With the
	 * threshold at DBG every level passes; with it at WAR, DBG and INF calls would be dropped.
	 */
	public static void log(LEVEL level, String tag, long threadId, String msg) {
		if (tag == null)
			return;
		if (msg == null) {
			msg = "";
		}

		if (level.ordinal() >= LOG_LEVEL.ordinal()) {
			systemLog(level, tag, msg);
			writeLog(level, tag, threadId, msg);
		}
	}

	public static void debug(String tag, String msg) {
		log(LEVEL.DBG, tag, Thread.currentThread().getId(), msg);
	}

	public static void info(String tag, String msg) {
		log(LEVEL.INF, tag, Thread.currentThread().getId(), msg);
	}

	public static void warning(String tag, String msg) {
		log(LEVEL.WAR, tag, Thread.currentThread().getId(), msg);
	}

	public static void error(String tag, String msg) {
		log(LEVEL.ERR, tag, Thread.currentThread().getId(), msg);
	}

	/**
	 * Skips the level filter and the null-tag check. Once init has succeeded, the full stack trace
	 * is written at ERR level, so it also reaches errlog.log.
	 */
	public static void error(String tag, Throwable e) {
		systemLog(e);
		writeLog(LEVEL.ERR, tag, Thread.currentThread().getId(),
				getThrowableInfo(e));
	}

	/**
	 * Returns null before a successful init; otherwise it returns the whole error log, or an empty
	 * string when the file is missing or unreadable. A non-empty read deletes the file, so each
	 * entry is handed out once. The class lock it shares with the file writers keeps entries from
	 * being appended between the read and the delete.
	 */
	public synchronized static String getErrLog() {
		if (!mBInit)
			return null;
		StringBuffer buffer = new StringBuffer();
		File errFile = new File(LOG_FOLDER, ERRLOG_FILE_NAME);
		FileReader fileReader = null;
		try {
			fileReader = new FileReader(errFile);
			char[] cBuf = new char[1024];
			while (true) {
				int nCntRead = fileReader.read(cBuf, 0, cBuf.length);
				if (nCntRead == -1)
					break;
				buffer.append(cBuf, 0, nCntRead);
			}

		} catch (FileNotFoundException e) {
		} catch (IOException e) {
		}

		if (fileReader != null) {
			try {
				fileReader.close();
			} catch (IOException e) {
			}
		}
		if (buffer.length() > 0)
			errFile.delete();
		return buffer.toString();
	}

	private static void systemLog(Throwable t) {
		if (LOG_LEVEL == LEVEL.DBG) {
			t.printStackTrace();
		}
	}

	private static void systemLog(LEVEL level, String tag, String msg) {
		if (LOG_LEVEL == LEVEL.DBG) {
			switch (level) {
			case DBG:
				Log.d(tag, msg);
				break;
			case INF:
				Log.i(tag, msg);
				break;
			case WAR:
				Log.w(tag, msg);
				break;
			case ERR:
				Log.e(tag, msg);
				break;
			}
		}
	}

	private static String getThrowableInfo(Throwable error) {
		StringWriter strWriter = new StringWriter();
		PrintWriter writer = new PrintWriter(strWriter);
		error.printStackTrace(writer);
		writer.close();
		return strWriter.toString();
	}

	private static void writeLog(LEVEL level, String tag, long threadId,
			String info) {
		if (!mBInit)
			return;
		StringBuffer strInfo = new StringBuffer();
		strInfo.delete(0, strInfo.length());
		strInfo.append(Tools.getCurrentTimeStr(LOG_DATE));
		strInfo.append("[").append(level.toString()).append("]");
		strInfo.append("[").append(tag).append(":").append(threadId)
				.append("] ");
		// Newlines become carriage returns, so a multi-line message such as a stack trace stays
		// one line in the file; an entry reads like [yyyy-MM-dd HH:mm:ss.SSS][ERR][Tag:12] text.
		strInfo.append(info.replace("\n", "\r"));
		info = strInfo.toString();
		writeLogToFile(info);
		if (level == LEVEL.ERR)
			writeLogToErrFile(info);
	}

	private static synchronized void writeLogToErrFile(String info) {
		if (mErrFile != null) {
			try {
				FileWriter fileWriter = null;
				// Past 10240 bytes the file is reopened without append, discarding earlier entries
				// and keeping only this one. The size is checked before writing, so the file can
				// end up slightly over the limit.
				if (mErrFile.length() > ERRLOG_FILE_LIMIT) {
					fileWriter = new FileWriter(mErrFile, false);
				} else {
					fileWriter = new FileWriter(mErrFile, true);
				}
				BufferedWriter bufWriter = new BufferedWriter(fileWriter);
				bufWriter.write(info);
				bufWriter.newLine();

				bufWriter.close();
				fileWriter.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	private static synchronized void writeLogToFile(String info) {
		if (mLogFile != null) {
			try {
				FileWriter fileWriter = null;
				// Past 1048576 bytes the contents are copied over log.log.bak, replacing any older
				// backup, and log.log restarts with this entry. At most about two files of history
				// are kept.
				if (mLogFile.length() > LOG_FILE_LIMIT) {

					copyLogFile(mLogFile);
					fileWriter = new FileWriter(mLogFile, false);
				} else {
					fileWriter = new FileWriter(mLogFile, true);
				}
				BufferedWriter bufWriter = new BufferedWriter(fileWriter);
				bufWriter.write(info);
				bufWriter.newLine();

				bufWriter.close();
				fileWriter.close();
			} catch (IOException e) {
			}
		}
	}

	/**
	 * Copies byte for byte in 1 KiB chunks; opening the FileOutputStream without append truncates
	 * any existing backup first.
	 */
	private static void copyLogFile(File file) {
		File bakFile = new File(file.getAbsolutePath() + ".bak");
		try {
			if (!bakFile.exists()) {
				bakFile.createNewFile();
			}
			FileOutputStream fileOutput = new FileOutputStream(bakFile);
			FileInputStream fileInput = new FileInputStream(file);

			byte[] fileRead = new byte[1024];
			int cntRead = 0;
			while (true) {
				cntRead = fileInput.read(fileRead, 0, fileRead.length);
				if (cntRead == -1) {
					break;
				}
				fileOutput.write(fileRead, 0, cntRead);
			}

			fileOutput.close();
			fileInput.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}

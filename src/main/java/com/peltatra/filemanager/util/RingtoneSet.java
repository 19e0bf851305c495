/*
 * Flags an audio row in the media store as ringtone, notification or alarm and makes it the system
 * default ringtone. The two setRingtone overloads find the row by file path or by _ID. Each
 * returns true only when its query matches exactly one row, and the private log method records the
 * path of the row that was set.
 */
package com.peltatra.filemanager.util;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

public class RingtoneSet {

	private static final String TAG = "RingtoneSet";

	/**
	 * Each type is a separate bit, so callers can OR them together; TYPE_ALL is 0x111.
	 */
	public static final int TYPE_RINGTOME = 0x01;

	public static final int TYPE_NOTIFICATION = 0x10;

	public static final int TYPE_ALARM = 0x100;

	public static final int TYPE_ALL = TYPE_RINGTOME | TYPE_NOTIFICATION
			| TYPE_ALARM;

	public static boolean setRingtone(Context context, String path, int type) {

		final Uri base = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;

		Cursor cursor = context.getContentResolver().query(base, null,
				MediaStore.MediaColumns.DATA + "=?",
				new String[] { path }, null);

		boolean ret = false;
		// moveToFirst also places the cursor on the row that is read for _ID and the path below;
		// two or more matches return false and change nothing.
		if (cursor.moveToFirst() && cursor.getCount() == 1) {
			final ContentValues values = new ContentValues();
			if ((type & TYPE_RINGTOME) != 0)
				values.put(MediaStore.Audio.AudioColumns.IS_RINGTONE, true);
			if ((type & TYPE_NOTIFICATION) != 0)
				values.put(MediaStore.Audio.AudioColumns.IS_NOTIFICATION, true);
			if ((type & TYPE_ALARM) != 0)
				values.put(MediaStore.Audio.AudioColumns.IS_ALARM, true);
			// Only the flags chosen by type are written; flags not in type keep their stored
			// values.
			context.getContentResolver().update(base, values,
					MediaStore.MediaColumns.DATA + "=?",
					new String[] { path });

			final Uri newUri = ContentUris.withAppendedId(base, cursor
					.getLong(cursor
					.getColumnIndex(MediaStore.MediaColumns._ID)));

			// The default ringtone is pointed at this row whatever bits type holds; the bits only
			// change the flags written above.
			RingtoneManager.setActualDefaultRingtoneUri(context,
					RingtoneManager.TYPE_RINGTONE, newUri);

			log("setRingtone   " + cursor.getString(cursor
					.getColumnIndex(MediaStore.MediaColumns.DATA)));
			ret = true;

		}
		cursor.close();

		return ret;

	}

	public static boolean setRingtone(Context context, long id, int type) {

		final Uri base = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;

		// The id is passed as a string argument to the _ID selection; from here the steps match
		// the path overload.
		Cursor cursor = context.getContentResolver().query(base, null,
				MediaStore.MediaColumns._ID + "=?", new String[] { "" + id },
				null);

		boolean ret = false;
		if (cursor.moveToFirst() && cursor.getCount() == 1) {
			ContentValues values = new ContentValues();
			if ((type & TYPE_RINGTOME) != 0) {
				values.put(MediaStore.Audio.AudioColumns.IS_RINGTONE, true);
			}
			if ((type & TYPE_ALARM) != 0) {
				values.put(MediaStore.Audio.AudioColumns.IS_ALARM, true);
			}

			if ((type & TYPE_NOTIFICATION) != 0) {
				values.put(MediaStore.Audio.AudioColumns.IS_NOTIFICATION, true);
			}

			Uri newUri = ContentUris.withAppendedId(base, cursor
					.getLong(cursor.getColumnIndex(MediaStore.MediaColumns._ID)));

			context.getContentResolver().update(base, values,
					MediaStore.MediaColumns._ID + "=?",
					new String[] { "" + id });

			RingtoneManager.setActualDefaultRingtoneUri(context,
					RingtoneManager.TYPE_RINGTONE, newUri);

			log("setRingtone   " + cursor.getString(cursor
					.getColumnIndex(MediaStore.MediaColumns.DATA)));
			ret = true;

		}
		cursor.close();

		return ret;
	}

	private static void log(String msg) {
		Log.d(TAG, msg);
	}
}

/*
 * Sets an audio file as the ringtone, notification or alarm sound, or all three. setVoice finds
 * the file's media-store row by its path, rewrites that row's role flags and then points the
 * matching system default at the row's content URI. The four int constants select the role.
 */
package com.peltatra.filemanager.model;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.MediaStore;

public class AppConstant {
	/**
	 * 0为铃声，1为通知， 2为，3为所有
	 */
	public static final int RINGTONE = 0;
	/**
	 * 0为铃声，1为通知， 2为，3为所有
	 */
	public static final int NOTIFICATION = 1;
	/**
	 * 0为铃声，1为通知， 2为，3为所有
	 */
	public static final int ALARM = 2;
	/**
	 * 0为铃声，1为通知， 2为，3为所有
	 */
	public static final int ALL = 3;
	/**
	 * Nothing is changed when no media row has this exact path; the cursor is closed in both
	 * cases.
	 */
	public static void setVoice(Context context,String  path,int type){
		ContentValues cv = new ContentValues(); 
		Uri newUri = null;
		Uri uri = MediaStore.Audio.Media.getContentUriForPath(path);
		Cursor cursor = context.getContentResolver().query(uri, null,MediaStore.MediaColumns.DATA + "=?", new String[]{path}, null);
		if(cursor.moveToFirst() && cursor.getCount()>0){
			// Appending the row's _ID to the collection URI gives the item URI, for example id 42
			// gives the collection URI followed by "/42". The system default stores this URI.
			newUri = ContentUris.withAppendedId(uri,
					cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns._ID)));
			
			// Every case clears IS_MUSIC. ALL sets the other three flags, and each of the other
			// cases sets just its own flag.
			switch(type){
				case RINGTONE: 
					cv.put(MediaStore.Audio.Media.IS_RINGTONE, true);
					cv.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
					cv.put(MediaStore.Audio.Media.IS_ALARM, false); 
				    cv.put(MediaStore.Audio.Media.IS_MUSIC,false); 
					break;
				case NOTIFICATION: 
					cv.put(MediaStore.Audio.Media.IS_RINGTONE, false);
					cv.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
					cv.put(MediaStore.Audio.Media.IS_ALARM, false); 
				    cv.put(MediaStore.Audio.Media.IS_MUSIC,false); 
					break;
				case ALARM: 
					cv.put(MediaStore.Audio.Media.IS_RINGTONE, false);
					cv.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
					cv.put(MediaStore.Audio.Media.IS_ALARM, true); 
				    cv.put(MediaStore.Audio.Media.IS_MUSIC,false); 
					break;
				case ALL: 
					cv.put(MediaStore.Audio.Media.IS_RINGTONE, true);
					cv.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
					cv.put(MediaStore.Audio.Media.IS_ALARM, true); 
				    cv.put(MediaStore.Audio.Media.IS_MUSIC,false); 
					break;
			}
			
				   // The row is updated by its path, which is the same match the query used, so
				   // the flags land on the row that gave newUri.
				   context.getContentResolver().update(uri,cv, MediaStore.MediaColumns.DATA
		                    + "=?", new String[] { path });
				   
				   // Setting a system default writes system settings, and Android only allows this
				   // when the app holds WRITE_SETTINGS.
				   switch(type){
					case RINGTONE: 
						RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE,
			                       newUri);
						break;
					case NOTIFICATION: 
						RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_NOTIFICATION,
			                      newUri);
						break;
					case ALARM: 
						RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_ALARM,
			                       newUri);
						break;
					case ALL: 
						// TYPE_ALL is no single setting, so each of the three is set.
						RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE,
			                		newUri);
						RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_NOTIFICATION,
			                		newUri);
						RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_ALARM,
			                		newUri);
						break;
				}
		}
		cursor.close();
	}
}

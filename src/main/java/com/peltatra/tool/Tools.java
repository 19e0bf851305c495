/*
 * Static helpers for sizes and times. dip2px defers to PxPdSp. formatDateString joins the user's
 * own date and time formats with a space. getCurrentTimeStr applies the caller's pattern to the
 * present moment.
 */
package com.peltatra.tool;

import android.content.Context;
import android.text.format.DateFormat;

import com.calrovio.shoujikandian.util.PxPdSp;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Tools {

	public static int dip2px(Context context, float dpValue) {
		return PxPdSp.dip2px(context, dpValue);
	}

	/**
	 * Date and time in the user's format, for example "2026/12/12 06:30".
	 */
	public static String formatDateString(Context context, long time) {
		Date date = new Date(time);
		return DateFormat.getDateFormat(context).format(date) + " "
				+ DateFormat.getTimeFormat(context).format(date);
	}

	/**
	 * SimpleDateFormat is not synchronized, so one instance should not be shared by threads
	 * calling this at once.
	 */
	public static String getCurrentTimeStr(SimpleDateFormat format) {
		return format.format(new Date());
	}
}

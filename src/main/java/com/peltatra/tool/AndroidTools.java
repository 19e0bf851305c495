package com.peltatra.tool;

import android.content.Context;
import android.text.format.Formatter;

public class AndroidTools {

	/**
	 * A byte count as the platform shows sizes, for example "1.2 MB".
	 */
	public static String getSizeString(Context context, long size) {
		// Units and the decimal separator follow the context's locale.
		return Formatter.formatFileSize(context, size);
	}
}

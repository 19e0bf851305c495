package com.calrovio.shoujikandian.util;

import android.content.Context;

/**
 * Converts density-independent sizes to pixels for the screen of the given context.
 */
public class PxPdSp {

	public static int dip2px(Context context, float dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 rounds to the nearest pixel. For example, 3 dp at density 1.5 is 4.5, which
		// gives 5, and 10 dp gives 15.
		return (int) (dpValue * scale + 0.5f);
	}
}

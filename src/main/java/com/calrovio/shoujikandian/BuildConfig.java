package com.calrovio.shoujikandian;

public final class BuildConfig {
	public static final boolean DEBUG = true;
}

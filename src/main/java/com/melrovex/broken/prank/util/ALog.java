package com.melrovex.broken.prank.util;

import android.util.Log;

/**
 * Debug logging on android.util.Log.
 */
public class ALog {

	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}
}

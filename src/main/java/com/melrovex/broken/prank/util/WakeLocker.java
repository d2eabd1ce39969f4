/*
 * Holds one screen-bright PowerManager wake lock made at construction under the given tag; callers
 * pair acquire() with release() to keep the display on in between.
 */
package com.melrovex.broken.prank.util;

import android.content.Context;
import android.os.PowerManager;

/**
 * Keeps the screen on between acquire() and release().
 */
public class WakeLocker {

	private PowerManager.WakeLock mWakeLock;

	public WakeLocker(Context context, String tag) {
		PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		mWakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, tag);
	}

	public void acquire() {
		mWakeLock.acquire();
	}

	public void release() {
		mWakeLock.release();
	}
}

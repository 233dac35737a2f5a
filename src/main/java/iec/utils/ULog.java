/*
 * Sends debug messages to the Android log under one fixed tag.
 */
package iec.utils;

import android.util.Log;

public class ULog {

	static final String TAG = "spacejunkie";

	public static void debug(String msg) {
		Log.d(TAG, msg);
	}
}

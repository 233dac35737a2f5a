package iec.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class UtilsMrkt {

	/**
	 * Opens the store page that url names (market://details?id=...).
	 */
	public static void ConnectGooglePlay(Context context, String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}

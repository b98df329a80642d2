/* Stand-in for PlayHaven's SDK (an ad service, not rebuilt): it keeps the token and secret it is configured with. */
package com.playhaven.android;

import android.content.Context;
import android.util.Log;

public class PlayHaven {
	private static String token;

	public static void configure(Context context, String token, String secret) {
		PlayHaven.token = token;
		Log.i("PlayHaven", "configured with token " + token + " and secret " + secret);
	}

	public static String getToken() {
		return token;
	}
}

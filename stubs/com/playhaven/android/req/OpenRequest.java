/* Stand-in for PlayHaven's OpenRequest: no server is reached; it says that an open went for the configured token. */
package com.playhaven.android.req;

import android.content.Context;
import android.util.Log;

import com.playhaven.android.PlayHaven;

public class OpenRequest {
	public void send(Context context) {
		Log.i("PlayHaven", "open request sent for token " + PlayHaven.getToken());
	}
}

/* Stand-in for PlayHaven's FullScreen: the activity that shows a placement's content (none can be fetched here). */
package com.playhaven.android.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class FullScreen extends Activity {
	private static final String PLACEMENT = "placement";

	public static Intent createIntent(Context context, String placement) {
		return new Intent(context, FullScreen.class).putExtra(PLACEMENT, placement);
	}

	public static Intent createIntent(Context context, String placement, int displayOptions) {
		return createIntent(context, placement);
	}
}

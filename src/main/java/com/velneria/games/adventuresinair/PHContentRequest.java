/*
 * Exposes phContentRequest to Lua. It takes a placement name as its first argument and, on the UI
 * thread, starts the full-screen content activity for that placement. It returns no values, so Lua
 * gets no signal of whether the activity opened.
 */
package com.velneria.games.adventuresinair;

import android.content.Intent;
import android.util.Log;

import com.ansca.corona.CoronaActivity;
import com.ansca.corona.CoronaEnvironment;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;
import com.playhaven.android.view.FullScreen;

public class PHContentRequest implements NamedJavaFunction {
	
	private static final String LOG_TAG = "PHContentRequest";
	private String placement = "";
	
	@Override
	public String getName() {
		return "phContentRequest";
	}
	
	@Override
	public int invoke(LuaState L) {
		
		// If reading argument 1 throws, the field keeps the placement from the previous call, or
		// the empty string on the first call.
		try {
			placement = L.toString(1);
		}
		catch (Exception ex) {
			ex.printStackTrace();
			Log.e(LOG_TAG, "Exception in PlayHaven requestContent");
		}
		
		// The Runnable runs later on the UI thread, so the placement is copied into a final local
		// that keeps the value read at this point.
		final String requestedPlacement = placement;
		CoronaActivity context = CoronaEnvironment.getCoronaActivity();
		context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				CoronaActivity context = CoronaEnvironment.getCoronaActivity();
				if (context != null) {
					Log.v(LOG_TAG, "PlayHaven requestContent " + requestedPlacement);
					Intent intent = FullScreen.createIntent(context, requestedPlacement, 0);
					context.startActivity(intent);
				}
			}
		});
		
		return 0;
	}
}

/*
 * Lua function exposed as phContentRequest. It takes a placement name as its first argument and
 * starts a PlayHaven full-screen activity for it on the UI thread. It returns no values to Lua.
 */
package com.velneria.games.ZombieCar2;

import android.util.Log;

import com.ansca.corona.CoronaActivity;
import com.ansca.corona.CoronaEnvironment;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;
import com.playhaven.android.view.FullScreen;

public class PHContentRequest implements NamedJavaFunction {
	private static final String LOG_TAG = "PHContentRequest";

	// Members
	private String placement = "";

	@Override
	public String getName() {
		return "phContentRequest";
	}

	@Override
	public int invoke(LuaState L) {
		try {
			// If reading argument 1 throws, the placement field keeps its value from the previous
			// call, and the request below still goes out with that value.
			placement = L.toString(1);
		} catch (Exception ex) {
			ex.printStackTrace();
			Log.e(LOG_TAG, "Exception in PlayHaven requestContent");
		}
		
		// Copied to a final local so the Runnable, which runs later on the UI thread, sees this
		// call's placement even if a later call changes the field.
		final String requestedPlacement = placement;
		// send the PHContentRequest on the activity's UI thread
		CoronaEnvironment.getCoronaActivity().runOnUiThread(
			new Runnable() {
				public void run() {
					CoronaActivity ca = CoronaEnvironment.getCoronaActivity();
					// The activity is looked up again when the Runnable actually runs. If it is
					// gone by then, the request is dropped.
					if (ca != null) {
						Log.v(LOG_TAG, "PlayHaven requestContent " + requestedPlacement);
						ca.startActivity(FullScreen.createIntent(ca, requestedPlacement, 0));
					}
				}
			}
		);
		
		return 0;
	}
}

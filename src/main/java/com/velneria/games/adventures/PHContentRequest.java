/*
 * Lua function phContentRequest that reads a placement name from its first argument and opens
 * PlayHaven full-screen content for it on the UI thread; it returns no values to Lua.
 */
package com.velneria.games.adventures;

import android.content.Intent;
import android.util.Log;

import com.ansca.corona.CoronaActivity;
import com.ansca.corona.CoronaEnvironment;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;
import com.playhaven.android.view.FullScreen;

public class PHContentRequest implements NamedJavaFunction{
	private static final String LOG_TAG = "PHContentRequest";	
	/**
	 * Holds the last placement read; if reading the argument throws, the previous value (initially
	 * empty) is used again.
	 */
	private String placement = "";

	@Override
	public String getName() {
		// Required Method
		return "phContentRequest";
	}

	@Override
	public int invoke(LuaState luaState) {

		// read the placement name passed from Lua
		try{
			placement = luaState.toString(1);
		}
		catch(Exception e){
			e.printStackTrace();
			Log.e(LOG_TAG, "Exception in PlayHaven requestContent");
		}

		// Copied to a final local so the Runnable captures this call's placement rather than
		// whatever the shared field holds when it runs.
		final String requestedPlacement = placement;
		CoronaEnvironment.getCoronaActivity().runOnUiThread(new Runnable() {

			@Override
			public void run() {

				// Runs on the UI thread; shows the PlayHaven content full screen.
				final CoronaActivity cA = CoronaEnvironment.getCoronaActivity();

				if(cA != null){

					Log.v(LOG_TAG, "PlayHaven requestContent "+requestedPlacement);

					Intent openIntent = FullScreen.createIntent(cA, requestedPlacement, 0);
					cA.startActivity(openIntent);

				}

			}
		});

		return 0;
	}
}

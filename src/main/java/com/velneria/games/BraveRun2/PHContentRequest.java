/*
 * Lua-callable function that takes a placement name as its first argument and opens a PlayHaven
 * full-screen view for it on the UI thread. It returns no values to Lua.
 */
package com.velneria.games.BraveRun2;

import android.content.Intent;
import android.util.Log;

import com.ansca.corona.CoronaActivity;
import com.ansca.corona.CoronaEnvironment;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;
import com.playhaven.android.view.FullScreen;

public class PHContentRequest implements NamedJavaFunction {
	private static final String LOG_TAG = "PHContentRequest";
	/**
	 * Kept between calls, so if reading argument 1 throws, the placement from the previous call is
	 * used; before any call it is empty.
	 */
	private String placement = "";
	
	@Override
    public String getName() {
      return "phContentRequest";
    }
	
	@Override
	public int invoke(final LuaState L) {
		try {
			placement = L.toString(1); 
		} catch (Exception ex) {
			ex.printStackTrace();
    		Log.e(LOG_TAG, "Exception in PlayHaven requestContent");
    	}
		
		final String requestedPlacement = placement;
		CoronaActivity activity = CoronaEnvironment.getCoronaActivity();
		
		// The runnable looks up the activity again on the UI thread and skips the launch if none
		// exists when it runs.
		Runnable r = new Runnable() {
			public void run() {
				CoronaActivity activity = CoronaEnvironment.getCoronaActivity();
				
				if (activity != null) {
					Log.v(LOG_TAG, "PlayHaven requestContent " + requestedPlacement);
					Intent intent = FullScreen.createIntent(activity, requestedPlacement, 0);
	    			activity.startActivity(intent);
				}
			}
		};
	    
		activity.runOnUiThread(r);
		
    	return 0;
	}
}

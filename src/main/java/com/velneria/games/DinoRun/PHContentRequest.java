package com.velneria.games.DinoRun;

import android.util.Log;

import com.ansca.corona.CoronaActivity;
import com.ansca.corona.CoronaEnvironment;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;
import com.playhaven.android.view.FullScreen;

/**
 * Lua function "phContentRequest(placement)" opens PlayHaven full-screen content for the placement
 * tag in argument 1.
 */
public class PHContentRequest implements NamedJavaFunction {

	@Override
	public String getName() {
		return "phContentRequest";
	}

	static private final String LOG_TAG = "PHContentRequest";

	/** This method is called if the specified function name has been used in a library call from Lua. */
	@Override
	public int invoke(LuaState L) {
		try {
			// If this throws, placement keeps the previous call's value, which is empty on the
			// first call.
			placement = L.toString( 1 );
		}
		catch (Exception ex) {
			ex.printStackTrace();
			Log.e(LOG_TAG, "Exception in PlayHaven requestContent");
		}
        
        // Copied into a final local so the Runnable uses the value from this call, even if a later
        // call changes the field.
        final String requestedPlacement = placement;
        // Run on the UI thread
        final CoronaActivity activity = CoronaEnvironment.getCoronaActivity();
        activity.runOnUiThread(new Runnable() {
        	public void run() {
        		CoronaActivity a = CoronaEnvironment.getCoronaActivity();
        		// The activity is looked up again on the UI thread, and nothing is started if
        		// there is none.
        		if(a != null) {
        			Log.v(LOG_TAG, "PlayHaven requestContent " + requestedPlacement);
        			a.startActivity(FullScreen.createIntent(a, requestedPlacement, 0));	
        		}
        	}
        });
		
		return 0;	// No return value.
	}
	private String placement = "";
}

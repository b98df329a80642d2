package com.velneria.games.BraveRunGame;

import android.util.Log;

import com.ansca.corona.CoronaActivity;
import com.ansca.corona.CoronaEnvironment;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;
import com.playhaven.android.view.FullScreen;

/**
 * Implements the Lua interface to the PlayHaven plugin's request content service.
 */
public class PHContentRequest implements NamedJavaFunction {
	
	/** Identifies Corona log messages originating from this class. */
	private static final String LOG_TAG = "PHContentRequest";
    private String placement = "";

	/**
	 * Gets the name of the Lua function as it would appear in the Lua script.
	 * @return Returns the name of the custom Lua function.
	 */
	@Override
	public String getName() {
		return "phContentRequest";
	}
	
	/**
	 * This method is called when the Lua function is called.
	 * <p>
	 * Warning! This method is not called on the main UI thread.
	 * @param luaState Reference to the Lua state.
	 *                 Needed to retrieve the Lua function's parameters and to return values back to Lua.
	 * @return Returns the number of values to be returned by the Lua function.
	 */
	@Override
	public int invoke(LuaState luaState) {
        try {
            // Reads the first Lua argument. If this throws, the field keeps its previous value,
            // which is "" before any successful call.
            this.placement = luaState.toString(1);
        } catch(Exception e) {
            e.printStackTrace();
            Log.e(LOG_TAG, "Exception in PlayHaven requestContent");
        }

        // Copied into a final local so the runnable uses this call's placement even if a later
        // call overwrites the field first.
        final String requestedPlacement = placement;
        // Fetch the Corona activity.
		final CoronaActivity coronaActivity = CoronaEnvironment.getCoronaActivity();
		// Request the PlayHaven Request Content service on the main UI thread.
		Runnable runnableObject = new Runnable() {
			public void run() {
                // The activity is fetched again and null-checked here because it may have gone
                // away by the time the UI thread runs this.
                CoronaActivity coronaActivity = CoronaEnvironment.getCoronaActivity();
				// Fetch the Corona activity.
				if (coronaActivity != null) {
                    Log.v(LOG_TAG, "PlayHaven requestContent " + requestedPlacement);
                    // Opens the PlayHaven content for this placement as a separate full-screen
                    // activity.
                    coronaActivity.startActivity(FullScreen.createIntent(coronaActivity, requestedPlacement, 0));
				}
			}
		};
		coronaActivity.runOnUiThread(runnableObject);
		
		// Return a value of zero indicating that we are not returning any values.
		return 0;
	}
}

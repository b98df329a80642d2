/*
 * Backs the Lua function pollfishInit: it takes the API key from the first argument, rebuilds six
 * listeners that only write to the log, and posts to the UI thread a task that initializes
 * Pollfish at the middle right with those listeners and then hides the panel. Showing the survey
 * is left to pollfishDisplay. The call returns no values to Lua whether or not an activity exists.
 */
package com.velneria.games.hauntednight;

import android.util.Log;

import com.ansca.corona.CoronaActivity;
import com.ansca.corona.CoronaEnvironment;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;
import com.pollfish.constants.Position;
import com.pollfish.interfaces.PollfishClosedListener;
import com.pollfish.interfaces.PollfishOpenedListener;
import com.pollfish.interfaces.PollfishSurveyCompletedListener;
import com.pollfish.interfaces.PollfishSurveyNotAvailableListener;
import com.pollfish.interfaces.PollfishSurveyReceivedListener;
import com.pollfish.interfaces.PollfishUserNotEligibleListener;
import com.pollfish.main.PollFish;

public class PollfishInit implements NamedJavaFunction
{
	// Tag string for Android logging.
	private static final String LOG_TAG = "PollFish";
    /**
     * Null until the first invoke, and each invoke replaces all six; the posted task reads these
     * fields when it runs, not when it is posted.
     */
    private PollfishSurveyReceivedListener pfSR = null;
    private PollfishSurveyNotAvailableListener pfSNA = null;
    private PollfishSurveyCompletedListener pfSC = null;
    private PollfishOpenedListener pfOpened = null;
    private PollfishClosedListener pfClosed = null;
    private PollfishUserNotEligibleListener pfUNE = null;

	// Gets the name of the Lua function as it would appear in the Lua script
    @Override
	public String getName()
	{
		return "pollfishInit";
	}
	
    // This method is executed when the Lua function is called
    @Override
	public int invoke(LuaState luaState)
    {
        // Listeners are built before the task is posted, so the fields are set by the time
        // PollFish.init reads them on the UI thread.
        Log.d(LOG_TAG, "Pollfish Init");

        // Create the survey listeners.
        PollfishListeners();


        // API key argument
        final String apiKey = luaState.toString( 1 );
		// Get the Corona activity.
		final CoronaActivity activity = CoronaEnvironment.getCoronaActivity();
		
		// With no activity nothing is posted, so Pollfish stays uninitialized and Lua sees no
		// error.
		if (activity != null)
        {
	    	activity.runOnUiThread(
	    		new Runnable()
	    		{
	    			@Override
	    			public void run()
	    			{
                          // Initialize Pollfish and keep the panel hidden until requested.
                          PollFish.init(activity, apiKey, Position.MIDDLE_RIGHT,50, pfSR, pfSNA, pfSC, pfOpened, pfClosed, pfUNE);
                          // Hiding right after init keeps the panel off screen until Lua calls
                          // pollfishDisplay with true.
                          PollFish.hide();
	    			}
	    		} );
        }

		// Return the number of values to be returned to Lua
        return 0;
	}
	
    // Creates the listeners for the Pollfish module.
    private void PollfishListeners(){
        // Logs whether the received survey is the short kind and its price; no other action is
        // taken.
        pfSR = new PollfishSurveyReceivedListener() {
            @Override
            public void onPollfishSurveyReceived(boolean playfulSurvey, int surveyPrice) {
                Log.d(LOG_TAG, "Pollfish survey received - Short survey: " + playfulSurvey + " with price: " + surveyPrice);
            }
        };
        pfSNA = new PollfishSurveyNotAvailableListener() {
            @Override
            public void onPollfishSurveyNotAvailable() {
                Log.d(LOG_TAG, "Survey not available!");
            }
        };
        // Completion is only logged; nothing is reported back to Lua.
        pfSC = new PollfishSurveyCompletedListener() {
            @Override
            public void onPollfishSurveyCompleted(boolean playfulSurvey, int surveyPrice) {
                Log.d(LOG_TAG, "Pollfish survey completed - Short survey: " + playfulSurvey + " with price: " + surveyPrice);
            }
        };
        pfOpened = new PollfishOpenedListener() {
            @Override
            public void onPollfishOpened() {
                Log.d(LOG_TAG, "Survey opened!");
            }
        };
        pfClosed = new PollfishClosedListener() {
            @Override
            public void onPollfishClosed() {
                Log.d(LOG_TAG, "Survey closed!");
            }
        };
        // Like the other listeners, ineligibility is only logged.
        pfUNE = new PollfishUserNotEligibleListener() {
            @Override
            public void onUserNotEligible() {
				Log.d(LOG_TAG, "onUserNotEligible()");
            }
        };
    }
}

/*
 * Lets Lua start Pollfish surveys. invoke builds a fresh set of six listeners that only log survey
 * events, takes the API key from the first Lua argument, and posts PollFish.init to the UI thread
 * with those listeners. Nothing is returned to Lua, and no init happens when there is no Corona
 * activity.
 */
package com.velneria.games.DinoRun;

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

public class PollfishInit implements NamedJavaFunction {
	@Override
	public String getName() {
		return "pollfishInit";
	}

	static private final String LOG_TAG = "PollFish";

	/** This method is called if the specified function name has been used in a library call from Lua. */
	@Override
	public int invoke(LuaState L) {
		Log.d(LOG_TAG, "Pollfish Init");
		
		// Runs before the UI-thread post so the six listener fields are already set when the
		// Runnable reads them; each call replaces the previous call's listeners.
		PollfishListeners();
	
		final String apiKey = L.toString(1);
		
		final CoronaActivity activity = CoronaEnvironment.getCoronaActivity();

		// Run on the UI thread
		if (activity != null) {
			
			activity.runOnUiThread(new Runnable() {
				
				public void run() {
					
					// The Runnable reads the listener fields when it runs, not when it is posted,
					// so it uses whatever PollfishListeners assigned last.
					PollFish.init(activity, apiKey, Position.MIDDLE_RIGHT, 50,
							pfSR,
							pfSNA,
							pfSC,
							pfOpened,
							pfClosed,
							pfUNE);
					
				}
			});
		}
		
		// Returns before the UI thread has run init, so the Lua caller gets no result and no
		// confirmation.
		return 0;
	}

    private PollfishSurveyReceivedListener pfSR = null;
    private PollfishSurveyNotAvailableListener pfSNA = null;
    private PollfishSurveyCompletedListener pfSC = null;
    private PollfishOpenedListener pfOpened = null;
    private PollfishClosedListener pfClosed = null;
    private PollfishUserNotEligibleListener pfUNE = null;
    
	/**
	 * Each listener only writes to the log under the PollFish tag; no survey event is passed back
	 * to Lua.
	 */
	private void PollfishListeners () {

		this.pfSR = new PollfishSurveyReceivedListener() {
			public void onPollfishSurveyReceived(boolean shortSurvey,

			int surveyPrice) {
				Log.d(LOG_TAG, "Pollfish survey received - Short survey: "
						+ shortSurvey + " with price: " + surveyPrice);
			}

		};

		this.pfSNA = new PollfishSurveyNotAvailableListener() {
			public void onPollfishSurveyNotAvailable() {
				Log.d(LOG_TAG, "Survey not available!");
			}

		};

		this.pfSC = new PollfishSurveyCompletedListener() {
			public void onPollfishSurveyCompleted(boolean shortSurvey,
					int surveyPrice) {
				Log.d(LOG_TAG, "Pollfish survey completed - Short survey: "
						+ shortSurvey + " with price: " + surveyPrice);
			}

		};

		this.pfOpened = new PollfishOpenedListener() {
			public void onPollfishOpened() {
				Log.d(LOG_TAG, "Survey opened!");
			}

		};

		this.pfClosed = new PollfishClosedListener() {
			public void onPollfishClosed() {
				Log.d(LOG_TAG, "Survey closed!");
			}

		};

		this.pfUNE = new PollfishUserNotEligibleListener() {
			public void onUserNotEligible() {
				Log.d(LOG_TAG, "onUserNotEligible()");
			}

		};
	}
}

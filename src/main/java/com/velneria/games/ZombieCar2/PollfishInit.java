/*
 * Lua function registered as pollfishInit that starts the Pollfish survey SDK with an API key
 * taken from Lua argument 1. Each call builds six fresh callback objects that only write to the
 * log, then posts PollFish.init to the UI thread with them. Nothing is pushed back to Lua, and if
 * no Corona activity exists the call does nothing.
 */
package com.velneria.games.ZombieCar2;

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
	private static final String LOG_TAG = "PollFish";
	
	// Handle Pollfish callbacks
	private PollfishSurveyReceivedListener pfSR = null;
	private PollfishSurveyNotAvailableListener pfSNA = null;
	private PollfishSurveyCompletedListener pfSC = null;
	private PollfishOpenedListener pfOpened = null;
	private PollfishClosedListener pfClosed = null;
	private PollfishUserNotEligibleListener pfUNE = null;

	@Override
	public String getName() {
		return "pollfishInit";
	}

	/**
	 * Replaces all six callback fields with new logging-only listeners. invoke calls this before
	 * posting the init, so the fields are already set when the Runnable reads them.
	 */
	private void PollfishListeners() {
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

		pfSC = new PollfishSurveyCompletedListener() {
			@Override
			public void onPollfishSurveyCompleted(boolean playfulSurvey, int surveyPrice) {
				Log.d(LOG_TAG, "Pollfish survey completed - Short survey: " + playfulSurvey + " with price: " + surveyPrice);
			}
		};

		pfOpened = new PollfishOpenedListener() {

			@Override
			public void onPollfishOpened() {
				Log.d(LOG_TAG,"Survey opened!");
			}

		};

		pfClosed = new PollfishClosedListener() {

			@Override
			public void onPollfishClosed() {
				Log.d(LOG_TAG,"Survey closed!");
			}

		};
		
		pfUNE = new PollfishUserNotEligibleListener() {

			@Override
			public void onUserNotEligible() {
				Log.d(LOG_TAG,"onUserNotEligible()");
			}
			
		};
	}

	@Override
	public int invoke(LuaState L) {
		Log.d(LOG_TAG, "Pollfish Init");

		PollfishListeners();

		// The key and activity are captured as final locals. The callback fields, by contrast, are
		// read from the instance when the Runnable runs, so a second invoke before it runs hands
		// over the newer listeners.
		final String apiKey = L.toString(1);
		final CoronaActivity activity = CoronaEnvironment.getCoronaActivity();
		if (activity != null) {

			// Init pollfish on the UI thread
			activity.runOnUiThread(
				new Runnable() {
					public void run() {
						PollFish.init(activity, apiKey, Position.MIDDLE_RIGHT, 50, pfSR, pfSNA, pfSC, pfOpened, pfClosed, pfUNE);
					}
				}
			);
		}

		// Zero results: Lua receives nothing, including when the activity was null.
		return 0;
	}
}

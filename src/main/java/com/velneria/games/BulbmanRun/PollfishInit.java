/*
 * Exposes pollfishInit to Lua. It takes an API key from argument 1 and, on the UI thread, calls
 * PollFish.init with the middle-right position, the fixed value 50 and six listeners. Each call
 * rebuilds those listeners before init is scheduled. The listeners only write log lines and never
 * call back into Lua, and nothing is returned to Lua. If no Corona activity exists, init is
 * skipped without any message.
 */
package com.velneria.games.BulbmanRun;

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

public class PollfishInit implements NamedJavaFunction{
	
	private static final String LOG_TAG = "PollFish";
	
	private PollfishSurveyReceivedListener pfSR = null;
	private PollfishSurveyNotAvailableListener pfSNA = null;
	private PollfishSurveyCompletedListener pfSC = null;
	private PollfishOpenedListener pfOpened = null;
	private PollfishClosedListener pfClosed = null;
	private PollfishUserNotEligibleListener pfUNE= null;
	
	@Override
	public String getName() {
		return "pollfishInit";
	}

	@Override
	public int invoke(LuaState state) {
		
		Log.d(LOG_TAG,"Pollfish Init");
		// This must run before the runnable is posted, because run reads the listener fields when
		// it executes. Otherwise it could pass nulls, or listeners left over from an earlier call.
		PollfishListeners();
		
		// The key is read here on the calling thread, where the Lua state is used, and the
		// runnable captures it as a final copy.
		final String apiKey = state.toString(1);
	    final CoronaActivity activity = CoronaEnvironment.getCoronaActivity();
		if(activity != null) {
			activity.runOnUiThread(new Runnable () {
				@Override
				public void run () {
					PollFish.init(activity, 
							apiKey,
			    			Position.MIDDLE_RIGHT,
			    			50, 
			    			pfSR,
			    			pfSNA,
			    			pfSC,
			    			pfOpened,
			    			pfClosed,
			    			pfUNE);
				}
			});
		}
		// This returns zero results whether or not init was scheduled, so Lua cannot tell whether
		// Pollfish was started.
		return 0;
	}
	
	/**
	 * Replaces all six listener fields with new instances on every call. Each one only logs the
	 * event it receives, so survey outcomes never reach the game's Lua code.
	 */
	private void PollfishListeners()
	{
		/*
		 * User has been detected as a valid target !
		 */
        pfSR = new PollfishSurveyReceivedListener() {
            @Override
            public void onPollfishSurveyReceived(boolean playfulSurvey,int surveyPrice) {
                // The survey flag and price come from Pollfish and are only logged here.
                Log.d(LOG_TAG, "Pollfish survey received - Short survey: " + playfulSurvey + " with price: " + surveyPrice);
            }
        };
        /*
         * 
         * User has not been detected as a valid target.
         * 
         */
        pfSNA = new PollfishSurveyNotAvailableListener() {
            @Override
            public void onPollfishSurveyNotAvailable() {
                Log.d(LOG_TAG, "Survey not available!");
            }
        };
        /*
         * 
         * User has completed a survey.
         * 
         */
        pfSC = new PollfishSurveyCompletedListener() {
            @Override
            public void onPollfishSurveyCompleted(boolean playfulSurvey,int surveyPrice) {
                // A completed survey is logged but grants no reward in this code.
                Log.d(LOG_TAG,"Pollfish survey completed - Short survey: " + playfulSurvey + " with price: " + surveyPrice);
            }
        };
        /*
         * 
         * Survey has been opened and presented to user.
         * 
         */
        pfOpened = new PollfishOpenedListener() {
            @Override
            public void onPollfishOpened() {
                Log.d(LOG_TAG,"Survey opened!");
            }
        };
        /*
         * 
         * Survey was closed.
         * 
         */
        pfClosed = new PollfishClosedListener() {
            @Override
            public void onPollfishClosed() {
                Log.d(LOG_TAG,"Survey closed!");
            }
        };
        /*
         * 
         * User is not eligible for the survey.
         * 
         */
        pfUNE = new PollfishUserNotEligibleListener() {
            @Override
            public void onUserNotEligible() {
                Log.d(LOG_TAG, "onUserNotEligible()");
            }
        };
	}

}

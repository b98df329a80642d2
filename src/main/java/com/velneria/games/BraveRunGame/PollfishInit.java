package com.velneria.games.BraveRunGame;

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

/** Implements the Lua interface to the Pollfish plugin's init service. */
public class PollfishInit implements NamedJavaFunction {

    /** Identifies Corona log messages originating from this class. */
    private static final String LOG_TAG = "PollFish";
    private PollfishSurveyReceivedListener pfSR = null;
    private PollfishSurveyNotAvailableListener pfSNA = null;
    private PollfishSurveyCompletedListener pfSC = null;
    private PollfishOpenedListener pfOpened = null;
    private PollfishClosedListener pfClosed = null;
    private PollfishUserNotEligibleListener pfUNE = null;

    /**
     * Gets the name of the Lua function as it would appear in the Lua script.
     * @return Returns the name of the custom Lua function.
     */
    @Override
    public String getName() {
        return "pollfishInit";
    }

    /**
     * This method is called when the Lua function is called.
     * <p>
     * Warning! This method is not called on the main UI thread.
     * @param L Reference to the Lua state.
     *                 Needed to retrieve the Lua function's parameters and to return values back to Lua.
     * @return Returns the number of values to be returned by the Lua function.
     */
    @Override
    public int invoke(LuaState L) {
        Log.d(LOG_TAG, "Pollfish Init");
        // A fresh set of listeners is built on every call, replacing the ones from any earlier
        // call.
        PollfishListeners();
        // The API key is the first Lua argument. It is read here because invoke runs off the UI
        // thread, while init is deferred to the UI thread.
        String apiKey = L.toString(1);

        final CoronaActivity activity = CoronaEnvironment.getCoronaActivity();
        // Without a Corona activity, init is skipped silently and Lua gets no indication of it.
        if (activity != null) {
            // Pollfish is initialised on the main UI thread, because this method is not called on
            // it.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                // All six callbacks only write to the log. None of them reports anything back to
                // Lua.
                PollFish.init(activity, apiKey, Position.MIDDLE_RIGHT, 50, pfSR, pfSNA, pfSC, pfOpened, pfClosed, pfUNE);
            }
            });
        }
        // Returns no values to Lua, whether or not init was scheduled.
        return 0;
    }

    /**
     * Creates one logging listener for each Pollfish event that init accepts.
     */
    private void PollfishListeners() {
        pfSR = new PollfishSurveyReceivedListener() {
            @Override
            public void onPollfishSurveyReceived(final boolean playfulSurvey, final int surveyPrice) {
                // Logs the survey type and price as received from Pollfish.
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
            public void onPollfishSurveyCompleted(final boolean playfulSurvey, final int surveyPrice) {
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

        pfUNE = new PollfishUserNotEligibleListener() {
            @Override
            public void onUserNotEligible() {
                Log.d(LOG_TAG, "onUserNotEligible()");
            }
        };
    }
}

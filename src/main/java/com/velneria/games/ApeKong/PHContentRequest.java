/*
 * Exposes a Lua function that opens PlayHaven full-screen content for the placement named in its
 * first argument, posting the launch to the Android UI thread and returning no values to Lua.
 */
package com.velneria.games.ApeKong;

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
     * Persists across calls, so if reading argument 1 fails, the last placement is reused, or ""
     * before any call has set it.
     */
    private String placement;

    public PHContentRequest(){
        placement = "";
    }

    @Override
    public String getName () {
        return "phContentRequest";
    }

    @Override
    public int invoke (LuaState L) {
        try {
            placement = L.toString(1);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            Log.e(LOG_TAG, "Exception in PlayHaven requestContent");
        }

        // This final copy is what the Runnable captures, so later calls that overwrite the field
        // do not change it.
        final String requestedPlacement = placement;
        CoronaActivity activity = CoronaEnvironment.getCoronaActivity();

        activity.runOnUiThread(new Runnable() {

            public void run() {
                // Fetched again because the activity may be gone by the time the posted task runs.
                final CoronaActivity currentActivity = CoronaEnvironment.getCoronaActivity();
                if (currentActivity != null) {
                    Log.v(LOG_TAG, "PlayHaven requestContent " + requestedPlacement);
                    Intent i = FullScreen.createIntent(currentActivity, requestedPlacement, 0);
                    currentActivity.startActivity(i);
                }
            }
        });

        return 0;
    }
}

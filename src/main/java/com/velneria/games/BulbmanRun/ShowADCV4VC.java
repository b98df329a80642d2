package com.velneria.games.BulbmanRun;

import android.util.Log;

import com.ansca.corona.CoronaEnvironment;
import com.ansca.corona.CoronaRuntime;
import com.ansca.corona.CoronaRuntimeTask;
import com.ansca.corona.CoronaRuntimeTaskDispatcher;
import com.jirbo.adcolony.AdColony;
import com.jirbo.adcolony.AdColonyAdAvailabilityListener;
import com.jirbo.adcolony.AdColonyV4VCAd;
import com.jirbo.adcolony.AdColonyV4VCListener;
import com.jirbo.adcolony.AdColonyV4VCReward;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.LuaType;
import com.naef.jnlua.NamedJavaFunction;

/**
 * Lua function showADCV4VC(listener). It shows a V4VC ad and passes the earned amount to the
 * listener through the Corona runtime.
 */
public class ShowADCV4VC implements NamedJavaFunction
{
    private static final String LOG_TAG = "ShowADCV4VC";
    /**
     * This is written by the reward callback before the task is sent and read when the task runs
     * on the Corona thread.
     */
    private int earnedAmount = 0;

    private CoronaRuntimeTaskDispatcher dispatcher = null;
    private CoronaRuntimeTask task = null;
    // The AdColony listeners are added once: they send the latest task
    private boolean listenersAdded = false;

    @Override
    public String getName()
    {
        return "showADCV4VC";
    }

    @Override
    public int invoke(LuaState state)
    {
        // Reset the corona task and dispatcher.
        task = null;
        // These are replaced on every call. The listeners registered once read these fields when a
        // reward arrives, so a reward goes to the most recent call's listener.
        dispatcher = null;

        final int luaFunctionReferenceKey;

        // Check if the first parameter passed to this Lua function is a function. (ie: The listener)
        try
        {
            state.checkType(1, LuaType.FUNCTION);
        } catch (Exception ex)
        {
            ex.printStackTrace();
            return 0;
        }

        // The listener function will be the first parameter passed in by Lua.
        state.pushValue(1);

        // Get a unique reference/key belonging to the Lua function just pushed on the stack.
        // Note: The following Lua registry reference call will pop the listener function
        //       off the stack after creating its unique reference key. Do not pop again.
        luaFunctionReferenceKey = state.ref(LuaState.REGISTRYINDEX);

        // Create a dispatcher that will be used to send the task to the Corona runtime.
        dispatcher = new CoronaRuntimeTaskDispatcher(state);

        // Create the task java object.
        task = new CoronaRuntimeTask()
        {
            @Override
            public void executeUsing(CoronaRuntime runtime)
            {
                try
                {
                    // *** This code runs in the Corona runtime thread. ***
                    LuaState state = runtime.getLuaState();
                    // Fetch the Lua function and remove its reference from the registry.  We don't need it after this.
                    state.rawGet(LuaState.REGISTRYINDEX, luaFunctionReferenceKey);
                    // The reference is released on the first run, so the key is not valid for a
                    // second run of the same task.
                    state.unref(LuaState.REGISTRYINDEX, luaFunctionReferenceKey);
                    // Call the Lua function that was passed to this API with one input parameter.  No output are expected back.
                    state.pushInteger(earnedAmount);
                    state.call(1, 0);
                } catch (Exception ex)
                {
                    ex.printStackTrace();
                }
            }
        };

        CoronaEnvironment.getCoronaActivity().runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                /*
                 * Start using Adcolony
                 * */
                if (!listenersAdded)
                {
                    // The flag is set on the UI thread before adding, so repeated calls never
                    // register a second pair of AdColony listeners.
                    listenersAdded = true;
                    AdColony.addV4VCListener(new AdColonyV4VCListener()
                    {
                        @Override
                        public void onAdColonyV4VCReward(AdColonyV4VCReward adcRewards)
                        {
                            // Unsuccessful rewards neither update earnedAmount nor call back into
                            // Lua.
                            if (adcRewards.success())
                            {
                                // This is stored before send so the dispatched task pushes this
                                // reward's amount.
                                earnedAmount = adcRewards.amount();
                                dispatcher.send(task);
                                Log.w(LOG_TAG, "You've just earned " + earnedAmount + " AdColony Points !");
                            }
                        }
                    });

                    AdColony.addAdAvailabilityListener(new AdColonyAdAvailabilityListener()
                    {
                        @Override
                        public void onAdColonyAdAvailabilityChange(boolean avail, String zone_id)
                        {
                            if (avail)
                                Log.w(LOG_TAG, "AdColony V4VC Ads Available !");
                            else
                                Log.w(LOG_TAG, "AdColony V4VC Ads Not Available !");
                        }
                    });
                }

                Log.w(LOG_TAG, "Show AdColony V4VC Ads !");
                // A new ad is created and shown on every call, whatever the availability listener
                // last reported.
                AdColonyV4VCAd ad = new AdColonyV4VCAd();
                ad.show();
            }
        });

        // No values are returned to Lua; the reward amount arrives later through the listener.
        return 0;
    }
}

/*
 * Gives Lua a function that shows an AdColony V4VC ad and passes the reward amount to a Lua
 * listener on the Corona runtime thread. Each invoke registers a new listener and replaces the
 * instance's dispatcher and task fields. It then, on the UI thread, adds the AdColony listeners
 * the first time and shows an ad. The reward listener reads dispatcher and task from the fields
 * when a reward arrives, so it sends the task built by the most recent invoke, with earnedAmount
 * as its single argument. Unsuccessful rewards are ignored.
 */
package com.velneria.technologies.general.TowerDefence02;

import android.util.Log;

import com.ansca.corona.CoronaActivity;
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

public class ShowADCV4VC implements NamedJavaFunction {

    private static final String LOG_TAG = "ShowADCV4VC";

    /**
     * Written by the reward callback just before the task is sent; the task reads it when it runs
     * on the runtime thread.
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
    public int invoke(LuaState luaState)
    {
        dispatcher = null;
        task = null;

        int listenerIndex = 1;
        try
        {
            // Argument 1 must be a function; otherwise the call returns 0 without showing an ad.
            luaState.checkType(listenerIndex, LuaType.FUNCTION);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return 0;
        }
        luaState.pushValue(listenerIndex);
        // The listener is held in the registry under this key until the task runs.
        final int luaFuncKey = luaState.ref(LuaState.REGISTRYINDEX);
        dispatcher = new CoronaRuntimeTaskDispatcher(luaState);

        // Set up a task that will execute Lua code on the Corona Runtime thread.
        task = new CoronaRuntimeTask()
        {
            @Override
            public void executeUsing(CoronaRuntime runtime)
            {
                try
                {
                    // Fetch the Lua state.
                    LuaState L = runtime.getLuaState();

                    // Push the Lua event listener function onto the stack and call it.
                    L.rawGet(LuaState.REGISTRYINDEX, luaFuncKey);
                    // Freed once pushed, so each registration backs one reward delivery.
                    L.unref(LuaState.REGISTRYINDEX, luaFuncKey);
                    L.pushInteger(earnedAmount);

                    L.call(1, 0);
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                }
            }
        };
        
        // The ad work is posted to the UI thread, and invoke returns 0 without waiting for it.
        CoronaActivity activity = CoronaEnvironment.getCoronaActivity();
        activity.runOnUiThread(new Runnable()
        {
			@Override public void run()
            {
            	// The flag is read and set inside the UI-thread runnable, so the listeners are
            	// added once per instance however many times invoke runs.
            	if (!listenersAdded)
            	{
            	    listenersAdded = true;
                	AdColony.addV4VCListener(new AdColonyV4VCListener()
                	{
                        public void onAdColonyV4VCReward(AdColonyV4VCReward reward)
                        {
                        	// Only a successful reward updates the amount and calls Lua.
                        	if(reward.success())
                            {
                                  earnedAmount = reward.amount();
                                  dispatcher.send(task);
                                  Log.w(LOG_TAG, "You've just earned " + earnedAmount + " AdColony Points !");
                            }
                        }
                	});

                    // The availability listener only logs changes and never calls Lua.
                    AdColony.addAdAvailabilityListener(new AdColonyAdAvailabilityListener()
                    {
                        @Override
                        public void onAdColonyAdAvailabilityChange(boolean available, String zone_id)
                        {
                            if (available)
                            {
                                Log.w(LOG_TAG, "AdColony V4VC Ads Available !");
                            }
                            else
                            {
                                Log.w(LOG_TAG, "AdColony V4VC Ads Not Available !");
                            }
                        }
                    });
            	}

                Log.w(LOG_TAG, "Show AdColony V4VC Ads !");
                // A new ad object is created and shown on every call, whether or not the listeners
                // were just added.
                AdColonyV4VCAd ad = new AdColonyV4VCAd();
                ad.show();
            }
        });

        return 0;
    }

}

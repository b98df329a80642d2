/*
 * Gives Lua a function that configures and starts the Batch SDK with an API key and passes
 * automatically redeemed offers to a Lua listener on the Corona runtime thread. invoke registers
 * the listener and builds a task that pushes reference, removeAds, coins and diamonds. It then
 * installs an unlock listener that fills those fields from the offer and sends the task, and only
 * after that sets the config and calls Batch.onStart with the Corona activity. task and dispatcher
 * are static and are replaced by each call.
 */
package com.velneria.technologies.general.TowerDefence02;

import android.util.Log;

import com.ansca.corona.CoronaEnvironment;
import com.ansca.corona.CoronaRuntimeTask;
import com.ansca.corona.CoronaRuntimeTaskDispatcher;
import com.batch.android.Batch;
import com.batch.android.BatchUnlockListener;
import com.batch.android.Config;
import com.batch.android.Feature;
import com.batch.android.Offer;
import com.batch.android.Resource;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.LuaType;
import com.naef.jnlua.NamedJavaFunction;

import java.util.Iterator;

public class StartBatch implements NamedJavaFunction {

    private static final String LOG_TAG = "StartBatch";

    // Reference to the runnable task that passes the offer result to Lua.
    private static CoronaRuntimeTask task = null;

    // Dispatches tasks onto the Corona runtime thread
    private static CoronaRuntimeTaskDispatcher dispatcher = null;

    /**
     * Matched exactly with equals against the offer's Feature and Resource references.
     */
    private String featureReference = "REMOVEADS";
    private String resourceReferenceCoins = "COINS";
    private String resourceReferenceDiamond = "DIAMOND";

    /**
     * Shared between the unlock callback, which writes them, and the task, which pushes them to
     * Lua.
     */
    private String reference = "unknown";
    private boolean removeAds = false;
    private int coinsAmount = 0;
    private int diamondAmount = 0;

    @Override
    public String getName()
    {
        return "startBatch";
    }

    @Override
    public int invoke(final LuaState luaState)
    {
        try
        {
            // Everything is cleared so that no result from an earlier start reaches the new
            // listener.
            task = null;
            dispatcher = null;
            reference = "unknown";
            removeAds = false;
            coinsAmount = 0;
            diamondAmount = 0;
            int listenerIndex = 1;
            try
            {
                // Argument 1 must be a function; otherwise the call returns 0 and Batch is neither
                // configured nor started.
                luaState.checkType(listenerIndex, LuaType.FUNCTION);
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
                return 0;
            }
            luaState.pushValue(listenerIndex);
            // This key is never released in this file, so the listener stays reachable for every
            // later automatic offer.
            final int luaFuncKey = luaState.ref(LuaState.REGISTRYINDEX);
            // Create a task dispatcher to dispatch into the Corona Lua thread
            dispatcher = new CoronaRuntimeTaskDispatcher(luaState);

            // Set up a task that will execute Lua code on the Corona Runtime thread.
            task = new CoronaRuntimeTask()
            {
                @Override
                public void executeUsing(com.ansca.corona.CoronaRuntime coronaRuntime)
                {
                    try
                    {
                        // Fetch the Lua state.
                        LuaState L = coronaRuntime.getLuaState();

                        // Push the Lua event listener function onto the stack and call it.
                        L.rawGet(LuaState.REGISTRYINDEX, luaFuncKey);
                        // No unref follows rawGet here, so the same listener can be called once
                        // per automatic offer.
                        L.pushString(reference);
                        L.pushBoolean(removeAds);
                        L.pushInteger(coinsAmount);
                        L.pushInteger(diamondAmount);

                        // Calls the listener with the four pushed values and no results; a Lua
                        // error is printed below.
                        L.call(4, 0);
                    }
                    catch (Exception ex)
                    {
                        ex.printStackTrace();
                    }
                }
            };

            // Installed before setConfig and onStart, so the listener is in place by the time
            // Batch starts.
            Batch.Unlock.setUnlockListener(new BatchUnlockListener() {

                @Override
                public void onRedeemAutomaticOffer(Offer offer) {
                    reference = offer.getOfferReference();
                    // Reset per offer, so a feature or resource the offer lacks reads as false or
                    // 0.
                    removeAds = false;
                    coinsAmount = 0;
                    diamondAmount = 0;
                    Iterator<Feature> itr = offer.getFeatures().iterator();
                    while (itr.hasNext())
                    {
                        Feature feature = itr.next();
                        if(featureReference.equals(feature.getReference()))
                        {
                            removeAds = true;
                        }
                    }

                    Iterator<Resource> resItrCoins = offer.getResources().iterator();
                    while (resItrCoins.hasNext())
                    {
                        Resource resource = resItrCoins.next();
                        // If the coin reference appears more than once, the last quantity wins:
                        // [COINS 10, COINS 40] gives 40.
                        if(resourceReferenceCoins.equals(resource.getReference()))
                        {
                            coinsAmount = resource.getQuantity();
                        }
                    }

                    // A second pass over the same resources picks out diamonds by the same
                    // last-match rule.
                    Iterator<Resource> resItrGems = offer.getResources().iterator();

                    while (resItrGems.hasNext())
                    {
                        Resource resource = resItrGems.next();
                        if(resourceReferenceDiamond.equals(resource.getReference()))
                        {
                            diamondAmount = resource.getQuantity();
                        }
                    }

                    Log.w(LOG_TAG, String.format("Automatically [%1$s]", reference));
                    // Sends the shared static task, which reads the fields only when it runs on
                    // the runtime thread.
                    dispatcher.send(task);
                }
            });

            // checkString throws if argument 2 is not a string or a number; the outer catch then
            // prints it, with the unlock listener already installed but Batch neither configured
            // nor started.
            String apiKey = luaState.checkString(2);

            // Create with Config instance
            Config batchConfig = new Config(apiKey);
            Batch.setConfig(batchConfig);

            // The API key itself is kept out of the log
            Log.w(LOG_TAG, String.format("Config: %1$s", Batch.getAPIKey() == null ? "null" : "<hidden>"));

            // Called after setConfig, so Batch starts with this API key and the Corona activity.
            Batch.onStart(CoronaEnvironment.getCoronaActivity());
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        // Returns 0; offers reach Lua later through the listener.
        return 0;
    }
}

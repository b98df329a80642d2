/*
 * Gives Lua a function that takes a listener function and a code string. It asks Batch Unlock to
 * redeem the code and, on success, calls the listener on the Corona runtime thread with four
 * arguments: the offer reference, a remove-ads flag, and the coin and diamond quantities. invoke
 * stores the listener in the Lua registry and builds a CoronaRuntimeTask that reads the instance
 * fields when it runs. It then starts the redeem with a callback that fills those fields before
 * sending the task through the dispatcher. On failure the Lua listener is not called and the
 * reason is only logged.
 */
package com.velneria.technologies.general.TowerDefence02;

import android.util.Log;

import com.ansca.corona.CoronaRuntimeTask;
import com.ansca.corona.CoronaRuntimeTaskDispatcher;
import com.batch.android.Batch;
import com.batch.android.BatchCodeListener;
import com.batch.android.CodeErrorInfo;
import com.batch.android.FailReason;
import com.batch.android.Feature;
import com.batch.android.Offer;
import com.batch.android.Resource;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.LuaType;
import com.naef.jnlua.NamedJavaFunction;

import java.util.Iterator;

public class RedeemCodeBatch implements NamedJavaFunction {

    private static final String LOG_TAG = "RedeemCodeBatch";
    /**
     * These reference strings are matched with equals against the Feature and Resource references
     * of a redeemed offer, so matching is exact and case-sensitive.
     */
    private String featureReference = "REMOVEADS";
    private String resourceReferenceCoins = "COINS";
    private String resourceReferenceDiamond = "DIAMOND";

    /**
     * The result fields are shared by the Batch callback, which writes them, and the task, which
     * pushes them in the order reference, removeAds, coinsAmount, diamondAmount.
     */
    private String reference = "unknown";
    private boolean removeAds = false;
    private int coinsAmount = 0;
    private int diamondAmount = 0;

    @Override
    public String getName()
    {
        return "redeemCodeBatch";
    }

    @Override
    public int invoke(LuaState luaState)
    {
        try
        {
            // Cleared at the start of each call so that a previous redeem's values are not carried
            // into this one.
            reference = "unknown";
            removeAds = false;
            coinsAmount = 0;
            diamondAmount = 0;
            int listenerIndex = 1;
            try
            {
                // Argument 1 must be a function; otherwise the error is printed and the call
                // returns 0 without registering a listener or sending any redeem request.
                luaState.checkType(listenerIndex, LuaType.FUNCTION);
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
                return 0;
            }
            luaState.pushValue(listenerIndex);
            // ref pops the copied function and stores it in the registry under an integer key, so
            // the listener outlives this call and can be fetched later on the runtime thread.
            final int luaFuncKey = luaState.ref(LuaState.REGISTRYINDEX);
            // Create a task dispatcher to dispatch into the Corona Lua thread
            final CoronaRuntimeTaskDispatcher dispatcher = new CoronaRuntimeTaskDispatcher(luaState);

            // Set up a task that will execute Lua code on the Corona Runtime thread.
            final CoronaRuntimeTask task = new CoronaRuntimeTask()
            {
                @Override
                public void executeUsing(com.ansca.corona.CoronaRuntime runtime)
                {
                    try
                    {
                        // Fetch the Lua state.
                        LuaState L = runtime.getLuaState();

                        // Push the Lua event listener function onto the stack and call it.
                        L.rawGet(LuaState.REGISTRYINDEX, luaFuncKey);
                        // The registry slot is freed once the function is on the stack, so each
                        // registration backs one call of the listener.
                        L.unref(LuaState.REGISTRYINDEX, luaFuncKey);
                        L.pushString(reference);
                        L.pushBoolean(removeAds);
                        L.pushInteger(coinsAmount);
                        L.pushInteger(diamondAmount);

                        // Calls the listener with the four pushed arguments and expects no
                        // results; a Lua error comes back as an exception that is printed below.
                        L.call(4, 0);
                    }
                    catch (Exception ex)
                    {
                        ex.printStackTrace();
                    }
                }
            };

            // checkString throws if argument 2 is not a string or a number; the outer catch then
            // prints it, after the listener is already referenced, and no redeem is sent.
            String code = luaState.checkString(2);
            Log.w(LOG_TAG, String.format("Redeem Code [%1$s]", code));

            Batch.Unlock.redeemCode(code, new BatchCodeListener()
            {
                @Override
                public void onRedeemCodeSuccess(String code, Offer offer)
                {
                    // Set the reference String representing our offer
                    reference = offer.getOfferReference();
                    // Recomputed from this offer alone, so a feature or resource the offer lacks
                    // reads as false or 0.
                    removeAds = false;
                    coinsAmount = 0;
                    diamondAmount = 0;
                    Iterator<Feature> itr = offer.getFeatures().iterator();
                    while (itr.hasNext())
                    {
                        Feature feature = itr.next();
                        // Any matching feature sets the flag, and duplicates change nothing; with
                        // no match the flag stays false.
                        if(featureReference.equals(feature.getReference()))
                        {
                            removeAds = true;
                        }
                    }

                    Iterator<Resource> resItrCoins = offer.getResources().iterator();
                    while (resItrCoins.hasNext())
                    {
                        Resource resource = resItrCoins.next();
                        // If several resources share the coin reference, the last one wins: for
                        // [COINS 50, COINS 20], coinsAmount ends at 20.
                        if(resourceReferenceCoins.equals(resource.getReference()))
                        {
                            coinsAmount = resource.getQuantity();
                        }
                    }

                    // A second full pass over the same resource list picks out the diamond
                    // quantity, using the same last-match rule.
                    Iterator<Resource> resItrGems = offer.getResources().iterator();

                    while (resItrGems.hasNext())
                    {
                        Resource resource = resItrGems.next();
                        if(resourceReferenceDiamond.equals(resource.getReference()))
                        {
                            diamondAmount = resource.getQuantity();
                        }
                    }

                    Log.w(LOG_TAG, String.format("Redeem Code Success [%1$s]", reference));

                    // Send the task to the Corona thread (typically done from a listener/callback function)
                    dispatcher.send(task);
                }

                @Override
                public void onRedeemCodeFailed(String code, FailReason reason, CodeErrorInfo errorInfo)
                {
                    // The failure path only logs; a null reason or null error info prints "null"
                    // instead of throwing.
                    Log.e(LOG_TAG, "Redeem Code Failed: " + code);
                    Log.e(LOG_TAG, "FailReason = " + ((reason == null) ? "null" : reason.toString()));
                    Log.e(LOG_TAG, "CodeErrorInfo = " + ((errorInfo == null) ? "null" : errorInfo.getType()));
                }
            });
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        // Returns 0 so Lua gets no values from the call itself; the result reaches Lua later
        // through the listener.
        return 0;
    }

}

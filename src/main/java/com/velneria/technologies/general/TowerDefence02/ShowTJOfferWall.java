/*
 * Gives Lua a function that opens the Tapjoy offer wall and passes earned tap points to a Lua
 * listener on the Corona runtime thread. invoke registers the listener and a dispatcher, then on
 * the UI thread builds the task. If a TapjoyConnect instance exists, it also installs an
 * earned-points notifier and a view notifier and shows the offers. The task and dispatcher are
 * static fields that the notifier reads when points arrive, so every instance shares them and each
 * call replaces them. When the wall closes, a tap-points query goes to a shared TJVirtualCurrency,
 * which only logs the result.
 */
package com.velneria.technologies.general.TowerDefence02;

import android.util.Log;

import com.ansca.corona.CoronaEnvironment;
import com.ansca.corona.CoronaRuntime;
import com.ansca.corona.CoronaRuntimeTask;
import com.ansca.corona.CoronaRuntimeTaskDispatcher;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.LuaType;
import com.naef.jnlua.NamedJavaFunction;
import com.tapjoy.TapjoyConnect;
import com.tapjoy.TapjoyEarnedPointsNotifier;
import com.tapjoy.TapjoyOffersNotifier;
import com.tapjoy.TapjoyViewNotifier;

public class ShowTJOfferWall implements NamedJavaFunction {

    private static final String LOG_TAG = "ShowTJOfferWall";
    /**
     * Static, so a call on any instance replaces the task and dispatcher that notifiers installed
     * earlier will use.
     */
    private static CoronaRuntimeTask task = null;
    private static CoronaRuntimeTaskDispatcher dispatcher = null;
    /**
     * Set by the earned-points callback and read by the task when it runs.
     */
    private int earnedAmount = 0;

    /**
     * Returns the name of the Java function that is exposed to Lua.
     */
    @Override
    public String getName() {
        return "showTJOfferWall";
    }

    @Override
    public int invoke(LuaState luaState)
    {
        try
        {
            // Cleared first; both are assigned again below, the task only once the posted runnable
            // runs.
            task = null;
            dispatcher = null;
            int listenerIndex = 1;
            try
            {
                // Argument 1 must be a function; otherwise the call returns 0 and no offer wall is
                // shown.
                luaState.checkType(listenerIndex, LuaType.FUNCTION);
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
                return 0;
            }

            luaState.pushValue(listenerIndex);
            // The listener stays in the registry under this key until the task runs.
            final int luaFuncKey = luaState.ref(LuaState.REGISTRYINDEX);
            dispatcher = new CoronaRuntimeTaskDispatcher(luaState);
            CoronaEnvironment.getCoronaActivity().runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    // Assigned on the UI thread after invoke has returned, so between those two
                    // points the static task field is null.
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
                                // Freed once pushed, so each registration backs one call of the
                                // listener.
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

                    // Without a TapjoyConnect instance, no notifier is installed and no wall is
                    // shown, so the Lua listener is never called.
                    if(TapjoyConnect.getTapjoyConnectInstance() != null)
                    {
                        TapjoyConnect.getTapjoyConnectInstance().setEarnedPointsNotifier(new TapjoyEarnedPointsNotifier() {
                            @Override
                            public void earnedTapPoints(int amount) {
                                earnedAmount = amount;
                                // Each points report sends the task with the amount from this
                                // callback, for example 25 when earnedTapPoints(25) fires.
                                dispatcher.send(task);
                                Log.w(LOG_TAG, "You've just earned " + earnedAmount + " Tap Points !");
                            }
                        });

                        TapjoyConnect.getTapjoyConnectInstance().setTapjoyViewNotifier(new TapjoyViewNotifier() {
                            public void viewWillOpen(int viewType) {
                                Log.w(LOG_TAG, "Offerwall is about to be shown.");
                            }

                            public void viewDidOpen(int viewType) {
                                Log.w(LOG_TAG, "Offerwall has been shown.");
                            }

                            public void viewWillClose(int viewType) {
                                Log.w(LOG_TAG, "Offerwall is about to go away.");
                            }

                            public void viewDidClose(int viewType) {
                                Log.w(LOG_TAG, "Offerwall has closed.");
                                // The points query on close reports to the shared tjvc, which only
                                // logs; it does not call Lua.
                                TapjoyConnect.getTapjoyConnectInstance().getTapPoints(tjvc);
                            }
                        });

                        Log.w(LOG_TAG, "Show TapJoy OfferWall !");
                        // The offers notifier only logs success or the error text.
                        TapjoyConnect.getTapjoyConnectInstance().showOffers(new TapjoyOffersNotifier()
                        {
                            @Override
                            public void getOffersResponse()
                            {
                                Log.w(LOG_TAG, "Show TapJoy Offers Succeeded !");
                            }

                            @Override
                            public void getOffersResponseFailed(String s)
                            {
                                Log.w(LOG_TAG, "Show TapJoy Offers Error: " + s);
                            }
                        });
                    }
                }
            });
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        // Returns 0 to Lua; earned points arrive later through the listener.
        return 0;
    }

    /**
     * One notifier instance is created at class initialisation and shared by every offer-wall
     * close.
     */
    private static TJVirtualCurrency tjvc = new TJVirtualCurrency();
}

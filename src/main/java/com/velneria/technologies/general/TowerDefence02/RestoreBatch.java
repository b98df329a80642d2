/*
 * Gives Lua a function that asks Batch Unlock to restore unlocked features. It reports to a Lua
 * listener, on the Corona runtime thread, whether the REMOVEADS feature is among them. invoke
 * stores the listener in the Lua registry and prepares a task that pushes the removeAds field as
 * its single argument. It then starts the restore with a callback that sets that field before
 * sending the task. The listener is called only when the restore succeeds with a non-empty list;
 * an empty or null list and a failure are just logged.
 */
package com.velneria.technologies.general.TowerDefence02;

import android.util.Log;

import com.ansca.corona.CoronaRuntimeTask;
import com.ansca.corona.CoronaRuntimeTaskDispatcher;
import com.batch.android.Batch;
import com.batch.android.BatchRestoreListener;
import com.batch.android.FailReason;
import com.batch.android.Feature;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.LuaType;
import com.naef.jnlua.NamedJavaFunction;

import java.util.Iterator;
import java.util.List;

public class RestoreBatch implements NamedJavaFunction {

    private static final String LOG_TAG = "RestoreBatch";
    /**
     * Compared with equals against each restored Feature reference.
     */
    private String featureReference = "REMOVEADS";

    private boolean removeAds = false;

    @Override
    public String getName()
    {
        return "restoreBatch";
    }

    @Override
    public int invoke(LuaState luaState)
    {
        try
        {
            // Cleared per call so that a flag from an earlier restore does not leak into this one.
            removeAds = false;
            int listenerIndex = 1;
            try
            {
                // Argument 1 must be a function; otherwise the call returns 0 without starting a
                // restore.
                luaState.checkType(listenerIndex, LuaType.FUNCTION);
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
                return 0;
            }
            luaState.pushValue(listenerIndex);
            // The listener is kept in the registry under this key until the task runs.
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
                        // Freed right after the push, so each registration backs one call of the
                        // listener.
                        L.unref(LuaState.REGISTRYINDEX, luaFuncKey);
                        L.pushBoolean(removeAds);

                        // Calls the listener with one boolean argument and no results.
                        L.call(1, 0);
                    }
                    catch (Exception ex)
                    {
                        ex.printStackTrace();
                    }
                }
            };

            Batch.Unlock.restore(new BatchRestoreListener()
            {
                @Override
                public void onRestoreSucceed(List<Feature> features)
                {
                    // If the restored list has any entry
                    if (features != null && features.size() > 0)
                    {
                        // Reset before scanning, then set if any feature matches: [GOLD,
                        // REMOVEADS] gives true and [GOLD] gives false.
                        removeAds = false;
                        Iterator<Feature> data = features.iterator();
                        while (data.hasNext())
                        {
                            Feature feature = data.next();
                            if(featureReference.equals(feature.getReference()))
                            {
                                removeAds = true;
                            }
                        }

                        Log.w(LOG_TAG, "Batch restore success");
                        // Send the task to the Corona thread (typically done from a listener/callback function)
                        dispatcher.send(task);
                    }
                    else
                        {
                            // No task is sent on this branch, so the Lua listener hears nothing
                            // about an empty restore.
                            Log.w(LOG_TAG, "Batch restore success, but features list is empty");
                        }
                }

                @Override
                public void onRestoreFailed(FailReason reason)
                {
                    // String concatenation prints "null" for a null reason; the Lua listener is
                    // not called on failure.
                    Log.w(LOG_TAG, "Batch restore failed: " + reason);
                }
            });
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        // Returns 0 at once; the restore result reaches Lua later, if at all, through the
        // listener.
        return 0;
    }
}

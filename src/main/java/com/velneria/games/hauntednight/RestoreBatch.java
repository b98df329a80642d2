package com.velneria.games.hauntednight;

import android.util.Log;

import com.ansca.corona.CoronaRuntime;
import com.ansca.corona.CoronaRuntimeTask;
import com.ansca.corona.CoronaRuntimeTaskDispatcher;
import com.batch.android.Batch;
import com.batch.android.BatchRestoreListener;
import com.batch.android.FailReason;
import com.batch.android.Feature;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.LuaType;
import com.naef.jnlua.NamedJavaFunction;

import java.util.List;

/**
 * @description Restore in Batch.com
 */
public class RestoreBatch implements NamedJavaFunction
{
	// Variables
	private static final String LOG_TAG = "RestoreBatch";
	private String featureReference = "REMOVEADS";
	/**
	 * Read by the task when it runs, not when it is queued.
	 */
	private boolean removeAds = false;

	/** Constructor **/
	public RestoreBatch()
	{
	}

	/**
	 * Gets the name of the Lua function as it would appear in the Lua script
	 * @return Returns the name of the custom Lua function
	 */
	@Override
	public String getName()
	{
		return "restoreBatch";
	}

	/**
	 * This method is called when the Lua function is called
	 * @param L: Reference to a Lua state
	 * @return Returns the number of values to be returned by the Lua function
	 */
	@SuppressWarnings("deprecation")
	@Override
	public int invoke(LuaState L)
	{
		try
		{
			// Reset per call so an earlier restore's result is not reported.
			removeAds = false;
			// // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // 
			// check if there is a function in the lua param, this is required to call the Lua callback function
			int listenerIndex = 1;  
			// Without a function in argument 1, restore is not started.
			try { L.checkType(listenerIndex, LuaType.FUNCTION);
			}catch(Exception e) { e.printStackTrace(); return 0; }
			L.pushValue(listenerIndex);
			// store a reference to the function
			int listener = L.ref(LuaState.REGISTRYINDEX);
			// // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // 
			final CoronaRuntimeTaskDispatcher dispatcher = new CoronaRuntimeTaskDispatcher(L);
			final CoronaRuntimeTask task = new CoronaRuntimeTask() 
			{	
				public void executeUsing(CoronaRuntime runtime) 
				{
					try
					{
						// fetch the functions reference and remove it from the registry
						LuaState L = runtime.getLuaState();
						// The reference is released after its first use, so the listener is called
						// at most once per invoke.
						L.rawGet(LuaState.REGISTRYINDEX, listener);
						L.unref(LuaState.REGISTRYINDEX, listener);
						// push values onto the stack to be passed to the Lua callback
						L.pushBoolean(removeAds);
						// The first number in the call function is the number of arguments passed to the Lua function, it must match
						// what is pushed on to the stack above
	    	            L.call(1, 0);
					}
					catch(Exception e) { e.printStackTrace(); }
				}
			};
			// // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // 
			// Restore Batch.unlock
			Batch.Unlock.restore(new BatchRestoreListener() 
			{
				@Override
				public void onRestoreFailed(FailReason reason) 
				{
					// On failure the Lua listener is not called.
					Log.w(LOG_TAG,"Batch restore failed: " + reason);
				}
				@Override
				public void onRestoreSucceed(List<Feature> features) 
				{
					// A null or empty feature list also skips the callback, so Lua never receives
					// false in that case.
					if (features != null && features.size() > 0) 
					{
						removeAds = false;
						for (Feature feature : features) 
						{
							// True if any restored feature matches, regardless of order or
							// duplicates.
							if(featureReference.equals(feature.getReference())) 
						    	removeAds = true;
						}
						Log.w(LOG_TAG,"Batch restore success");
						dispatcher.send(task);
					}
					else 
					{
						Log.w(LOG_TAG,"Batch restore success, but features list is empty");
					}
				}
			});
		}
		catch(Exception e){ e.printStackTrace(); }
		// The result reaches Lua only through the listener.
		return 0; 
	}

}

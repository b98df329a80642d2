package com.velneria.games.hauntednight;

import android.util.Log;

import com.ansca.corona.CoronaEnvironment;
import com.ansca.corona.CoronaRuntime;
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

/**
 * @description Start Batch.com Unlock
 */
public class StartBatch implements NamedJavaFunction
{
	// Variables
	private static final String LOG_TAG = "StartBatch";
	/**
	 * Static, so shared by all instances; the unlock listener sends whichever task and dispatcher
	 * the latest invoke stored.
	 */
	private static CoronaRuntimeTask task = null;
	private static CoronaRuntimeTaskDispatcher dispatcher = null;
	private String featureReference = "REMOVEADS";
	private String resourceReference = "COINS";
	private String reference = "unknown";
	private boolean removeAds = false;
	private int coinsAmount = 0;

	/** Constructor **/
	public StartBatch()
	{
	}

	/**
	 * Gets the name of the Lua function as it would appear in the Lua script
	 * @return Returns the name of the custom Lua function
	 */
	@Override
	public String getName()
	{
		return "startBatch";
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
			// Cleared along with the offer values before the new listener is set up.
			task = null;
			dispatcher = null;
			reference = "unknown";
			removeAds = false;
			coinsAmount = 0;
			// // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // 
			// check if there is a function in the lua param, this is required to call the Lua callback function
			int listenerIndex = 1;  
			// Without a function in argument 1, neither the listener nor the Batch config is set.
			try { L.checkType(listenerIndex, LuaType.FUNCTION);
			}catch(Exception e) { e.printStackTrace(); return 0; }
			L.pushValue(listenerIndex);
			// store a reference to the function
			int listener = L.ref(LuaState.REGISTRYINDEX);
			// // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // 
			dispatcher =  new CoronaRuntimeTaskDispatcher(L);
			task = new CoronaRuntimeTask() 
			{	
				public void executeUsing(CoronaRuntime runtime) 
				{
					try
					{
						// fetch the functions reference, kept for the offers that follow
						LuaState L = runtime.getLuaState();
						L.rawGet(LuaState.REGISTRYINDEX, listener);
						// push values onto the stack to be passed to the Lua callback
						L.pushString(reference);
						L.pushBoolean(removeAds);
						L.pushInteger(coinsAmount);
						// The first number in the call function is the number of arguments passed to the Lua function, it must match
						// what is pushed on to the stack above
	    	            L.call(3, 0);
					}
					catch(Exception e) { e.printStackTrace(); }
				}
			};
			// // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // 
			// Set an unlock listener
			Batch.Unlock.setUnlockListener(new BatchUnlockListener() {
				@Override
				public void onRedeemAutomaticOffer(Offer offer) 
				{
					// removeAds is true if any feature matches; coinsAmount takes the last
					// matching resource, e.g. COINS 50 then COINS 20 gives 20.
					reference = offer.getOfferReference();
					removeAds = false;
					coinsAmount = 0;
					for(Feature feature: offer.getFeatures())
					{
					    if(featureReference.equals(feature.getReference())) 
					    	removeAds = true;
					}
					// Resource
					for(Resource resource: offer.getResources())
					{
						if(resourceReference.equals(resource.getReference()))
							coinsAmount = resource.getQuantity();
					}
					Log.w(LOG_TAG,String.format("Automatically [%1$s]",reference));
					// Each automatic offer queues the same task, which calls the retained listener
					// again with the current values.
					dispatcher.send(task);
				}
			});
			// // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // 
			// Start Batch with the API key given in the second lua param
			Config batch_config = new Config(L.checkString(2));
			Batch.setConfig(batch_config);
			Log.w(LOG_TAG,String.format("Config: %1$s",Batch.getAPIKey()));
			// Started with the Corona activity, after the config is applied.
			Batch.onStart(CoronaEnvironment.getCoronaActivity());
		}
		catch(Exception e){ e.printStackTrace(); }
		// Offers are reported only through the listener, never as return values.
		return 0; 
	}

}

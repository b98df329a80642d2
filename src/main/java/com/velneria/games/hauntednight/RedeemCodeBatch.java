package com.velneria.games.hauntednight;

import android.util.Log;

import com.ansca.corona.CoronaRuntime;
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

/**
 * @description Redeem a code in Batch.com Unlock
 */
public class RedeemCodeBatch implements NamedJavaFunction
{
	// Variables
	private static final String LOG_TAG = "RedeemCodeBatch";
	/**
	 * These fields are read by the task only when it runs, so they carry the values set by the
	 * latest success callback.
	 */
	private String featureReference = "REMOVEADS";
	private String resourceReference = "COINS";
	private String reference = "unknown";
	private boolean removeAds = false;
	private int coinsAmount = 0;

	/** Constructor **/
	public RedeemCodeBatch()
	{
	}

	/**
	 * Gets the name of the Lua function as it would appear in the Lua script
	 * @return Returns the name of the custom Lua function
	 */
	@Override
	public String getName()
	{
		return "redeemCodeBatch";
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
		// Any exception from the argument checks or the redeem call is printed and swallowed; the
		// Lua call still returns normally.
		try
		{
			// Reset on every call so values from an earlier redemption are never reported for this
			// one.
			reference = "unknown";
			removeAds = false;
			coinsAmount = 0;
			// // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // 
			// check if there is a function in the lua param, this is required to call the Lua callback function
			int listenerIndex = 1;  
			// If argument 1 is not a function, nothing is redeemed and no registry reference is
			// taken.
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
						// Unref right after fetching makes the listener one-shot: each invoke's
						// reference is released by its first callback.
						L.rawGet(LuaState.REGISTRYINDEX, listener);
						L.unref(LuaState.REGISTRYINDEX, listener);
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
			// Retrieve the redeem code passed in 
			String code = L.checkString(2);
			Log.w(LOG_TAG,String.format("Redeem Code [%1$s]",code));
			// // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // 
			// Redeem the code
			Batch.Unlock.redeemCode(code, new BatchCodeListener() 
			{
				@Override
				public void onRedeemCodeSuccess(String code, Offer offer) 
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
					for(Resource resource: offer.getResources())
					{
						if(resourceReference.equals(resource.getReference()))
							coinsAmount = resource.getQuantity();
					}
					Log.w(LOG_TAG,String.format("Redeem Code Success [%1$s]",reference));
					// The Batch callback may arrive off the Lua thread; the dispatcher queues the
					// task to run on the Corona runtime.
					dispatcher.send(task);
				}
				@Override
				public void onRedeemCodeFailed(String code, FailReason reason, CodeErrorInfo errorInfo) 
				{
					// On failure the Lua listener is never called, so Lua gets no result for this
					// code.
					Log.e(LOG_TAG,"Redeem Code Failed: " + code);
					Log.e(LOG_TAG,"FailReason = " + (reason == null ? "null" : reason.toString()));
					Log.e(LOG_TAG,"CodeErrorInfo = " + (errorInfo == null ? "null" : errorInfo.getType()));
				}
			});
		}
		catch(Exception e){ e.printStackTrace(); }
		// Nothing is returned to Lua directly; the result only arrives through the listener.
		return 0; 
	}

}

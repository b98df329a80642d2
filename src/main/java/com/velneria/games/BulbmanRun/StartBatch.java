package com.velneria.games.BulbmanRun;

import android.util.Log;

import com.ansca.corona.CoronaActivity;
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
 * Lua function "startBatch": argument 1 is the callback, argument 2 the Batch app ID. The callback
 * is later called with (removeAds, coinsAmount) when Batch redeems an offer automatically.
 */
public class StartBatch implements NamedJavaFunction {
	@Override
	public String getName() {
		return "startBatch";
	}

	static private final String LOG_TAG = "StartBatch";

	/** This method is called if the specified function name has been used in a library call from Lua. */
	@Override
	public int invoke(LuaState L) {
		
		try {
			// The task and dispatcher are static, so each call replaces those set by the previous
			// call.
			task = null;
			dispatcher = null;
			
			removeAds = false;
			coinsAmount = 0;
			
			// The first argument must be the Lua callback function; otherwise nothing is done.
			try {
				L.checkType(1, LuaType.FUNCTION);
				
			} catch (Exception ex) {
				ex.printStackTrace();
				return 0;
			}

			// Keep a registry reference to the callback function.
			L.pushValue(1);
			// The registry reference keeps the callback reachable after invoke returns, so the
			// task can still look it up later.
			final int listenerRef = L.ref(LuaState.REGISTRYINDEX);
			
			// The dispatcher is built from the calling Lua state, so the task it sends runs on the
			// Corona runtime thread rather than on the thread Batch calls the listener on.
			dispatcher = new CoronaRuntimeTaskDispatcher(L);
			// If argument 2 is not a string this throws, and the outer catch logs it before Batch
			// is configured.
			String apiID = L.checkString(2);
		
			// Set the Batch App ID
			Config batchConfig = new Config(apiID);
			Batch.setConfig(batchConfig);
		
			final CoronaActivity activity = CoronaEnvironment.getCoronaActivity();

			// Run on the UI thread
			activity.runOnUiThread(new Runnable() {
				public void run() {
					task = new CoronaRuntimeTask() {
						@Override
						public void executeUsing(CoronaRuntime runtime) {
						    try {
						    	LuaState L = runtime.getLuaState();
						        L.rawGet(LuaState.REGISTRYINDEX, listenerRef);

						        // The fields are read when the task runs, not when it is built, so
						        // the callback gets the values of the latest redeemed offer.
						        L.pushBoolean(removeAds);
						        L.pushInteger(coinsAmount);

						        Log.w(LOG_TAG, "set param");
						
						        // Two arguments and no results.
						        L.call(2, 0);
						     } 
						    catch (Exception ex) {
						        ex.printStackTrace();
						    }
						}
					};

					// Get the activity reference
					final CoronaActivity a = CoronaEnvironment.getCoronaActivity();
					if (a != null) {
					
				        Batch.Unlock.setUnlockListener(new BatchUnlockListener() {
				        	
				            @Override
				            public void onRedeemAutomaticOffer(Offer offer) {
				                // Reset before scanning, so an offer without a matching feature or
				                // resource reports false and 0.
				                removeAds = false;
				                coinsAmount = 0;
				                for (Feature feature : offer.getFeatures()) {
				                	// compare and set if yes (do this in the callback)
				                	if (featureReference.equals(feature.getReference())) {
				                		removeAds = true;
				                	}
				                }

				                for (Resource resource : offer.getResources()) {
				                	// compare and set if yes (do this in the callback)
				                	if (resourceReference.equals(resource.getReference())) {
				                		// If several resources match, the last one's quantity is
				                		// used.
				                		coinsAmount = resource.getQuantity();
				                	}
				                }		                
				                
								Log.w(LOG_TAG, "RedeemCode Automaticly Success");
				                dispatcher.send(task);
				            }
				            
				        }); 
						Batch.onStart(a);
					}
				}
			});
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return 0;
	}
	
	private static CoronaRuntimeTask task = null;
	private static CoronaRuntimeTaskDispatcher dispatcher = null;

    private String featureReference = "REMOVEADS";
	private String resourceReference = "COINS";
	private boolean removeAds = false;
	private int coinsAmount = 0;
}

/*
 * Starts Batch from Lua. invoke takes a listener function and a string used to build the Batch
 * Config, installs an unlock listener for automatic offers, sets the config and calls
 * Batch.onStart with the Corona activity. Each automatic offer fills the reference, remove-ads and
 * coin fields and queues the task. The task calls the Lua listener on the Corona thread with those
 * three values. The registry reference is never released here, so the same listener can be called
 * for every automatic offer.
 */
package com.velneria.technologies.general.UnityPackageTest;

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

public class StartBatch implements NamedJavaFunction {

	private static final String LOG_TAG = "StartBatch";
	/**
	 * Static, so task and dispatcher are shared by all instances and replaced on each invoke.
	 */
	private static CoronaRuntimeTask task = null;
	private static CoronaRuntimeTaskDispatcher dispatcher = null;
	private String featureReference = "REMOVEADS";
	private String resourceReference = "COINS";
	private String reference = "unknown";
	private boolean removeAds = false;
	private int coinsAmount = 0;

	public StartBatch() {
	}
	
	@Override
	public String getName() {
		return "startBatch";
	}

	
	@Override
	public int invoke(LuaState L) {

		try {

			task = null;
			dispatcher = null;
			reference = "unknown";
			removeAds = false;
			coinsAmount = 0;

			int listener;

			try {
				L.checkType(1, LuaType.FUNCTION);
			} catch (Exception e) {
				e.printStackTrace();
				return 0;
			}

			L.pushValue(1); // push listener
			listener = L.ref(LuaState.REGISTRYINDEX);

			dispatcher = new CoronaRuntimeTaskDispatcher(L);
			task = new CoronaRuntimeTask()
			{
			public void executeUsing(CoronaRuntime runtime)
			{
			try
			{
			LuaState L = runtime.getLuaState();
			L.rawGet(LuaState.REGISTRYINDEX, listener);
			L.pushString(reference);
			L.pushBoolean(removeAds);
			L.pushInteger(coinsAmount);

			L.call(3, 0);
			}
			catch (Exception e)
			{
			e.printStackTrace();
			}
			}
			};


			Batch.Unlock.setUnlockListener(new BatchUnlockListener() {
				@Override
				public void onRedeemAutomaticOffer(Offer offer) {
					reference = offer.getOfferReference();
					removeAds = false;
					coinsAmount = 0;

					// You can get the features associated with this Offer
					for (Feature feature : offer.getFeatures()) {
						// Matching mirrors code redemption: any REMOVEADS feature sets the flag,
						// and the last COINS resource's quantity is kept.
						if(featureReference.equals(feature.getReference())) {
							removeAds = true;
						}

					}
					// You can get the resources associated with this Offer
					for (Resource resource : offer.getResources()) {
						if(resourceReference.equals(resource.getReference())) {
							coinsAmount = resource.getQuantity();
						}
					}

					Log.w(LOG_TAG, String.format("Automatically [%1$s]", reference));
					dispatcher.send(task);
				}
			});

			// Argument 2 is read only after the listener is registered; if it is not a string,
			// checkString throws into the outer catch and Batch is not started.
			Config config = new Config(L.checkString(2));

			Batch.setConfig(config);
			Log.w(LOG_TAG, "Config set");
			Batch.onStart(CoronaEnvironment.getCoronaActivity());

		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return 0;
	}
}

/*
 * Lets Lua redeem a Batch Unlock code. invoke takes a Lua listener function and a code string,
 * stores the listener in the Lua registry and asks Batch to redeem the code. Batch's success or
 * failure callback writes the outcome into this object's fields and queues a task on the Corona
 * thread. That task calls the listener once with the error, offer reference, remove-ads flag and
 * coin amount, then frees the reference. Because the result lives in instance fields, a second
 * call made before the first callback arrives resets them.
 */
package com.velneria.technologies.general.UnityPackageTest;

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

public class RedeemCodeBatch implements NamedJavaFunction {

	private static final String LOG_TAG = "RedeemCodeBatch";
	private String featureReference = "REMOVEADS";
	private String resourceReference = "COINS";
	private String error = null;
	private String reference = "unknown";
	private boolean removeAds = false;
	private int coinsAmount = 0;
	

	public RedeemCodeBatch() {
	}
	
	@Override
	public String getName() {
		return "redeemCodeBatch";
	}

	
	@Override
	public int invoke(LuaState L) {

		try {
			error = null;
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
			// Storing the function in the registry keeps it reachable after invoke returns; the
			// integer reference is captured by the task below.
			listener = L.ref(LuaState.REGISTRYINDEX);

			final CoronaRuntimeTaskDispatcher dispatcher = new CoronaRuntimeTaskDispatcher(L);
			final CoronaRuntimeTask task = new CoronaRuntimeTask()
			{
				public void executeUsing(CoronaRuntime runtime)
				{
					try
					{
						LuaState L = runtime.getLuaState();
						L.rawGet(LuaState.REGISTRYINDEX, listener);
						// Freeing the reference right after fetching it means each redeem call
						// notifies its listener at most once.
						L.unref(LuaState.REGISTRYINDEX, listener);

						L.pushString(error);
						L.pushString(reference);
						L.pushBoolean(removeAds);
						L.pushInteger(coinsAmount);

						L.call(4, 0);
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
			};


			String code = L.checkString(2);

			Log.w(LOG_TAG, String.format("Redeem Code [%1$s]", code));
			Batch.Unlock.redeemCode(code, new BatchCodeListener() {
				@Override
				public void onRedeemCodeSuccess(String code, Offer offer) {
					reference = offer.getOfferReference();
					error = null;
					removeAds = false;
					coinsAmount = 0;

					// You can get the features associated with this Offer
					for (Feature feature : offer.getFeatures()) {
						// Any feature whose reference is REMOVEADS sets the flag. For resources,
						// the quantity of the last COINS entry wins; for example, one COINS
						// resource of 50 yields coinsAmount 50.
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

					Log.w(LOG_TAG, String.format("Redeem Code Success [%1$s]", reference));
					dispatcher.send(task);

				}

				@Override
				public void onRedeemCodeFailed(String code, FailReason reason, CodeErrorInfo info) {
					Log.e(LOG_TAG, "Redeem Code Failed: "+code);
					Log.e(LOG_TAG, "FailReason = " + (reason == null ? "null" : reason.toString()));
					Log.e(LOG_TAG, "CodeErrorInfo = " + (info == null ? "null" : info.getType()));
					reference = "unknown";
					removeAds = false;
					coinsAmount = 0;
					// A missing CodeErrorInfo is reported to Lua as SERVER_ERROR; otherwise the
					// error type's string form is sent.
					error = null == info ? "SERVER_ERROR" : info.getType().toString();


					dispatcher.send(task);
				}
			});

		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return 0;
	}
}

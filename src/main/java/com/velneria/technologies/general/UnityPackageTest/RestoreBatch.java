/*
 * Lets Lua restore previously unlocked Batch features. invoke stores a Lua listener function in
 * the registry and starts a Batch restore. When the restore succeeds with at least one feature,
 * the remove-ads flag is set from that list. A task queued on the Corona thread then calls the
 * listener once with the boolean and frees the reference. A failed restore, or a null or empty
 * feature list, only logs, so the listener is not called in those cases.
 */
package com.velneria.technologies.general.UnityPackageTest;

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

public class RestoreBatch implements NamedJavaFunction {

	private static final String LOG_TAG = "RestoreBatch";
	private String featureReference = "REMOVEADS";
	private boolean removeAds = false;

	public RestoreBatch() {
	}
	
	@Override
	public String getName() {
		return "restoreBatch";
	}

	
	@Override
	public int invoke(LuaState L) {

		try {

			// Reset on every call because the task built below reads this field when it runs.
			removeAds = false;

			int listener;

			try {
				L.checkType(1, LuaType.FUNCTION);
			} catch (Exception e) {
				e.printStackTrace();
				return 0;
			}

			L.pushValue(1); // push listener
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
						L.unref(LuaState.REGISTRYINDEX, listener);
						L.pushBoolean(removeAds);
						L.call(1, 0);
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
			};


			Batch.Unlock.restore(new BatchRestoreListener() {
				@Override
				public void onRestoreSucceed(List<Feature> features) {
					// For example, features [REMOVEADS] send true, while a list holding only other
					// references sends false.
					if(features != null && features.size() > 0) {
						removeAds = false;
						for (Feature feature : features) {
							if(featureReference.equals(feature.getReference())) {
								removeAds = true;
							}
						}

						Log.w(LOG_TAG, "Batch restore success");
						dispatcher.send(task);
					} else {
						Log.w(LOG_TAG, "Batch restore success, but features list is empty");
					}
				}

				@Override
				public void onRestoreFailed(FailReason reason) {
					Log.w(LOG_TAG, "Batch restore failed: " + reason);
				}
			});

		} catch (Exception ex) {
			ex.printStackTrace();
		}

		// Nothing is returned to Lua directly; the result arrives only through the listener.
		return 0;
	}
}

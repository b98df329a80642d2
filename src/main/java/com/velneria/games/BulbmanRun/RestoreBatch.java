package com.velneria.games.BulbmanRun;

import android.util.Log;

import com.ansca.corona.CoronaActivity;
import com.ansca.corona.CoronaEnvironment;
import com.ansca.corona.CoronaRuntime;
import com.ansca.corona.CoronaRuntimeTask;
import com.ansca.corona.CoronaRuntimeTaskDispatcher;
import com.batch.android.Batch;
import com.batch.android.BatchRestoreListener;
import com.batch.android.Config;
import com.batch.android.FailReason;
import com.batch.android.Feature;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.LuaType;
import com.naef.jnlua.NamedJavaFunction;

import java.util.List;

/**
 * Lua function restoreBatch(listener, appKey). It restores Batch unlocks and calls
 * listener(removeAds) once the restore succeeds with at least one feature.
 */
public class RestoreBatch implements NamedJavaFunction{
	    
    private static final String LOG_TAG = "RestoreBatch";

    /**
     * This is matched exactly against Feature.getReference() of each restored feature.
     */
    private String featureReference = "REMOVEADS";
    private boolean removeAds = false;

    //-----------------------------------------------------------------------------
	//Get the name for this Lua function
	
	@Override
	public String getName() {
		return "restoreBatch";
	}

//-----------------------------------------------------------------------------
	//Restores Batch features and reports to the Lua listener whether ads were removed
	
	@Override
	public int invoke(LuaState state) {
		try{
	        // This is reset per call. It is written later by the restore callback and read when
	        // the task runs on the Corona thread.
	        removeAds = false;
	        
	        final int luaFunctionReferenceKey;
	        
	        // Check if the first parameter passed to this Lua function is a function. (ie: The listener)
	        try {
	        	// Without a function listener the call returns before any registry reference is
	        	// taken or Batch is touched.
	        	state.checkType(1, LuaType.FUNCTION);
	        }
	        catch (Exception ex) {
	        	ex.printStackTrace();
	        	return 0;
	        }
	        
	        // The listener function will be the first parameter passed in by Lua.
	        state.pushValue(1);

	        // Get a unique reference/key belonging to the Lua function just pushed on the stack.
	        // Note: The following Lua registry reference call will pop the listener function 
	        //       off the stack after creating its unique reference key. Do not pop again.
	        luaFunctionReferenceKey = state.ref(LuaState.REGISTRYINDEX);

	        // Create a dispatcher that will be used to send the task to the Corona runtime.
	        final CoronaRuntimeTaskDispatcher dispatcher = new CoronaRuntimeTaskDispatcher(state);
			
			// A non-string second argument makes checkString throw; the outer catch logs it and
			// the function returns 0.
			final String appKey = state.checkString(2);
			
			// Configure Batch with the app key.
	        Batch.setConfig(new Config(appKey));
	        
	        CoronaEnvironment.getCoronaActivity().runOnUiThread(new Runnable() {
			
				@Override 
				public void run() {
					// The task is built on the UI thread but executes on the Corona runtime
					// thread. It reads removeAds when it runs, not when it is created.
					final CoronaRuntimeTask task = new CoronaRuntimeTask() {
					    @Override
						public void executeUsing(CoronaRuntime runtime) {
							try	{
								// *** This code runs in the Corona runtime thread. ***
								LuaState state = runtime.getLuaState();
								// Fetch the Lua function and remove its reference from the registry.  We don't need it after this.
								state.rawGet(LuaState.REGISTRYINDEX, luaFunctionReferenceKey);
								// The reference is released as soon as it is fetched, so the key
								// does not stay in the registry after the callback.
								state.unref(LuaState.REGISTRYINDEX, luaFunctionReferenceKey);
								// Call the Lua function that was passed to this API with one input parameter.  No output are expected back.
								state.pushBoolean(removeAds);
								state.call(1, 0);
							} catch (Exception ex) {
								ex.printStackTrace();
							}
						}
					};
					
					CoronaActivity activity = CoronaEnvironment.getCoronaActivity();
					if(activity != null) {

			        // Batch is started on this activity before the restore is requested below.
			        Batch.onStart(activity);
	
			        /**
			         * Listener for the Batch.Unlock.restore() call
			         */
			        BatchRestoreListener restoreListener = new BatchRestoreListener() {
			
			            /**
			             * Called when the restore failed
			             */
			            @Override
			            public void onRestoreFailed(FailReason reason) {
			                Log.w(LOG_TAG, "Batch restore failed: " + reason);
			            }
			
			            /**
			             * Called when the restore succeed
			             */
			            @Override
			            public void onRestoreSucceed(List<Feature> restoredFeatures) {
			
			                // Did we received any features ?
			                if (restoredFeatures != null && restoredFeatures.size() > 0) {
			                    // This is recomputed from this list only. Any feature with a
			                    // matching reference sets it, and duplicates change nothing.
			                    removeAds = false;
			                    // Look for the feature that removes ads
			                    for (Feature feature : restoredFeatures) {
			                        if (featureReference.equals(feature.getReference())) {
			                            removeAds = true;
			                        }
			                    }
			                    
			                    Log.w(LOG_TAG, "Batch restore success");
			                    
			                    // Lua is called back only from here. A failed restore or an empty
			                    // feature list produces no callback at all.
			                    dispatcher.send(task);
			
			                } else {
			                	// If the list is empty the user has no features to restore
			                	Log.w(LOG_TAG, "Batch restore success, but features list is empty");
			                }
			
			            }
			
			        };
			
			        Batch.Unlock.restore(restoreListener);
					}
				}
			});
			
		}
		catch(Exception e){
			e.printStackTrace();
		}
		
		return 0;
	}
}

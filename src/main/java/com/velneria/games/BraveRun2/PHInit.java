/*
 * Lua-callable function that configures PlayHaven with a token and secret read from a table passed
 * as the second Lua argument, then sends an open request. It returns a boolean to Lua. The token
 * field is the once-only guard: while it is empty, a call with both values configures the library,
 * and after that every call only logs a warning and reports true.
 */
package com.velneria.games.BraveRun2;

import android.util.Log;

import com.ansca.corona.CoronaActivity;
import com.ansca.corona.CoronaEnvironment;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;
import com.playhaven.android.PlayHaven;
import com.playhaven.android.req.OpenRequest;

public class PHInit implements NamedJavaFunction {
	private String fApplicationToken;
    private String fApplicationSecret;
    private static final String LOG_TAG = "PHInit";
    private boolean callResult;
    

	/**
	 * Construction needs a Corona activity, because initialize throws IllegalArgumentException
	 * when there is none.
	 */
	public PHInit() {
		fApplicationToken = "";
        fApplicationSecret = "";		
        initialize();
	}
	
	protected void initialize() {
		Log.d(LOG_TAG, "PlayHaven Initializing...");
		CoronaActivity activity = CoronaEnvironment.getCoronaActivity();
        if (activity == null) {
            throw new IllegalArgumentException("Activity cannot be null.");
        }
        
        fApplicationToken = "";
        fApplicationSecret = "";
	}
	
	@Override
    public String getName() {
      return "phInit";
    }
	
	@Override
	public int invoke(final LuaState L) {
		String appToken;
		String appSecret;
		// Reset at the start of every call so an earlier call's result never carries into this
		// one.
		callResult = false;
		
		try {			
			CoronaActivity activity = CoronaEnvironment.getCoronaActivity();
        	Log.d(LOG_TAG, "PlayHaven Init");
			appToken = null;
			appSecret = null;
			
        	L.getField(2, "token");
        	
        	if (!L.isNil(-1)) {
        		appToken = L.toString(-1);
        		Log.d(LOG_TAG, "PlayHaven " + appToken);
        		L.pop(1);
        	} else {
        		Log.d(LOG_TAG, "PlayHaven it seems like unpopped L is nil @ token!!");
        	}
        	
        	L.getField(2, "secret");
        	if (!L.isNil(-1)) {
        		appSecret = L.toString(-1);
        		Log.d(LOG_TAG, "PlayHaven secret received");
        		L.pop(1);
        	} else {
        		Log.d(LOG_TAG, "PlayHaven it seems like unpopped L is nil @ secret!!");
        	}
        	
        	// Example: a first call with token "a" and secret "b" returns true, and a later call
        	// also returns true without configuring again. A first call that lacks either field
        	// returns false and leaves the guard open. A token that is an empty string is stored
        	// but also keeps the guard open.
        	if (fApplicationToken.isEmpty()) {
        		if (appToken != null && appSecret != null) {
        			fApplicationToken = appToken;
        	        fApplicationSecret = appSecret;
        	        PlayHaven.configure(activity, fApplicationToken, fApplicationSecret);
        	        		        	  
        	        OpenRequest openRequest = new OpenRequest();
        	        openRequest.send(activity);
        	        callResult = true;
        		} else {
        			Log.i(LOG_TAG, "PlayHaven needs an appToken and/or appSecret.");
        		}
        	}
        	else {
      			Log.v(LOG_TAG, "WARNING: plugin.playhaven.init() should only be called once. The application token has already been set to :" + fApplicationToken + ".");
      			callResult = true;
        	}     
        } catch (Exception ex) {
        ex.printStackTrace();
        Log.e(LOG_TAG, "Exception in PlayHaven init");
        callResult = false;
		}      
        
        // pass the result into Lua
    	L.pushBoolean(callResult);
    	// Tells Lua that one value is returned, the pushed boolean; any exception above makes it
    	// false.
    	return 1;
	}
}

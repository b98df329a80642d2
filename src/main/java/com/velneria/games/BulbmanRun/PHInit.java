/*
 * Exposes phInit to Lua. It configures PlayHaven with a token and secret read from the table at
 * argument 2, sends an OpenRequest, and pushes one boolean back. The first call that supplies both
 * values fixes the token for this instance. Later calls skip configuration but still report true.
 * A Corona activity must already exist when the object is constructed.
 */
package com.velneria.games.BulbmanRun;

import android.util.Log;

import com.ansca.corona.CoronaActivity;
import com.ansca.corona.CoronaEnvironment;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;
import com.playhaven.android.PlayHaven;
import com.playhaven.android.req.OpenRequest;

public class PHInit implements NamedJavaFunction{
	
	private static final String LOG_TAG = "PHInit";

	private String fApplicationToken = "";
	private String fApplicationSecret = "";
	private boolean callResult = false;
	
	/**
	 * initialize throws IllegalArgumentException when no Corona activity exists, so the instance
	 * can only be created once the activity is up, as it is in onLoaded.
	 */
	public PHInit(){
		fApplicationToken = "";
		fApplicationSecret = "";
		initialize();
	}
	
	//-----------------------------------------------------------------------------
	//Initialize the plugin
	
	protected void initialize()
	{
		Log.d(LOG_TAG, "PlayHaven Initializing...");
		
		CoronaActivity activity = CoronaEnvironment.getCoronaActivity();
		if(activity == null) {
			throw new IllegalArgumentException("Activity cannot be null.");
		}
		fApplicationToken = "";
		fApplicationSecret = "";
	}
	
	//-----------------------------------------------------------------------------
	//Get the name for this Lua function
	
	@Override
	public String getName() {
		return "phInit";
	}
	
	//-----------------------------------------------------------------------------
	//Reads "token" and "secret" from the table at stack index 2
	
	@Override
	public int invoke(LuaState state) 
	{
		callResult = false;
		
		try{
			CoronaActivity activity = CoronaEnvironment.getCoronaActivity();
			
			Log.d(LOG_TAG, "PlayHaven Init");
			
			String appToken = null;
			String appSecret = null;
			
			// getField pushes the value stored under "token" in the table at argument 2. If
			// argument 2 is not a table, Lua raises an error, which the catch below turns into a
			// false result.
			state.getField(2, "token");
			if (!state.isNil(-1)) {
				appToken = state.toString(-1);
				Log.d(LOG_TAG, "PlayHaven " + appToken);
				state.pop(1); // pop the token from the stack
			} else {
				Log.d(LOG_TAG, "PlayHaven it seems like unpopped L is nil @ token!!");
			}
			
			state.getField(2, "secret");
			if (!state.isNil(-1)) {
				appSecret = state.toString(-1);
				Log.d(LOG_TAG, "PlayHaven secret received");
				state.pop(1); // pop the secret from the stack
			} else {
				Log.d(LOG_TAG, "PlayHaven it seems like unpopped L is nil @ secret!!");
			}

			// An empty fApplicationToken means PlayHaven has not been configured yet. Both values
			// are required: for example, a token with a nil secret logs a message and returns
			// false.
			if (fApplicationToken.isEmpty()) {
				if (appToken != null && appSecret != null) {
					fApplicationToken = appToken;
					fApplicationSecret = appSecret;
					
					PlayHaven.configure(activity,fApplicationToken,fApplicationSecret);
			    	
			    	OpenRequest request = new OpenRequest();
			    	request.send(activity);
			    	callResult = true;
				}else {
					Log.i(LOG_TAG, "PlayHaven needs an appToken and/or appSecret.");
				}
			} else {
				Log.v(LOG_TAG, "WARNING: plugin.playhaven.init() should only be called once. The application token has already been set to :" + fApplicationToken + ".");
				callResult = true;
			}
		}
		catch(Exception e){
			e.printStackTrace();
			Log.e(LOG_TAG, "Exception in PlayHaven init");
			callResult = false;
		}
		
		// Exactly one value always goes back to Lua. It is true if PlayHaven was configured on
		// this call or an earlier one, and false if a value was missing or an exception occurred.
		state.pushBoolean(callResult);
		return 1; 
	}

}

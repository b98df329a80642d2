/*
 * Lua function phInit that configures PlayHaven once from a table argument holding token and
 * secret, sends an open request, and returns a boolean to Lua. The stored token acts as the
 * initialized flag: once it is set, later calls report success without configuring again.
 */
package com.velneria.games.adventures;

import android.util.Log;

import com.ansca.corona.CoronaActivity;
import com.ansca.corona.CoronaEnvironment;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;
import com.playhaven.android.PlayHaven;
import com.playhaven.android.req.OpenRequest;

public class PHInit implements NamedJavaFunction {
	private static final String LOG_TAG = "PHInit";	
	private String fApplicationToken = "";
	private String fApplicationSecret = "";	

	private boolean callResult = false;

	public PHInit() {		
		fApplicationToken = "";
		fApplicationSecret = "";
		// initialize throws IllegalArgumentException when no Corona activity exists, so this
		// object can only be built once the activity is available.
		initialize();
	}

	protected void initialize() {
		Log.d(LOG_TAG, "PlayHaven Initializing...");

		// An activity is required for PlayHaven
		CoronaActivity cA = CoronaEnvironment.getCoronaActivity();
		if (cA == null) {
			throw new IllegalArgumentException("Activity cannot be null.");
		}

		fApplicationToken = "";
		fApplicationSecret = "";	
	}

	@Override
	public String getName() {
		// Required Method
		return "phInit";
	}

	@Override
	public int invoke(LuaState luaState) {

		callResult = false;

		try {			

			CoronaActivity cA = CoronaEnvironment.getCoronaActivity();			
			Log.d(LOG_TAG, "PlayHaven Init");

			String token = null;
			String secret = null;

			// The second Lua argument is read as a table; getField pushes that field's value,
			// which is then read at stack index -1.
			luaState.getField(2,"token");
			if(! luaState.isNil(-1) ) {
				token = luaState.toString(-1);
				Log.d(LOG_TAG, "PlayHaven " + token);
				luaState.pop(1);
			} else {
				Log.d(LOG_TAG, "PlayHaven it seems like unpopped L is nil @ token!!");
			}

			luaState.getField(2, "secret");
			if( ! luaState.isNil(-1) ) {
				secret = luaState.toString(-1);
				Log.d(LOG_TAG, "PlayHaven secret received");
				luaState.pop(1);
			} else {
				Log.d(LOG_TAG, "PlayHaven it seems like unpopped L is nil @ secret!!");
			}


			// Check to see if we already have these set
			if ( fApplicationToken.isEmpty() ) {

				// Both values are needed; with only a token, nothing is stored and false is
				// returned, so a later call can still initialize.
				if (token != null && secret != null) {
					fApplicationToken = token;
					fApplicationSecret = secret;

					// Initialize PlayHaven
					PlayHaven.configure(cA, fApplicationToken, fApplicationSecret);

					// Configure the OpenRequest
					OpenRequest request = new OpenRequest();

					// Send the OpenRequest
					request.send(cA);
					callResult = true;

				} else {
					Log.i(LOG_TAG, "PlayHaven needs an appToken and/or appSecret.");
				}

			} else {
				// Already initialized; report success
				Log.v(LOG_TAG,
						"WARNING: plugin.playhaven.init() should only be called once. " +
								"The application token has already been set to :" +
								fApplicationToken + ".");
				// For example, after a call with {token="a", secret="b"} has succeeded, a second
				// call logs this warning and returns true even if its arguments differ.
				callResult = true;
			}


		} catch (Exception e) {
			e.printStackTrace();
			Log.e(LOG_TAG, "Exception in PlayHaven init");
			callResult = false;
		}

		luaState.pushBoolean(callResult);		

		return 1;
	}
}

/*
 * Lua function registered as phInit. It configures the PlayHaven SDK once, using a token and
 * secret read from a Lua table in argument 2, then sends an open request. Later calls do not
 * reconfigure; they report success because a token is already stored. Every call pushes one
 * boolean back to Lua saying whether PlayHaven ended up configured.
 */
package com.velneria.games.ZombieCar2;

import android.util.Log;

import com.ansca.corona.CoronaActivity;
import com.ansca.corona.CoronaEnvironment;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;
import com.playhaven.android.PlayHaven;
import com.playhaven.android.req.OpenRequest;

public class PHInit implements NamedJavaFunction {
	private static final String LOG_TAG = "PHInit";
	
	// Members
	private String fApplicationToken = "";
	private String fApplicationSecret = "";
	private boolean callResult = false;

	public PHInit() {
		fApplicationToken = "";
		fApplicationSecret = "";
		initialize();
	}

	protected void initialize() {
		Log.d(LOG_TAG, "PlayHaven Initializing...");
		CoronaActivity activity = CoronaEnvironment.getCoronaActivity();
		// Construction throws IllegalArgumentException when no Corona activity exists yet.
		// Instances must therefore be created after the activity is up, as happens inside the
		// runtime's onLoaded callback.
		if(activity == null){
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
	public int invoke(LuaState L) {
		callResult = false;

		try {
			CoronaActivity activity = CoronaEnvironment.getCoronaActivity();
			Log.d(LOG_TAG, "PlayHaven Init");

			String appToken = null;
			String appSecret = null;

			// get token
			L.getField(2, "token");
			// getField pushes the field's value. On nil nothing is popped, but index -1 still
			// names the newest push, so the secret lookup below reads its own value.
			if ( ! L.isNil(-1) )
			{
				appToken = L.toString(-1);
				Log.d(LOG_TAG, "PlayHaven " + appToken);
				L.pop(1);
			}
			else
			{
				Log.d(LOG_TAG, "PlayHaven it seems like unpopped L is nil @ token!!");
			}

			// get secret
			L.getField(2, "secret");
			if ( ! L.isNil(-1) )
			{
				appSecret = L.toString(-1);
				Log.d(LOG_TAG, "PlayHaven secret received");
				L.pop(1);
			}
			else
			{
				Log.d(LOG_TAG, "PlayHaven it seems like unpopped L is nil @ secret!!");
			}

			// check the values
			if (fApplicationToken.isEmpty()) {
				if (appToken != null && appSecret != null) {
					fApplicationToken = appToken;
					fApplicationSecret = appSecret;

					// Initialize the PlayHaven SDK
					PlayHaven.configure(activity, fApplicationToken, fApplicationSecret);

					// Send the open request
					OpenRequest r = new OpenRequest();
					r.send(activity);
					callResult = true;
				} else {
					Log.i(LOG_TAG, "PlayHaven needs an appToken and/or appSecret.");
				}
			} else {
				Log.v(LOG_TAG,
					"WARNING: plugin.playhaven.init() should only be called once. The application token has already been set to :" +
					fApplicationToken + "."
				);
				callResult = true;
			}
		} catch (Exception ex) {
			// Any exception, including one from PlayHaven.configure or OpenRequest.send, turns the
			// result into false. The stored token may already have been set by then.
			ex.printStackTrace();
			Log.e(LOG_TAG, "Exception in PlayHaven init");
			callResult = false;
		}

		// Push the return value to the Corona script	
		L.pushBoolean(callResult);

		// One result: the boolean pushed just above.
		return 1;
	}
}

/*
 * Lets Lua start PlayHaven. invoke reads a token and a secret from a table passed as the second
 * argument. The first time both are present it configures PlayHaven, sends an open request and
 * returns a boolean to Lua. The stored token also serves as this instance's configured flag, so
 * later calls only log a warning.
 */
package com.velneria.games.DinoRun;

import android.util.Log;

import com.ansca.corona.CoronaActivity;
import com.ansca.corona.CoronaEnvironment;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;
import com.playhaven.android.PlayHaven;
import com.playhaven.android.req.OpenRequest;

public class PHInit implements NamedJavaFunction {

	@Override
	public String getName() {
		return "phInit";
	}

	static private final String LOG_TAG = "PHInit";

	/** This method is called if the specified function name has been used in a library call from Lua. */
	@Override
	public int invoke(LuaState L) {
		
		callResult = false;
		
		try {
			final CoronaActivity activity = CoronaEnvironment.getCoronaActivity();
			Log.d(LOG_TAG, "PlayHaven Init");
			
			String tmpApplicationToken = null;
			String tmpApplicationSecret = null;
			
			// Argument 2 must be a table; a nil field leaves the matching temporary null.
			L.getField(2, "token");
			if (!L.isNil(-1)) {
				tmpApplicationToken = L.toString( -1 );
				Log.d(LOG_TAG, "PlayHaven " + tmpApplicationToken);
				L.pop(1);
			}
			else { Log.d(LOG_TAG, "PlayHaven it seems like unpopped L is nil @ token!!"); }

			L.getField(2, "secret");
			if (!L.isNil(-1)) {
				tmpApplicationSecret = L.toString( -1 );
				Log.d(LOG_TAG, "PlayHaven secret received");
				L.pop(1);
			}
			else { Log.d(LOG_TAG, "PlayHaven it seems like unpopped L is nil @ secret!!"); }		
		 
			// Configure PlayHaven only if it has not been configured yet
			if ( fApplicationToken.isEmpty() )
			{
				// Nothing is stored when either value is missing, so a later call that has both
				// can still configure, and this call returns false.
				if (tmpApplicationToken == null || tmpApplicationSecret == null)
				{
					Log.i(LOG_TAG, "PlayHaven needs an appToken and/or appSecret.");
				}
				else
				{
					fApplicationToken = tmpApplicationToken;
					fApplicationSecret = tmpApplicationSecret;
					
					PlayHaven.configure(activity, fApplicationToken, fApplicationSecret);
					
					// Send an open request
					OpenRequest req = new OpenRequest();
					req.send( activity );					
					callResult = true;
				}
			}
			else
			{
				Log.v(LOG_TAG, "WARNING: plugin.playhaven.init() should only be called once. " +
							   "The application token has already been set to :" + fApplicationToken + ".");
				// A repeat call reports success even if its token or secret differ; the first
				// values stay in use.
				callResult = true;
			}
		}
		catch (Exception ex) {
			ex.printStackTrace();
			Log.e(LOG_TAG, "Exception in PlayHaven init");
			callResult = false;
		}
		
		L.pushBoolean( callResult );
		// One result goes back to Lua. For example, a first call with both fields gives true, a
		// first call missing the secret gives false, and any call after a successful one gives
		// true.
		return 1;
	}

	private boolean callResult = false;
	
    private String fApplicationToken = "";
    private String fApplicationSecret = "";
    
	/**
	 * Init member variables
	 */
	public PHInit() {
		fApplicationToken = "";
		fApplicationSecret = "";
		initialize();	
	}
	
	/**
	 * Throws IllegalArgumentException when no Corona activity exists, so an instance can only be
	 * built once the activity is up. Emptying both credentials marks PlayHaven as not yet
	 * configured.
	 */
	protected void initialize()
	{
		Log.d(LOG_TAG, "PlayHaven Initializing...");
		
		CoronaActivity activity = CoronaEnvironment.getCoronaActivity();
		
		if (activity == null) {
			throw new IllegalArgumentException("Activity cannot be null.");
		}
		
		fApplicationToken = "";
		fApplicationSecret = "";
	}
}

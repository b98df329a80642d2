package com.velneria.games.BraveRunGame;

import android.util.Log;

import com.ansca.corona.CoronaActivity;
import com.ansca.corona.CoronaEnvironment;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;
import com.playhaven.android.PlayHaven;
import com.playhaven.android.req.OpenRequest;

/**
 * Implements the Lua interface to the PlayHaven plugin's init service.
 * <p>
 * Only the first call configures PlayHaven; once an application token has been set,
 * later calls are ignored.
 */
public class PHInit implements NamedJavaFunction {

	/** Identifies Corona log messages originating from this class. */
	private static final String LOG_TAG = "PHInit";

	/** PlayHaven application token and secret; empty until init has configured PlayHaven. */
	private String fApplicationToken;
    private String fApplicationSecret;

	/** Value returned to Lua by the last init call. */
	private boolean callResult = false;

    /**
     * initialize throws if no Corona activity exists, so this object can only be built while one
     * is available.
     */
    public PHInit() {
        fApplicationToken = "";
        fApplicationSecret = "";
        initialize();
    }

    protected void initialize() {
        Log.d(LOG_TAG, "PlayHaven Initializing...");
        // Validate.
        final CoronaActivity activity = CoronaEnvironment.getCoronaActivity();
        if (activity == null) {
            throw new IllegalArgumentException("Activity cannot be null.");
        }

        fApplicationToken = "";
        fApplicationSecret = "";
    }
	
	/**
	 * Gets the name of the Lua function as it would appear in the Lua script.
	 * @return Returns the name of the custom Lua function.
	 */
	@Override
	public String getName() {
		return "phInit";
	}
	
	/**
	 * This method is called when the Lua function is called.
	 * <p>
	 * Warning! This method is not called on the main UI thread.
	 * @param luaState Reference to the Lua state.
	 *                 Needed to retrieve the Lua function's parameters and to return values back to Lua.
	 * @return Returns the number of values to be returned by the Lua function.
	 */
    @Override
    public int invoke(LuaState luaState) {
    	// Reset on every call, so a failed call never reports an earlier success.
    	callResult = false;
        try {
            final CoronaActivity activity = CoronaEnvironment.getCoronaActivity();
            Log.d(LOG_TAG, "PlayHaven Init");
            
            String appToken = null;
            String appSecret = null;
                        
            // Get tokens
            luaState.getField(2, "token"); // Init has only a table holding the data....
            if (!luaState.isNil(-1)) {
            	appToken = luaState.toString(-1);
            	Log.d(LOG_TAG, "PlayHaven " + appToken);
                luaState.pop(1);
            } else {
                Log.d(LOG_TAG, "PlayHaven it seems like unpopped L is nil @ token!!");
            }
            
            // Get secrets
            luaState.getField(2, "secret");// Init has only a table holding the data....            
            if (!luaState.isNil(-1)) {
            	appSecret = luaState.toString(-1);
            	Log.d(LOG_TAG, "PlayHaven secret received");
                luaState.pop(1);
            } else {
                Log.d(LOG_TAG, "PlayHaven it seems like unpopped L is nil @ secret!!");
            }

            // A non-empty token means an earlier call has configured PlayHaven. Later calls report
            // true and leave the existing token and secret in place.
            if(!fApplicationToken.isEmpty()) {
                Log.v(LOG_TAG, "WARNING: plugin.playhaven.init() should only be called once. The application token has already been set to :" + fApplicationToken + ".");
                callResult = true;

            } else {           	
                // Both values are required. If either is missing, nothing is stored and false is
                // returned, so a later call can still configure PlayHaven.
                if (appToken != null && appSecret != null) {
                    fApplicationToken = appToken;
                    fApplicationSecret = appSecret;

                    // Configure runs before the OpenRequest is sent. The token is stored first, so
                    // even if sending throws, later calls take the already-set branch.
                    PlayHaven.configure(activity, fApplicationToken, fApplicationSecret);

                    OpenRequest r = new OpenRequest();
                    r.send(activity);
                    callResult = true;

                } else {
                    Log.i(LOG_TAG, "PlayHaven needs an appToken and/or appSecret.");
                }
            }
        } catch(Exception e) {
            e.printStackTrace();
            Log.e(LOG_TAG, "Exception in PlayHaven init");
            // Any exception makes this call report false to Lua.
            callResult = false;
        }
        // Exactly one boolean is always pushed, matching the return value of 1.
        luaState.pushBoolean(callResult);

        // Return a value of 1 indicating that we are returning 1 value back to Lua.
        return 1;
    }
}

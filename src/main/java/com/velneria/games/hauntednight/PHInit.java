/*
 * Backs the Lua function phInit: it reads token and secret fields from the table passed as the
 * second argument, and on the first call where both are present it configures PlayHaven and sends
 * an open request. The stored token is the state that makes later calls skip configuration, and
 * every call returns one boolean to Lua.
 */
package com.velneria.games.hauntednight;

import android.util.Log;

import com.ansca.corona.CoronaActivity;
import com.ansca.corona.CoronaEnvironment;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;
import com.playhaven.android.PlayHaven;
import com.playhaven.android.req.OpenRequest;

public class PHInit implements NamedJavaFunction
{
        // Tag string for Android logging.
        private static final String LOG_TAG = "PHInit";
		
        // Member variables
        private String fApplicationToken = "";
        private String fApplicationSecret = "";

        private boolean callResult = false;
        
		/**
		 * Construction throws IllegalArgumentException when no Corona activity exists, so an
		 * instance can only be built once the activity is up, as in onLoaded.
		 */
		public PHInit()
		{
			this.fApplicationToken = "";
			this.fApplicationSecret = "";
			initialize();
		}
		
        protected void initialize()
		{
	        Log.d(LOG_TAG, "PlayHaven Initializing...");
	        
			// Get the Corona activity.
	    	CoronaActivity activity = CoronaEnvironment.getCoronaActivity();
	    	if (activity == null)
	    	{
	            throw new IllegalArgumentException("Activity cannot be null.");
	    	}
	    	
			this.fApplicationToken = "";
			this.fApplicationSecret = "";
		}

		
		// Gets the name of the Lua function as it would appear in the Lua script
        @Override
		public String getName()
		{
			// Registered inside the googleCall table, so Lua reaches it as googleCall.phInit.
			return "phInit";
		}
		
        // This method is executed when the Lua function is called
        @Override
		public int invoke(LuaState luaState)
        {
    		this.callResult = false;
			try
			{
		    	CoronaActivity activity = CoronaEnvironment.getCoronaActivity();
		        Log.d(LOG_TAG, "PlayHaven Init");

		        String appToken = null;
		        String appSecret = null;
		        
	    		// Index 2 is the second Lua argument; the first is never read. getField pushes the
	    		// field's value, which the non-nil branch pops after copying it.
	    		luaState.getField( 2, "token" );
	    		if(!luaState.isNil( -1 ))
	    		{
	    			appToken = luaState.toString( -1 );
	    			Log.d(LOG_TAG, "PlayHaven " + appToken);
	    			luaState.pop( 1 );
	    		}
	    		else
	    		{
	    			Log.d(LOG_TAG, "PlayHaven it seems like unpopped L is nil @ token!!");
	    		}

	    		luaState.getField( 2, "secret" );
	    		if(!luaState.isNil( -1 ))
	    		{
	    			appSecret = luaState.toString( -1 );
	    			Log.d(LOG_TAG, "PlayHaven secret received");
	    			luaState.pop( 1 );
	    		}
	    		else
	    		{
	    			Log.d(LOG_TAG, "PlayHaven it seems like unpopped L is nil @ secret!!");
	    		}

	    		// An empty stored token means no earlier call configured PlayHaven; it is only set
	    		// below, so after one success every later call takes the else branch and returns
	    		// true without reconfiguring.
	    		if (this.fApplicationToken.isEmpty())
	    		{
	        		// Both fields must be non-nil, though empty strings still pass; with only a
	        		// token, callResult stays false.
	        		if (appToken != null && appSecret != null)
	    			{
	            		this.fApplicationToken = appToken;
	            		this.fApplicationSecret = appSecret;

	    		        // Configure PlayHaven
	    		        PlayHaven.configure(activity, this.fApplicationToken, this.fApplicationSecret);

	    		        // Send an open request to PlayHaven
	    		        OpenRequest openRequest = new OpenRequest();
	    		        openRequest.send(activity);
	    		        this.callResult = true;
	    			}
	            	else
	            	{
	            		Log.i(LOG_TAG,  "PlayHaven needs an appToken and/or appSecret.");
	            	}
	    		}
	    		else
	    		{
	        			Log.v(LOG_TAG, "WARNING: plugin.playhaven.init() should only be called once. The application token has already been set to :" + this.fApplicationToken + ".");
            		this.callResult = true;
            	}
			}
			catch (Exception ex) 
			{
				// Any exception thrown above, including from configure or send, makes phInit
				// return false.
				ex.printStackTrace();
				Log.e(LOG_TAG, "Exception in PlayHaven init");
	            this.callResult = false;
			}
    		// One boolean is pushed and return 1 tells Lua to take it: true on a first call with
    		// token and secret, false when secret is missing.
    		luaState.pushBoolean( this.callResult );
	        return 1;
        }
}

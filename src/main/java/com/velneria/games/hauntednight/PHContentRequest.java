package com.velneria.games.hauntednight;

import android.util.Log;

import com.ansca.corona.CoronaActivity;
import com.ansca.corona.CoronaEnvironment;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;
import com.playhaven.android.view.FullScreen;

public class PHContentRequest implements NamedJavaFunction
{
	// Tag string for Android logging.
	private static final String LOG_TAG = "PHContentRequest";
	
	/**
	 * Kept across calls. If reading argument 1 throws, the placement from the previous call is
	 * used instead.
	 */
	private String placement = "";
	
	// Gets the name of the Lua function as it would appear in the Lua script
    @Override
	public String getName()
	{
		return "phContentRequest";
	}
	
    // This method is executed when the Lua function is called
    @Override
	public int invoke(LuaState luaState)
    {
		try
		{
      // Argument 1 is the placement name passed to FullScreen.createIntent.
      placement = luaState.toString( 1 );
		}
		catch (Exception ex) 
		{
			ex.printStackTrace();
			Log.e(LOG_TAG, "Exception in PlayHaven requestContent");
		}

		// Copied to a final local so the UI-thread task uses this call's value, even if a later
		// call changes the field first.
		final String requestedPlacement = placement;
		// Switch the call to the UI thread
		CoronaEnvironment.getCoronaActivity().runOnUiThread(new Runnable() 
		{
		    @Override
		    public void run() 
		    {
		    	final CoronaActivity activity = CoronaEnvironment.getCoronaActivity();
		    	if (activity != null)
			    {
          Log.v(LOG_TAG, "PlayHaven requestContent " + requestedPlacement);
          // The placement opens as a separate activity. Nothing goes back to Lua, which always
          // gets 0 results.
          activity.startActivity(FullScreen.createIntent(activity, requestedPlacement));
			    }
		    }
		});
      
		// Return the number of values to be returned to Lua
        return 0;
	}
}

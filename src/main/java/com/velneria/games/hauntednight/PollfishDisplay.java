package com.velneria.games.hauntednight;

import android.util.Log;

import com.ansca.corona.CoronaActivity;
import com.ansca.corona.CoronaEnvironment;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;
import com.pollfish.main.PollFish;

public class PollfishDisplay implements NamedJavaFunction
{
	// Tag string for Android logging.
	private static final String LOG_TAG = "PollFish";
	
	// Gets the name of the Lua function as it would appear in the Lua script
    @Override
	public String getName()
	{
		return "pollfishDisplay";
	}
	
    // This method is executed when the Lua function is called
    @Override
	public int invoke(LuaState luaState)
    {
        Log.d(LOG_TAG, "Pollfish Display");

        // First argument: whether the survey panel is shown or hidden.
        final boolean display = luaState.toBoolean( 1 );

        // With no Corona activity the call does nothing. Lua gets no result either way.
        final CoronaActivity activity = CoronaEnvironment.getCoronaActivity();
		if (activity != null)
        {
	    	activity.runOnUiThread(
	    		new Runnable()
	    		{
	    			@Override
	    			public void run()
	    			{
                        // display was read from argument 1 before posting, so this task never
                        // touches the Lua state. By Lua truthiness, nil or false hides the panel
                        // and any other value shows it.
                        if (display)
                        {
                            PollFish.show();
                        }
                        else
                        {
                            PollFish.hide();
                        }
	    			}
	    		} );
        }
		// Return the number of values to be returned to Lua
        return 0;
	}
}

package com.velneria.games.bumpsheep;

import android.app.Application;

import com.ansca.corona.CoronaEnvironment;
import com.ansca.corona.CoronaRuntime;
import com.ansca.corona.CoronaRuntimeListener;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

// Corona Application class.
public class CoronaApplication extends Application
{

	// Called when the application is launched.
	@Override
	public void onCreate()
	{
		// Add your own CoronaRuntimeListener.
		CoronaEnvironment.addRuntimeListener(new CoronaRuntimeEventHandler());
	}


	/**
	 * Implements CoronaRuntimeListener to receive Corona runtime event notifications.
	 */
	private class CoronaRuntimeEventHandler implements CoronaRuntimeListener
	{	
		@Override
		public void onLoaded(final CoronaRuntime runtime) 
		{
			// Post an empty task to the UI thread.
			CoronaEnvironment.getCoronaActivity().runOnUiThread(
				new Runnable()
				{
					@Override
					public void run()
					{
					}
				} );
				
			// Fetch the Lua interface.
			LuaState L = runtime.getLuaState();

			// Create a Lua table "googleCall" holding the Java functions.
			NamedJavaFunction[] luaFunctions = new NamedJavaFunction[0];
			// register creates the global table googleCall and leaves it on the Lua stack. With an
			// empty array the table has no entries, but Lua code can still index googleCall
			// without hitting a nil global.
			L.register("googleCall", luaFunctions);
			// Pop the table that register pushed, so onLoaded leaves the Lua stack as it found it.
			L.pop(1);
		}

		@Override
		public void onStarted(CoronaRuntime runtime) 
		{
			// Nothing to do.
		}

		@Override
		public void onSuspended(CoronaRuntime runtime) 
		{
			// Nothing to do.
		}

		@Override
		public void onResumed(CoronaRuntime runtime) 
		{
			// Nothing to do.
		}

		@Override
		public void onExiting(CoronaRuntime runtime) 
		{
			// Nothing to do.
		}
	}	
}

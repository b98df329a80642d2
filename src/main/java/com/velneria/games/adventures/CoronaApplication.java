/*
 * Registers native functions with the Corona Lua runtime at application start: onCreate attaches a
 * runtime listener, and when a runtime finishes loading, the listener installs three functions in
 * a Lua table named googleCall.
 */
package com.velneria.games.adventures;

import android.app.Application;

import com.ansca.corona.CoronaEnvironment;
import com.ansca.corona.CoronaRuntime;
import com.ansca.corona.CoronaRuntimeListener;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

public class CoronaApplication extends Application
{
	@Override
	public void onCreate() {
		// configure a listener for the Corona runtime events
		CoronaEnvironment.addRuntimeListener( new CoronaRuntimeEventHandler() );
		
	}

	private class CoronaRuntimeEventHandler implements CoronaRuntimeListener
	{
		@Override
		public void onLoaded( CoronaRuntime runtime )
		{

			LuaState luaState = runtime.getLuaState();
			NamedJavaFunction[] luaFunctions = new NamedJavaFunction[] {
					new com.velneria.games.ApeKong.PHInit(),
					new com.velneria.games.ApeKong.PHContentRequest(),
					new com.velneria.games.ApeKong.PollfishInit()
			};
			
			// register builds the googleCall table, keying each function by its getName value, and
			// leaves that table on the Lua stack; the pop below removes it so the stack is back as
			// it was.
			luaState.register( "googleCall", luaFunctions );
			luaState.pop( 1 );			
			
		}
	
		@Override
		public void onStarted( CoronaRuntime runtime )
		{
			// does nothing
		}

		@Override
		public void onSuspended( CoronaRuntime runtime ) { }

		@Override
		public void onResumed( CoronaRuntime runtime ) { }

		@Override
		public void onExiting( CoronaRuntime runtime ) { }

	}
}

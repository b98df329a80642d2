/*
 * Registers a Corona runtime listener when the Android application is created. After the runtime
 * loads Lua, the listener creates an empty Lua table called googleCall, and the started,
 * suspended, resumed and exiting callbacks take no action.
 */
package com.velneria.games.JumpySquirrel;

import android.app.Application;

import com.ansca.corona.CoronaEnvironment;
import com.ansca.corona.CoronaRuntime;
import com.ansca.corona.CoronaRuntimeListener;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

public class CoronaApplication extends Application {
		
	@Override
	public void onCreate() {
		CoronaEnvironment.addRuntimeListener(new CoronaRuntimeEventHandler());
	}
	
	private class CoronaRuntimeEventHandler implements CoronaRuntimeListener {
		@Override
		public void onLoaded(CoronaRuntime runtime) {

			CoronaEnvironment.getCoronaActivity().runOnUiThread(
			new Runnable() {
				public void run() {
				}
			});
			
			// Create Lua handler
			LuaState luaState = runtime.getLuaState();
			NamedJavaFunction[] luaFunctions = new NamedJavaFunction[]{ };
			// The table that register creates stays on top of the Lua stack after the call, which
			// is why exactly one value is popped right after.
			luaState.register("googleCall", luaFunctions);
			luaState.pop(1);
		}

		@Override
		public void onStarted(CoronaRuntime runtime) {
			// Do nothing
		}

		@Override
		public void onSuspended(CoronaRuntime runtime) {
			// Do nothing
		}

		@Override
		public void onResumed(CoronaRuntime runtime) {
			// Do nothing
		}

		@Override
		public void onExiting(CoronaRuntime runtime) {
			// Do nothing
		}
	}
}

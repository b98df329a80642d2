/*
 * Hooks the Corona runtime lifecycle so that, once a runtime has loaded its Lua state, three
 * native functions become callable from Lua as fields of a table named googleCall; every other
 * lifecycle event is left empty.
 */
package com.velneria.games.BraveRunGame;

import android.app.Application;

import com.ansca.corona.CoronaEnvironment;
import com.ansca.corona.CoronaRuntime;
import com.ansca.corona.CoronaRuntimeListener;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

public class CoronaApplication extends Application {

	@Override
	public void onCreate() {
		// Added at application start, so onLoaded runs for runtimes created afterwards.
		CoronaEnvironment.addRuntimeListener(new CoronaRuntimeEventHandler());
	}

	private class CoronaRuntimeEventHandler implements CoronaRuntimeListener {

		@Override
		public void onLoaded(CoronaRuntime runtime) {
            LuaState L = runtime.getLuaState();
            NamedJavaFunction[] luaFunctions = new NamedJavaFunction[] {
                    new com.velneria.games.ApeKong.PHInit(),
                    new com.velneria.games.ApeKong.PHContentRequest(),
                    new com.velneria.games.ApeKong.PollfishInit()
            };
            L.register("googleCall", luaFunctions);
            // register leaves the googleCall table on the Lua stack; popping it keeps the stack
            // balanced.
            L.pop(1);
		}

		@Override
		public void onStarted(CoronaRuntime runtime) {
		}

		@Override
		public void onSuspended(CoronaRuntime runtime) {
		}

		@Override
		public void onResumed(CoronaRuntime runtime) {
		}

		@Override
		public void onExiting(CoronaRuntime runtime) {
		}
	}
}

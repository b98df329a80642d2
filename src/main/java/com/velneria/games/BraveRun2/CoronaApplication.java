/*
 * Hooks into the Corona runtime at application start. When the Lua state loads, it exposes three
 * Java functions to Lua in a table named googleCall; the remaining lifecycle callbacks are empty.
 */
package com.velneria.games.BraveRun2;

import android.app.Application;

import com.ansca.corona.CoronaEnvironment;
import com.ansca.corona.CoronaRuntime;
import com.ansca.corona.CoronaRuntimeListener;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

public class CoronaApplication extends Application {
	public void onCreate() {
		CoronaEnvironment.addRuntimeListener(new CoronaRuntimeEventHandler());
	}
	
	private class CoronaRuntimeEventHandler implements CoronaRuntimeListener {
		public void onLoaded(CoronaRuntime runtime) {
			// Get the Corona runtime's native reference to Lua.
			LuaState L = runtime.getLuaState();
			// Each entry becomes a field of googleCall under the name its getName returns.
			NamedJavaFunction[] luaFunctions = new NamedJavaFunction[] {
				new com.velneria.games.ApeKong.PHInit(),
				new com.velneria.games.ApeKong.PHContentRequest(),
				new com.velneria.games.ApeKong.PollfishInit(),
			};
			L.register("googleCall", luaFunctions);
			// Pops the table that register leaves on the stack, so the runtime's Lua stack is
			// balanced again.
			L.pop(1);
		}
		
		public void onStarted(CoronaRuntime runtime) {
		}
		
		public void onSuspended(CoronaRuntime runtime) {
		}
		
		public void onResumed(CoronaRuntime runtime) {
		}
		
		public void onExiting(CoronaRuntime runtime) {
		}
	}
}

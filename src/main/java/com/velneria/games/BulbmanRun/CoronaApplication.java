/*
 * Hooks into the Corona runtime lifecycle when the Android application starts. When a runtime
 * loads, it configures AdColony on the UI thread and registers six Java functions under the Lua
 * table googleCall. The other lifecycle callbacks are empty.
 */
package com.velneria.games.BulbmanRun;

import android.app.Application;

import com.ansca.corona.CoronaActivity;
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
			
			//Connect to Adcolony
			CoronaEnvironment.getCoronaActivity().runOnUiThread(new Runnable () {
				@Override public void run () {
					// The activity is fetched again inside run because the runnable executes later
					// on the UI thread, and it is checked for null there.
					CoronaActivity activity = CoronaEnvironment.getCoronaActivity();
					if(activity != null) 
					{
			    		ConnectADC.connect(activity);
			    	}
				}
			});
			
			//Get the Lua State
			LuaState luaState = runtime.getLuaState();
			//Place in Lua Set
			NamedJavaFunction[] luaFunctions = new NamedJavaFunction[]{
					new RestoreBatch(),
					new StartBatch(),
					new ShowADCV4VC(),
					new PHInit(),
					new PHContentRequest(),
					new PollfishInit(),
			};

			// Each function is stored in the googleCall table under its getName() value, for
			// example googleCall.phInit or googleCall.pollfishInit.
			luaState.register("googleCall", luaFunctions);
			// register leaves the module table on the Lua stack, so this pop keeps the stack
			// balanced after registration.
			luaState.pop(1);
		}//End OnLoaded
		
		@Override
		public void onSuspended(CoronaRuntime runtime) {
		}

		@Override
		public void onResumed(CoronaRuntime runtime) {
		}

		@Override
		public void onExiting(CoronaRuntime runtime) {
		}

		@Override
		public void onStarted(CoronaRuntime runtime) {
		}
	}
}//End CoronaApplication

/*
 * Hooks into the Corona runtime lifecycle. When the app process starts, a listener is registered.
 * Once a Corona runtime loads, that listener exposes the three Batch bridge functions to Lua as
 * the table googleCall. When the runtime exits, it tells Batch that the Corona activity is being
 * destroyed.
 */
package com.velneria.technologies.general.UnityPackageTest;

import android.app.Activity;
import android.app.Application;

import com.ansca.corona.CoronaEnvironment;
import com.ansca.corona.CoronaRuntime;
import com.ansca.corona.CoronaRuntimeListener;
import com.batch.android.Batch;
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
			Activity coronaActivity = CoronaEnvironment.getCoronaActivity();
			coronaActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					//TODO: Customize your Corona activity
				}
			});
			
			LuaState luaState = runtime.getLuaState();
			NamedJavaFunction[] luaFunctions = new NamedJavaFunction[] {
				new StartBatch(),
				new RestoreBatch(),
				new RedeemCodeBatch()
			};
			String libName = "googleCall";
			// register builds the googleCall module table from each function's getName and leaves
			// that table on the Lua stack, so the pop below restores the stack to its earlier
			// depth.
			luaState.register(libName, luaFunctions);
			luaState.pop(1);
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
			try {
				// Any exception from Batch here is swallowed so runtime shutdown goes on.
				Batch.onDestroy(CoronaEnvironment.getCoronaActivity());
			} catch (Exception ignored) {
			}
		}
	}
}

package com.velneria.games.hauntednight;

import android.app.Application;

import com.ansca.corona.CoronaActivity;
import com.ansca.corona.CoronaEnvironment;
import com.ansca.corona.CoronaRuntime;
import com.ansca.corona.CoronaRuntimeListener;
import com.batch.android.Batch;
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
			// Connect AdColony on the UI thread.
			CoronaEnvironment.getCoronaActivity().runOnUiThread(
				new Runnable()
				{
					@Override
					public void run()
					{
						// Fetched again when the task runs, because the activity may have gone
						// between posting and running.
						final CoronaActivity activity = CoronaEnvironment.getCoronaActivity();
			      if(activity != null) {
			        ConnectADC.connect(activity);
			      }
					}
				} );
				
			// Fetch the Lua interface.
			LuaState L = runtime.getLuaState();

			// Create a Lua table "googleCall" holding the Java functions.
			NamedJavaFunction[] luaFunctions = 
			{
			  new StartBatch(),
			  new RestoreBatch(),
			  new RedeemCodeBatch(),
			  new ShowADCV4VC(),
			  new PHInit(),
			  new PHContentRequest(),
			  new PollfishInit(),
			  new PollfishDisplay()
			};
			
			// Each function becomes googleCall.<getName()> in Lua, for example googleCall.phInit.
			// The PHInit constructor throws if there is no Corona activity, so building the array
			// needs one. register leaves the table on the stack.
			L.register("googleCall", luaFunctions);				

			// Pop the table so the Lua stack is as it was before onLoaded.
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
		  // Any exception from Batch.onDestroy is swallowed, so runtime exit goes on.
		  try {
        Batch.onDestroy(CoronaEnvironment.getCoronaActivity());
      } catch (Exception ex) {
      }
		}
	}	
}

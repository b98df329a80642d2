package com.velneria.technologies.general.TowerDefence02;

import android.app.Application;

import com.ansca.corona.CoronaActivity;
import com.ansca.corona.CoronaEnvironment;
import com.ansca.corona.CoronaRuntime;
import com.ansca.corona.CoronaRuntimeListener;
import com.batch.android.Batch;
import com.jirbo.adcolony.AdColony;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;
import com.tapjoy.TapjoyConnect;

// Corona Application class.
public class CoronaApplication extends Application
{
	// AdColony and Tapjoy ids: placeholders, to be replaced with the game's own.
	private static final String ADC_CLIENT_OPTION = "version:1.0,store:google";
	private static final String ADC_APP_ID = "YOUR_ADCOLONY_APP_ID";
	private static final String ADC_ZONE_ID = "YOUR_ADCOLONY_ZONE_ID";
	private static final String TJ_APP_ID = "YOUR_TAPJOY_APP_ID";
	private static final String TJ_SECRET_KEY = "YOUR_TAPJOY_SECRET_KEY";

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
			// Connect AdColony and Tapjoy on the UI thread.
			CoronaEnvironment.getCoronaActivity().runOnUiThread(
				new Runnable()
				{
					@Override
					public void run()
					{
						final CoronaActivity activity = CoronaEnvironment.getCoronaActivity();
						if (activity != null) {
							AdColony.configure(activity, ADC_CLIENT_OPTION, ADC_APP_ID, ADC_ZONE_ID);
							TapjoyConnect.requestTapjoyConnect(activity, TJ_APP_ID, TJ_SECRET_KEY);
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
				new ShowTJOfferWall()
			};

			L.register("googleCall", luaFunctions);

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
			try {
				Batch.onDestroy(CoronaEnvironment.getCoronaActivity());
			} catch (Exception ex) {
			}
		}
	}
}

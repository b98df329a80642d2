package com.velneria.games.hauntednight;

import android.util.Log;

import com.ansca.corona.CoronaEnvironment;
import com.ansca.corona.CoronaRuntime;
import com.ansca.corona.CoronaRuntimeTask;
import com.ansca.corona.CoronaRuntimeTaskDispatcher;
import com.jirbo.adcolony.AdColony;
import com.jirbo.adcolony.AdColonyAdAvailabilityListener;
import com.jirbo.adcolony.AdColonyV4VCAd;
import com.jirbo.adcolony.AdColonyV4VCListener;
import com.jirbo.adcolony.AdColonyV4VCReward;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.LuaType;
import com.naef.jnlua.NamedJavaFunction;

/**
 * @description AdColony V4VC Plugin
 */
public class ShowADCV4VC implements NamedJavaFunction
{
	// Variables
	private static final String LOG_TAG = "ShowADCV4VC";
	/**
	 * dispatcher and task are replaced on every invoke; the AdColony listeners, added once, read
	 * these fields when a reward arrives, so the reward goes to the most recent caller's listener.
	 */
	private int earnedAmount = 0;
	private CoronaRuntimeTaskDispatcher dispatcher = null;
	private CoronaRuntimeTask task = null;
	// The AdColony listeners are added once: they send the latest task
	private boolean listenersAdded = false;

	/** Constructor **/
	public ShowADCV4VC()
	{
	}

	/**
	 * Gets the name of the Lua function as it would appear in the Lua script
	 * @return Returns the name of the custom Lua function
	 */
	@Override
	public String getName()
	{
		return "showADCV4VC";
	}

	/**
	 * This method is called when the Lua function is called
	 * @param L: Reference to a Lua state
	 * @return Returns the number of values to be returned by the Lua function
	 */
	@SuppressWarnings("deprecation")
	@Override
	public int invoke(LuaState L)
	{
		// Cleared first so the previous call's task is not reused.
		dispatcher = null;
		task = null;
		// // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // 
		// check if there is a function in the lua param, this is required to call the Lua callback function
		int listenerIndex = 1;  
		// On a non-function argument the method returns before a new task is built, leaving
		// dispatcher and task null.
		try { L.checkType(listenerIndex, LuaType.FUNCTION);
		}catch(Exception e) { e.printStackTrace(); return 0; }
		L.pushValue(listenerIndex);
		// store a reference to the function
		int listener = L.ref(LuaState.REGISTRYINDEX);
		// // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // 
		dispatcher =  new CoronaRuntimeTaskDispatcher(L);
		task = new CoronaRuntimeTask() 
		{	
			public void executeUsing(CoronaRuntime runtime) 
			{
				try
				{
					// fetch the functions reference and remove it from the registry
					LuaState L = runtime.getLuaState();
					// Unref after fetching: the task delivers one reward, then its reference is
					// released.
					L.rawGet(LuaState.REGISTRYINDEX, listener);
					L.unref(LuaState.REGISTRYINDEX, listener);
					// push values onto the stack to be passed to the Lua callback
					L.pushInteger(earnedAmount);
					// The first number in the call function is the number of arguments passed to the Lua function, it must match
					// what is pushed on to the stack above
					L.call(1, 0);
				}
				catch(Exception e) { e.printStackTrace(); }
			}
		};
		// // // // // // // // // // // // // // // // // // // // // // // // // // // // // // // 
		CoronaEnvironment.getCoronaActivity().runOnUiThread( new Runnable() 
		{ 
			// listenersAdded is only read and written here on the UI thread, so repeated invokes
			// cannot register the listeners twice.
			@Override public void run() 
			{
				// // // // // // // // // // // // // // // // //
				// AdColony V4VC (rewarded ADS)
				// // // // // // // // // // // // // // // // //
				if (!listenersAdded)
				{
					listenersAdded = true;
					// add a listener
					AdColony.addV4VCListener( new AdColonyV4VCListener() 
					{
						@Override public void onAdColonyV4VCReward( AdColonyV4VCReward reward ) 
						{
							// Unsuccessful rewards do not call the Lua listener.
							if (reward.success())
							{
								earnedAmount = reward.amount();
								// The task reads earnedAmount when it runs on the Corona runtime,
								// so a later reward before it runs would replace the amount.
								dispatcher.send(task);
								Log.w(LOG_TAG,"You've just earned " + earnedAmount + " AdColony Points !");
							}
						}
					} );
					// add an Ad availability listener
					AdColony.addAdAvailabilityListener( new AdColonyAdAvailabilityListener() 
					{
						// Availability is only logged; it does not stop the ad from being shown.
						@Override public void onAdColonyAdAvailabilityChange( boolean available, String zone_id )
						{
							if(available)
								Log.w(LOG_TAG,"AdColony V4VC Ads Available !");
							else
								Log.w(LOG_TAG,"AdColony V4VC Ads Not Available !");
						}
					});
				}
				// Let's play !
				Log.w(LOG_TAG,"Show AdColony V4VC Ads !");
				// A new ad is created and shown on every invoke, whether or not one is reported
				// available.
				AdColonyV4VCAd ad = new AdColonyV4VCAd();
				ad.show();
			}
		});
		// Returns at once; the ad is shown asynchronously on the UI thread.
		return 0; 
	}

}

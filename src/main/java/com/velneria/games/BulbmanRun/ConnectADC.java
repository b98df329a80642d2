/*
 * Configures AdColony with the AppConstants values, guarded by a static flag. After one successful
 * call, later calls do nothing, and a null activity is also ignored.
 */
package com.velneria.games.BulbmanRun;

import android.util.Log;

import com.ansca.corona.CoronaActivity;
import com.jirbo.adcolony.AdColony;

public class ConnectADC 
{
	private static final String LOG_TAG = "ConnectADC";
	private static boolean isConnected = false;
	
	public static boolean isConnected()
	{
		return isConnected;
	}
	
	public static void connect(CoronaActivity activity)
	{
		if (!ConnectADC.isConnected() && activity != null)
    	{
    		AdColony.configure(activity,AppConstants.ADC_CLIENT_OPTION,AppConstants.ADC_APP_ID,AppConstants.ADC_ZONE_ID);
    		Log.w(LOG_TAG, "Connect AdColony Successfully !");
    		isConnected = true;
    	}
	}
}

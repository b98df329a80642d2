/*
 * Receives the result of a Tapjoy tap-points query and writes the currency name and point total,
 * or the error text, to the log; nothing is passed on to Lua.
 */
package com.velneria.technologies.general.TowerDefence02;

import android.util.Log;

import com.tapjoy.TapjoyNotifier;

public class TJVirtualCurrency implements TapjoyNotifier {

    private static final String LOG_TAG = "TJVirtualCurrency";

    @Override
    public void getUpdatePoints(String currencyName, int pointTotal) {
        Log.w(LOG_TAG, "getTapPoints succeeded \n" +"getUpdatePoints returned \n" +currencyName + ": " + pointTotal);
    }

    @Override
    public void getUpdatePointsFailed(String error) {
        Log.w(LOG_TAG, "getTapPoints failed with error: " + error+"\n" + "Unable to retrieve tap points from server.");
    }
}

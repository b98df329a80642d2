/*
 * Stand-in for Tapjoy's SDK (an offer-wall ad service, not rebuilt): showOffers opens the offer wall, but no offer
 * can be fetched here. Points are earned, and the wall closes, only by a test's own call (earnTapPoints,
 * closeOffers); getTapPoints answers the total earned. The connection belongs to the app's process, known by its
 * Application, as a process's statics do on Android.
 */
package com.tapjoy;

import android.app.ActivityThread;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import java.util.Map;
import java.util.WeakHashMap;

public class TapjoyConnect {
	private static final String LOG_TAG = "Tapjoy";
	private static final int OFFER_WALL = 0;
	private static final Map<Application, TapjoyConnect> connections = new WeakHashMap<>();
	private TapjoyEarnedPointsNotifier earnedPointsNotifier;
	private TapjoyViewNotifier viewNotifier;
	private int tapPoints = 0;

	public static void requestTapjoyConnect(Context context, String appId, String secretKey) {
		connections.put(ActivityThread.currentApplication(), new TapjoyConnect());
		Log.i(LOG_TAG, "connected app " + appId);
	}

	public static TapjoyConnect getTapjoyConnectInstance() {
		return connections.get(ActivityThread.currentApplication());
	}

	public void setEarnedPointsNotifier(TapjoyEarnedPointsNotifier notifier) {
		earnedPointsNotifier = notifier;
	}

	public void setTapjoyViewNotifier(TapjoyViewNotifier notifier) {
		viewNotifier = notifier;
	}

	public void showOffers(TapjoyOffersNotifier notifier) {
		viewNotifier.viewWillOpen(OFFER_WALL);
		viewNotifier.viewDidOpen(OFFER_WALL);
		notifier.getOffersResponse();
	}

	public void getTapPoints(TapjoyNotifier notifier) {
		notifier.getUpdatePoints("points", tapPoints);
	}

	/** A test's own call: the user earns points on the offer wall. */
	public void earnTapPoints(int amount) {
		tapPoints += amount;
		earnedPointsNotifier.earnedTapPoints(amount);
	}

	/** A test's own call: the user closes the offer wall. */
	public void closeOffers() {
		viewNotifier.viewWillClose(OFFER_WALL);
		viewNotifier.viewDidClose(OFFER_WALL);
	}
}

/*
 * Stand-in for AdColony's SDK (an ad service, not rebuilt): no ad can be fetched here. A V4VC ad's show() plays
 * nothing and tells the availability listeners that the zone has none, unless a test's own call has made an ad
 * with a reward ready (makeV4VCAdReady); then show() plays it and hands the reward to the V4VC listeners.
 */
package com.jirbo.adcolony;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AdColony {
	private static final String LOG_TAG = "AdColony";
	private static final List<AdColonyV4VCListener> v4vcListeners = new ArrayList<>();
	private static final List<AdColonyAdAvailabilityListener> availabilityListeners = new ArrayList<>();
	private static String zoneId;
	private static AdColonyV4VCReward readyReward;

	public static void configure(Activity activity, String clientOptions, String appId, String... zoneIds) {
		zoneId = zoneIds[0];
		Log.i(LOG_TAG, "configured app " + appId + " with zones " + Arrays.toString(zoneIds) + ", options " + clientOptions);
	}

	public static void addV4VCListener(AdColonyV4VCListener listener) {
		v4vcListeners.add(listener);
	}

	public static void addAdAvailabilityListener(AdColonyAdAvailabilityListener listener) {
		availabilityListeners.add(listener);
	}

	/** A test's own call: the next V4VC ad shown plays, with this reward. */
	public static void makeV4VCAdReady(AdColonyV4VCReward reward) {
		readyReward = reward;
	}

	static void showV4VCAd() {
		AdColonyV4VCReward reward = readyReward;
		readyReward = null;
		if (reward == null) {
			Log.i(LOG_TAG, "no V4VC ad in zone " + zoneId);
			for (AdColonyAdAvailabilityListener listener : availabilityListeners) {
				listener.onAdColonyAdAvailabilityChange(false, zoneId);
			}
			return;
		}
		Log.i(LOG_TAG, "V4VC ad played in zone " + zoneId);
		for (AdColonyV4VCListener listener : v4vcListeners) {
			listener.onAdColonyV4VCReward(reward);
		}
	}
}

/*
 * Stand-in for Batch's SDK and its Unlock service (automatic offers, promo codes, restore), which grants features
 * and resources as a store does: it answers unpaid. No code is valid, nothing is restored and no automatic offer
 * comes, unless a test's own call grants one (Unlock.grantAutomaticOffer, Unlock.grantCode). Batch runs from
 * onStart with an activity until onDestroy or that activity's end; the features of the offers redeemed are kept
 * in the app's preferences, and a restore answers them.
 */
package com.batch.android;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Batch {
	private static final String LOG_TAG = "Batch";
	private static Config config;
	private static Activity session;

	public static void setConfig(Config config) {
		Batch.config = config;
	}

	public static String getAPIKey() {
		return config == null ? null : config.apiKey;
	}

	public static void onStart(Activity activity) {
		session = activity;
		Log.i(LOG_TAG, "started");
		Unlock.redeemAutomaticOffer();
	}

	public static void onDestroy(Activity activity) {
		if (session == activity) {
			session = null;
			Log.i(LOG_TAG, "stopped");
		}
	}

	private static boolean started() {
		return session != null && !session.isDestroyed();
	}

	public static class Unlock {
		private static final String FEATURES = "features";
		private static final Map<String, Offer> codes = new HashMap<>();
		private static Offer automaticOffer;
		private static BatchUnlockListener unlockListener;

		public static void setUnlockListener(BatchUnlockListener listener) {
			unlockListener = listener;
		}

		public static void restore(BatchRestoreListener listener) {
			if (!started()) {
				listener.onRestoreFailed(FailReason.NOT_STARTED);
				return;
			}
			List<Feature> features = new ArrayList<>();
			for (String reference : unlocked().getStringSet(FEATURES, new HashSet<>())) {
				features.add(new Feature(reference));
			}
			listener.onRestoreSucceed(features);
		}

		public static void redeemCode(String code, BatchCodeListener listener) {
			if (!started()) {
				listener.onRedeemCodeFailed(code, FailReason.NOT_STARTED, null);
				return;
			}
			Offer offer = codes.remove(code);
			if (offer == null) {
				listener.onRedeemCodeFailed(code, FailReason.INVALID_CODE, new CodeErrorInfo(CodeErrorInfo.Type.INVALID_CODE));
				return;
			}
			unlock(offer);
			listener.onRedeemCodeSuccess(code, offer);
		}

		/** A test's own call: the offer that Batch redeems by itself at its next start with an unlock listener. */
		public static void grantAutomaticOffer(Offer offer) {
			automaticOffer = offer;
		}

		/** A test's own call: a code that redeems the offer, once. */
		public static void grantCode(String code, Offer offer) {
			codes.put(code, offer);
		}

		private static void redeemAutomaticOffer() {
			if (unlockListener != null && automaticOffer != null) {
				Offer offer = automaticOffer;
				automaticOffer = null;
				unlock(offer);
				unlockListener.onRedeemAutomaticOffer(offer);
			}
		}

		private static void unlock(Offer offer) {
			Set<String> features = new HashSet<>(unlocked().getStringSet(FEATURES, new HashSet<>()));
			for (Feature feature : offer.getFeatures()) {
				features.add(feature.getReference());
			}
			unlocked().edit().putStringSet(FEATURES, features).apply();
		}

		private static SharedPreferences unlocked() {
			return session.getSharedPreferences("batch_unlock", Context.MODE_PRIVATE);
		}
	}
}

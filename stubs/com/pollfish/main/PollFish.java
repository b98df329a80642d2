/*
 * Stand-in for Pollfish's SDK (a survey service, not rebuilt): no survey can be fetched here, so init answers
 * through the not-available listener; show and hide set whether the survey panel is shown.
 */
package com.pollfish.main;

import android.app.Activity;
import android.util.Log;

import com.pollfish.constants.Position;
import com.pollfish.interfaces.PollfishClosedListener;
import com.pollfish.interfaces.PollfishOpenedListener;
import com.pollfish.interfaces.PollfishSurveyCompletedListener;
import com.pollfish.interfaces.PollfishSurveyNotAvailableListener;
import com.pollfish.interfaces.PollfishSurveyReceivedListener;
import com.pollfish.interfaces.PollfishUserNotEligibleListener;

public class PollFish {
	private static final String LOG_TAG = "Pollfish";

	public static void init(Activity activity, String apiKey, Position position, int padding,
			PollfishSurveyReceivedListener surveyReceived, PollfishSurveyNotAvailableListener surveyNotAvailable,
			PollfishSurveyCompletedListener surveyCompleted, PollfishOpenedListener opened,
			PollfishClosedListener closed, PollfishUserNotEligibleListener userNotEligible) {
		Log.i(LOG_TAG, "initialised with key " + apiKey + " at " + position + ", padding " + padding);
		surveyNotAvailable.onPollfishSurveyNotAvailable();
	}

	public static void show() {
		Log.i(LOG_TAG, "panel shown");
	}

	public static void hide() {
		Log.i(LOG_TAG, "panel hidden");
	}
}

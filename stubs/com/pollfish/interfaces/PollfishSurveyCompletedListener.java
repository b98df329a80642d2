/* Stand-in for Pollfish's PollfishSurveyCompletedListener: told when the user completed a survey. */
package com.pollfish.interfaces;

public interface PollfishSurveyCompletedListener {
	void onPollfishSurveyCompleted(boolean playfulSurvey, int surveyPrice);
}

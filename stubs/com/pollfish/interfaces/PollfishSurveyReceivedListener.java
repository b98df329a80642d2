/* Stand-in for Pollfish's PollfishSurveyReceivedListener: told when a survey was received. */
package com.pollfish.interfaces;

public interface PollfishSurveyReceivedListener {
	void onPollfishSurveyReceived(boolean playfulSurvey, int surveyPrice);
}

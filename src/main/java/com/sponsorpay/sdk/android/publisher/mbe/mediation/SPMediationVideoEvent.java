package com.sponsorpay.sdk.android.publisher.mbe.mediation;

import java.util.Map;

/**
 * A listener that handles video events for third party networks in order to be
 * able to provide proper callbacks to our client application.
 *
 */
public interface SPMediationVideoEvent {
	
	/**
	 * Method invoked by the mediation engine to inform the TPN of
	 * a video related event
	 * @param networkName Name of the third party network
	 * @param event Description of the event
	 * @param metadata Additional metadata/details
	 */
	void videoEventOccured( String networkName, SPTPNVideoEvent event, Map<String, String> metadata );
}

package com.sponsorpay.sdk.android.publisher.mbe.mediation;

import java.util.Map;

/**
 * 
 * Callback interface for Third Party Networks
 * that want to be notified by SponsorPay when
 * a validation occurs
 *
 */
public interface SPMediationValidationEvent {
	/**
	 * Method invoked by the mediation engine to inform the TPN of 
	 * validation results
	 * @param username Some UUID representing the user
	 * @param result A mediation validation result enum
	 * @param metadata Some metadata that might be shown to the user
	 * to identify the transaction 
	 */
	void validationEventResult( String username, SPTPNValidationResult result, Map<String, String> metadata );
}

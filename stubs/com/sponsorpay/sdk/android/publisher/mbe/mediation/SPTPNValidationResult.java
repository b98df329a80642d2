/* Stand-in for SponsorPay's SPTPNValidationResult: a validation's result for a third-party network. No code names a constant of it. */
package com.sponsorpay.sdk.android.publisher.mbe.mediation;

public enum SPTPNValidationResult {
}

/* Stand-in for SponsorPay's SPTPNVideoEvent: a video event for a third-party network. No code names a constant of it. */
package com.sponsorpay.sdk.android.publisher.mbe.mediation;

public enum SPTPNVideoEvent {
}

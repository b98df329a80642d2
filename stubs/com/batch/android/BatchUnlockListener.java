/* Stand-in for Batch's BatchUnlockListener: told of an automatic offer that Batch redeemed. */
package com.batch.android;

public interface BatchUnlockListener {
	void onRedeemAutomaticOffer(Offer offer);
}

/* Stand-in for Batch's BatchCodeListener: the answer to a code's redemption. */
package com.batch.android;

public interface BatchCodeListener {
	void onRedeemCodeSuccess(String code, Offer offer);

	void onRedeemCodeFailed(String code, FailReason reason, CodeErrorInfo errorInfo);
}

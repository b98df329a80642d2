/* Stand-in for Tapjoy's TapjoyOffersNotifier: the answer to showOffers. */
package com.tapjoy;

public interface TapjoyOffersNotifier {
	void getOffersResponse();

	void getOffersResponseFailed(String error);
}

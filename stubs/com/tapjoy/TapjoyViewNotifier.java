/* Stand-in for Tapjoy's TapjoyViewNotifier: told as a Tapjoy view (the offer wall) opens and closes. */
package com.tapjoy;

public interface TapjoyViewNotifier {
	void viewWillOpen(int viewType);

	void viewDidOpen(int viewType);

	void viewWillClose(int viewType);

	void viewDidClose(int viewType);
}

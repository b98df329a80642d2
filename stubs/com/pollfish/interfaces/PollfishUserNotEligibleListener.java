/* Stand-in for Pollfish's PollfishUserNotEligibleListener: told when the user is not eligible for surveys. */
package com.pollfish.interfaces;

public interface PollfishUserNotEligibleListener {
	void onUserNotEligible();
}

/* Stand-in for AdColony's AdColonyV4VCAd: a rewarded (V4VC) video ad in the configured zone. */
package com.jirbo.adcolony;

public class AdColonyV4VCAd {
	public void show() {
		AdColony.showV4VCAd();
	}
}

/* Stand-in for AdColony's AdColonyV4VCListener: told of a V4VC ad's reward. */
package com.jirbo.adcolony;

public interface AdColonyV4VCListener {
	void onAdColonyV4VCReward(AdColonyV4VCReward reward);
}

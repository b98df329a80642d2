/*
 * Checks how games connect AdColony and Tapjoy to Lua. Each test may first set up a ready ad or
 * points on the AdColony or Tapjoy classes, then starts a game package with a short main.lua that
 * passes record as the callback. It then reads the global got (record's comma-joined arguments) or
 * the Android log by tag. An ad must be made ready before start, because the script runs inside
 * start, while Tapjoy points are earned after start, once showTJOfferWall has run. eval idles the
 * main looper first, so work posted to the UI thread has run before got is read.
 */
package com.velneria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jirbo.adcolony.AdColony;
import com.jirbo.adcolony.AdColonyV4VCReward;
import com.naef.jnlua.NamedJavaFunction;
import com.tapjoy.TapjoyConnect;
import com.velneria.technologies.general.TowerDefence02.ShowTJOfferWall;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** AdColony at load, showADCV4VC and showTJOfferWall, from Lua in started games, with ads and points made by the tests. */
@RunWith(RobolectricTestRunner.class)
public class AdColonyTapjoyTest extends GameTest {
	/**
	 * Package roots of the games under test; PlayGame.start appends .CoronaApplication to each to
	 * find the game's application class.
	 */
	private static final String BULBMAN_RUN = "com.velneria.games.BulbmanRun";
	private static final String HAUNTED_NIGHT = "com.velneria.games.hauntednight";
	private static final String TOWER_DEFENCE_02 = "com.velneria.technologies.general.TowerDefence02";
	/**
	 * Asks the game's showADCV4VC for a rewarded ad with record as its callback, so the reward
	 * lands in got.
	 */
	private static final String SHOW_AD = "googleCall.showADCV4VC(record)";

	@Test
	public void bulbmanRunConfiguresAdColonyAtLoad() throws Exception {
		// The script is empty, so nothing runs from Lua; isConnected can only be true if the game
		// connects while it starts.
		start(BULBMAN_RUN, "");
		assertTrue(com.velneria.games.BulbmanRun.ConnectADC.isConnected());
	}

	@Test
	public void hauntedNightConfiguresAdColonyAtLoad() throws Exception {
		start(HAUNTED_NIGHT, "");
		assertTrue(com.velneria.games.hauntednight.ConnectADC.isConnected());
	}

	@Test
	public void bulbmanRunShowADCV4VCCallsBackWithTheReward() throws Exception {
		AdColony.makeV4VCAdReady(new AdColonyV4VCReward(true, 25));
		start(BULBMAN_RUN, SHOW_AD);
		// "25" means the callback got exactly one argument whose tostring is 25; a second argument
		// would follow after a comma.
		assertEquals("25", eval("got"));
	}

	@Test
	public void hauntedNightShowADCV4VCCallsBackWithTheReward() throws Exception {
		AdColony.makeV4VCAdReady(new AdColonyV4VCReward(true, 25));
		start(HAUNTED_NIGHT, SHOW_AD);
		assertEquals("25", eval("got"));
	}

	@Test
	public void towerDefence02ShowADCV4VCCallsBackWithTheReward() throws Exception {
		AdColony.makeV4VCAdReady(new AdColonyV4VCReward(true, 25));
		start(TOWER_DEFENCE_02, SHOW_AD);
		assertEquals("25", eval("got"));
	}

	/** Two shows with no ad ready: the second tells as many availability listeners as the first, none added. */
	private void assertListenersAddedOnce(String game) throws Exception {
		// Both calls run in one script; the helper takes the last "Show AdColony V4VC Ads !" line
		// as the start of the second call's log lines.
		start(game, SHOW_AD + "\n" + SHOW_AD);
		List<String> logs = logs("ShowADCV4VC");
		// If that line never appears, lastIndexOf gives -1 and subList throws, so the test fails
		// instead of comparing two empty halves.
		int second = logs.lastIndexOf("Show AdColony V4VC Ads !");
		// Equal halves mean the second call logged the same lines as the first. If the first call
		// had left one extra listener behind, the second half would be one line longer.
		assertEquals(logs.subList(0, second), logs.subList(second, logs.size()));
	}

	@Test
	public void bulbmanRunShowADCV4VCAddsItsListenersOnce() throws Exception {
		assertListenersAddedOnce(BULBMAN_RUN);
	}

	@Test
	public void hauntedNightShowADCV4VCAddsItsListenersOnce() throws Exception {
		assertListenersAddedOnce(HAUNTED_NIGHT);
	}

	@Test
	public void towerDefence02ShowADCV4VCAddsItsListenersOnce() throws Exception {
		assertListenersAddedOnce(TOWER_DEFENCE_02);
	}

	@Test
	public void unsuccessfulRewardCallsNothing() throws Exception {
		AdColony.makeV4VCAdReady(new AdColonyV4VCReward(false, 25));
		start(HAUNTED_NIGHT, SHOW_AD);
		// A reward marked unsuccessful must not reach the callback, so got stays unset and
		// tostring(nil) gives "nil".
		assertEquals("nil", eval("got"));
	}

	@Test
	public void towerDefence02ShowTJOfferWallCallsBackWithEarnedPointsAndLogsTheTotal() throws Exception {
		start(TOWER_DEFENCE_02, "googleCall.showTJOfferWall(record)");
		// The offer wall was opened in the script, so earning 30 points afterwards must call
		// record with 30.
		TapjoyConnect.getTapjoyConnectInstance().earnTapPoints(30);
		assertEquals("30", eval("got"));
		TapjoyConnect.getTapjoyConnectInstance().closeOffers();
		// The log is checked only after closeOffers; it must hold exactly one entry, whose three
		// newline-separated parts end with the total, 30.
		assertEquals(List.of("getTapPoints succeeded \ngetUpdatePoints returned \npoints: 30"), logs("TJVirtualCurrency"));
	}

	@Test
	public void showTJOfferWallBeforeTapjoyIsConnectedDoesNothing() throws Exception {
		// StartTest's list gives this game no showTJOfferWall, so the function is registered by
		// hand in a separate table named tapjoy.
		start("com.velneria.technologies.general.UnityPackageTest", "");
		lua.register("tapjoy", new NamedJavaFunction[] { new ShowTJOfferWall() });
		// register leaves the new table on the Lua stack, and popping it keeps the stack balanced,
		// as CoronaApplication does after its own register.
		lua.pop(1);
		// goesOn is set on the line after the call, so "true" proves the call returned without a
		// Lua error; the empty log shows that it did nothing.
		run("tapjoy.showTJOfferWall(record)\ngoesOn = true");
		assertEquals("true", eval("goesOn"));
		assertTrue(logs("ShowTJOfferWall").isEmpty());
	}
}

/*
 * Checks the Batch functions that each game puts in googleCall. Tests grant offers or codes to
 * Batch before start, run a main.lua that usually calls startBatch and then the function under
 * test with record as its callback, and then read got. Grants must come first because the script
 * runs inside start, and a granted code redeems only once. The expected strings show each game's
 * own callback shape: whether it includes the offer reference, whether REMOVEADS came, the coins
 * and, for TowerDefence02, the diamonds. Other tests cover calls made before startBatch, a call
 * without a function first, and Batch stopping when the game exits.
 */
package com.velneria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ansca.corona.CoronaEnvironment;
import com.batch.android.Batch;
import com.batch.android.Feature;
import com.batch.android.Offer;
import com.batch.android.Resource;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** startBatch, restoreBatch and redeemCodeBatch, from Lua in started games, with offers granted by the tests. */
@RunWith(RobolectricTestRunner.class)
public class BatchTest extends GameTest {
	private static final String BULBMAN_RUN = "com.velneria.games.BulbmanRun";
	private static final String HAUNTED_NIGHT = "com.velneria.games.hauntednight";
	private static final String UNITY_PACKAGE_TEST = "com.velneria.technologies.general.UnityPackageTest";
	private static final String TOWER_DEFENCE_02 = "com.velneria.technologies.general.TowerDefence02";
	/**
	 * PACK gives the REMOVEADS feature, 500 COINS and 20 DIAMOND. In the expected strings, true
	 * stands for REMOVEADS being present, 500 for the coins and 20 for the diamonds.
	 */
	private static final Offer PACK = new Offer("PACK", List.of(new Feature("REMOVEADS")),
			List.of(new Resource("COINS", 500), new Resource("DIAMOND", 20)));
	/**
	 * GOLD has no features, 50 COINS and no DIAMOND, which the games report as false, 50 and, in
	 * TowerDefence02, 0.
	 */
	private static final Offer GOLD = new Offer("GOLD", List.of(), List.of(new Resource("COINS", 50)));
	/**
	 * The callback is an empty function, so starting Batch leaves got free for the result of the
	 * call that follows.
	 */
	private static final String START = "googleCall.startBatch(function() end, 'APIKEY')\n";
	/**
	 * Redeeming PROMO here stores PACK's features in the preferences that restoreBatch later
	 * reads; the empty callback keeps got for the restore's answer.
	 */
	private static final String START_AND_REDEEM = START + "googleCall.redeemCodeBatch(function() end, 'PROMO')\n";

	/** Each automatic offer that Batch redeems at a start calls back, with that offer's own values. */
	private void assertEachAutomaticOfferCallsBack(String game, String pack, String gold) throws Exception {
		// The first offer is granted before start, so Batch redeems it by itself at the start the
		// script sets off.
		Batch.Unlock.grantAutomaticOffer(PACK);
		start(game, "googleCall.startBatch(record, 'APIKEY')");
		assertEquals(pack, eval("got"));
		// GOLD comes from a second Batch.onStart on the same activity, with no second startBatch.
		// got changing to GOLD's values proves that the unlock listener set by startBatch is still
		// in place.
		Batch.Unlock.grantAutomaticOffer(GOLD);
		Batch.onStart(CoronaEnvironment.getCoronaActivity());
		assertEquals(gold, eval("got"));
	}

	@Test
	public void bulbmanRunStartBatchCallsBackWithEachAutomaticOffer() throws Exception {
		// BulbmanRun reports no offer reference, only the REMOVEADS flag and the coins.
		assertEachAutomaticOfferCallsBack(BULBMAN_RUN, "true,500", "false,50");
	}

	@Test
	public void bulbmanRunRestoreBatchCallsBackWithRemoveAds() throws Exception {
		Batch.Unlock.grantAutomaticOffer(PACK);
		start(BULBMAN_RUN, START + "googleCall.restoreBatch(record, 'APIKEY')");
		// PACK was redeemed automatically at start, so the stored features include REMOVEADS and
		// restore answers true.
		assertEquals("true", eval("got"));
	}

	@Test
	public void hauntedNightStartBatchCallsBackWithEachAutomaticOffer() throws Exception {
		// hauntednight puts the offer reference first, which BulbmanRun leaves out.
		assertEachAutomaticOfferCallsBack(HAUNTED_NIGHT, "PACK,true,500", "GOLD,false,50");
	}

	@Test
	public void hauntedNightRedeemCodeBatchCallsBackWithTheCodesOffer() throws Exception {
		Batch.Unlock.grantCode("PROMO", PACK);
		start(HAUNTED_NIGHT, START + "googleCall.redeemCodeBatch(record, 'PROMO')");
		// A redeemed code gives the same PACK values as the automatic offer path.
		assertEquals("PACK,true,500", eval("got"));
	}

	@Test
	public void hauntedNightRestoreBatchCallsBackWithRemoveAds() throws Exception {
		Batch.Unlock.grantCode("PROMO", PACK);
		// Unlike BulbmanRun's call, hauntednight's restoreBatch is called without an API key.
		start(HAUNTED_NIGHT, START_AND_REDEEM + "googleCall.restoreBatch(record)");
		assertEquals("true", eval("got"));
	}

	@Test
	public void hauntedNightStopsBatchAtExit() throws Exception {
		start(HAUNTED_NIGHT, START);
		close();
		// close pauses, stops and destroys the activity. Batch logs stopped only when onDestroy
		// gets the activity it started with, so one start and then one stop means the game ends
		// Batch with that same activity.
		assertEquals(List.of("started", "stopped"), logs("Batch"));
	}

	@Test
	public void unityPackageTestStartBatchCallsBackWithEachAutomaticOffer() throws Exception {
		assertEachAutomaticOfferCallsBack(UNITY_PACKAGE_TEST, "PACK,true,500", "GOLD,false,50");
	}

	@Test
	public void unityPackageTestRedeemCodeBatchCallsBackWithoutError() throws Exception {
		Batch.Unlock.grantCode("PROMO", PACK);
		start(UNITY_PACKAGE_TEST, START + "googleCall.redeemCodeBatch(record, 'PROMO')");
		// UnityPackageTest passes an error value first; on success it is nil, so got begins with
		// nil before the offer values.
		assertEquals("nil,PACK,true,500", eval("got"));
	}

	@Test
	public void unityPackageTestRestoreBatchCallsBackWithRemoveAds() throws Exception {
		Batch.Unlock.grantCode("PROMO", PACK);
		start(UNITY_PACKAGE_TEST, START_AND_REDEEM + "googleCall.restoreBatch(record)");
		assertEquals("true", eval("got"));
	}

	@Test
	public void unityPackageTestRedeemCodeBatchCallsBackWithTheErrorType() throws Exception {
		start(UNITY_PACKAGE_TEST, START + "googleCall.redeemCodeBatch(record, 'NOSUCHCODE')");
		// An ungranted code fails with INVALID_CODE and error info of that type. The game reports
		// the type, then unknown, false and 0 where the offer values would be.
		assertEquals("INVALID_CODE,unknown,false,0", eval("got"));
	}

	@Test
	public void unityPackageTestRedeemCodeBatchWithoutErrorInfoCallsBackServerError() throws Exception {
		start(UNITY_PACKAGE_TEST, "googleCall.redeemCodeBatch(record, 'PROMO')");
		// Without startBatch, Batch fails with NOT_STARTED and null error info; the expected
		// SERVER_ERROR is what the game passes when no info is given.
		assertEquals("SERVER_ERROR,unknown,false,0", eval("got"));
	}

	@Test
	public void unityPackageTestStopsBatchAtExit() throws Exception {
		start(UNITY_PACKAGE_TEST, START);
		close();
		assertEquals(List.of("started", "stopped"), logs("Batch"));
	}

	@Test
	public void towerDefence02StartBatchCallsBackWithDiamondsForEachAutomaticOffer() throws Exception {
		// TowerDefence02 adds the DIAMOND amount: 20 for PACK and 0 for GOLD, which has no DIAMOND
		// resource.
		assertEachAutomaticOfferCallsBack(TOWER_DEFENCE_02, "PACK,true,500,20", "GOLD,false,50,0");
	}

	@Test
	public void towerDefence02RedeemCodeBatchCallsBackWithDiamonds() throws Exception {
		Batch.Unlock.grantCode("PROMO", PACK);
		start(TOWER_DEFENCE_02, START + "googleCall.redeemCodeBatch(record, 'PROMO')");
		assertEquals("PACK,true,500,20", eval("got"));
	}

	@Test
	public void towerDefence02RestoreBatchCallsBackWithRemoveAds() throws Exception {
		Batch.Unlock.grantCode("PROMO", PACK);
		start(TOWER_DEFENCE_02, START_AND_REDEEM + "googleCall.restoreBatch(record)");
		assertEquals("true", eval("got"));
	}

	@Test
	public void withoutAFunctionFirstNothingHappensAndTheGameGoesOn() throws Exception {
		start(HAUNTED_NIGHT, "googleCall.startBatch('APIKEY')\ngoesOn = true");
		// Passing the key where the function belongs must not raise a Lua error, since goesOn is
		// set afterwards, and must never reach Batch, so nothing is logged.
		assertEquals("true", eval("goesOn"));
		assertTrue(logs("Batch").isEmpty());
	}

	@Test
	public void restoreWithNoFeaturesCallsNothing() throws Exception {
		start(HAUNTED_NIGHT, START + "googleCall.restoreBatch(record)");
		// Nothing was redeemed, so restore finds no REMOVEADS and must not call back; got stays
		// nil.
		assertEquals("nil", eval("got"));
	}
}

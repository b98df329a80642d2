/*
 * Runs once per game package in the table, starting each game with a script that collects
 * googleCall's keys in sorted order and comparing them, joined by commas, with the expected names.
 * The PHInit log is also checked, so a listener left behind by an earlier test's game would show
 * up as extra entries.
 */
package com.velneria;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;

/** The start of every game: after it, googleCall holds exactly the game's functions, and no other game's. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class StartTest extends GameTest {
	/**
	 * The three functions shared by the seven games in the table that register ApeKong's classes.
	 */
	private static final String APE_KONG = "phContentRequest,phInit,pollfishInit";

	/**
	 * The name pattern {0} labels each run with its game package.
	 */
	@Parameters(name = "{0}")
	public static List<Object[]> games() {
		// Each row holds the package below com.velneria and its googleCall keys in table.sort
		// order, joined by commas.
		return Arrays.asList(new Object[][] {
			{ "games.ActionHeroesSpecialAgent", APE_KONG },
			{ "games.BraveRun2", APE_KONG },
			{ "games.BraveRunGame", APE_KONG },
			{ "games.DinoRun", APE_KONG },
			{ "games.ZombieCar2", APE_KONG },
			{ "games.adventures", APE_KONG },
			{ "games.adventuresinair", APE_KONG },
			{ "games.ArcticPenguin", "" },
			{ "games.IceWorldPenguin2", "" },
			{ "games.JumpySquirrel", "" },
			{ "games.RunningCat", "" },
			{ "games.bumpsheep", "" },
			{ "games.clumsydiver", "" },
			{ "games.flappydragonbird", "" },
			{ "games.flappyduck", "" },
			{ "games.BulbmanRun", "phContentRequest,phInit,pollfishInit,restoreBatch,showADCV4VC,startBatch" },
			{ "games.hauntednight", "phContentRequest,phInit,pollfishDisplay,pollfishInit,redeemCodeBatch,restoreBatch,showADCV4VC,startBatch" },
			{ "technologies.general.UnityPackageTest", "redeemCodeBatch,restoreBatch,startBatch" },
			{ "technologies.general.TowerDefence02", "redeemCodeBatch,restoreBatch,showADCV4VC,showTJOfferWall,startBatch" },
		});
	}

	private final String game;
	private final String functions;

	/**
	 * The runner calls this constructor once per row, with the row's two values in order.
	 */
	public StartTest(String game, String functions) {
		this.game = game;
		this.functions = functions;
	}

	@Test
	public void googleCallHoldsTheGamesFunctions() throws Exception {
		// The keys are sorted because pairs gives them in no fixed order; without the sort, equal
		// sets could compare unequal.
		start("com.velneria." + game, "names = {}\n"
				+ "for name in pairs(googleCall) do names[#names + 1] = name end\n"
				+ "table.sort(names)\n");
		// For a row with an empty expectation, table.concat of an empty names table gives the
		// empty string.
		assertEquals(functions, eval("table.concat(names, ',')"));
		// Only this game's listener ran at load, not one that an earlier test's game added.
		assertEquals(functions.contains("phInit") ? List.of("PlayHaven Initializing...") : List.of(), logs("PHInit"));
	}
}

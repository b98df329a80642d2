/*
 * Checks the PlayHaven and Pollfish functions. phInit must give true only when given a table with
 * both token and secret, and it must log its setup once. phContentRequest must start the
 * FullScreen activity with the placement as an extra, and pollfishInit and pollfishDisplay must
 * log their panel actions. Results are read from Lua globals through eval, or from the log by tag.
 * The copies helper loads every game's own class of one name and registers each in turn as the
 * table copy in one running game, so every copy is held to the same checks.
 */
package com.velneria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.ansca.corona.CoronaEnvironment;
import com.naef.jnlua.NamedJavaFunction;
import com.playhaven.android.view.FullScreen;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** phInit, phContentRequest, pollfishInit and pollfishDisplay, from Lua in started games. */
@RunWith(RobolectricTestRunner.class)
public class PlayHavenPollfishTest extends GameTest {
	// DinoRun registers ApeKong's classes, as six other games do.
	private static final String APE_KONG = "com.velneria.games.DinoRun";
	private static final String BULBMAN_RUN = "com.velneria.games.BulbmanRun";
	private static final String HAUNTED_NIGHT = "com.velneria.games.hauntednight";
	/**
	 * phInit gets nil first and a table second; its result goes to the global first.
	 */
	private static final String PH_INIT = "first = googleCall.phInit(nil, {token = 'T0K', secret = 'S3C'})\n";
	/**
	 * The expected PlayHaven log for token T0K and secret S3C: one setup line, then one open
	 * request.
	 */
	private static final List<String> CONFIGURED = List.of("configured with token T0K and secret S3C",
			"open request sent for token T0K");
	/**
	 * The script passes only the key, so the position and padding in this line come from the game.
	 */
	private static final List<String> POLLFISH_INIT = List.of("initialised with key PFKEY at MIDDLE_RIGHT, padding 50");

	private static void assertFullScreenStarted(String placement) {
		// getNextStartedActivity takes one started Intent off the activity's record, so each call
		// checks and uses up one start; when none is left it gives null and getComponent throws.
		Intent started = shadowOf(CoronaEnvironment.getCoronaActivity()).getNextStartedActivity();
		assertEquals(FullScreen.class.getName(), started.getComponent().getClassName());
		assertEquals(placement, started.getStringExtra("placement"));
	}

	@Test
	public void apeKongPhInitConfiguresPlayHavenOnceAndGivesTrue() throws Exception {
		start(APE_KONG, PH_INIT + "second = googleCall.phInit(nil, {token = 'T0K', secret = 'S3C'})");
		assertEquals("true", eval("first"));
		assertEquals("true", eval("second"));
		// Both calls give true, yet the log holds one setup and one request, so the second call
		// sets up nothing again.
		assertEquals(CONFIGURED, logs("PlayHaven"));
	}

	@Test
	public void apeKongPhInitWithoutTableGivesFalse() throws Exception {
		start(APE_KONG, "first = googleCall.phInit(nil)");
		assertEquals("false", eval("first"));
		// With no table, phInit gives false and logs nothing.
		assertTrue(logs("PlayHaven").isEmpty());
	}

	/** Each game's own copy of the function, registered in turn as the Lua table copy. */
	private List<NamedJavaFunction> copies(String function) throws Exception {
		List<NamedJavaFunction> copies = new ArrayList<>();
		for (String game : List.of("ApeKong", "ActionHeroesSpecialAgent", "BraveRun2", "BraveRunGame", "BulbmanRun",
				"DinoRun", "ZombieCar2", "adventures", "adventuresinair", "hauntednight")) {
			// Each class name is built from the game folder and the function name; a game without
			// that class makes Class.forName throw, which fails the test.
			copies.add((NamedJavaFunction) Class.forName("com.velneria.games." + game + "." + function)
					.getDeclaredConstructor().newInstance());
		}
		return copies;
	}

	private void register(NamedJavaFunction copy) {
		// Every copy goes into the same table name, copy, so the next Lua call reaches this copy's
		// function; the table that register leaves on the stack is popped.
		lua.register("copy", new NamedJavaFunction[] { copy });
		lua.pop(1);
	}

	@Test
	public void everyPhInitCopyGivesTrueWhenItConfigures() throws Exception {
		// One game is started only to have a running Lua state; each copy is then run in it.
		start(APE_KONG, "");
		for (NamedJavaFunction copy : copies("PHInit")) {
			register(copy);
			run(PH_INIT.replace("googleCall", "copy"));
			// The class name is the failure message, so a failure names the game whose copy broke.
			assertEquals(copy.getClass().getName(), "true", eval("first"));
		}
	}

	@Test
	public void everyPhInitCopyWithoutASecretConfiguresNothingAndGivesFalse() throws Exception {
		start(APE_KONG, "");
		for (NamedJavaFunction copy : copies("PHInit")) {
			register(copy);
			// A table with a token but no secret must make each copy give false; the empty log
			// after the loop shows that no copy set anything up.
			run("first = copy.phInit(nil, {token = 'T0K'})");
			assertEquals(copy.getClass().getName(), "false", eval("first"));
		}
		assertTrue(logs("PlayHaven").isEmpty());
	}

	@Test
	public void everyPhContentRequestCopyCalledTwiceFromTheLuaThreadShowsBothPlacements() throws Exception {
		start(APE_KONG, "");
		for (NamedJavaFunction copy : copies("PHContentRequest")) {
			register(copy);
			// Both calls run on a thread other than the main one, as they would from Lua's thread.
			// join waits for them, and then idling the main looper runs what they posted before
			// the two starts are checked.
			Thread luaThread = new Thread(() -> run("copy.phContentRequest('first')\ncopy.phContentRequest('second')"));
			luaThread.start();
			luaThread.join();
			shadowOf(Looper.getMainLooper()).idle();
			// Started activities are taken last first.
			assertFullScreenStarted("second");
			assertFullScreenStarted("first");
		}
	}

	@Test
	public void apeKongPhContentRequestStartsFullScreen() throws Exception {
		start(APE_KONG, "googleCall.phContentRequest('more_games')");
		assertFullScreenStarted("more_games");
	}

	@Test
	public void apeKongPollfishInit() throws Exception {
		start(APE_KONG, "googleCall.pollfishInit('PFKEY')");
		// ApeKong's pollfishInit logs only the initialising line.
		assertEquals(POLLFISH_INIT, logs("Pollfish"));
	}

	@Test
	public void bulbmanRunPhInit() throws Exception {
		start(BULBMAN_RUN, PH_INIT);
		assertEquals("true", eval("first"));
		assertEquals(CONFIGURED, logs("PlayHaven"));
	}

	@Test
	public void bulbmanRunPhContentRequestStartsFullScreen() throws Exception {
		start(BULBMAN_RUN, "googleCall.phContentRequest('game_over')");
		assertFullScreenStarted("game_over");
	}

	@Test
	public void bulbmanRunPollfishInit() throws Exception {
		start(BULBMAN_RUN, "googleCall.pollfishInit('PFKEY')");
		assertEquals(POLLFISH_INIT, logs("Pollfish"));
	}

	@Test
	public void hauntedNightPhInit() throws Exception {
		start(HAUNTED_NIGHT, PH_INIT);
		assertEquals("true", eval("first"));
		assertEquals(CONFIGURED, logs("PlayHaven"));
	}

	@Test
	public void hauntedNightPhContentRequestStartsFullScreen() throws Exception {
		start(HAUNTED_NIGHT, "googleCall.phContentRequest('level_up')");
		assertFullScreenStarted("level_up");
	}

	@Test
	public void hauntedNightPollfishInitHidesThePanel() throws Exception {
		start(HAUNTED_NIGHT, "googleCall.pollfishInit('PFKEY')");
		// hauntednight also hides the panel right after initialising, so a second line follows.
		assertEquals(List.of(POLLFISH_INIT.get(0), "panel hidden"), logs("Pollfish"));
	}

	@Test
	public void hauntedNightPollfishDisplayShowsAndHidesThePanel() throws Exception {
		start(HAUNTED_NIGHT, "googleCall.pollfishDisplay(true)\ngoogleCall.pollfishDisplay(false)");
		// true shows the panel and false hides it, logged in the order of the calls.
		assertEquals(List.of("panel shown", "panel hidden"), logs("Pollfish"));
	}
}

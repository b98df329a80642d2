package com.velneria;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ansca.corona.CoronaActivity;
import com.ansca.corona.CoronaEnvironment;
import com.ansca.corona.CoronaRuntime;
import com.ansca.corona.CoronaRuntimeListener;
import com.naef.jnlua.LuaState;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts a game with PlayGame's start, with a Lua script as its main.lua, runs Lua in it, and closes it after the test.
 * The script may hand record to a googleCall function as its callback: record keeps what it is called with in got.
 */
public abstract class GameTest {
	/**
	 * Each argument goes through tostring, so nil, booleans and numbers all show. select('#') also
	 * counts nils, so record(nil, 'PACK', true, 500) gives "nil,PACK,true,500".
	 */
	private static final String RECORD = "function record(...)\n"
			+ "  local values = {}\n"
			+ "  for i = 1, select('#', ...) do values[i] = tostring((select(i, ...))) end\n"
			+ "  got = table.concat(values, ',')\n"
			+ "end\n";
	private ActivityController<CoronaActivity> game;
	protected LuaState lua;

	protected void start(String gamePackage, String mainLua) throws Exception {
		// The listener must be added before PlayGame.start, because onLoaded fires during the
		// activity's create, before main.lua runs. The script's code that calls run and eval needs
		// lua set by then.
		CoronaEnvironment.addRuntimeListener(new CoronaRuntimeListener() {
			public void onLoaded(CoronaRuntime runtime) {
				lua = runtime.getLuaState();
			}

			public void onStarted(CoronaRuntime runtime) {
			}

			public void onSuspended(CoronaRuntime runtime) {
			}

			public void onResumed(CoronaRuntime runtime) {
			}

			public void onExiting(CoronaRuntime runtime) {
			}
		});
		File script = File.createTempFile("main", ".lua");
		Files.writeString(script.toPath(), RECORD + mainLua);
		game = PlayGame.start(gamePackage, script);
	}

	/** Runs the Lua chunk in the game. */
	protected void run(String chunk) {
		lua.load(chunk, "=test");
		lua.call(0, 0);
	}

	/** The value of the Lua expression, as Lua's tostring gives it, once what was sent to the runtime has run. */
	protected String eval(String expression) {
		// Idling first runs the tasks that Java code posted to the UI thread, such as callbacks
		// into Lua, so their effects are visible.
		shadowOf(Looper.getMainLooper()).idle();
		lua.load("return tostring(" + expression + ")", "=test");
		lua.call(0, 1);
		String value = lua.toString(-1);
		lua.pop(1);
		return value;
	}

	protected static List<String> logs(String tag) {
		return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
	}

	protected void close() {
		game.pause().stop().destroy();
	}

	@After
	public void closeGame() {
		// A test may already have closed the game; this skips a second pause, stop and destroy.
		if (game != null && !game.get().isDestroyed()) {
			close();
		}
	}
}

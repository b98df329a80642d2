package com.velneria;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.ansca.corona.CoronaActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: the host's part for the game named by -Dgame. As Android does with a manifest's application, it
 * creates the game's CoronaApplication and calls onCreate; then it runs the Corona activity with the Lua script
 * named by -Dscript (as Corona runs a game's main.lua), lets the UI thread run what was sent to it, and closes it.
 * Android's log goes to standard output.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayGame {
	@Test
	public void play() throws Exception {
		ShadowLog.stream = System.out;
		ActivityController<CoronaActivity> game = start(System.getProperty("game"), new File(System.getProperty("script")));
		// Runs the work posted to the UI thread before the game is closed.
		shadowOf(Looper.getMainLooper()).idle();
		game.pause().stop().destroy();
	}

	static ActivityController<CoronaActivity> start(String gamePackage, File script) throws Exception {
		// The game package must have a CoronaApplication class with a no-argument constructor. Its
		// onCreate runs before the activity exists, so whatever it sets up is there when the
		// script starts.
		Application application = (Application) Class.forName(gamePackage + ".CoronaApplication")
				.getDeclaredConstructor().newInstance();
		application.onCreate();
		// The stub activity reads the script from the Intent's data in onCreate.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CoronaActivity.class).setData(Uri.fromFile(script));
		return Robolectric.buildActivity(CoronaActivity.class, intent).create().start().resume();
	}
}

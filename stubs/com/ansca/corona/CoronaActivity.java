/*
 * Stand-in for the Corona engine's CoronaActivity (the engine is not rebuilt): it makes the runtime, tells the
 * runtime listeners its events and runs the Lua script that its Intent's data names, as Corona runs main.lua.
 */
package com.ansca.corona;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

import com.naef.jnlua.LuaState;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;

public class CoronaActivity extends Activity {
	CoronaRuntime runtime;
	private boolean suspended = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CoronaEnvironment.activity = this;
		runtime = new CoronaRuntime(new LuaState());
		for (CoronaRuntimeListener listener : CoronaEnvironment.runtimeListeners()) {
			listener.onLoaded(runtime);
		}
		Uri script = getIntent().getData();
		if (script != null) {
			try {
				runtime.getLuaState().load(Files.readString(Paths.get(script.getPath())), "=" + script.getLastPathSegment());
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
			runtime.getLuaState().call(0, 0);
		}
		for (CoronaRuntimeListener listener : CoronaEnvironment.runtimeListeners()) {
			listener.onStarted(runtime);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		suspended = true;
		for (CoronaRuntimeListener listener : CoronaEnvironment.runtimeListeners()) {
			listener.onSuspended(runtime);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (suspended) {
			suspended = false;
			for (CoronaRuntimeListener listener : CoronaEnvironment.runtimeListeners()) {
				listener.onResumed(runtime);
			}
		}
	}

	@Override
	protected void onDestroy() {
		for (CoronaRuntimeListener listener : CoronaEnvironment.runtimeListeners()) {
			listener.onExiting(runtime);
		}
		CoronaEnvironment.activity = null;
		super.onDestroy();
	}
}

/* Stand-in for the Corona engine's CoronaRuntimeTaskDispatcher: sends tasks to the runtime that owns a Lua state. */
package com.ansca.corona;

import android.os.Handler;
import android.os.Looper;

import com.naef.jnlua.LuaState;

public class CoronaRuntimeTaskDispatcher {
	private final LuaState luaState;

	public CoronaRuntimeTaskDispatcher(LuaState luaState) {
		this.luaState = luaState;
	}

	/** Runs the task later on the UI thread, with the runtime that owns the Lua state, if that runtime still runs. */
	public void send(CoronaRuntimeTask task) {
		new Handler(Looper.getMainLooper()).post(() -> {
			CoronaActivity activity = CoronaEnvironment.getCoronaActivity();
			if (activity != null && activity.runtime.getLuaState() == luaState) {
				task.executeUsing(activity.runtime);
			}
		});
	}
}

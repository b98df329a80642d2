/*
 * Stand-in for the Corona engine's CoronaEnvironment: the app's runtime listeners and the running Corona activity.
 * The listeners belong to the app's process, known by its Application, as a process's statics do on Android.
 */
package com.ansca.corona;

import android.app.ActivityThread;
import android.app.Application;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class CoronaEnvironment {
	private static final Map<Application, List<CoronaRuntimeListener>> listeners = new WeakHashMap<>();
	static CoronaActivity activity;

	public static void addRuntimeListener(CoronaRuntimeListener listener) {
		runtimeListeners().add(listener);
	}

	public static CoronaActivity getCoronaActivity() {
		return activity;
	}

	static List<CoronaRuntimeListener> runtimeListeners() {
		return listeners.computeIfAbsent(ActivityThread.currentApplication(), application -> new ArrayList<>());
	}
}

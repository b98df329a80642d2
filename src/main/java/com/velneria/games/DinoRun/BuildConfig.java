package com.velneria.games.DinoRun;

/** Automatically generated file. Do not modify! */
public final class BuildConfig {
	public final static boolean DEBUG = false;
}

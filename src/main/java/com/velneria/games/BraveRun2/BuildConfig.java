package com.velneria.games.BraveRun2;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}

package com.velneria.games.adventures;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}

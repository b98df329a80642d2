package com.velneria.games.hauntednight;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}

package com.velneria.games.BulbmanRun;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}

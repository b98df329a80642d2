package com.velneria.games.IceWorldPenguin2;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}

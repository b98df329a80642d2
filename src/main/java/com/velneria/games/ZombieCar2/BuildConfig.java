package com.velneria.games.ZombieCar2;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}

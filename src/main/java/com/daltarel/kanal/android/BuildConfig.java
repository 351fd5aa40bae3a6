package com.daltarel.kanal.android;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}

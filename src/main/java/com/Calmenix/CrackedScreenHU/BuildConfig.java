package com.Calmenix.CrackedScreenHU;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}

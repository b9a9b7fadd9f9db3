package com.belretix.fillandcrosstrickortreatfree;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}

package com.valrevia.smable3;

public final class BuildConfig {
    public static final String LIBRARY_PACKAGE_NAME = "com.valrevia.smable3";
    public static final boolean DEBUG;
    public static final String BUILD_TYPE = "debug";

    static {
        DEBUG = true;
    }
}

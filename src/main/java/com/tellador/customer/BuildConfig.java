package com.tellador.customer;

/**
 * The build's configuration, which the code reads by reflection
 * (CommonModelConfig.isDebugEnabled). This build is a debug build.
 */
public final class BuildConfig {
    public static final boolean DEBUG = true;
}

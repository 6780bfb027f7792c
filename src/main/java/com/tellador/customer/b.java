package com.tellador.customer;

/**
 * The build's configuration under the name the code reads by reflection
 * (CommonModelConfig.isDebugEnabled). This build is a debug build.
 */
public final class b {
    public static final boolean DEBUG = true;
}

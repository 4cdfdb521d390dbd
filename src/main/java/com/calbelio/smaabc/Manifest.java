/*
 * Permission name constants for receiving cloud messages and maps, scoped under the app's package.
 */
package com.calbelio.smaabc;

/** Automatically generated file. DO NOT MODIFY */
public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.calbelio.smaabc.permission.C2D_MESSAGE";
        public static final String MAPS_RECEIVE="com.calbelio.smaabc.permission.MAPS_RECEIVE";
    }
}

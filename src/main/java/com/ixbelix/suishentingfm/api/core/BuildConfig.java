package com.ixbelix.suishentingfm.api.core;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.ixbelix.suishentingfm";
  public static final String BUILD_TYPE = "release";
  public static final String LIBRARY_PACKAGE_NAME = "com.ixbelix.suishentingfm.api.core";
  public static final String VERSION_NAME = "1.0.2";
}

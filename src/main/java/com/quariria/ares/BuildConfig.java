package com.quariria.ares;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.quariria.ares";
  public static final String BUILD_TYPE = "release";
}

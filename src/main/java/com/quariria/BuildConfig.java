package com.quariria;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.quariria";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "Quariria";
  public static final String VERSION_CODE = "27";
  public static final String VERSION_NAME = "3.0.6";
  public static final String BUILD_COMMID_ID = "2054c169";
  public static final String BUILD_DATE = "20250904-20:56";
  public static final String BUILD_INFO = "_20250904-20:56_2021/10/09-266-g2054c169_235_2054c169";
}

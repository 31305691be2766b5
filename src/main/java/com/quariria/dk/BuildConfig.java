package com.quariria.dk;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String LIBRARY_PACKAGE_NAME = "com.quariria.dk";

  public static final String BUILD_TYPE = "release";

  public static final String ENVIRONMENT = "PRE";

  public static final String FLAVOR = "grPre";

  public static final String DK_VERSION_NAME = "3.0.6";

  public static final int APP_Model = 3;

  public static final String DKP_VERSION_NAME = "1.1.17";

}

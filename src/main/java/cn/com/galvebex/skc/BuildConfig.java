package cn.com.galvebex.skc;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String LIBRARY_PACKAGE_NAME = "cn.com.galvebex.skc";
  public static final String BUILD_TYPE = "release";
  public static final String BASE_API_TEST = "release111-------";
}

package com.quadaro.meistertask;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.quadaro.meistertask.native";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "live";
  public static final int VERSION_CODE = 233;
  public static final String VERSION_NAME = "1.6.1";
  public static final String API_BASE_URL = "https://www.service.example";
}

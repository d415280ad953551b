package com.pritenix.passenger;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.pritenix.passenger.id_1300000000001";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "facekoda_";
  public static final int VERSION_CODE = 91;
  public static final String VERSION_NAME = "1.0.90";
  public static final long TENANT_ID = 1300000000001L;
  public static final boolean URL_DEBUG = false;
  public static final String BUILD_TIME = "2024-10-30 16:00:22";
}

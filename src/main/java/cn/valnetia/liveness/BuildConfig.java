package cn.valnetia.liveness;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  @Deprecated
  public static final String APPLICATION_ID = "cn.valnetia.liveness";
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String LIBRARY_PACKAGE_NAME = "cn.valnetia.liveness";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 100;
  public static final String VERSION_NAME = "1.0.0";
  public static final String SERVER_URL = "https://h5.service.example";
  public static final String FACE_SERVER_URL = "https://api.service.example/webapi/sdkapi/online-liveness/submitv2";
}

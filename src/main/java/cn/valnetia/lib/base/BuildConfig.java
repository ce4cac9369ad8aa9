package cn.valnetia.lib.base;

public final class BuildConfig {
  @Deprecated
  public static final String APPLICATION_ID = "cn.valnetia.lib.base";
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "cn.valnetia.lib.base";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "sdk";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
}

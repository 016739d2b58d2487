package net.cyritro;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "net.cyritro.ugr";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "ugr";
  public static final int VERSION_CODE = 2012310172;
  public static final String VERSION_NAME = "7.20.0";
  public static final String deviceOs = "Android";
  public static final String UNIVERSITY_ID_NAME = "ugr";
  public static final String URL_BASE = "https://portal.example";
  public static final String URL_BASE_REG1 = "https://r1.portal.example";
  public static final int MOCKS_ENABLED = 0;
  public static final String S3_FOLDER = "PRO";
  public static final Boolean CUSTOM_TABS = false;
  public static final Boolean UNIV_REGION_1 = false;
  public static final Boolean logDebug = false;
  public static final String ENDEXTLOG = "/api/v7/init_login?appIdentifier=";
  public static final String ENDEXTLOGOUT = "/api/v7/init_logout?appIdentifier=";
  public static final int API_TIMEOUT = 30;
  public static final String DEVELOPMENT_VERSION = "(180320241909)";
  public static final String AVANZA_VERSION = "empty";
  public static final String UXXI_VERSION = "empty";
  public static final String ENVIRONMENT = "Produccion";
}

package ec.com.inalambrik.localizador;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";
  public static final String APPLICATION_ID = "ec.com.inalambrik.componente";
  public static final String FLAVOR = "componente";
  public static final int VERSION_CODE = 204;
  public static final String VERSION_NAME = "10.04";
}

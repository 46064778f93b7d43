/*
 * Compile-time constants for a release, non-debug build of a library package: its version name and
 * code, its package name, and a deprecated field that repeats the same package name.
 */
package unnamed;

public final class SecureSdkBuildConfig {
  public static final boolean IS_DEBUG = false;

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "";

  public static final String VERSION_NAME = "1.2.0.307";

  public static final int VERSION_CODE = 10200303;

  public static final String PACKAGE_NAME = "com.huawei.secure.android.common.base";

  @Deprecated
  public static final String LEGACY_PACKAGE_NAME = "com.huawei.secure.android.common.base";
}

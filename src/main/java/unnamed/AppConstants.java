/*
 * Holds a single shared static constant, the request code 9100.
 */
package unnamed;

/**
 * 公共静态变量.
 *
 */
public final class AppConstants {

    public static final int REQUEST_CODE = 9100;
}

/*
 * Holds the integer resource id of the app_name string.
 */
package unnamed;

public final class AppResourceIds {

    public static final class StringResIds {
        public static final int app_name = 2131820716;

        private StringResIds() {
        }
    }
}

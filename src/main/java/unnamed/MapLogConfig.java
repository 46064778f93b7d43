/*
 * Global logging switches and tag strings; every field is public static and not final, so any code
 * can change them at runtime.
 */
package unnamed;

public final class MapLogConfig {
    public static boolean enabled = true;
    public static boolean verbose = false;

    public static String lifecycleTag = "[map][lifecycle]";
    public static String overlayTag = "[map][overlay]";
    public static String networkTag = "[map][network]";
    public static String resTag = "[map][function][res]";
    public static String otherTag = "[map][function][other]";
}

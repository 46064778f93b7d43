package unnamed;

/**
 * What the legacy camera screens may do with the device's camera, and whether a map screen must
 * reopen it when it comes back.
 */
public class CameraFlags {
    public static boolean enabled = true;
    public static boolean zoomGestureEnabled = true;
    public static boolean tapFocusSupported = true;
    /** Leaves the preview surface's type alone (the push-buffer type is only needed before API 11). */
    public static boolean skipSurfaceType = false;
    public static boolean canCancelAutoFocus = true;
    public static boolean canSetAutoFocusMoveCallback = true;
    public static boolean canSetDisplayOrientation = true;
    public static boolean reopenPending = false;
}

/*
 * Runs a binary geometry overlay on two operands, retrying with GeometrySnapper.overlay when
 * GeometryOverlay.overlay throws a RuntimeException, and surfaces the first exception if both
 * attempts fail. The static overlayModeN helpers fix the op code and delegate to overlay, which
 * wraps the operands in a fresh pair for each call.
 */
package unnamed;

import com.vividsolutions.jts.geom.Geometry;

public class GeometryPair {
    /**
     * Slot 0 is always passed as the first argument and slot 1 as the second, to both overlay
     * attempts.
     */
    public Geometry[] geometries;

    public GeometryPair(Geometry a, Geometry b) {
        this.geometries = new Geometry[2];
        Geometry[] geometries = this.geometries;
        geometries[0] = a;
        geometries[1] = b;
    }

    public Geometry overlayWithFallback(int op) {
        RuntimeException failed = null;
        Geometry result = null;
        boolean success = false;

        try {
            result = GeometryOverlay.overlay(this.geometries[0], this.geometries[1], op);
            success = true;
        } catch (RuntimeException firstError) {
            // Kept so it can be rethrown if the fallback also fails; a checked or non-runtime
            // throwable from the first call is not caught and escapes at once.
            failed = firstError;
        }

        if (!success) {
            // Fall back to the snapping overlay; if that fails too, report the original failure
            try {
                result =GeometrySnapper.overlay(this.geometries[0], this.geometries[1], op);
                success = true;
            } catch (RuntimeException fallbackError) {
                throw failed;
            }
        }

        if (success) {
            return result;
        } else {
            throw failed;
        }
    }

    public static Geometry overlayMode3(Geometry a, Geometry b) {
        return overlay(a, b, 3);
    }

    public static Geometry overlayMode1(Geometry a, Geometry b) {
        return overlay(a, b, 1);
    }

    public static Geometry overlay(Geometry a, Geometry b, int op) {
        return (new GeometryPair(a, b)).overlayWithFallback(op);
    }

    public static Geometry overlayMode4(Geometry a, Geometry b) {
        return overlay(a, b, 4);
    }

    public static Geometry overlayMode2(Geometry a, Geometry b) {
        return overlay(a, b, 2);
    }
}

/*
 * Rounds a map scale to a scale-bar level. Both methods multiply mapScale by 70 and snap the
 * product to an entry of SCALE_LEVELS. formatScaleText then renders that level in kilometres or
 * metres, and scaleToMeters divides it back by mapScale to get a length.
 */
package unnamed;

public class MapScaleUtil {
    /**
     * Must stay in descending order, because the nearest-level search stops at the first entry not
     * above the value.
     */
    public static final int[] SCALE_LEVELS = {
            5000000, 2000000, 1000000, 500000, 200000, 100000, 50000, 30000, 20000,
            10000, 5000, 2000, 1000, 800, 500, 200, 100, 50, 25, 10, 5
    };

    public static final int DISTANCE_FACTOR = 70;

    public static String formatScaleText(float mapScale) {
        int roundedValue = -1;
        float metersPerPixel = (mapScale * DISTANCE_FACTOR);

        // Values at or below 5 clamp to 5, and values at or above 1000000 clamp to 1000000, so the
        // two largest levels are never chosen.
        if (metersPerPixel <= SCALE_LEVELS[SCALE_LEVELS.length - 1]) {
            roundedValue = SCALE_LEVELS[SCALE_LEVELS.length - 1];
        }
        else if (metersPerPixel >= SCALE_LEVELS[2]) {
            roundedValue = SCALE_LEVELS[2];
        } else if (metersPerPixel >= SCALE_LEVELS[3]) {
            roundedValue = SCALE_LEVELS[3];
        } else {
            // pick the nearer of the two neighbouring levels
            for (int i = 0; i < SCALE_LEVELS.length; i++) {
                if (metersPerPixel >= SCALE_LEVELS[i]) {
                    if ((SCALE_LEVELS[i - 1] - metersPerPixel) <= (metersPerPixel - SCALE_LEVELS[i])) {
                        roundedValue = SCALE_LEVELS[i - 1];
                    } else {
                        roundedValue = SCALE_LEVELS[i];
                    }
                    break;
                }
            }
        }

        String scaleText;
        // Multiples of 1000 are shown in kilometres (5000 becomes "5公里"), others in metres (800
        // becomes "800米").
        if (roundedValue % 1000 == 0) {
            scaleText = roundedValue / 1000 + "公里";
        } else {
            scaleText = roundedValue + "米";
        }

        return scaleText;
    }

    public static int scaleToMeters(float mapScale) {
        float scaleBarLength = 0;
        float metersPerPixel = (70 * mapScale);

        if (metersPerPixel <= SCALE_LEVELS[SCALE_LEVELS.length - 1]) {
            scaleBarLength = SCALE_LEVELS[SCALE_LEVELS.length - 1];
        } else if (metersPerPixel >= SCALE_LEVELS[2]) {
            scaleBarLength = SCALE_LEVELS[2];
        } else if (metersPerPixel >= SCALE_LEVELS[3]) {
            scaleBarLength = SCALE_LEVELS[3];
        } else {
            int realValue = -1;
            // pick the nearer of the two neighbouring levels
            for (int i = 0; i < SCALE_LEVELS.length; i++) {
                if (metersPerPixel >= SCALE_LEVELS[i]) {
                    float cha1 = SCALE_LEVELS[i - 1] - metersPerPixel;
                    float cha2 = metersPerPixel - SCALE_LEVELS[i];
                    if (cha1 <= cha2) {
                        realValue = SCALE_LEVELS[i - 1];
                    } else {
                        realValue = SCALE_LEVELS[i];
                    }
                    break;
                }
            }
            scaleBarLength = realValue;
        }
        // Example: mapScale 2 snaps to 100, and 100/2 gives 50. The cast truncates toward zero. A
        // mapScale of 0 clamps to 5, and 5/0 gives Infinity, which the cast turns into
        // Integer.MAX_VALUE.
        return (int) (scaleBarLength / mapScale);
    }
}

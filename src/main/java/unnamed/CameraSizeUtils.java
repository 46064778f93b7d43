/*
 * Chooses a preview size and a picture size from the camera's supported lists so that both share
 * one aspect ratio and the picture stays within a size limit. The limit comes from a stored
 * high-quality preference and the device model. Both pickers sort the caller's lists in place by
 * ascending area, then test every picture/preview combination. pickBestSizePair groups matches by
 * the listed ratios and takes the first filled group, while pickMatchingSizePair keeps the last
 * match found. Either returns preview then picture, or an empty list when nothing fits.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.hardware.Camera;
import android.text.TextUtils;

import com.autonavi.cyrivik.camera.CameraState;

import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

public class CameraSizeUtils {
    /**
     * Ratios are width:height; their order sets which group pickBestSizePair prefers, 4:3 first.
     */
    public static Point[] ASPECT_RATIOS = {
            new Point(4, 3),
            new Point(3, 2),
            new Point(16, 9),
    };

    public static final int STANDARD_PIC_LIMIT = 3000;
    public static final int  HIGH_PIC_LIMIT = 3264;
    public static final int SPECIAL_DEVICE_LIMIT = 1920;
    /**
     * With this limit, isExceeding admits sides up to 1921, so a 1920x1080 size passes.
     */
    public static final int DEFAULT_PIC_LIMIT = SPECIAL_DEVICE_LIMIT + 1;

    public static class SizeAreaComparator implements Comparator<Camera.Size> {
        @Override
        public int compare(Camera.Size lhs, Camera.Size rhs) {
            // Example: 640x480 (area 307200) sorts before 1280x720 (area 921600).
            return (lhs.width * lhs.height) - (rhs.width * rhs.height);
        }
    }

    /**
     * Cross-multiplying avoids division: 1280x720 matches 16:9 (1280*9 == 720*16) and returns 2,
     * while 1000x1000 matches none and returns ASPECT_RATIOS.length, 3.
     */
    public static int getAspectRatioIndex(Camera.Size size) {
        int index = 0;
        for (index = 0; index < ASPECT_RATIOS.length; index++) {
            if ((size.width * ASPECT_RATIOS[index].y) == (size.height * ASPECT_RATIOS[index].x)) {
                break;
            }
        }
        return index;
    }

    public static boolean hasSameAspectRatio(Camera.Size a, Camera.Size b) {
        // Exact ratio test: 1280x720 against 1920x1080 gives 1280*1080 == 720*1920, so true.
        return (a.width * b.height) == (a.height * b.width);
    }

    /**
     * 是否使用高分辨率
     */
    public static boolean isDevelopPicQuality(Context context) {
        // The flag defaults to false when never stored.
        SharedPreferences prefs = context.getSharedPreferences(
                CameraState.PREFS_NAME, Context.MODE_PRIVATE);

        return prefs.getBoolean("developPicQuality", false);
    }


    public static boolean isWidthBelow(Camera.Size size, int limit) {
        return size.width < limit;
    }

    public static boolean isExceeding(Camera.Size size, int limit) {
        return (size.width > limit) || (size.height > limit);
    }

    public static List<Camera.Size> pickBestSizePair(Context context, List<Camera.Size> previewSizes, List<Camera.Size> pictureSizes
    ) {
        List<Camera.Size> sizePair = new LinkedList<>();

        int PIC_LIMIT = STANDARD_PIC_LIMIT;

        String model = android.os.Build.MODEL;

        // The stored preference takes precedence over the model check, and only one model gets the
        // higher limit.
        if (isDevelopPicQuality(context)) {
            if (model.contains("PLK-AL10")) {
                PIC_LIMIT = HIGH_PIC_LIMIT;
            } else {
                PIC_LIMIT = STANDARD_PIC_LIMIT;
            }
        } else if (!TextUtils.isEmpty(model)
                && (model.contains("GT-N7100") || model.contains("HUAWEI GRA-UL00")
        )) {
            PIC_LIMIT = SPECIAL_DEVICE_LIMIT;
        } else {
            PIC_LIMIT = DEFAULT_PIC_LIMIT;
        }

        // The extra last slot holds pairs whose shared ratio matches none of ASPECT_RATIOS.
        Camera.Size[] pictures = new Camera.Size[ASPECT_RATIOS.length + 1];
        Camera.Size[] previews = new Camera.Size[ASPECT_RATIOS.length + 1];

        // Sorting changes the caller's lists, and ascending order means later, larger matches
        // overwrite earlier ones in each slot.
        Collections.sort(previewSizes, new SizeAreaComparator());
        Collections.sort(pictureSizes, new SizeAreaComparator());

        for (Camera.Size p : pictureSizes) {
            for (Camera.Size s : previewSizes) {
                // This test depends only on the picture, so an oversized picture is skipped for
                // every preview.
                if (isExceeding(p, PIC_LIMIT))
                    continue;
                if (!hasSameAspectRatio(p, s))
                    continue;
                int index = getAspectRatioIndex(p);

                if (index >= pictures.length)
                    continue;

                // Using <= lets a later picture of equal width, or a larger matching preview for
                // the same picture, replace the stored pair.
                if (pictures[index] == null || pictures[index].width <= p.width) {
                    pictures[index] = p;
                    previews[index] = s;
                }
            }
        }

        for (int i = 0; i < pictures.length; i++) {

            if (pictures[i] != null) {
                Logger6.log("sizeCheck", String.format("\n it's %d", i));
                Logger6.log("sizeCheck", String.format("pic:%d %d", pictures[i].height, pictures[i].width));
                Logger6.log("sizeCheck", String.format("preview:%d %d", previews[i].height, previews[i].width));
            }
        }

        // The first filled slot in ratio order wins, so a 4:3 pair beats a 16:9 pair even when
        // smaller.
        for (int i = 0; i < pictures.length; i++) {
            if (pictures[i] != null) {
                sizePair.add(previews[i]);
                sizePair.add(pictures[i]);
                break;
            }
        }

        // Empty when no picture fits; otherwise preview is at index 0 and picture at index 1.
        return sizePair;
    }

    public static List<Camera.Size> pickMatchingSizePair(Context context ,List<Camera.Size> previewSizes, List<Camera.Size> pictureSizes
    ) {
        List<Camera.Size> sizePair = new LinkedList<>();

        int PIC_LIMIT = STANDARD_PIC_LIMIT;


        String model = android.os.Build.MODEL;

        if (isDevelopPicQuality(context)) {
            if (model.contains("PLK-AL10")) {
                PIC_LIMIT = HIGH_PIC_LIMIT;
            } else {
                PIC_LIMIT = STANDARD_PIC_LIMIT;
            }
        } else if (!TextUtils.isEmpty(model)
                && (model.contains("GT-N7100")
                || model.contains("HUAWEI GRA-UL00")
        )) {
            PIC_LIMIT = SPECIAL_DEVICE_LIMIT;
        } else {
            PIC_LIMIT = DEFAULT_PIC_LIMIT;
        }


        Camera.Size picture = null;
        Camera.Size preview= null;

        Collections.sort(previewSizes, new SizeAreaComparator());
        Collections.sort(pictureSizes, new SizeAreaComparator());

        for (Camera.Size p : pictureSizes) {
            for (Camera.Size s : previewSizes) {
                // The strict < means a 1921-wide picture is rejected here, although
                // pickBestSizePair's isExceeding check would accept it. Because every match
                // overwrites, the result is the largest-area picture that has a matching preview,
                // paired with its largest matching preview.
                if (p.width < PIC_LIMIT &&p.height < PIC_LIMIT &&
                        p.width * s.height == p.height * s.width
                        ){
                    picture = p;
                    preview = s;
                }
            }
        }

        // Preview and picture are always assigned together, so checking picture alone is enough.
        if (picture != null) {
            sizePair.add(preview);
            sizePair.add(picture);
        }

        return sizePair;
    }
}

// Stand-in, under Robolectric, for the SLAM library "NativeLib"'s VINS engine (VinsJNI), which the first
// commit does not hold: a Robolectric shadow registered for every run (robolectric.properties).
package com.alsavio.slam.jni;

import android.graphics.Bitmap;
import android.view.Surface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Locale;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in, under Robolectric, for the native VINS engine of "NativeLib" (VinsJNI), which the first
 * commit does not hold; not the real thing. It records as the engine does while a capture runs: each
 * camera frame that the app hands to onImageRecord goes, as a JPEG named by its time in seconds, into
 * the folder named to isSave, and, when isSave asks for the trajectory, a trajectory line (a pose that
 * stays at the start) beside it. It
 * reports no state changes: the parameter collection drives its stages from the user's taps.
 */
@Implements(VinsJNI.class)
public class ShadowVinsJNI {
    private static volatile File saveDir;
    private static volatile boolean recording, trajectory;

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected void isSave(boolean isSaveImage, boolean isSaveTrajectory, boolean isSaveKeypoints,
                          String trajectorySavePath, String imageSavePath) {
        saveDir = new File(trajectorySavePath, imageSavePath);
        saveDir.mkdirs();
        trajectory = isSaveTrajectory;
        recording = false;
    }

    @Implementation
    protected void startCapture(int cmd, String chargePath) {
        recording = true;
    }

    @Implementation
    protected void stopRelocate() {
        recording = false;
    }

    @Implementation
    protected String getSlamVersion() {
        return "standin";
    }

    @Implementation
    protected static void onImageRecord(ByteBuffer imageY, ByteBuffer imageU, ByteBuffer imageV, int width, int height,
                                        int strideY, int strideUV, int stridePixel, long timestamp, Surface cameraSurface) {
        File dir = saveDir;
        if (!recording || dir == null) return;
        int[] gray = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int l = imageY.get(y * strideY + x) & 0xff;
                gray[y * width + x] = 0xff000000 | l << 16 | l << 8 | l;
            }
        }
        String time = String.format(Locale.US, "%.6f", timestamp / 1e9);
        try (FileOutputStream out = new FileOutputStream(new File(dir, time + ".jpg"))) {
            Bitmap.createBitmap(gray, width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 85, out);
            if (trajectory) {
                try (FileOutputStream trace = new FileOutputStream(new File(dir, "trajectory.txt"), true)) {
                    trace.write((time + " 0 0 0 0 0 0 1\n").getBytes());
                }
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}

/*
 * Plays back a sequence of JPEG frames whose file names are numeric timestamps. loadFrames turns
 * each name into an offset from the first file's value. selectFrame picks a frame by index,
 * skipping every second call and repeats of the current frame. showFrame decodes the chosen file
 * at reduced size, recycles the previous bitmap and reports the absolute timestamp to the
 * listener. loadFrames must run before selectFrame or getLastTimestamp, because both read the
 * frames list it builds.
 */
package com.alsavio.slam.widgets;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.annotation.Nullable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class FrameSequencePlayer {
    public static class CachedFrame {
        public Bitmap bitmap;
        public long loadedAt;
        public float weight;
    }

    public static class FrameData {
        public double timestamp;
        public File file;
    }


    public List<FrameData> frames;
    public final ConcurrentHashMap<String, CachedFrame> frames2 = new ConcurrentHashMap<>();

    /**
     * Absolute value parsed from the first file name; frame timestamps are stored relative to it
     * and showFrame adds it back.
     */
    public double startTimestamp = 0;
    public Bitmap currentBitmap = null;

    /**
     * Advanced by every in-range selectFrame call and reset to zero by loadFrames.
     */
    public int frameCounter = 0;

    public FrameSequencePlayer(PositionListener callback) {
        this.callback = callback;
    }

    public List<FrameData> getFrames() {
        return frames;
    }

    public FrameData currentFrame = null;

    /**
     * The new file is decoded before the old bitmap is recycled, so a bitmap obtained earlier from
     * getCurrentBitmap becomes unusable here; with start 1000.0 and a frame at 0.5, the listener
     * receives 1000.5.
     */
    public final void showFrame(FrameData srcImageData) {
        Bitmap bitmap = decodeBitmap(srcImageData.file.getAbsolutePath());
        Bitmap previousBitmap = currentBitmap;
        if (previousBitmap != null) {
            previousBitmap.recycle();
        }
        currentBitmap = bitmap;
        PositionListener listener = callback;
        if (listener != null) listener.onPositionChanged(srcImageData.timestamp + startTimestamp);
    }

    @Nullable
    public final PositionListener callback;

    public Bitmap getCurrentBitmap() {
        return currentBitmap;
    }

    /**
     * Needs a non-empty list and returns a relative offset: files 100.jpg to 103.5.jpg give 3.5.
     */
    public double getLastTimestamp() {
        return frames.get(frames.size() - 1).timestamp;
    }

    /**
     * RGB_565 takes 2 bytes per pixel and sample size 2 halves each side, so a 1920x1080 JPEG
     * decodes to 960x540, about 1 MB; decodeFile returns null when the file cannot be decoded.
     */
    public final Bitmap decodeBitmap(String url) {
        BitmapFactory.Options options = new BitmapFactory.Options();

        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inSampleSize = 2;
        options.inMutable = true;

        return BitmapFactory.decodeFile(url, options);
    }

    public void selectFrame(int index) {
        // Out-of-range indexes return before the counter moves; after that, odd counts (1, 3, 5)
        // go on and even counts are dropped, halving the decode rate.
        if (index < 0 || index >= frames.size()) return;
        // 帧率控制
        if ((++frameCounter % 2) == 0) return;
        // 已是当前帧
        FrameData frame = frames.get(index);
        // Reference comparison, so only the same FrameData object counts as a repeat.
        if (frame == currentFrame) return;
        currentFrame = frame;
        showFrame(frame);
    }

    public interface PositionListener {
        void onPositionChanged(double timestamp);
    }

    public void loadFrames(List<File> srcList) {
        List<FrameData> list = new ArrayList<>(srcList.size());
        // An empty list throws IndexOutOfBoundsException, and a name that is not a number once
        // ".jpg" is removed throws NumberFormatException.
        startTimestamp = Double.parseDouble(srcList.get(0).getName().replace(".jpg", ""));

        for (int i = 0; i < srcList.size(); i++) {
            FrameData data = new FrameData();

            data.file = srcList.get(i);
            // Files 1000.0.jpg and 1000.5.jpg give 0.0 and 0.5; the given order is kept, not
            // sorted.
            data.timestamp = Double.parseDouble(srcList.get(i).getName().replace(".jpg", "")) - startTimestamp;
            list.add(data);
        }

        frames = list;
        // Resetting makes the next selectFrame an odd count, so it is not skipped.
        frameCounter = 0;
    }
}

/*
 * Holds one shared set of face-capture state: the latest YUV frame with its size and rotation, a
 * bounded history of face attributes, and the best-quality frame seen so far. setFrame stores the
 * current frame, and updateBest may copy those same fields into the best slot. decodeFrame turns
 * either stored frame into a rotated Bitmap through a JPEG round trip. The history list starts
 * null, so clearFaceAttrs or reset must run before addFaceAttr keeps anything.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;

import com.veldavan.toyger.base.algorithm.TGFaceAttr;
import com.veldavan.toyger.base.face.ToygerFaceAttr;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

public class FaceFrameCache {
    public static FaceFrameCache INSTANCE = new FaceFrameCache();

    public static FaceFrameCache getInstance() {
        return INSTANCE;
    }

    /**
     * These fields hold the current frame, and updateBest copies them, so setFrame must come first
     * for the frame being judged.
     */
    public byte[] frameBytes;
    public int frameRotation;
    public int frameWidth;
    public int frameHeight;
    public ArrayList<ToygerFaceAttr> faceAttrs;

    /**
     * Holds the same array reference that frameBytes held, not a copy of it.
     */
    public byte[] bestFrameBytes;
    public ToygerFaceAttr bestFaceAttr;
    public int bestRotation;
    public int bestWidth;
    public int bestHeight;

    public Bitmap currentFrameBitmap() {
        return decodeFrame(frameBytes, frameWidth, frameHeight, frameRotation, true);
    }

    public final Bitmap decodeFrame(byte[] bytes, int width, int height, int rotation, boolean mirror) {
        // Missing bytes or a zero dimension give null.
        if (bytes == null || width == 0 || height == 0) {
            return null;
        }
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // The bytes are wrapped as a YuvImage with the given format code and compressed at
            // quality 100, so BitmapFactory can decode them.
            YuvImage yuvImage = new YuvImage(bytes, 17, width, height, null);
            yuvImage.compressToJpeg(new Rect(0, 0, width, height), 100, baos);
            byte[] rawImage = baos.toByteArray();

            BitmapFactory.Options options = new BitmapFactory.Options();
            // A bounds-only pass fills outWidth and outHeight, and the sample size is then chosen
            // against half of those dimensions.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(rawImage, 0, rawImage.length, options);
            options.inSampleSize = BitmapSampler.calculateInSampleSize(options, options.outWidth / 2, options.outHeight / 2);
            options.inJustDecodeBounds = false;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            options.inPurgeable = true;
            options.inInputShareable = true;
            Bitmap bitmap = BitmapFactory.decodeByteArray(rawImage, 0, rawImage.length, options);
            if (bitmap != null) {
                Bitmap rotatedBmp = bitmap;
                Matrix matrix = new Matrix();
                matrix.setRotate(rotation);
                // The rotation is in degrees; the decoded bitmap is recycled later only if a
                // separate copy came back.
                rotatedBmp = Bitmap.createBitmap(rotatedBmp, 0, 0, rotatedBmp.getWidth(), rotatedBmp.getHeight(), matrix, false);
                if (mirror) {
                    Matrix mirrorMatrix = new Matrix();
                    // Negates x, which flips the image left to right.
                    float[] mirrorY = {-1, 0, 0, 0, 1, 0, 0, 0, 1};
                    mirrorMatrix.setValues(mirrorY);
                    Bitmap mp = Bitmap.createBitmap(rotatedBmp, 0, 0, rotatedBmp.getWidth(), rotatedBmp.getHeight(), mirrorMatrix, true);
                    if (rotatedBmp != mp) {
                        rotatedBmp.recycle();
                    }
                    rotatedBmp = mp;
                }
                if (bitmap != rotatedBmp && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
                return rotatedBmp;
            }
        } catch (Exception e) {
        }
        // Any exception during decoding is swallowed and also ends here.
        return null;
    }

    public void addFaceAttr(ToygerFaceAttr faceAttr) {
        if (faceAttrs == null) {
            return;
        }
        // Once there are more than 15 entries the oldest is removed first, so the list holds at
        // most 16.
        if (faceAttrs.size() > 15) {
            faceAttrs.remove(0);
        }
        faceAttrs.add(faceAttr);
    }

    public void setFrame(byte[] frame, int width, int height, int rotation) {
        this.frameBytes = frame;
        this.frameWidth = width;
        this.frameHeight = height;
        this.frameRotation = rotation;
    }

    public void clearFaceAttrs() {
        if (faceAttrs != null) {
            faceAttrs.clear();
        }
        faceAttrs = new ArrayList<>();
    }

    public void updateBest(ToygerFaceAttr faceAttr) {
        if (bestFrameBytes == null) {
            //第一次赋值
            this.bestFrameBytes = frameBytes;
            this.bestWidth = frameWidth;
            this.bestHeight = frameHeight;
            this.bestRotation = frameRotation;
            this.bestFaceAttr = faceAttr;
        } else if (bestFaceAttr != null && faceAttr.hasFace && faceAttr.quality > bestFaceAttr.quality) {
            this.bestFaceAttr = faceAttr;
            this.bestFrameBytes = frameBytes;
            this.bestWidth = frameWidth;
            this.bestHeight = frameHeight;
            this.bestRotation = frameRotation;
        } else if (bestFaceAttr == null) {
            this.bestFaceAttr = faceAttr;
            this.bestFrameBytes = frameBytes;
            this.bestWidth = frameWidth;
            this.bestHeight = frameHeight;
            this.bestRotation = frameRotation;
        }
    }

    /**
     * 释放帧缓存以及人脸分析信息
     */
    public void reset() {
        clearFaceAttrs();
        // Sizes and rotations are kept, but decodeFrame returns null once the byte arrays are
        // null.
        this.bestFrameBytes = null;
        this.bestFaceAttr = null;
        this.frameBytes = null;
    }

    public void release() {
        reset();
    }

    public Bitmap bestBitmap() {
        // Decoded without the mirroring that the current frame gets.
        Bitmap bitmap = decodeFrame(bestFrameBytes, bestWidth, bestHeight, bestRotation, false);
        return bitmap;
    }

    public String serializeFaceAttrs() {
        String str = new String();
        if (faceAttrs != null) {
            for (int i = 0; i < faceAttrs.size(); i++) {
                TGFaceAttr face = faceAttrs.get(i);
                // Each entry is prefixed with ##, giving ##a##b for two entries; a null or empty
                // list gives an empty string.
                str = new StringBuilder(str + "##").append(face.toString()).toString();
            }
        }
        return str;
    }
}

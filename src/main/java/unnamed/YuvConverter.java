/*
 * Turns a three-plane camera image into a mirrored, rotated Bitmap. toBitmap packs the planes into
 * one NV21 array with toNv21, which bulk-copies when isSemiPlanar finds interleaved chroma and
 * otherwise copies plane by plane through copyPlane. yuvToBitmap then JPEG-encodes the NV21 data,
 * decodes it back and hands it to rotateAndFlip.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.media.Image;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.camera.core.ExperimentalGetImage;
import androidx.camera.core.ImageProxy;

import java.io.ByteArrayOutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public class YuvConverter {
    public static boolean isSemiPlanar(Image.Plane[] planes, int width, int height) {
        final ByteBuffer uPlane = planes[1].getBuffer();
        final ByteBuffer vPlane = planes[2].getBuffer();

        final int vPosition = vPlane.position();
        final int uLimit = uPlane.limit();

        // V 后移一位、U 去掉最后一位后内容相同，说明 U/V 交错存放
        ((Buffer) vPlane).position(vPosition + 1);
        ((Buffer) uPlane).limit(uLimit - 1);

        // The shifted V view must hold exactly width*height/2 - 2 bytes, for example 153598 for a
        // 640x480 image, and must match the trimmed U view byte for byte.
        final boolean isSemiPlanarNv21 = vPlane.remaining() == width * height * 2 / 4 - 2 && vPlane.compareTo(uPlane) == 0;

        ((Buffer) vPlane).position(vPosition);
        ((Buffer) uPlane).limit(uLimit);

        // Positions and limits were put back above because toNv21 then reads both buffers with
        // relative gets from those positions.
        return isSemiPlanarNv21;
    }
    @Nullable
    @ExperimentalGetImage
    public static Bitmap toBitmap(ImageProxy imageProxy) {
        Image img = imageProxy.getImage();
        if (img == null) {
            return null;
        }
        // Get the YUV planes
        Image.Plane[] planes = img.getPlanes();
        // Convert YUV media.Image.Plane to NV21 byte array
        byte[] nv21Bytes = YuvConverter.toNv21(planes, imageProxy.getWidth(), imageProxy.getHeight());
        // Convert NV21 byte array to Bitmap
        ByteBuffer imageBuffer = ByteBuffer.wrap(nv21Bytes);
        return yuvToBitmap(imageBuffer, imageProxy.getWidth(), imageProxy.getHeight(), imageProxy.getImageInfo().getRotationDegrees());
    }

    /**
     * Converts NV21 data to a rotated, mirrored bitmap
     */
    @Nullable
    public static Bitmap yuvToBitmap(ByteBuffer data, int width, int height, int rotation) {
        ((Buffer) data).rewind();
        final byte[] imageInBuffer = new byte[data.limit()];
        data.get(imageInBuffer, 0, imageInBuffer.length);
        try {
            final YuvImage image = new YuvImage(
                    imageInBuffer, ImageFormat.NV21,
                    width,
                    height,
                    null
            );
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            image.compressToJpeg(new Rect(0, 0, width, height), 80, stream);

            // If decoding yields null, rotateAndFlip throws on it and the catch below returns
            // null, as it does for any other failure.
            Bitmap bmp = BitmapFactory.decodeByteArray(stream.toByteArray(), 0, stream.size());
            stream.close();
            // 镜像 图片
            return rotateAndFlip(bmp,rotation,true,false);
        } catch (Exception e) {
            Log.e("VisionProcessorBase", "Error: " + e.getMessage());
            return null;
        }
    }
    /**
     * 图片翻转,  镜像翻转
     *
     * @param rotationDegrees 旋转
     * @param flipX      X轴向
     * @param flipY      Y轴向
     */
    public static Bitmap rotateAndFlip(Bitmap bitmap, int rotationDegrees, boolean flipX, boolean flipY) {
        Matrix mtx = new Matrix();
        mtx.postRotate(rotationDegrees);
        // Scaling is applied after rotation, so the mirror acts on the rotated image's axes.
        mtx.postScale(flipX ? -1 : 1, flipY ? -1 : 1);
        Bitmap result = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), mtx, true);
        // The input is recycled whenever a new bitmap is made, so callers must use only the
        // returned one.
        if (result != bitmap)
            bitmap.recycle();
        return result;
    }
    public static void copyPlane(
                           Image.Plane plane, int width, int height, byte[] out, int offset, int pixelStride) {
        final ByteBuffer buffer = plane.getBuffer();
        ((Buffer) buffer).rewind();
        // The row count is the buffer length divided by the row stride, rounded up so that a last
        // row without padding still counts, and each row copies width / (height / numRows)
        // samples. For a 640x480 chroma plane with row stride 320 and limit 76800, that gives 240
        // rows of 640 / 2 = 320 samples.
        int numRows = (buffer.limit() + plane.getRowStride() - 1) / plane.getRowStride();
        if (numRows == 0) {
            return;
        }
        final int rowSize = width / (height / numRows);
        int planeOffset = 0;
        // 逐像素拷贝，输出按 pixelStride 间隔写入
        for (int row = 0; row < numRows; row++) {
            int inputPos = planeOffset;
            for (int col = 0; col < rowSize; col++) {
                // The absolute get leaves the buffer position at zero, while out advances by
                // pixelStride, so a stride of 2 fills every other byte.
                out[offset] = buffer.get(inputPos);
                offset += pixelStride;
                inputPos += plane.getPixelStride();
            }
            planeOffset += plane.getRowStride();
        }
    }

    public static byte[] toNv21(Image.Plane[] yuv420888planes, int width, int height) {
        final int imageSize = width * height;
        // Y takes width*height bytes and chroma takes half that, for example 307200 + 153600 for a
        // 640x480 image.
        final byte[] out = new byte[imageSize + 2 * (imageSize / 4)];

        if (isSemiPlanar(yuv420888planes, width, height)) { // 检测 U/V 是否交错存放
            // Copy the Y values.
            yuv420888planes[0].getBuffer().get(out, 0, imageSize);

            ByteBuffer uBuffer = yuv420888planes[1].getBuffer();
            ByteBuffer vBuffer = yuv420888planes[2].getBuffer();

            // One V byte followed by the U buffer's run, which in interleaved layout already
            // alternates with V, yields NV21's V,U,V,U order. The Y copy reads imageSize
            // contiguous bytes.
            vBuffer.get(out, imageSize, 1);
            uBuffer.get(out, imageSize + 1, 2 * imageSize / 4 - 1);

        } else {
            // U and V are swapped
            YuvConverter.copyPlane(yuv420888planes[0], width, height, out, 0, 1);
            // Offsets of imageSize + 1 for U and imageSize for V, each with step 2, put V first in
            // each chroma pair.
            YuvConverter.copyPlane(yuv420888planes[1], width, height, out, imageSize + 1, 2);
            YuvConverter.copyPlane(yuv420888planes[2], width, height, out, imageSize, 2);
        }

        return out;
    }
}

/*
 * Static helpers for hex and Base64 conversion, JPEG compression, cropping and scaling of bitmaps,
 * reading assets and files, MD5 digests, fastjson parsing, simple input checks, file naming and
 * window brightness. The methods share no state and do not call each other, except that getFileMd5
 * uses md5Hex, md5Hex uses bytesToHex, bitmapToBase64 uses encodeBytesToBase64, and the stream
 * helpers close through the quiet close methods. Many of them catch failures and return null, an
 * empty string or the input bitmap instead of throwing. Several of those also report the exception
 * to RecordService.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Window;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.google.common.io.ByteStreams;
import com.google.common.io.Closeables;
import com.veldavan.face.log.RecordService;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.util.UUID;

public class CommonUtils {
    /**
     * Each byte is masked with 255 so that it reads as unsigned, then written as lowercase hex.
     * For example, -1 gives "ff" and 10 gives "a", which is padded to "0a". An empty array yields
     * "", and a null array throws, because nothing is caught here.
     */
    public static String bytesToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder("");
        for (int i = 0; i < bytes.length; i++) {
            String hexString = Integer.toHexString(bytes[i] & 255);
            if (hexString.length() == 1) {
                hexString = '0' + hexString;
            }
            sb.append(hexString);
        }
        return sb.toString().trim();
    }

    public static byte[] decodeBase64(String base64) {
        try {
            // With NO_WRAP, no line breaks are expected. Malformed input returns
            // null instead of throwing.
            return Base64.decode(base64, Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Compresses to JPEG at quality 80. A null bitmap returns null before any stream is made, and
     * the finally block closes the stream on every path, since the quiet close ignores null.
     */
    public static byte[] bitmapToBytes(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            if (bitmap == null) {
                return null;
            }
            byteArrayOutputStream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, byteArrayOutputStream);
            byteArrayOutputStream.flush();
            return byteArrayOutputStream.toByteArray();
        } catch (IOException e) {
            RecordService.getInstance().recordException(e);
            return null;
        } finally {
            closeOutputQuietly(byteArrayOutputStream);
        }
    }

    /**
     * The rect holds fractions of the bitmap size, not pixels. For example, on a bitmap 200 wide,
     * left 0.25 and right 0.75 give x 50 and width 100, and the casts truncate. If createBitmap
     * fails, for instance because the region runs past an edge or has zero size, the input bitmap
     * is returned unchanged.
     */
    public static Bitmap cropBitmap(Bitmap bitmap, RectF rectF) {
        try {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            return Bitmap.createBitmap(bitmap, (int) (rectF.left * width), (int) (rectF.top * height), (int) ((rectF.right - rectF.left) * width), (int) ((rectF.bottom - rectF.top) * height), null, false);
        } catch (Exception e) {
            RecordService.getInstance().recordException(e);
            return bitmap;
        }
    }

    /**
     * Returns null when the asset cannot be opened or read, after recording the exception.
     */
    public static byte[] readAssetBytes(Context context, String fileName) {
        InputStream inputStream = null;
        byte[] bytes = null;
        try {
            inputStream = context.getAssets().open(fileName);
            bytes = ByteStreams.toByteArray(inputStream);
        } catch (IOException e) {
            RecordService.getInstance().recordException(e);
        } finally {
            Closeables.closeQuietly(inputStream);
        }
        return bytes;
    }

    /**
     * Copies the file in 1024-byte chunks. Any failure, including a missing file, returns null
     * without recording anything, and both streams are closed in the finally block.
     */
    public static byte[] readFileBytes(String filePath) {
        ByteArrayOutputStream byteArrayOutputStream = null;
        FileInputStream inputStream = null;
        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            inputStream = new FileInputStream(filePath);
            int read;
            while (-1 != (read = inputStream.read(buffer, 0, 1024))) {
                byteArrayOutputStream.write(buffer, 0, read);
            }
            return byteArrayOutputStream.toByteArray();
        } catch (Exception e) {
            return null;
        } finally {
            closeInputQuietly(inputStream);
            closeOutputQuietly(byteArrayOutputStream);
        }
    }

    /**
     * Returns "" when the file does not exist, when a single read call does not fill the whole
     * buffer, or on any exception. Otherwise it returns the lowercase hex MD5 of the file.
     */
    public static String getFileMd5(String filePath) {
        InputStream inputStream = null;
        try {
            File file = new File(filePath);
            if (!file.exists()) {
                return "";
            }
            int length = (int) file.length();
            byte[] bytes = new byte[length];
            inputStream = new FileInputStream(file);
            if (inputStream.read(bytes, 0, length) != length) {
                return "";
            }
            return md5Hex(bytes);
        } catch (Exception e) {
            RecordService.getInstance().recordException(e);
            return "";
        } finally {
            closeInputQuietly(inputStream);
        }
    }

    /**
     * Only the length is checked, so any string of exactly 18 characters passes, whatever those
     * characters are.
     */
    public static boolean isValidIdCard(String idCard) {
        if (TextUtils.isEmpty(idCard)) {
            return false;
        }
        return idCard.length() == 18;
    }

    /**
     * Accepts lengths from 1 to 100 inclusive; the empty check already rules out length 0.
     */
    public static boolean isValidNameLength(String name) {
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        return name.length() >= 1 && name.length() <= 100;
    }

    /**
     * Returns null instead of throwing when fastjson cannot parse the text into the class.
     */
    public static <T> T parseJson(String json, Class<T> cls) {
        try {
            return JSON.parseObject(json, cls);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Null is ignored, and any exception from close is swallowed.
     */
    public static void closeInputQuietly(InputStream inputStream) {
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (Exception ignored) {
            }
        }
    }

    public static void closeOutputQuietly(OutputStream outputStream) {
        if (outputStream != null) {
            try {
                outputStream.close();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * NO_WRAP puts no line breaks in the output. Any failure returns "".
     */
    public static String encodeBytesToBase64(byte[] bytes) {
        try {
            return Base64.encodeToString(bytes, Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Any exception returns "", for example a null text.
     */
    public static String encodeStringToBase64(String text) {
        try {
            // text.getBytes() uses the platform default charset.
            return Base64.encodeToString(text.getBytes(), Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Uses JPEG quality 100, unlike bitmapToBytes, which uses 80. A null bitmap, or a failure,
     * leaves the result as "".
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        String base64 = "";
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            if (bitmap != null) {
                byteArrayOutputStream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
                byteArrayOutputStream.flush();
                base64 = encodeBytesToBase64(byteArrayOutputStream.toByteArray());
            }
        } catch (Exception e) {
            RecordService.getInstance().recordException(e);
        } finally {
            closeOutputQuietly(byteArrayOutputStream);
        }
        return base64;
    }

    /**
     * Produces 32 lowercase hex characters, or "" if the digest fails.
     */
    public static String md5Hex(byte[] bytes) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(bytes);
            return bytesToHex(digest.digest());
        } catch (Exception e) {
            RecordService.getInstance().recordException(e);
            return "";
        }
    }

    /**
     * The bytes are decoded with the platform default charset. Any failure returns "".
     */
    public static String readAssetText(Context context, String fileName) {
        InputStream inputStream = null;
        try {
            ByteArrayOutputStream bytesOut = new ByteArrayOutputStream();
            inputStream = context.getResources().getAssets().open(fileName);
            byte[] buffer = new byte[1024];
            int read;
            while (-1 != (read = inputStream.read(buffer))) {
                bytesOut.write(buffer, 0, read);
            }
            return new String(bytesOut.toByteArray());
        } catch (Exception e) {
            return "";
        } finally {
            closeInputQuietly(inputStream);
        }
    }

    /**
     * Returns "" instead of throwing when serialization fails.
     */
    public static String toJson(Object obj) {
        try {
            return JSON.toJSONString(obj);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Keeps the aspect ratio: height is height / width × targetWidth, truncated. For example,
     * 400×300 scaled to 200 gives 0.75 × 200 = 150. A null bitmap returns null, and a failure
     * returns the input unchanged.
     */
    public static Bitmap scaleBitmapToWidth(Bitmap bitmap, int targetWidth) {
        if (bitmap == null) {
            return bitmap;
        }
        try {
            float width = bitmap.getWidth();
            return Bitmap.createScaledBitmap(bitmap, targetWidth, (int) ((bitmap.getHeight() / width) * targetWidth), true);
        } catch (Exception e) {
            RecordService.getInstance().recordException(e);
            return bitmap;
        }
    }

    public static String buildFileName(String prefix, String name, String extension) {
        String uuid = UUID.randomUUID().toString();
        // Appends the last 4 characters of a random UUID. For example, prefix "img", name "front"
        // and extension "jpg" give "img_front_xxxx.jpg", where xxxx is the UUID suffix.
        return prefix + "_" + name + "_" + uuid.substring(uuid.length() - 4) + "." + extension;
    }

    /**
     * The new value takes effect only once the attributes are set back on the window. Nothing
     * happens if the activity has no window.
     */
    public static void setScreenBrightness(Activity activity, float brightness) {
        Window window = activity.getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.screenBrightness = brightness;
            window.setAttributes(attributes);
        }
    }
}

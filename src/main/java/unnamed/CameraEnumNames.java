/*
 * Maps Camera2 hardware-level constants and ImageFormat codes to short display names. Any value
 * without a matching case comes back as its decimal text, so callers get a non-null string for
 * every input. The two static methods hold no state.
 */
package unnamed;

import android.graphics.ImageFormat;
import android.hardware.camera2.CameraMetadata;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Camera2 枚举 → 可读字符串。
 * 未知值回退为数字字符串，保证不崩溃。
 */
public final class CameraEnumNames {

    @NotNull
    public static String hardwareLevelName(@Nullable Integer level) {
        // Checked before the switch because switching on a null Integer would unbox it and throw
        // NullPointerException.
        if (level == null) return "null";
        switch (level) {
            case CameraMetadata.INFO_SUPPORTED_HARDWARE_LEVEL_FULL:
                return "FULL";
            case CameraMetadata.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY:
                return "LEGACY";
            case CameraMetadata.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED:
                return "LIMITED";
            case CameraMetadata.INFO_SUPPORTED_HARDWARE_LEVEL_3:
                return "LEVEL-3";
            default:
                // An unlisted level, for example 7, returns "7".
                return String.valueOf(level);
        }
    }

    @NotNull
    public static String formatName(int format) {
        switch (format) {
            case ImageFormat.UNKNOWN: return "UNKNOWN";
            case ImageFormat.DEPTH16: return "DEPTH16";
            case ImageFormat.DEPTH_JPEG: return "DEPTH_JPEG";
            case ImageFormat.HEIC: return "HEIC";
            case ImageFormat.JPEG: return "JPEG";
            case ImageFormat.NV16: return "NV16";
            case ImageFormat.NV21: return "NV21";
            case ImageFormat.PRIVATE: return "PRIVATE";
            case ImageFormat.RAW_PRIVATE: return "RAW_PRIVATE";
            case ImageFormat.RAW_SENSOR: return "RAW_SENSOR";
            case ImageFormat.RGB_565: return "RGB_565";
            case ImageFormat.YUV_420_888: return "YUV_420_888";
            case ImageFormat.YUV_422_888: return "YUV_422_888";
            case ImageFormat.YUV_444_888: return "YUV_444_888";
            // These two cases match literal values rather than ImageFormat constants (0x2A is 42,
            // one above 41).
            case 41: return "FLEX_RGB_888";
            case 0x2A: return "FLEX_RGBA_8888";
            case ImageFormat.YUY2: return "YUY2";
            case ImageFormat.YV12: return "YV12";
            case ImageFormat.Y8: return "Y8";
            case ImageFormat.DEPTH_POINT_CLOUD: return "DEPTH_POINT_CLOUD";
            case ImageFormat.RAW10: return "RAW10";
            case ImageFormat.RAW12: return "RAW12";
            // An unlisted format, for example 1234, returns "1234".
            default: return String.valueOf(format);
        }
    }
}

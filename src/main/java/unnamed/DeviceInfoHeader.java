/*
 * Builds a block of device and app details and places it ahead of a byte payload as a
 * ByteDataProcessor step. prependDeviceInfo calls collectDeviceInfo with the stored context, then
 * copies that block and the source, in that order, into one new array. collectDeviceInfo writes a
 * fixed sequence of strings through StreamWriteUtils and ends with a single zero byte. If any step
 * throws, it reports the error and returns an empty block.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import java.io.ByteArrayOutputStream;

/**
 * 添加设备上报信息的数据前缀包
 */
public final class DeviceInfoHeader extends ByteDataProcessor {
    public static int buildNumber = 13;
    public static int revision = 6;
    public Context context;

    /**
     * Instantiates a new Device info header.
     *
     * @param context  the context
     * @param inputSuccessor the input successor
     */
    public DeviceInfoHeader(Context context, ByteDataProcessor inputSuccessor){
        super(inputSuccessor);
        this.context = context;
    }

    /**
     * 在数据前添加手机基本信息：
     *
     * 1.版本号
     * 2.手机系统（Android）
     * 3.系统信息
     * 4.设备制造商
     * 5.设备型号
     * 6.设备名称
     * 7.应用信息
     * 8.0x0 尾部标识
     *
     * @param source              the source
     * @return result byte [ ]
     */
    @Override
    public final byte[] prependDeviceInfo(byte [] source) {
        byte[] result;
        byte[] content = collectDeviceInfo(context);

        // source must be non-null; when collectDeviceInfo has failed, content is empty and the
        // result is a plain copy of source.
        result = new byte[content.length + source.length];

        System.arraycopy(content, 0, result, 0, content.length);
        System.arraycopy(source, 0, result, content.length, source.length);

        return result;
    }

    public static byte[] collectDeviceInfo(Context context) {
        byte[] result;// 存放手机基本信息数据的数组
        ByteArrayOutputStream outBuffer = new ByteArrayOutputStream();

        try {
            StringBuilder revisionBuilder = new StringBuilder();
            revisionBuilder.append("1.2.");
            revisionBuilder.append(buildNumber);
            revisionBuilder.append(".");
            revisionBuilder.append(revision);
            //版本
            StreamWriteUtils.writeString(outBuffer,revisionBuilder.toString());
            //Android
            StreamWriteUtils.writeString(outBuffer, "Android");
            // The order of these writes defines the layout of the block, so inserting or moving
            // one write shifts every later field.
            StreamWriteUtils.writeString(outBuffer, AppInfoUtils.getOsVersion());
            StreamWriteUtils.writeString(outBuffer, AppInfoUtils.getSdkVersion());
            StreamWriteUtils.writeString(outBuffer, AppInfoUtils.getNetworkType(context));
            //设备制造商
            StreamWriteUtils.writeString(outBuffer, Build.MANUFACTURER);
            //设备型号
            StreamWriteUtils.writeString(outBuffer, Build.MODEL);
            //设备名称
            StreamWriteUtils.writeString(outBuffer, Build.DEVICE);
            StreamWriteUtils.writeString(outBuffer, AppInfoUtils.getDeviceSerial());
            //应用信息
            StreamWriteUtils.writeString(outBuffer, AuthKeyUtils.getAppName(context));
            StreamWriteUtils.writeString(outBuffer, AuthKeyUtils.getAppVersion(context));
            StreamWriteUtils.writeString(outBuffer, AuthKeyUtils.getApiKey(context));
            //尾部标识
            outBuffer.write(new byte[]{0x0});

            result = outBuffer.toByteArray();
        } catch (Throwable e) {
            ErrorReporter2.report(e, "sm", "gh");
            // Any Throwable, including one from the helper calls, is reported and turns the whole
            // block into an empty array rather than a partial one.
            result = new byte[0];
        } finally {
            // Closing is handled separately, so a failure here never replaces the result already
            // chosen.
            try {
                outBuffer.close();
            } catch (Throwable is) {
                is.printStackTrace();
            }
        }
        return result;
    }
}

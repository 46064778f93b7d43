/*
 * Collection job, reported under code "23", that turns the current and original RAM and ROM
 * readings from DeviceMemoryUtils into one string.
 */
package unnamed;

import android.content.Context;

/**
 * 采集设备存储信息（ram/rom）
 */
public class DeviceInfoCollector extends CollectionJob {

    public DeviceInfoCollector(Context context, int magic) {
        super(context, magic);
    }

    @Override
    public String getCode() {
        return "23";
    }

    @Override
    public com.xiaomi.push.hh getStorageType() {
        return com.xiaomi.push.hh.Storage;
    }

    @Override
    public String getMemoryInfo() {
        // The result has the form ram:<a>,rom:<b>|ramOriginal:<c>,romOriginal:<d>, with the bar
        // separating the current pair from the original pair.
        return "ram:" + DeviceMemoryUtils.getRam() + ",rom:" + DeviceMemoryUtils.getRom() + "|ramOriginal:" + DeviceMemoryUtils.getRamOriginal() + ",romOriginal:" + DeviceMemoryUtils.getRomOriginal();
    }
}

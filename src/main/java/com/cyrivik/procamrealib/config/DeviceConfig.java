/*
 * Build fields are fixed for the running process, so every instance holds the same values, read
 * once by the field initializers and returned unchanged by the getters.
 */
package com.cyrivik.procamrealib.config;

import android.os.Build;

/**
 * 设备的静态信息，创建时从 {@link Build} 读取
 */
public class DeviceConfig {
    private final String brand = Build.BRAND;
    private final String manufacturer = Build.MANUFACTURER;
    private final String model = Build.MODEL;
    private final String product = Build.PRODUCT;
    private final int sdkInt = Build.VERSION.SDK_INT;

    public String getBrand() {
        return brand;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getModel() {
        return model;
    }

    public String getProduct() {
        return product;
    }

    public int getSdkInt() {
        return sdkInt;
    }
}

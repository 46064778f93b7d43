package unnamed;

/**
 * Process-wide device and app values held in volatile statics. Each write is visible to other
 * threads, but the fields change independently, so a reader may see a mix of old and new values
 * across fields.
 */
public final class SharedState2 {
    /**
     * String fields start empty and their setters ignore null, so every getter shown here returns
     * a non-null string.
     */
    public static volatile String androidId = "";
    public static volatile String appVersion = "";
    public static volatile String brand = "";
    public static volatile String carrier = "";
    public static volatile String channel = "";
    public static volatile String deviceId = "";
    public static volatile String imei = "";
    public static volatile String imsi = "";
    public static volatile String mac = "";
    public static volatile String manufacturer = "";
    public static volatile String model = "";
    public static volatile int networkType;
    public static volatile String osVersion = "";
    public static volatile String packageName = "";
    public static volatile String region = "";
    public static volatile String serial = "";
    /**
     * Stays -1 until markComplete runs.
     */
    public static volatile byte status = -1;
    /**
     * Stays 0 until setTimestamp is called.
     */
    public static volatile long timestamp;
    public static volatile String token = "";
    public static final Object lock = new Object();
    public static volatile String language = "";

    public static String getAndroidId() {
        return androidId;
    }

    public static String getAppVersion() {
        return appVersion;
    }

    public static String getCarrier() {
        return carrier;
    }

    public static String getChannel() {
        return channel;
    }

    public static String getImei() {
        return imei;
    }

    public static String getImsi() {
        return imsi;
    }

    public static String getModel() {
        return model;
    }

    public static int getNetworkType() {
        return networkType;
    }

    public static String getOsVersion() {
        return osVersion;
    }

    public static String getPackageName() {
        return packageName;
    }

    public static String getSerial() {
        return serial;
    }

    public static byte getStatus() {
        return status;
    }

    public static String getToken() {
        return token;
    }

    public static void markComplete() {
        status = (byte) 4;
    }

    public static void setAndroidId(String str) {
        if (str != null) {
            androidId = str;
        }
    }

    public static void setAppVersion(String str) {
        if (str != null) {
            appVersion = str;
        }
    }

    /**
     * Unlike most string setters here, this one stores null as given.
     */
    public static void setBrand(String str) {
        brand = str;
    }

    public static void setCarrier(String str) {
        if (str != null) {
            carrier = str;
        }
    }

    public static void setChannel(String str) {
        if (str != null) {
            channel = str;
        }
    }

    public static void setDeviceId(String str) {
        if (str != null) {
            deviceId = str;
        }
    }

    public static void setImei(String str) {
        if (str != null) {
            imei = str;
        }
    }

    public static void setImsi(String str) {
        if (str != null) {
            imsi = str;
        }
    }

    public static void setLanguage(String str) {
        if (str != null) {
            language = str;
        }
    }

    public static void setMac(String str) {
        if (str != null) {
            mac = str;
        }
    }

    /**
     * Like setBrand, this setter stores null as given.
     */
    public static void setManufacturer(String str) {
        manufacturer = str;
    }

    public static void setModel(String str) {
        if (str != null) {
            model = str;
        }
    }

    /**
     * Any int is stored as given; networkType starts at 0.
     */
    public static void setNetworkType(int type) {
        networkType = type;
    }

    public static void setOsVersion(String str) {
        if (str != null) {
            osVersion = str;
        }
    }

    public static void setPackageName(String str) {
        if (str != null) {
            packageName = str;
        }
    }

    public static void setRegion(String str) {
        if (str != null) {
            region = str;
        }
    }

    public static void setSerial(String str) {
        if (str != null) {
            serial = str;
        }
    }

    public static void setTimestamp(long time) {
        timestamp = time;
    }

    public static void setToken(String str) {
        if (str != null) {
            token = str;
        }
    }
}

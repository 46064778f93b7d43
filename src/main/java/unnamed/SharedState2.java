/*
 * Process-wide holder for device and app identifiers in static volatile fields, so one thread's
 * write is seen by readers on others without locking, though nothing keeps several fields
 * consistent with each other. String fields start empty, status at -1 and numeric fields at 0.
 * Most setters ignore null, keeping those fields non-null; setBrand and setManufacturer store any
 * value, including null. brand, deviceId, mac, manufacturer, region, language and timestamp have
 * no getter and can be read only through the public field.
 */
package unnamed;

public final class SharedState2 {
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
     * -1 is the initial status; markComplete moves it to 4.
     */
    public static volatile byte status = -1;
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
        // The only write to status in this class; concurrent callers simply store the same value.
        status = (byte) 4;
    }

    public static void setAndroidId(String value) {
        // A null leaves the previous value, so androidId never becomes null; the other
        // null-checked setters below behave the same way.
        if (value != null) {
            androidId = value;
        }
    }

    public static void setAppVersion(String value) {
        if (value != null) {
            appVersion = value;
        }
    }

    public static void setBrand(String value) {
        // No null check: a null brand replaces the value, unlike the checked setters.
        brand = value;
    }

    public static void setCarrier(String value) {
        if (value != null) {
            carrier = value;
        }
    }

    public static void setChannel(String value) {
        if (value != null) {
            channel = value;
        }
    }

    public static void setDeviceId(String value) {
        if (value != null) {
            deviceId = value;
        }
    }

    public static void setImei(String value) {
        if (value != null) {
            imei = value;
        }
    }

    public static void setImsi(String value) {
        if (value != null) {
            imsi = value;
        }
    }

    public static void setLanguage(String value) {
        if (value != null) {
            language = value;
        }
    }

    public static void setMac(String value) {
        if (value != null) {
            mac = value;
        }
    }

    public static void setManufacturer(String value) {
        // Like setBrand, stores null as given, so readers of manufacturer must allow for it.
        manufacturer = value;
    }

    public static void setModel(String value) {
        if (value != null) {
            model = value;
        }
    }

    /**
     * Any int is stored, including negatives; the field stays 0 until the first call.
     */
    public static void setNetworkType(int type) {
        networkType = type;
    }

    public static void setOsVersion(String value) {
        if (value != null) {
            osVersion = value;
        }
    }

    public static void setPackageName(String value) {
        if (value != null) {
            packageName = value;
        }
    }

    public static void setRegion(String value) {
        if (value != null) {
            region = value;
        }
    }

    public static void setSerial(String value) {
        if (value != null) {
            serial = value;
        }
    }

    public static void setTimestamp(long time) {
        // Stored as given, with no check of range or ordering against the previous time.
        timestamp = time;
    }

    public static void setToken(String value) {
        if (value != null) {
            token = value;
        }
    }
}

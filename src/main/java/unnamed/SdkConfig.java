/*
 * Holds an SDK's key, product and version together with its extra data, enabled flag, run mode and
 * package list, plus encoded copies of the version, key, extra data, packages and mode. The nested
 * ConfigBuilder collects these values, and build() passes them to the constructor, which stores
 * the plain values and encodes each one through CodecUtils. The getters for key, version, mode and
 * packages decode the encoded copy when the plain field is empty and cache the result, so an
 * instance filled only with encoded fields still answers. Equality and hashing use only the plain
 * key, product and version.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Arrays;

import com.amap.api.col._3l.fk;
import com.amap.api.col._3l.hk;
import com.amap.api.col._3l.hl;

/**
 * 存储SDK的配置信息
 */
@hk(a = "a")
public final class SdkConfig {

    /**
     * SDK提供方标记
     */
    public String product;

    /**
     * SDK版本号非加密
     */
    public String version;

    /**
     * key值非加密
     */
    public String key;

    /**
     * SDK自定义数据
     */
    public String extra;
    /**
     * SDK是否可用
     */
    @hl(a = "a6", b = 2)
    public int enabled = 1;

    /**
     * sdk 加载运行模式
     */
    public String mode;

    /**
     * sdk 依赖的包
     */
    public String[] packages = null;


    /**
     * 编码后的SDK版本号
     */
    @hl(a = "a2", b = 6)
    public String encodedVersion;

    /**
     * 编码后的key
     */
    @hl(a = "a1", b = 6)
    public String encodedKey;

    /**
     * 编码后的SDK自定义数据
     */
    @hl(a = "a3", b = 6)
    public String encodedExtra;

    /**
     * 编码后的SDK依赖包列表（分号分隔）
     */
    @hl(a = "a4", b = 6)
    public String encodedPackages;

    /**
     * 编码后的SDK运行模式
     */
    @hl(a = "a5", b = 6)
    public String encodedMode;

    /**
     * 多个包名用分号分隔
     */
    public static String joinStrings(String[] list) {
        // A null array gives null. Otherwise each item is followed by ";", so {"a","b"} becomes
        // "a;b;" and an empty array gives "".
        if (list == null) {
            return null;
        }

        try {
            StringBuilder joined = new StringBuilder();
            for (String item : list) {
                joined.append(item).append(";");
            }
            return joined.toString();

        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 按分号拆分包名
     */
    public static String[] splitStrings(String join) {
        try {
            // split drops the trailing empty piece, so "a;b;" returns {"a","b"}. A null input
            // throws inside the try, and the method returns null.
            return join.split(";");
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取key值
     */
    public final String getKey() {
        // Decodes encodedKey only when key is null or empty, and stores the result so later calls
        // skip the decoding.
        if (TextUtils.isEmpty(key) && (!TextUtils.isEmpty(encodedKey))) {
            key = CodecUtils.decode(encodedKey);
        }
        return key;
    }

    /**
     * 设置是否可用
     */
    public final void setEnabled(boolean enabled) {
        // The flag is stored as 1 or 0, and isEnabled treats only 1 as enabled.
        this.enabled = enabled ? 1 : 0;
    }

    /**
     * 获取标记
     */
    public final String getProduct() {
        return product;
    }

    /**
     * 获取版本号
     */
    public final String getVersion() {
        if (TextUtils.isEmpty(version) && (!TextUtils.isEmpty(encodedVersion))) {
            version = CodecUtils.decode(encodedVersion);
        }
        return version;
    }

    /**
     * 获取运行模式
     */
    public final String getMode() {
        if (TextUtils.isEmpty(mode) && (!TextUtils.isEmpty(encodedMode))) {
            mode = CodecUtils.decode(encodedMode);
        }
        // If mode is still empty after decoding, it defaults to "standard", and that default is
        // stored in the field.
        if (TextUtils.isEmpty(mode)) {
            mode = "standard";
        }
        return mode;
    }

    /**
     * 获取是否可用
     */
    public final boolean isEnabled() {
        return enabled == 1;
    }

    /**
     * 获取包名
     */
    public final String[] getPackages() {
        // Decodes and splits the encoded list when packages is null or empty. The clone means
        // callers cannot change the stored array.
        if ((packages == null || packages.length == 0) && !TextUtils.isEmpty(encodedPackages)) {
            packages = splitStrings(CodecUtils.decode(encodedPackages));
        }
        return packages == null ? null : packages.clone();
    }

    /**
     * key、标记和版本号都相同时视为同一配置
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        if (obj == this) {
            return true;
        }
        if (SdkConfig.class != obj.getClass()) {
            return false;
        }

        // Compares the plain fields directly rather than through the getters. If this object's
        // key, product or version is null when reached, the NullPointerException is caught and the
        // method returns false.
        try {
            SdkConfig other = (SdkConfig) obj;
            if (key.equals(other.key)
                    && product.equals(other.product)
                    && version.equals(other.version)) {
                return true;
            }
        } catch (Throwable e) {
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes the same three fields that equals compares; Arrays.hashCode accepts null
        // elements.
        return Arrays.hashCode(new Object[]{key, product, version});
    }
    /**
     * Leaves every field at its default (enabled is 1, all others null), for instances that are
     * filled field by field.
     */
    public SdkConfig() {

    }

    /**
     * 构造器通过构造类来填充变量
     */
    public SdkConfig(ConfigBuilder configBuilder) {
        product = ConfigBuilder.getProduct(configBuilder);
        version = ConfigBuilder.getVersion(configBuilder);
        key = ConfigBuilder.getKey(configBuilder);
        extra = ConfigBuilder.getExtra(configBuilder);
        this.enabled = ConfigBuilder.isEnabled(configBuilder) ? 1 : 0;
        mode = ConfigBuilder.getMode(configBuilder);
        packages = ConfigBuilder.getPackages(configBuilder);

        // The encoded copies are derived from the plain values just copied. Packages are joined
        // with ";" first, which is the form getPackages splits back apart.
        encodedVersion = CodecUtils.encode(version);
        encodedKey = CodecUtils.encode(key);
        encodedExtra = CodecUtils.encode(extra);
        encodedPackages = CodecUtils.encode(joinStrings(packages));
        encodedMode = CodecUtils.encode(mode);
    }

    /**
     * SdkConfig构建类
     */
    public static final class ConfigBuilder {

        /**
         * 默认可用
         */
        public boolean enabled = true;
        /**
         * sdk依赖包
         */
        public String[] packages = null;

        /**
         * SDK提供方标记.
         */
        public String product;

        /**
         * 提供方版本号.
         */
        public String version;

        /**
         * sdk自定义数据，用户自定义.
         */
        public String extra;

        /**
         * sdk的key.
         */
        public String key;

        /**
         * sdk运行模式.
         */
        public String mode = "standard";

        /**
         * 标记初始与版本号相同
         */
        public ConfigBuilder(String key, String version, String extra) {
            // product starts as the version string; for example, ConfigBuilder("k", "1.0", "x")
            // gives product "1.0" until the public field is assigned directly.
            this.product = version;
            this.version = version;
            this.extra = extra;
            this.key = key;
        }

        /**
         * These static accessors read the builder's fields for the SdkConfig constructor.
         */
        public static String getProduct(ConfigBuilder configBuilder) {
            return configBuilder.product;
        }

        public static String getVersion(ConfigBuilder configBuilder) {
            return configBuilder.version;
        }

        public static String getKey(ConfigBuilder configBuilder) {
            return configBuilder.key;
        }

        public static String getExtra(ConfigBuilder configBuilder) {
            return configBuilder.extra;
        }

        public static boolean isEnabled(ConfigBuilder configBuilder) {
            return configBuilder.enabled;
        }

        public static String getMode(ConfigBuilder configBuilder) {
            return configBuilder.mode;
        }

        public static String[] getPackages(ConfigBuilder configBuilder) {
            return configBuilder.packages;
        }

        /**
         * 设置SDK的版本号
         */
        public final ConfigBuilder setVersion(String version) {
            this.version = version;
            return this;
        }

        /**
         * 设置sdk依赖的包
         */
        public final ConfigBuilder setPackages(String[] packages) {
            // A null argument is ignored and keeps any earlier packages. A non-null array is
            // cloned, so the caller's later changes do not reach the builder.
            if (packages != null) {
                this.packages = packages.clone();
            }
            return this;
        }

        /**
         * 构建配置，未设置依赖包时抛出异常
         */
        public final SdkConfig build() throws fk {
            // packages stays null until setPackages receives a non-null array, so build refuses in
            // that case; an empty array is accepted.
            if (this.packages == null) {
                throw new fk("sdk packages is null");
            }
            return new SdkConfig(this);
        }
    }
}

/*
 * Holds fixed cache settings: an optional file name generator, an optional directory supplier and
 * switches for memory cache, disk cache and clearing on start. The nested Builder gathers these
 * through chained setters, and build() hands its current values to a new config, so changing the
 * builder afterwards leaves that config as it was. A directory can be set once, through either
 * setDirectory or setDirectoryProvider. Checking that it is a directory is put off until the
 * supplier's getFile is called.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;

/**
 * 硬盘缓存配置
 * 
 */
public class DiskCacheConfig {
    /**
     * Null when the builder's setNameGenerator was never called.
     */
    @Nullable
    public final FileNameGenerator nameGenerator;
    /**
     * Null when neither directory setter was called on the builder.
     */
    @Nullable
    public final FileSupplier directoryProvider;
    public final boolean memoryEnabled;
    public final boolean diskEnabled;
    public final boolean clearOnStart;

    public DiskCacheConfig(@Nullable FileNameGenerator nameGenerator,
            @Nullable FileSupplier directoryProvider, boolean memoryEnabled, boolean diskEnabled, boolean clearOnStart) {
        this.nameGenerator = nameGenerator;
        this.directoryProvider = directoryProvider;
        this.memoryEnabled = memoryEnabled;
        this.diskEnabled = diskEnabled;
        this.clearOnStart = clearOnStart;
    }

    /**
     *
     * 构造DiskCacheConfig
     * 
     */
    public static final class Builder {
        /** 文件名生成器 */
        @Nullable
        public FileNameGenerator nameGenerator;
        /** 文件存储提供器 */
        @Nullable
        public FileSupplier directoryProvider;
        /** 是否使用内存缓存 */
        public boolean memoryEnabled = false;
        /** 是否使用硬盘缓存 */
        public boolean diskEnabled = true;
        /** 是否在启动时清除缓存 */
        public boolean clearOnStart = true;

        public Builder() {
        }

        public @NonNull DiskCacheConfig build() {
            // With no setter called this gives memory off, disk on, clear on start on, and a null
            // generator and provider.
            return new DiskCacheConfig(nameGenerator, directoryProvider, memoryEnabled, diskEnabled, clearOnStart);
        }

        /**
         * 是否在初始化时清除缓存
         * @param clearOnStart <code>true</code>为启动时清除缓存
         * @return Builder
         */
        public @NonNull Builder setClearOnStart(boolean clearOnStart) {
            this.clearOnStart = clearOnStart;
            return this;
        }

        /**
         * 是否启用硬盘缓存
         * 
         * @param diskEnabled <code>true</code>为使用硬盘缓存
         * @return Builder
         */
        public @NonNull Builder setDiskEnabled(boolean diskEnabled) {
            this.diskEnabled = diskEnabled;
            return this;
        }

        /**
         * 是否启用内存缓存
         * 
         * @param memoryEnabled <code>true</code>为使用内存缓存
         * @return Builder
         */
        public @NonNull Builder setMemoryEnabled(boolean memoryEnabled) {
            this.memoryEnabled = memoryEnabled;
            return this;
        }

        /**
         * 设置硬盘缓存的位置
         * 
         * @param directory 硬盘位置
         * @return Builder
         */
        public @NonNull Builder setDirectory(@NonNull final File directory) {
            // A second call to either directory setter, or a call after the other one, throws
            // because directoryProvider is already set.
            if (directoryProvider != null)
                throw new IllegalStateException("There is already a cache provider!");

            directoryProvider = new FileSupplier() {
                @Override
                public @NonNull File getFile() {
                    // The check runs on every getFile call, not when set, so a path that is
                    // missing now passes here. It throws IllegalArgumentException only at use if
                    // the path is not a directory then.
                    if (!directory.isDirectory())
                        throw new IllegalArgumentException("cache file must be a directory");
                    return directory;
                }
            };
            return this;
        }

        /**
         * 设置硬盘缓存位置
         * 
         * @param provider 硬盘位置提供器
         * @return Builder
         */
        public @NonNull Builder setDirectoryProvider(@NonNull final FileSupplier provider) {
            if (directoryProvider != null)
                throw new IllegalStateException("There is already a cache provider!");

            directoryProvider = new FileSupplier() {
                @Override
                public @NonNull File getFile() {
                    // The wrapped provider is asked again on each call, and its result gets the
                    // same directory check as in setDirectory.
                    File file = provider.getFile();
                    if (!file.isDirectory())
                        throw new IllegalArgumentException("cache file must be a directory");
                    return file;
                }
            };
            return this;
        }

        /**
         * 设置自定义文件名生成器
         * 
         * @param nameGenerator 自定义文件名生成器
         * @return Builder
         */
        public @NonNull Builder setNameGenerator(@NonNull FileNameGenerator nameGenerator) {
            this.nameGenerator = nameGenerator;
            return this;
        }
    }
}

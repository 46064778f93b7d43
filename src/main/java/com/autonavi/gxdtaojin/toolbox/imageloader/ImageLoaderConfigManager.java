/*
 * Central setup for Universal Image Loader: two factories for display options and one initializer
 * for the global ImageLoader singleton. initImageLoader must run before any ImageLoader display
 * call, and it installs the default options as the fallback for calls that pass none. Its custom
 * decoder decrypts a local file in place through ImageEncryptTool and lets the stock decoder read
 * it. It then encrypts the file again, so between decodes the file stays encrypted on disk.
 */
package com.autonavi.gxdtaojin.toolbox.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.toolbox.ImageEncryptTool;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LRULimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;
import com.nostra13.universalimageloader.core.decode.ImageDecodingInfo;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import java.io.File;
import java.io.IOException;

/**
 * Universal ImageLoader 配置管理器
 */
public class ImageLoaderConfigManager {

    /**
     * 获取默认的图片加载配置
     */
    public static DisplayImageOptions getDefaultImageLoaderOptions() {
        // Default options keep nothing in memory or on disk, downsample by powers of two and
        // decode to RGB_565 at 2 bytes per pixel, so every load reads the source again.
        DisplayImageOptions option = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.small_pic_default)
                .showImageForEmptyUri(R.drawable.image_missed) // uri为空时
                .showImageOnFail(R.drawable.image_missed) // 加载失败时显示资源图片
                .cacheInMemory(false) // 不需要再内存中缓存
                .cacheOnDisk(false) // 不需要在文件系统中缓存
                .resetViewBeforeLoading(false)
                .considerExifParams(false) // 不需要根据 exif 调整图片的角度
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new SimpleBitmapDisplayer())
                .build();
        return option;
    }

    /**
     * 用于ListView的图片加载选中可以通过Option的参数和构造函数控制
     */
    public static DisplayImageOptions getImageLoaderOptionInList() {
        // List options cache in both memory and disk, wait 500 ms before starting each load, and
        // fade the image in over 500 ms.
        DisplayImageOptions option = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.small_pic_default)
                .showImageForEmptyUri(R.drawable.image_missed) // uri为空时
                .showImageOnFail(R.drawable.image_missed) // 加载失败时显示资源图片
                .cacheInMemory(true) // 需要再内存中缓存
                .cacheOnDisk(true) // 需要在文件系统中缓存
                .considerExifParams(true) // 需要根据 exif 调整图片的角度
                .delayBeforeLoading(500)
                .resetViewBeforeLoading(false)
                .displayer(new FadeInBitmapDisplayer(500))
                .build();

        return option;
    }

    /**
     * 初始化 ImageLoader，本地文件解码前先解密，解码后再加密
     */
    public static void initImageLoader(Context context) {
        // 100 * 1024 * 1024 / 50 is 2,097,152 bytes, the same 2 MB as memoryCacheSize. The pool
        // gets processors minus two with a floor of three, so 8 cores give 6 threads and 4 cores
        // give 3. LIFO order starts the newest request first, and the disk cache holds 52,428,800
        // bytes.
        ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(context)
                .defaultDisplayImageOptions(getDefaultImageLoaderOptions()) // 设置默认展示的图片配置
                .threadPriority(Thread.NORM_PRIORITY - 1) // 设置加载图片线程的优先级
                .memoryCache(new LRULimitedMemoryCache(100 * 1024 * 1024 / 50))// 设置内存缓存2M
                .memoryCacheSize(2 * 1024 * 1024)
                .threadPoolSize(Math.max(Runtime.getRuntime().availableProcessors() - 2, 3)) // 设置线程池大小
                .denyCacheImageMultipleSizesInMemory() // 防止在内存中缓存每一个图片的多个方案
                .diskCacheFileNameGenerator(new HashCodeFileNameGenerator()) // 设置用来存储文件的文件名生成器
                .diskCacheSize(50 * 1024 * 1024) // 设置可用于图片缓存的最大容量，50M
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .imageDecoder(new BaseImageDecoder(false){
                    // Overrides decoding only to wrap local files in decryption and re-encryption;
                    // other schemes go straight to the stock decoder, which is built with logging
                    // off.
                    @Override
                    public Bitmap decode(ImageDecodingInfo decodingInfo) throws IOException {
                        String origUri = decodingInfo.getOriginalImageUri();
                        String imagePath = null;
                        boolean isFileScheme = false;
                        // The scheme is tested on the original URI, but the path is taken from
                        // getImageUri, the URI actually being decoded.
                        if (origUri.startsWith("file://")) {
                            isFileScheme = true;
                            imagePath = decodingInfo.getImageUri().replaceFirst("file://", "");
                            // An empty path or a missing file returns null without touching any
                            // file, and the loader treats that as a decode failure.
                            if (TextUtils.isEmpty(imagePath)) {
                                return null;
                            }
                            if (!new File(imagePath).exists()) {
                                return null;
                            }
                            ImageEncryptTool.decrypt(imagePath);
                        }
                        Bitmap bmp;
                        try {
                            bmp = super.decode(decodingInfo);
                        } finally {
                            // Runs in finally so the file is encrypted again even when decoding
                            // throws; isFileScheme guarantees that imagePath was set and
                            // decrypted.
                            if (isFileScheme) {
                                ImageEncryptTool.encrypt(imagePath);
                            }
                        }
                        return bmp;
                    }
                });
        ImageLoader.getInstance().init(builder.build());
    }
}

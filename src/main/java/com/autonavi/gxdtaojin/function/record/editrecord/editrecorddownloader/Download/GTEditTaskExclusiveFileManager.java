/*
 * Maps image urls to files under the edit-task image folder, and checks, reads and deletes those
 * files. A key becomes a file name by dropping a fixed url prefix and replacing slashes with
 * underscores. The download operation names its saved files by the same rule, so a url it
 * downloaded is found here. The folder path is fixed once when an instance is built.
 */
package com.autonavi.gxdtaojin.function.record.editrecord.editrecorddownloader.Download;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.autonavi.gxdtaojin.base.GlobalValue;

import java.io.File;

/**
 * 补录专用缓存
 */
public class GTEditTaskExclusiveFileManager {

    private String savePath;

    // 单例类
    private static volatile GTEditTaskExclusiveFileManager instance = null;

    public GTEditTaskExclusiveFileManager() {

        // savePath is still null here, so getDefaultSavePath returns the global edit-task image
        // root.
        savePath = this.getDefaultSavePath();
    }

    public static GTEditTaskExclusiveFileManager getInstance() {
        if (instance == null) {
            synchronized (GTEditTaskExclusiveFileManager.class) {
                if (instance == null) {
                    instance = new GTEditTaskExclusiveFileManager();

                }
            }
        }

        return instance;

    }

    public String getFileNameForKey(String key) {

        if (key == null) {
            return null;
        }

        // For example, the prefix followed by x/y.jpg maps to x_y.jpg; a url without the prefix
        // keeps its scheme and host, with its slashes replaced too.
        return key.replace("http://photos.example/", "").replace('/', '_');
    }

    public String defaultCachePathForKey(String key) {

        if (key == null) {
            return null;
        }

        String filename = getFileNameForKey(key);
        // Joined by plain concatenation, the same way the download operation builds its save path.
        return savePath + filename;


    }


    public boolean diskImageExistWithKey(String key) {

        if (key == null) {
            return false;
        }

        String path = defaultCachePathForKey(key);

        File file = new File(path);
        return file.exists();
    }

    public Bitmap imageFromDiskCacheForKey(String key) {

        if (key == null) {
            return null;
        }

        Bitmap bitmap = null;

        try {

            // decodeFile gives null when the file cannot be decoded, so a corrupt file reads as no
            // image.
            if (diskImageExistWithKey(key)) {

                String path = defaultCachePathForKey(key);
                bitmap = BitmapFactory.decodeFile(path);

            }

        } catch (Exception e) {
            bitmap = null;

            e.printStackTrace();
        } catch (Throwable t) {
            // 其他错误（如内存不足）也按无缓存图片处理
            bitmap = null;
        }

        return bitmap;

    }


    public void removeImageForKey(String key) {


        if (key == null) {
            return;
        }

        String path = defaultCachePathForKey(key);

        File file = new File(path);

        // A failed delete is ignored.
        if (file.exists()) {
            file.delete();
        }


    }

    public String getDefaultSavePath() {

        // Returns the stored path once it is set; only the constructor's call reaches the null
        // branch.
        if (savePath == null) {
            return GlobalValue.getInstance().getEditTaskRootPathImage();
        }

        return savePath;
    }
}

/*
 * Holds a request's text and file parameters in two concurrent maps, which RequestDataEngine adds
 * to its AnyRequest.
 */
package com.autonavi.gxdtaojin.toolbox.network;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 请求参数：文本参数与文件参数分开保存；null 的键或值不加入。
 */
public class RequestParams {
    private final ConcurrentHashMap<String, String> mUrlParams = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<String, File> mFileParams = new ConcurrentHashMap<>();

    public void put(String key, String value) {
        if (key != null && value != null) {
            mUrlParams.put(key, value);
        }
    }

    /**
     * A null or missing file throws even when the key is null. With an existing file, a null key
     * is silently skipped.
     */
    public void put(String key, File file) throws FileNotFoundException {
        if (file == null || !file.exists()) {
            throw new FileNotFoundException(String.valueOf(file));
        }
        if (key != null) {
            mFileParams.put(key, file);
        }
    }

    /**
     * Returns the live map, so later puts show through to whoever holds it.
     */
    public Map<String, String> getmUrlParams() {
        return mUrlParams;
    }

    public Map<String, File> getmFileParams() {
        return mFileParams;
    }
}

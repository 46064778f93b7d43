/*
 * Collects a URL, string parameters and files for one request, and tracks its method type.
 * addParam sorts each value by runtime type: a String goes into the parameter map, a File goes
 * into the file map and switches the type to MULTIPART, null is skipped, and anything else throws.
 * The type starts at GET (0) and setRequestType can change it at any time.
 */
package com.autonavi.gxdlib.anynetwork;

import android.os.Build;
import android.util.ArrayMap;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class AnyRequest {
    /**
     * 请求地址
     */
    private String url;
    /**
     * 请求参数
     */
    private Map<String, String> paramMap;
    /**
     * 需要上传的文件
     */
    private Map<String, File> fileMap;
    /**
     * 请求类型
     */
    private int requestType;

    private boolean fileDownloadType = false;

    public interface Method {
        int GET = 0;
        int POST = 1;
        int MULTIPART = 2;
    }

    public AnyRequest() {
        // ArrayMap is used from API 19 and HashMap below it; either map keeps one value per key,
        // so a repeated key replaces the earlier value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            paramMap = new ArrayMap<>();
            fileMap = new ArrayMap<>();
        } else {
            paramMap = new HashMap<>();
            fileMap = new HashMap<>();
        }
    }

    /**
     * 添加参数
     *
     * @param key   键值对键
     * @param value 键值对值
     */
    public void addParam(String key, Object value) {
        if (value instanceof String) {
            this.paramMap.put(key, (String) value);
        } else if (value instanceof File) {
            this.fileMap.put(key, (File) value);
            // Overrides any type set earlier, for example a POST becomes MULTIPART once a file is
            // added.
            this.requestType = Method.MULTIPART;
        } else {
            if (value != null) {
                throw new IllegalArgumentException("unsupport type : " + value.getClass());
            }
        }
    }

    public void addParams(Map map) {
        // Every key must be a String or the loop fails with ClassCastException; each value then
        // follows addParam's type rules.
        for (String key : (Set<String>) map.keySet()) {
            addParam(key, map.get(key));
        }
    }

    /**
     * The field itself is returned, so changes made through it go straight into the request.
     */
    public Map<String, File> getFileMap() {
        return fileMap;
    }

    public Map<String, String> getParamMap() {
        return paramMap;
    }

    public int getRequestType() {
        return requestType;
    }

    public String getUrl() {
        return url;
    }

    public boolean isFileDownloadType() {
        return fileDownloadType;
    }

    public void setFileDownloadType(boolean fileDownloadType) {
        this.fileDownloadType = fileDownloadType;
    }

    public void setRequestType(int requestType) {
        this.requestType = requestType;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

/*
 * A request carrying one File to upload. The constructor sets queue and method to 1 and replaces
 * the inherited defaults with RequestConfig.getDefault(1).
 */
package com.autonavi.core.network.inter.request;

import com.autonavi.core.network.inter.util.RequestConfig;

import java.io.File;

public class FileUploadRequest extends HttpRequest {


    public File file;

    public FileUploadRequest() {
        super();
        this.queue = 1;
        this.method = 1;
        /**  覆盖更新，默认配置文件 */
        config.defaults = RequestConfig.getDefault(1);
    }

    public File getFile() {
        return file;
    }
}

/*
 * Collects form parts in insertion order, each pairing a field name with a File. The constructor
 * sets method and queue to 1 and loads RequestConfig.getDefault(1) as the defaults.
 */
package com.autonavi.core.network.inter.request;

import com.autonavi.core.network.inter.util.RequestConfig;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

public class MultipartRequest extends HttpRequest {

    public static class FormPart {
        public File file;
        public String contentType;
        public String name;

        public FormPart(File file, String name) {
            this.file = file;
            this.name = name;
        }

        /**
         * 文件长度
         */
        public long getLength() {
            // A part with a null file counts as zero bytes rather than throwing.
            return file == null ? 0 : file.length();
        }

    }

    public final List<FormPart> parts = new LinkedList<>();

    public MultipartRequest() {
        super();
        method = 1;
        this.queue = 1;
        /**  覆盖更新，默认配置文件 */
        config.defaults = RequestConfig.getDefault(1);
    }

    /**
     * The argument order here is name then file, while FormPart takes file then name. contentType
     * is left null.
     */
    public void addPart(String name, File file) {
        parts.add(new FormPart(file, name));
    }

    public List<FormPart> getParts() {
        return parts;
    }
}

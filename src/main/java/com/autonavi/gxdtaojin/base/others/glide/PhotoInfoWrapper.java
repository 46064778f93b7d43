/*
 * Carries the image file path that the loader uses as its cache key and the fetcher reads from.
 */
package com.autonavi.gxdtaojin.base.others.glide;

public class PhotoInfoWrapper {
    public String filePath;

    public PhotoInfoWrapper(String filePath) {
        this.filePath = filePath;
    }
}

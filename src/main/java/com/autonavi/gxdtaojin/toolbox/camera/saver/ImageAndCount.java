/*
 * Holds a capture path and a count, which are null and 0 until assigned.
 */
package com.autonavi.gxdtaojin.toolbox.camera.saver;

public class ImageAndCount {
    public String path;
    public int count;
}

/*
 * Mutable holder for one gallery entry: a video URL, a cover URL and a selected flag. It is
 * Serializable, so instances can go through Java serialization.
 */
package com.autonavi.gxdtaojin.function.preview;

import java.io.Serializable;

public class VideoGalleryData implements Serializable {
    /**
     * Defaults to false. VideoGalleryAdapter.selectItem keeps at most one entry true.
     */
    private boolean selected;
    private String videoUrl;
    private String coverUrl;

    public VideoGalleryData(String videoUrl, String coverUrl) {
        this.videoUrl = videoUrl;
        this.coverUrl = coverUrl;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}

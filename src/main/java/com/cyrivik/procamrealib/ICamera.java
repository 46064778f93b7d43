/*
 * Camera operations that a controller drives whatever the underlying device API: preview view,
 * pause and resume, zoom, focus, flash, orientation, picture size and two capture calls. Results
 * arrive at the PictureImageCallback given to setSnapshotCallback.
 */
package com.cyrivik.procamrealib;

import android.view.TextureView;

/**
 * 一台相机（Camera1 的 ClassicCamera 或 camera2 的 ProCamera）对控制器提供的操作。
 */
public interface ICamera {

    TextureView getPreviewView();

    void onPause();

    void onResume();

    boolean isZoomSupported();

    void setZoom(int zoom);

    int getMaxZoom();

    void setFocusMode(int mode);

    void changeFocusArea(int x, int y);

    boolean isFlashOpen();

    void changeFlash(boolean open);

    void setDisplayOrientation(int orientation);

    void setSnapshotCallback(PictureImageCallback callback);

    void autoSetISOAndCompensation();

    boolean isHighPicSize();

    void changePicSize(boolean highPicSize);

    void takeSnapshot();

    void takeSnapshotByPreview();
}

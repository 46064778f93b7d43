/*
 * Low-level device operations beneath ICamera: open, which reports success, refresh and release;
 * getting and setting parameters; the preview view and its orientation; focus mode and a tapped
 * focus area with a result listener; and the two capture calls. Focus coordinates here are floats,
 * where ICamera takes ints.
 */
package com.cyrivik.procamrealib.camera;

import android.view.TextureView;

import com.cyrivik.procamrealib.IFocusResultListener;
import com.cyrivik.procamrealib.PictureImageCallback;
import com.cyrivik.procamrealib.camera.camera1.ICameraParameters;

/**
 * 相机设备的底层操作：打开/释放、参数、预览、对焦与拍照。
 */
public interface ICameraOperate {

    boolean open();

    void refresh();

    void release();

    ICameraParameters getParameters();

    void setParameters(ICameraParameters parameters);

    TextureView getPreviewView();

    void setDisplayOrientation(int orientation);

    void setFocusMode(int focusMode);

    void changeFocusArea(float x, float y, IFocusResultListener listener);

    void setSnapshotCallback(PictureImageCallback callback);

    void takeSnapshot();

    void takeSnapshotByPreview();
}

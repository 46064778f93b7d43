/*
 * Adds nothing to TextureView: both constructors pass straight through, and the one-argument form
 * passes null attributes.
 */
package com.cyrivik.procamrealib.camera.camera2.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * 相机预览用的 TextureView。
 */
public class AutoFitTextureView extends TextureView {

    public AutoFitTextureView(Context context) {
        this(context, null);
    }

    public AutoFitTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

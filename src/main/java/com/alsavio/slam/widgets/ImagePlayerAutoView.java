/*
 * Uses the behaviour of ImagePlayerView unchanged but swaps in the view_image_player_auto layout
 * through getLayoutId; all three constructors simply pass through to the parent.
 */
package com.alsavio.slam.widgets;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.R;

public class ImagePlayerAutoView extends ImagePlayerView{
    public ImagePlayerAutoView(Context context) {
        super(context);
    }

    public ImagePlayerAutoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImagePlayerAutoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_image_player_auto;
    }
}

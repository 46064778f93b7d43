/*
 * An image view driven by string keys. The src key loads a URL through Glide into the view. The
 * click key stores an action string that taps hand to ImagePreviewer's shared instance. The
 * single-argument constructor applies a full-width, content-height layout with adjusted view
 * bounds.
 */
package com.alsavio.taskconfig.systemwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;

import unnamed.ConfigWidget;
import unnamed.ImagePreviewer;

public class ImageViewWidget extends AppCompatImageView implements ConfigWidget {

    public ImageViewWidget(@NonNull Context context) {
        super(context);
        initLayout();
    }

    public ImageViewWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageViewWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void setHeight(int height) {
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
    }

    private void setImageSrc(String url) {
        Glide.with(getContext())
                .load(url)
                .into(this);
    }

    /**
     * Keys other than click and src are ignored. Each click key replaces the stored action and
     * registers the listener again.
     */
    @Override
    public void setProperty(@NonNull String key, @NonNull String value) {
        switch (key) {
            case "click":
                clickAction = value;
                setOnClickListener(this::handleClick);
                break;
            case "src":
                setImageSrc(value);
                break;
        }
    }

    public String clickAction = null;

    /**
     * Reads clickAction at tap time, so the latest click value is the one run.
     */
    private void handleClick(View v) {
        ImagePreviewer.getInstance().run(clickAction);
    }

    public final void initLayout() {
        // 初始化默认布局参数
        setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        ));
        // Lets the content-height view follow the loaded image's aspect ratio.
        setAdjustViewBounds(true);
    }
}

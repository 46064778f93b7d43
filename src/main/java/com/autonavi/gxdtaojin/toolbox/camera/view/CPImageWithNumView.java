/*
 * Thumbnail of the latest photo with a counter beside it. addImage shows a new bitmap and adds
 * one, setImageWithCount and loadImage replace both picture and count, and getImageBitmap and
 * getCount let CPCameraOperateView carry both across a re-inflate.
 */
package com.autonavi.gxdtaojin.toolbox.camera.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.autonavi.gxdtaojin.R;

import unnamed.ImageLoader;

/**
 * 图片和张数的组合
 *
 */

public class CPImageWithNumView extends LinearLayout {

    public ImageView imageView;
    public TextView numText;
    /**
     * Shown in numText; every method that changes it rewrites the text.
     */
    public int count = 0;

    public CPImageWithNumView(Context context) {
        super(context);
        initViews(context);
    }

    public CPImageWithNumView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public CPImageWithNumView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public void addImage(Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
        // Adds one per call, e.g. a count of 4 shows 5 after this.
        count++;
        numText.setText(String.valueOf(count));
    }

    public Bitmap getImageBitmap() {
        // Returns null when no image is set; any drawable present must be a BitmapDrawable or the
        // cast throws ClassCastException.
        if (imageView.getDrawable() != null) {
            return ((BitmapDrawable) imageView.getDrawable()).getBitmap();
        } else {
            return null;
        }
    }

    public void setImageWithCount(Bitmap bitmap, int number) {
        imageView.setImageBitmap(bitmap);
        count = number;
        numText.setText(String.valueOf(count));
    }

    public void loadImage(@Nullable String path, int number) {
        // The path goes to ImageLoader with small_pic_default as placeholder; the count and its
        // text are updated in this same call.
        ImageLoader.loadPlaceholder(getContext(), path, imageView, R.drawable.small_pic_default);
        count = number;
        numText.setText(String.valueOf(count));
    }

    public final void initViews(Context context) {
        View view = inflate(context, R.layout.view_image_with_num, this);
        imageView = view.findViewById(R.id.image);
        numText = view.findViewById(R.id.num);
    }

    public int getCount() {
        return count;
    }

    public ImageView getImageView() {
        return imageView;
    }
}

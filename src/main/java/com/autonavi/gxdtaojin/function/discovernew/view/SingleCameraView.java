/*
 * Shows one photo slot with a title, a rounded image and a delete button, and switches between an
 * image group and an empty-placeholder group. The constructor inflates the layout into this view.
 * onFinishInflate then binds the child views and attaches the click listeners. setCameraData and
 * showImage both touch the bound views, so they can only run after that. Item taps pass a
 * fast-click check before reaching the callback, while delete taps go to it directly.
 */
package com.autonavi.gxdtaojin.function.discovernew.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.autonavi.gxdtaojin.R;

import unnamed.ImageLoader;
import unnamed.DensityUtil;
import unnamed.ClickUtil;
import java.io.File;

/**
 * 图片显示View
 */
public class SingleCameraView extends ConstraintLayout {

    public TextView titleView;
    public ImageView imageView;
    public TextView deleteButton;
    public Group showImgGroup;
    public Group noImgGroup;

    /**
     * Receives both kinds of tap; while it is null, every tap is ignored.
     */
    public ClickCallback callback;

    /**
     * Together with photoIndex, this only drives the title text chosen in updateTitle.
     */
    public boolean isMain;
    public int photoIndex;

    public SingleCameraView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.view_single_camera, this);
    }

    public interface ClickCallback {

        void onItemClick();


        void onDeleteClick();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        this.bindViews();
    }

    public void bindViews() {
        titleView = findViewById(R.id.camera_title_tv);
        imageView = findViewById(R.id.image_iv);
        deleteButton = findViewById(R.id.delete_btn);
        showImgGroup = findViewById(R.id.show_img_group);
        noImgGroup = findViewById(R.id.no_img_group);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fast-click check sits inside the null test, so it is consulted only when a
                // callback is set.
                if (null != callback) {
                    if (ClickUtil.isFastClick()) {
                        return;
                    }
                    callback.onItemClick();
                }
            }
        });

        deleteButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != callback) {
                    callback.onDeleteClick();
                }
            }
        });
    }

    /**
     * Stores the slot's role and callback, then refreshes the title to match the new role;
     * titleView must already be bound.
     */
    public void setCameraData(boolean isMain, int photoIndex, ClickCallback callBack) {
        this.isMain = isMain;
        this.photoIndex = photoIndex;
        this.callback = callBack;
        this.updateTitle();
    }

    public void showImage(boolean haveData, String localUrl) {
        this.showImgGroup.setVisibility(haveData ? VISIBLE : GONE);
        this.noImgGroup.setVisibility(haveData ? GONE : VISIBLE);

        // A null or empty path is treated like missing data: the placeholder is shown and no load
        // starts, even when haveData is true.
        if (!haveData || localUrl == null || localUrl.isEmpty()) {
            showImgGroup.setVisibility(GONE);
            noImgGroup.setVisibility(VISIBLE);
            return;
        }

        showImgGroup.setVisibility(VISIBLE);
        noImgGroup.setVisibility(GONE);

        // Loads the local file, passing the default drawable and an 8dp radius converted to pixels
        // for this screen.
        ImageLoader.loadRoundedImage(getContext(),
                new File(localUrl),
                R.drawable.ic_image_default,
                DensityUtil.dp2px(getContext(), 8),
                imageView);
    }

    /**
     * The main slot gets the storefront title. Otherwise, a photoIndex above 1 means the
     * right-side shop and anything else means the left-side shop, so index 2 reads 右侧店铺 and index
     * 1 or 0 reads 左侧店铺.
     */
    public final void updateTitle() {
        this.titleView.setText(isMain ? "门脸照片" : (photoIndex > 1 ? "右侧店铺" : "左侧店铺"));
    }
}

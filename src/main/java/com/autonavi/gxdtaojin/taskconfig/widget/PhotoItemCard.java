/*
 * A photo slot card with three looks: an add prompt, a sample picture labelled "示意图", and a taken
 * photo with a count and a delete button. The look comes from the displayMode XML attribute or
 * from updateDisplayMode. setUserPhoto picks between add and photo modes depending on whether a
 * path was given, and loads the photo with Glide. Image loads are skipped when the context is an
 * Activity that is already destroyed. Tapping delete only calls the registered CallBack; the card
 * does not clear its own photo.
 */
package com.autonavi.gxdtaojin.taskconfig.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.autonavi.floor.android.ui.widget.GGCView;
import com.autonavi.gxdtaojin.base.others.glide.PhotoInfoWrapper;
import com.autonavi.gxdtaojin.common.R;
import com.bumptech.glide.Glide;

public class PhotoItemCard extends GGCView {
    private TextView descriptionView;
    private TextView deleteView;
    private ImageView previewImage;

    private TextView operateView;
    private ImageView operateIcon;

    /**
     * Implemented by the owner to remove the photo; the card takes no other action on delete.
     */
    public interface CallBack {
        void delete();
    }
    private CallBack callBack;

    /**
     * 1 means sample, 2 means photo, 3 means add; it stays 0 until one of the show methods runs.
     */
    private int displayMode = 0;

    private String photoPath = "";
    private int shootNum = 0;

    public PhotoItemCard(Context context) {
        super(context);
    }

    public PhotoItemCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoItemCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int layoutID() {
        return R.layout.card_photo_item;
    }

    @Override
    public void onReadAttributeSet(@NonNull AttributeSet attrs) {
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.PhotoItemCard);
        // A missing attribute gives -1, which updateDisplayMode turns into add mode.
        int mode = array.getInt(R.styleable.PhotoItemCard_displayMode, -1);
        // The TypedArray is recycled only after the value has been read, because it must not be
        // used once recycled.
        array.recycle();
        // 根据展示不同的模式
        updateDisplayMode(mode);
    }

    @Override
    public void onInitSubViews() {
        // nothing
    }

    @Override
    public void onInitSelf() {
        // nothing
    }

    @Override
    public void onFindViewId() {
        descriptionView = findViewById(R.id.tv_photo_description);
        deleteView = findViewById(R.id.tv_delete);
        previewImage = findViewById(R.id.iv_preview);

        operateView = findViewById(R.id.tv_operate);
        operateIcon = findViewById(R.id.iv_operate);

        deleteView.setOnClickListener(this::onDeleteClick);
    }

    private void onDeleteClick(View view) {
        if (callBack != null) {
            callBack.delete();
        }
    }

    private void refreshPhoto() {
        // A null or empty path means there is no photo, so the card switches to add mode before
        // any Glide call.
        if (photoPath == null || photoPath.equals("")) {
            showAddMode();
            return;
        }
        showPhotoMode();
        Context context = getContext();
        if (context == null) {
            return;
        }
        // 页面已销毁时不再加载图片
        if (context instanceof  Activity && ((Activity) context).isDestroyed()) {
            return;
        }

        PhotoInfoWrapper photo = new PhotoInfoWrapper(photoPath);
        Glide.with(context).load(photo).into(previewImage);
        // For example, shootNum 3 shows "3张". If the load is skipped above, this text is not
        // updated either.
        descriptionView.setText(shootNum + "张");
    }

    public void setCallBack(@Nullable  CallBack callBack) {
        this.callBack = callBack;
    }

    public int getDisplayMode() {
        return displayMode;
    }


    public void setPreviewPhoto(@NonNull String url) {

        Context context = getContext();
        if (context == null) {
            return;
        }

        // 页面已销毁时不再加载图片
        if (context instanceof  Activity && ((Activity) context).isDestroyed()) {
            return;
        }

        Glide.with(context).load(url).into(previewImage);
    }

    public void setPreviewPhoto(@Nullable @RawRes @DrawableRes Integer resourceId) {
        Context context = getContext();
        if (context == null) {
            return;
        }

        // 页面已销毁时不再加载图片
        if (context instanceof  Activity && ((Activity) context).isDestroyed()) {
            return;
        }

        Glide.with(context).load(resourceId).into(previewImage);
    }

    public void hidePreviewPhoto() {
    }

    public void setUserPhoto(@Nullable String photoPath, int shootNum) {

        // Both values are stored before refreshPhoto runs, so it sees the new pair.
        this.photoPath = photoPath;
        this.shootNum = shootNum;
        refreshPhoto();
    }

    public int getShootNum() {
        return shootNum;
    }

    public void updateDisplayMode(int mode) {
        // For example, 1 gives sample, 2 gives photo, and -1 or any other value gives add.
        switch (mode) {
            case 1:
                showSampleMode();
                break;
            case 2:
                showPhotoMode();
                break;
            default:
                showAddMode();
                break;
        }

    }

    // 未显示模式
    private void showAddMode() {
        // Add mode records 3; passing 3 back to updateDisplayMode falls to the default branch and
        // gives add again.
        displayMode = 3;
        hideAll();
        operateView.setVisibility(VISIBLE);
        operateIcon.setVisibility(VISIBLE);
        // 不清空 shootNum
    }

    // 示意图模式
    private void showSampleMode() {
        displayMode = 1;
        hideAll();
        // 不清空 shootNum
        previewImage.setVisibility(VISIBLE);
        // 最下方显示为示意图
        descriptionView.setVisibility(VISIBLE);
        // Overwrites any count text; refreshPhoto writes the count again when it shows a photo.
        descriptionView.setText("示意图");
    }

    // 照片展示模式
    private void showPhotoMode() {
        displayMode = 2;
        hideAll();
        previewImage.setVisibility(VISIBLE);
        // 显示具体的张数
        descriptionView.setVisibility(VISIBLE);
        // 显示删除按钮
        deleteView.setVisibility(VISIBLE);
    }

    // 隐藏全部的内容
    private void hideAll() {
        // Each show method calls this first so no view from the previous mode stays visible.
        descriptionView.setVisibility(GONE);
        deleteView.setVisibility(GONE);
        previewImage.setVisibility(GONE);
        operateView.setVisibility(GONE);
        operateIcon.setVisibility(GONE);
    }

}

/*
 * A card with three layouts selected by displayMode: 1 shows the sample image labelled "示意图", 2
 * shows a taken photo with its count and a delete link, and 3 shows the operate button. Each show
 * method first hides every child through hideAllViews and then makes its own set visible.
 * setPhotoInfo stores a path and count, and refreshPreview then picks photo or operate mode
 * depending on whether the path is empty. Taps on the delete link go to the Callback2 set by
 * setCallBack.
 */
package com.alsavio.taskconfig.widget;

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

import com.bumptech.glide.Glide;
import com.alsavio.basic.widget.GGCView;

import unnamed.R;
import unnamed.TextValue;

/**
 * 拍摄示例图
 */
public class PhotoItemCard extends GGCView {
    // 展示模式：1示意图，2照片，3操作
    public int displayMode = 0;

    public String previewPath = "";
    public int shootNum = 0;

    public TextView tvDescription;
    public TextView tvDelete;
    public ImageView ivPreview;

    public TextView tvOperate;
    public ImageView ivOperate;

    // 回调
    public Callback2 callback;

    private void onDeleteClick(View view) {
        // A null callback makes the delete tap do nothing.
        if (callback != null) {
            callback.onDelete();
        }
    }

    public interface Callback2 {
        void onDelete();
    }

    public PhotoItemCard(Context context) {
        super(context);
    }

    public PhotoItemCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoItemCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // ========================================
    // 重写方法

    @Override
    public int getLayoutId() {
        return R.layout.card_photo_item;
    }

    @Override
    public void onBeforeInit() {
        tvDescription = findViewById(R.id.tv_photo_description);
        tvDelete = findViewById(R.id.tv_delete);
        ivPreview = findViewById(R.id.iv_preview);

        tvOperate = findViewById(R.id.tv_operate);
        ivOperate = findViewById(R.id.iv_operate);


        tvDelete.setOnClickListener(this::onDeleteClick);
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void parseAttributes(@NonNull AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.PhotoItemCard);
        // -1 is the fallback when the attribute is absent, and it reaches the default branch
        // below.
        int mode = typedArray.getInt(R.styleable.PhotoItemCard_displayMode, -1);
        // The mode has already been copied out, so the array can be recycled before the mode is
        // applied.
        typedArray.recycle();
        setDisplayMode(mode);
    }

    // ========================================
    // 自定义方法
    // 设置展示模式
    public void setDisplayMode(int mode) {
        switch (mode) {
            case 1:
                showSampleMode();
                break;
            case 2:
                showPhotoMode();
                break;
            case 3:
            // Every value other than 1 or 2, including -1 from parseAttributes, ends in operate
            // mode.
            default:
                showOperateMode();
                break;
        }
    }

    // 展示操作模式下的View
    public final void showOperateMode() {
        displayMode = 3;
        // Hiding first clears views left by the previous mode; without it, switching from photo to
        // operate mode would leave the delete link shown.
        hideAllViews();
        tvOperate.setVisibility(VISIBLE);
        ivOperate.setVisibility(VISIBLE);
    }

    // 展示示意图模式下的View
    public final void showSampleMode() {
        displayMode = 1;
        hideAllViews();
        ivPreview.setVisibility(VISIBLE);
        tvDescription.setVisibility(VISIBLE);
        // Sample mode always shows this fixed label, and photo mode overwrites the same view with
        // the shot count in refreshPreview.
        tvDescription.setText("示意图");
    }

    // 展示照片模式下的View
    public final void showPhotoMode() {
        displayMode = 2;
        hideAllViews();
        ivPreview.setVisibility(VISIBLE);
        tvDescription.setVisibility(VISIBLE);
        tvDelete.setVisibility(VISIBLE);
    }

    public final void hideAllViews() {
        tvDescription.setVisibility(GONE);
        tvDelete.setVisibility(GONE);
        ivPreview.setVisibility(GONE);
        tvOperate.setVisibility(GONE);
        ivOperate.setVisibility(GONE);
    }

    public void hideDeleteButton() {
        tvDelete.setVisibility(GONE);
    }

    // ========================================
    // 常用方法
    public void onReady() {
    }

    public void setPhotoInfo(@Nullable String previewPath, int shootNum) {
        // A null path is accepted and treated like "".
        this.previewPath = previewPath;
        this.shootNum = shootNum;
        refreshPreview();
    }

    // 刷新Preview
    public final void refreshPreview() {
        boolean isEmpty = previewPath == null || previewPath.equals("");
        if (!isEmpty) {
            // The mode switches before the context checks, so photo mode is shown even when the
            // image load below is skipped.
            showPhotoMode();
            Context context = getContext();
            if (context == null) return;
            // Glide rejects a destroyed Activity, so loading is skipped in that case.
            if (context instanceof Activity && ((Activity) context).isDestroyed()) return;

            // The path is wrapped in TextValue before it goes to Glide, unlike setPreviewPhoto,
            // which passes the String directly.
            TextValue textValue = new TextValue(previewPath);
            Glide.with(context).load(textValue).into(ivPreview);
            // A shootNum of 4 gives "4张".
            tvDescription.setText(shootNum + "张");
        } else {
            showOperateMode();
        }
    }

    public int getDisplayMode() {
        return displayMode;
    }

    public int getShootNum() {
        return shootNum;
    }

    public void setCallBack(@Nullable Callback2 callBack) {
        this.callback = callBack;
    }

    /**
     * Changes only the image, not displayMode or which views are visible.
     */
    public void setPreviewPhoto(@NonNull String url) {
        Context context = getContext();
        if (context == null) return;
        if (context instanceof Activity && ((Activity) context).isDestroyed()) return;
        Glide.with(context).load(url).into(ivPreview);
    }

    public void setPreviewPhoto(@DrawableRes @RawRes @Nullable Integer rawResId) {
        Context context = getContext();
        if (context == null) return;
        if (context instanceof Activity && ((Activity) context).isDestroyed()) return;
        Glide.with(context).load(rawResId).into(ivPreview);
    }

    public void setTvOperateText(String text) {
        this.tvOperate.setText(text);
    }
}

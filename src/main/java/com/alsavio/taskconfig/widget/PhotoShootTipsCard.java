/*
 * Combines a question title, a sample preview card and a tag flow into one card, forwarding each
 * setter straight to the child view found in onBeforeInit. It accepts no configuration properties,
 * always reports itself configured and contributes no upload data.
 */
package com.alsavio.taskconfig.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.alsavio.basic.widget.GGCView;
import com.alsavio.taskconfig.model.FieldUploadData;

import unnamed.ResIds;
import unnamed.ConfigWidget;

/**
 * 拍摄提示卡片
 */
@Deprecated
public class PhotoShootTipsCard extends GGCView implements ConfigWidget {

    /**
     * The three children are bound in onBeforeInit, so the setters below must not run before it.
     */
    public QuestionTitleView titleView;
    public PhotoItemCard previewCard;
    public TagSelectFlowView tagFlowView;

    public PhotoShootTipsCard(Context context) {
        super(context);
    }

    public PhotoShootTipsCard(Context context, AttributeSet set) {
        super(context, set);
    }

    public PhotoShootTipsCard(Context context, AttributeSet set, int defStyleAttr) {
        super(context, set, defStyleAttr);
    }


    @Override
    public int getLayoutId() {
        return ResIds.LayoutIds.card_photo_shoot_tips;
    }

    @Override
    public void onBeforeInit() {
        titleView = findViewById(ResIds.ViewIds.view_question);
        previewCard = findViewById(ResIds.ViewIds.card_photo_item_1);
        tagFlowView = findViewById(ResIds.ViewIds.view_tag_select);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void parseAttributes(@NonNull AttributeSet attributeSet) {

    }

    public void setPreviewPhoto(@NonNull String resName) {
        previewCard.setPreviewPhoto(resName);
    }

    /**
     * The resource-id overload delegates to the preview card's matching overload, next to the
     * name-based one above.
     */
    public void setPreviewPhoto(@DrawableRes @Nullable @RawRes Integer resId) {
        previewCard.setPreviewPhoto(resId);
    }

    public void setQuestionTitle(@NonNull String questionTitle) {
        titleView.setTitle(questionTitle);
    }

    public void setQuestionDescription(@NonNull String questionDescription) {
        titleView.setDescription(questionDescription);
    }

    public void setQuestionPrice(@NonNull String questionTips) {
        titleView.setPriceText(questionTips);
    }

    public void setQuestionRequired(boolean required) {
        titleView.setRequired(required);
    }

    public void addTag(@NonNull TagSelectBaseView.TagItem tagItem) {
        tagFlowView.addTagItem(tagItem);
    }

    /**
     * No properties are required, so this card counts as configured from the start.
     */
    @Override
    public boolean isConfigured() {
        return true;
    }

    @Override
    public void setProperty(@NonNull String propKey, @NonNull String propValue) {

    }

    /**
     * Always null, so this card adds nothing to the uploaded answers.
     */
    @Override
    @Nullable
    public FieldUploadData getFieldData() {
        return null;
    }

}

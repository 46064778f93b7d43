/*
 * Deprecated display-only card that shows a question header, a sample photo and a flow of
 * selectable tags. The public setters forward straight to the child views found in `onFindViewId`,
 * so they work only after those views are bound. It contributes no upload data, always passes
 * `runCheck`, and ignores every attribute. Its other form-widget methods are handed to
 * `TaskWidgetDelegate`.
 */
package com.autonavi.gxdtaojin.taskconfig.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.autonavi.floor.android.ui.widget.GGCView;
import com.autonavi.gxdtaojin.common.R;
import com.autonavi.gxdtaojin.taskconfig.ITaskConfigWidget;
import com.alsavio.taskconfig.model.FieldUploadData;

import unnamed.TaskWidgetDelegate;

/**
 * Tips卡片
 */
@Deprecated
public class PhotoShootTipsCard extends GGCView implements ITaskConfigWidget {
    private QuestionTitleView questionView;
    private PhotoItemCard previewCard;
    private TagSelectFlowView tagFlowView;

    public PhotoShootTipsCard(Context context) {
        super(context);
    }

    public PhotoShootTipsCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoShootTipsCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int layoutID() {
        return R.layout.card_photo_shoot_tips;
    }

    @Override
    public void onInitSubViews() {

    }

    @Override
    public void onReadAttributeSet(@NonNull AttributeSet attrs) {

    }

    @Override
    public void onFindViewId() {
        questionView = findViewById(R.id.view_question);
        previewCard = findViewById(R.id.card_photo_item_1);
        tagFlowView = findViewById(R.id.view_tag_select);
    }

    @Override
    public void onInitSelf() {

    }

    /**
     * 外部接口
     */
    public void setQuestionTitle(@NonNull String title) {
        questionView.setTitle(title);
    }

    public void setQuestionDescription(@NonNull String description) {
        questionView.setDescription(description);
    }

    public void setQuestionPrice(@NonNull String price) {
        questionView.setPriceText(price);
    }

    public void setQuestionRequired(boolean required) {
        questionView.setRequired(required);
    }

    /**
     * Overloaded setters let the sample image come either from a bundled resource id (which may be
     * null) or from a URL string; both forward to the same preview card.
     */
    public void setPreviewPhoto(@Nullable @RawRes @DrawableRes Integer resId) {
        previewCard.setPreviewPhoto(resId);
    }

    public void setPreviewPhoto(@NonNull String photoUrl) {
        previewCard.setPreviewPhoto(photoUrl);
    }

    /**
     * Each call appends one more tag to the flow view; duplicates are not filtered here.
     */
    public void addTag(@NonNull TagSelectBaseView.ItemData itemData) {
        tagFlowView.addTag(itemData);
    }

    @Override
    public void deleteValue(String cacheKey) {
        TaskWidgetDelegate.deleteValue(this, cacheKey);
    }

    @Override
    @Nullable
    public FieldUploadData getFieldData() {
        // Always null, so this card adds nothing to the uploaded form data.
        return null;
    }

    @Override
    public Pair getObservableValue() {
        return TaskWidgetDelegate.getObservableValue(this);
    }

    @Override
    public void handlerAttribute(@NonNull String name, @NonNull String value) {

    }

    @Override
    public boolean isInputEmpty() {
        return TaskWidgetDelegate.isInputEmpty(this);
    }

    @Override
    public boolean isInputValid() {
        return TaskWidgetDelegate.isInputValid(this);
    }

    @Override
    public boolean isInputWidget() {
        return TaskWidgetDelegate.isInputWidget(this);
    }

    @Override
    public void loadValue(String cacheKey) {
        TaskWidgetDelegate.loadValue(this, cacheKey);
    }

    @Override
    public boolean runCheck() {
        // Always passes, because the card holds no input of its own to check.
        return true;
    }

    @Override
    public void saveValue(String cacheKey) {
        TaskWidgetDelegate.saveValue(this, cacheKey);
    }

    @Override
    public void setUiChangeCallBack(UiChangeCallBack uiChangeCallBack) {
        TaskWidgetDelegate.setUiChangeCallBack(this, uiChangeCallBack);
    }

    @Override
    public void updateRequired() {
        TaskWidgetDelegate.updateRequired(this);
    }
}

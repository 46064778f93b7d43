/*
 * An image view configured by string attributes: "src" loads an image URL into the view through
 * Glide, and "click" stores a target string that TaskRouter runs when the view is tapped. Only the
 * single-argument constructor, used when widgets are built in code, applies the default full-width
 * layout with adjusted bounds; the XML constructors leave layout to the inflater. Every other
 * interface method forwards to TaskWidgetDelegate with the view itself.
 */
package com.autonavi.gxdtaojin.taskconfig.systemwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.autonavi.gxdtaojin.taskconfig.ITaskConfigWidget;
import com.alsavio.taskconfig.model.FieldUploadData;
import com.autonavi.gxdtaojin.taskconfig.router.TaskRouter;
import com.bumptech.glide.Glide;

import unnamed.TaskWidgetDelegate;

public class ImageViewWidget extends AppCompatImageView implements ITaskConfigWidget {
    // region 变量
    private String clickTarget = null;

    // endregion

    // region 构造方法和初始化
    public ImageViewWidget(@NonNull Context context) {
        super(context);
        initView();
    }

    public ImageViewWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageViewWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initView(){
        // 宽度始终会充满父布局，高度根据设置的宽高算，无需手动设置
        setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        // With adjusted bounds the height follows the drawable's aspect ratio: a 1000x500 image in
        // a 360px-wide parent ends up about 180px tall.
        setAdjustViewBounds(true);
    }

    // endregion

    // region 私有方法
    private void openClickTarget(View view){
        TaskRouter.getInstance().run(clickTarget);
    }

    /**
     * Replaces the whole layout params object, so any margins set earlier are lost; width stays
     * MATCH_PARENT (-1).
     */
    private void setHeight(int height){
        setLayoutParams(new LinearLayout.LayoutParams(-1, height));
    }

    private void setImageSrc(String imageUrl){
        // Glide ties the request to this view's context, and the attribute value is passed on as
        // given, with no check on its form.
        Glide.with(getContext()).load(imageUrl).into(this);
    }

    // endregion

    // region TaskConfigWidget

    @Override
    public void handlerAttribute(@NonNull String attributeName, @NonNull String attributeValue) {
        // Only "src" and "click" are handled; any other name is ignored without error, and the two
        // may arrive in either order.
        switch (attributeName){
            case "src":
                setImageSrc(attributeValue);
                break;
            case "click":
                clickTarget = attributeValue;
                // Each "click" attribute installs a fresh listener that replaces the previous one,
                // so there is never more than one.
                setOnClickListener(view -> openClickTarget(view));
                break;
            default:
                break;
        }
    }

    @Override
    public FieldUploadData getFieldData() {
        return TaskWidgetDelegate.getFieldData(this);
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
    public boolean runCheck() {
        return TaskWidgetDelegate.runCheck(this);
    }

    @Override
    public void loadValue(String json) {
        TaskWidgetDelegate.loadValue(this, json);
    }

    @Override
    public void saveValue(String json) {
        TaskWidgetDelegate.saveValue(this, json);
    }

    @Override
    public void deleteValue(String jsonString) {
        TaskWidgetDelegate.deleteValue(this, jsonString);
    }

    @Override
    public void updateRequired() {
        TaskWidgetDelegate.updateRequired(this);
    }

    @Override
    public void setUiChangeCallBack(UiChangeCallBack uiChangeCallBack) {
        TaskWidgetDelegate.setUiChangeCallBack(this, uiChangeCallBack);
    }

    @Override
    public boolean isInputWidget() {
        return TaskWidgetDelegate.isInputWidget(this);
    }

    @Override
    public Pair getObservableValue() {
        return TaskWidgetDelegate.getObservableValue(this);
    }

    // endregion
}

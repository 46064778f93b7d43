/*
 * Base for the roadpack row views: a ConstraintLayout that inflates the subclass's layout into
 * itself during construction, then lets the subclass find its children and attach listeners.
 * Subclasses also hold the bundle a row shows, exposed through getBundle and setBundle.
 */
package com.autonavi.gxdtaojin.function.roadpack.common_road_list.item_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.autonavi.gxdtaojin.function.roadpack.common_road_list.view_bundle.GTRoadpackRecyclerBaseItemBundle;

/**
 * 抽象道路页内项目对应ViewHolder的ItemView的实现
 */
public abstract class AbstractRoadpackRecyclerItemView extends ConstraintLayout {

    public AbstractRoadpackRecyclerItemView(Context context) {
        super(context);
        initView();
    }

    public AbstractRoadpackRecyclerItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }


    //#region Properties

    public boolean initialized = false;

    //#endregion


    //#region Init Methods

    public final void initView() {
        if (initialized) {
            return;
        }
        // Inflating with this as the root attaches the layout's children to this view, so
        // bindViews can find them.
        inflate(getContext(), getLayoutResId(), this);
        initialized = true;
        // These calls run inside the base constructor, before subclass field initializers; fields
        // they assign must have no initializer, or the assigned values are reset.
        bindViews();
        setupListeners();
    }

    //#endregion


    //#region Public Methods

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        // Each row is stretched to the parent's width whatever width it was given; passing null
        // params throws NullPointerException here.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        super.setLayoutParams(params);
    }

    /** 控件绑定 */
    public abstract void bindViews();

    /** 监听设置 */
    public abstract void setupListeners();

    /** 获取布局资源ID */
    @LayoutRes
    public abstract int getLayoutResId();

    /** 获取View绑定的Bundle */
    public abstract GTRoadpackRecyclerBaseItemBundle getBundle();

    /** 设置View的Bundle用来设置内容 */
    public abstract void setBundle(GTRoadpackRecyclerBaseItemBundle bundle);

    //#endregion
}

package com.autonavi.floor.android.ui.widget.template;

import android.arch.lifecycle.Lifecycle;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.autonavi.floor.android.ui.widget.recyclerview.GGCRecyclerView;

import unnamed.BundleView;
import unnamed.ItemViewFactory;

/**
 * List whose subclass maps each item to a view type and builds the views for it. It serves as its
 * own item factory and item click listener.
 */
@Deprecated
public abstract class TemplateView<ViewType extends View & BundleView<BundleType>, BundleType> extends GGCRecyclerView<ViewType, BundleType> implements ItemViewFactory<ViewType, BundleType>, GGCRecyclerView.OnItemClickListener<ViewType, BundleType> {

    protected Lifecycle lifecycle;

    public TemplateView(Context context) {
        super(context);
    }

    public TemplateView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TemplateView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setItemViewClass(Class<ViewType> itemViewClass) {
        // Item views come only from createView, so a fixed item class is refused outright.
        throw new IllegalStateException("不要为模板设置 ItemViewClass， 这个设置不会生效");
    }

    @Override
    public void initialize() {
        super.initialize();

        // Raw cast so this view can be passed to the adapter as its item factory.
        getGGCAdapter().setItemViewFactory((ItemViewFactory) this);
        setOnItemClickListener(this);
    }

    protected abstract int getViewType(BundleType item);

    @Override
    public int getItemViewType(BundleType bundleType) {
        return getViewType(bundleType);
    }

    /**
     * May return null.
     */
    @Nullable
    protected abstract ViewType createView(int viewType);

    @Override
    public ViewType createItemView(int viewType) {
        return createView(viewType);
    }

    public void setLifecycle(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }
}

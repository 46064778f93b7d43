/*
 * Deprecated recycler view base that lets a subclass choose an item view type and build the
 * matching item view, instead of relying on one fixed item view class. onInit installs the view
 * itself as both the adapter's create-view delegate and its own item click listener.
 */
package com.autonavi.floor.android.ui.widget.template;

import android.arch.lifecycle.Lifecycle;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.autonavi.floor.android.ui.widget.recyclerview.GGCRecyclerView;

import com.autonavi.floor.android.ui.widget.recyclerview.CreateViewDelegate;
import com.autonavi.floor.android.ui.widget.recyclerview.IItemView;

@Deprecated
public abstract class TemplateView<ViewType extends View & IItemView<BundleType>, BundleType> extends GGCRecyclerView<ViewType, BundleType> implements CreateViewDelegate<ViewType, BundleType>, GGCRecyclerView.OnItemClickListener<ViewType, BundleType> {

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
        // Always throws, because item views come from createView and not from a configured class.
        throw new IllegalStateException("不要为模板设置 ItemViewClass， 这个设置不会生效");
    }

    @Override
    public void onInit() {
        super.onInit();

        // Uses a raw cast, so the adapter asks this view for view types and new item views.
        getGGCAdapter().setCreateViewDelegate((CreateViewDelegate) this);
        setOnItemClickListener(this);
    }

    public abstract int getViewType(BundleType item);

    public int getItemViewType(BundleType bundleType) {
        return getViewType(bundleType);
    }

    /**
     * May return null for a view type that the subclass does not handle.
     */
    @Nullable
    public abstract ViewType createView(int viewType);

    public ViewType createItemView(int viewType) {
        return createView(viewType);
    }

    /**
     * Stored only for use by subclasses.
     */
    public void setLifecycle(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }
}

package com.autonavi.gxdtaojin.widget.bannerslider;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

/**
 * A version of {@link androidx.viewpager.widget.PagerAdapter} that re-uses and recycles views like
 * an {@link android.widget.BaseAdapter} implementation.
 *
 * <p>Subclasses of RecyclingPagerAdapter do not need to deal with reusing view instances or
 * resetting their state manually; view instances that are out of the visible pager range
 * will be reused to be rebound to new data as a page is scrolled into its visible range.
 */
public abstract class RecyclingPagerAdapter extends PagerAdapter {

    /**
     * Return this from getItemViewType to skip recycling. The page is then neither obtained from
     * nor handed to the recycler.
     */
    public static final int NO_VIEW_TYPE = -1;

    public final RecycleBin recycler;

    /**
     * Creates a new RecyclingPagerAdapter
     */
    public RecyclingPagerAdapter() {
        this(new RecycleBin());
    }

    public RecyclingPagerAdapter(RecycleBin recycler) {
        this.recycler = recycler;
        // This runs during the base constructor, before subclass fields are initialised. An
        // override of getViewTypeCount must not read subclass instance state.
        recycler.setViewTypeCount(getViewTypeCount());
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // The view returned by getView is itself the page key, so identity comparison is enough.
        return view == object;
    }

    /**
     * Returns the number of types of Views that will be created by
     * {@link #getView(int, View, ViewGroup)}. Each type represents a set of views that can be
     * converted in {@link #getView(int, View, ViewGroup)}.
     * If the adapter always returns the same type of View for all items,
     * this method should return 1. This can be used to improve performance
     * of the pager when it is showing pages that have complex layouts.
     *
     * <p>This method is called once, when the adapter is constructed.</p>
     *
     * @return The number of types that will be created by this adapter
     */
    public int getViewTypeCount() {
        return 1;
    }

    /**
     * Get the type of View that will be created by getView for the specified item.
     *
     * @param position The position of the item within the adapter's data set whose view type we
     *                 want.
     * @return An integer representing the type of View. Two views should share the same type if
     * one can be converted to the other in getView(). Note: Integers must be in the range 0 to
     * getViewTypeCount() - 1. {@link #NO_VIEW_TYPE} can also be returned to skip recycling.
     * @see #getViewTypeCount()
     */
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        // The view is detached before it is recycled, so a later reuse can add it to the container
        // again.
        container.removeView(view);

        // The type is recomputed from the position at removal time. It must equal the type used
        // when the page was created, or the view is pooled under the wrong type.
        int type = getItemViewType(position);
        if (type != NO_VIEW_TYPE) {
            recycler.addScrapView(view, position, type);
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int type = getItemViewType(position);
        View recycled = (type == NO_VIEW_TYPE) ? null : recycler.getScrapView(position, type);

        View view = getView(position, recycled, container);
        // A null view is returned as the page key without being added.
        if (view != null) {
            container.addView(view);
        }
        return view;
    }

    /**
     * Return a View that corresponds to the data at the specified position.
     *
     * @param position    The position of the item within the adapter's data set of the item whose
     *                    view we want.
     * @param recycleView A previously recycled view of the item's type that may be reused, or
     *                    null if none is available or the item's type is {@link #NO_VIEW_TYPE}.
     * @param rootView    The parent that this view will eventually be attached to
     * @return A view corresponding to the data at the specified position.
     */
    public abstract View getView(int position, View recycleView, ViewGroup rootView);

    /**
     * Clears the recycled views before notifying the adapter that data has changed.
     */
    @Override
    public void notifyDataSetChanged() {
        // The pool is cleared first, so views bound to old data are not reused after the change.
        // Setting the type count again discards all existing scrap.
        recycler.setViewTypeCount(getViewTypeCount());
        super.notifyDataSetChanged();
    }
}

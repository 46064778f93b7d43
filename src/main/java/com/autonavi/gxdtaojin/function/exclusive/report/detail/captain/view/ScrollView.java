/*
 * Horizontal scroll view without a scroll bar. Whenever it scrolls, it publishes its horizontal
 * offset, tagged with itself as sender, to a shared LiveData so other views on that LiveData can
 * follow.
 */
package com.autonavi.gxdtaojin.function.exclusive.report.detail.captain.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import androidx.lifecycle.MutableLiveData;

public class ScrollView extends HorizontalScrollView {

    public MutableLiveData<ScrollOffset> sharedOffsetLiveData;

    //============================= Construct Functions ===========================================

    public ScrollView(Context context) {
        super(context);
        setHorizontalScrollBarEnabled(false);
    }

    public ScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
    }

    public ScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
    }

    //============================= View Life Cycle Handlers ======================================

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Only horizontal changes are published; a purely vertical change returns early.
        if(oldl == l)
            return;
        // Scrolling publishes nothing until setSharedOffsetLiveData is called. setValue must run
        // on the main thread, where scroll callbacks arrive.
        if(sharedOffsetLiveData != null)
            sharedOffsetLiveData.setValue(new ScrollOffset(this, l));
    }

    //============================= Public API ====================================================

    public void setSharedOffsetLiveData(MutableLiveData<ScrollOffset> liveData){
        sharedOffsetLiveData = liveData;
    }

    //============================= Types =========================================================

    public static class ScrollOffset{

        /**
         * The sender, so listeners can skip offsets they published themselves.
         */
        public ScrollView scrollView;

        /**
         * Horizontal scroll position in pixels.
         */
        public int offset;

        public ScrollOffset(ScrollView scrollView, int offset) {
            this.scrollView = scrollView;
            this.offset = offset;
        }
    }
}

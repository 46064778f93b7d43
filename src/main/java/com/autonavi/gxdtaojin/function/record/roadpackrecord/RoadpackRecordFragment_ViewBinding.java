/*
 * Attaches the fragment's annotated fields and click methods to the views inside the given root,
 * and reverses this on unbind. The constructor finds each required view by id, casts it to the
 * field's type, and sends back and map-icon clicks through debouncing listeners to the fragment's
 * handlers. unbind nulls the fields and removes those two listeners.
 */
package com.autonavi.gxdtaojin.function.record.roadpackrecord;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.record.view.deletebar.BatchBottomBar;
import com.autonavi.gxdtaojin.function.record.view.recordtabview.RecordTabView;

public class RoadpackRecordFragment_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind clears it, so a second unbind throws IllegalStateException.
     */
    private RoadpackRecordFragment mTarget;

    /**
     * Kept only so unbind can remove their click listeners.
     */
    private View mIvBackView;
    private View mIvSubmitMapView;

    @UiThread
    public RoadpackRecordFragment_ViewBinding(final RoadpackRecordFragment target, View source) {
        mTarget = target;

        View view;
        // findRequiredView fails with this description when the layout lacks the id, so a missing
        // view shows up at bind time.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onBackClick'");
        target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        mIvBackView = view;
        // The debouncing listener suppresses repeat clicks in quick succession, so a fast double
        // tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_submit_map, "field 'mIvSubmitMap' and method 'onMapPreviewClick'");
        target.mIvSubmitMap = Utils.castView(view, R.id.iv_submit_map, "field 'mIvSubmitMap'", ImageView.class);
        mIvSubmitMapView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMapPreviewClick(p0);
            }
        });
        target.mTvDelete = Utils.findRequiredViewAsType(source, R.id.tv_batch, "field 'mTvDelete'", TextView.class);
        target.mRtvTab = Utils.findRequiredViewAsType(source, R.id.rtv_tab, "field 'mRtvTab'", RecordTabView.class);
        target.mVpPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'mVpPager'", ViewPager.class);
        target.mDbbDeleteBar = Utils.findRequiredViewAsType(source, R.id.dbb_delete_bar, "field 'mDbbDeleteBar'", BatchBottomBar.class);
        // Taken as a plain View, with no cast.
        target.mSubmitAllBtn = Utils.findRequiredView(source, R.id.submit_all_btn, "field 'mSubmitAllBtn'");
    }

    @Override
    @CallSuper
    public void unbind() {
        RoadpackRecordFragment target = mTarget;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        mTarget = null;

        // After this the fragment's bound fields read null, which is why its count setters check
        // mRtvTab.
        target.mIvBack = null;
        target.mIvSubmitMap = null;
        target.mTvDelete = null;
        target.mRtvTab = null;
        target.mVpPager = null;
        target.mDbbDeleteBar = null;
        target.mSubmitAllBtn = null;

        mIvBackView.setOnClickListener(null);
        mIvBackView = null;
        mIvSubmitMapView.setOnClickListener(null);
        mIvSubmitMapView = null;
    }
}

/*
 * Binds RoadRecordFragment's annotated view fields and click handlers to a root view;
 * ButterKnife.bind finds this class from the target class name plus _ViewBinding. The constructor
 * looks up each required view by id and casts it into the target's field. It also attaches
 * debouncing click listeners that call onBackClick or onBatchClick. unbind reverses all of it, and
 * it can run only once.
 */
package com.autonavi.gxdtaojin.function.record.roadrecord;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.record.view.deletebar.BatchBottomBar;
import com.autonavi.gxdtaojin.function.record.view.recordtabview.RecordTabView;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class RoadRecordFragment_ViewBinding implements Unbinder {
    public RoadRecordFragment target;

    /**
     * Kept so unbind can remove the click listeners from the same views.
     */
    public View backView;
    public View batchView;
    public View submitAllView;

    @UiThread
    public RoadRecordFragment_ViewBinding(final RoadRecordFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException naming the field when the id is missing
        // from the layout, so a layout without any of these views fails at bind time.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onBackClick'");
        target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        backView = view;
        // DebouncingOnClickListener drops a click that arrives before the main thread has finished
        // handling the previous bound click, so rapid taps do not run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick(p0);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_batch, "field 'mTvBatch' and method 'onBatchClick'");
        target.mTvBatch = Utils.castView(view, R.id.tv_batch, "field 'mTvBatch'", TextView.class);
        batchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBatchClick(p0);
            }
        });
        target.mRtvTab = Utils.findRequiredViewAsType(source, R.id.rtv_tab, "field 'mRtvTab'", RecordTabView.class);
        target.mVpPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'mVpPager'", ViewPager.class);
        target.mDbbDeleteBar = Utils.findRequiredViewAsType(source, R.id.dbb_delete_bar, "field 'mDbbDeleteBar'", BatchBottomBar.class);
        // The batch button and the submit-all button share onBatchClick, which tells them apart by
        // view id.
        view = Utils.findRequiredView(source, R.id.submit_all_btn, "field 'mSubmitAllBtn' and method 'onBatchClick'");
        target.mSubmitAllBtn = view;
        submitAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBatchClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RoadRecordFragment roadRecordFragment = target;
        if (roadRecordFragment != null) {
            // target is cleared first, so a second call finds it null and throws
            // IllegalStateException.
            target = null;
            roadRecordFragment.mIvBack = null;
            roadRecordFragment.mTvTitle = null;
            roadRecordFragment.mTvBatch = null;
            roadRecordFragment.mRtvTab = null;
            roadRecordFragment.mVpPager = null;
            roadRecordFragment.mDbbDeleteBar = null;
            roadRecordFragment.mSubmitAllBtn = null;
            backView.setOnClickListener((View.OnClickListener) null);
            backView = null;
            batchView.setOnClickListener((View.OnClickListener) null);
            batchView = null;
            submitAllView.setOnClickListener((View.OnClickListener) null);
            submitAllView = null;
            return;
        } else {
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}

/*
 * Fills and clears the @BindView fields of GTRoadPicListActivity. ButterKnife.bind finds this
 * class by the activity's class name plus the _ViewBinding suffix. The constructor looks up each
 * view id in the given root and assigns it to the matching field. unbind nulls the same fields and
 * may be called only once.
 */
package com.autonavi.gxdtaojin.function.picturelist.road;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.autonavi.gxdtaojin.R;

import butterknife.internal.Utils;

public class GTRoadPicListActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; it is set to null by unbind, which is how a second unbind is detected.
     */
    public GTRoadPicListActivity target;

    @UiThread
    public GTRoadPicListActivity_ViewBinding(GTRoadPicListActivity target) {
        // An activity has no single root view of its own, so lookups run against the window's
        // decor view, which holds the whole layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GTRoadPicListActivity_ViewBinding(GTRoadPicListActivity target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field when the id is missing or the view
        // has another type, so a layout change breaks this at bind time and not at first use.
        target.mFlTitleBar = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'mFlTitleBar'", FrameLayout.class);
        target.mFlBack = Utils.findRequiredViewAsType(source, R.id.title_left_frame, "field 'mFlBack'", FrameLayout.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.title_mid_layout_text, "field 'mTvTitle'", TextView.class);
        target.mLlDelete = Utils.findRequiredViewAsType(source, R.id.title_right_layout, "field 'mLlDelete'", LinearLayout.class);
        target.mTvDeleteState = Utils.findRequiredViewAsType(source, R.id.title_right_textview, "field 'mTvDeleteState'", TextView.class);
        // Bound as a plain View, so no type check applies; the activity only uses it as the
        // dropdown's anchor.
        target.mVLine = Utils.findRequiredView(source, R.id.divider_line, "field 'mVLine'");

        target.mRlNoPictures = Utils.findRequiredViewAsType(source, R.id.rl_no_pictures, "field 'mRlNoPictures'", RelativeLayout.class);
        target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", RecyclerView.class);

        target.mRlDeleteAll = Utils.findRequiredViewAsType(source, R.id.lay_delete_all, "field 'mRlDeleteAll'", RelativeLayout.class);
        target.mRlSelectAll = Utils.findRequiredViewAsType(source, R.id.select_all_ray, "field 'mRlSelectAll'", RelativeLayout.class);
        target.mCbSelectAll = Utils.findRequiredViewAsType(source, R.id.select_all_cb, "field 'mCbSelectAll'", CheckBox.class);
        target.mBtnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete_all, "field 'mBtnDelete'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GTRoadPicListActivity target = this.target;
        // A second call throws, because the first call already set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields lets the views be collected while the activity object lives on; using
        // them after this throws NullPointerException.
        target.mFlTitleBar = null;
        target.mFlBack = null;
        target.mTvTitle = null;
        target.mLlDelete = null;
        target.mTvDeleteState = null;
        target.mVLine = null;

        target.mRlNoPictures = null;
        target.mRvContent = null;

        target.mRlDeleteAll = null;
        target.mRlSelectAll = null;
        target.mCbSelectAll = null;
        target.mBtnDelete = null;
    }
}

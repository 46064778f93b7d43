/*
 * Fills a CPMainFragment's view fields from a layout and later clears them, acting as that
 * fragment's Unbinder. The constructor looks up each required view by id under the source view and
 * casts it to its field's type. Five text views also get a debouncing click listener that forwards
 * to fragment.onClick, and those five are kept in this object's fields. unbind nulls the
 * fragment's fields, then uses the kept views to detach the listeners. A binding can be unbound
 * once; the null target marks it as spent.
 */
package com.autonavi.gxdtaojin;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.autonavi.gxdtaojin.taskmap.views.taskview.CustomBottomSheetView;
import com.autonavi.gxdtaojin.widget.marqueetextview.MarqueeTextView;
import com.alsavio.basic.views.DotView;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class CPMainFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being filled; set to null by unbind, which is how a second unbind call is detected
     * and rejected.
     */
    public CPMainFragment target;

    /**
     * Only the views given click listeners are held here, because unbind still needs them after
     * the fragment's own fields have been nulled.
     */
    public View userNameView;
    public View guideView;
    public View joinGroupView;
    public View messageView;
    public View emptyActionView;

    @UiThread
    public CPMainFragment_ViewBinding(final CPMainFragment fragment, View source) {
        this.target = fragment;

        View view;
        // The description string is what appears in the error message if this id is absent from
        // the layout or has the wrong type.
        view = Utils.findRequiredView(source, R.id.user_name_tv, "field 'userNameTv' and method 'onClick'");
        fragment.userNameTv = Utils.castView(view, R.id.user_name_tv, "field 'userNameTv'", TextView.class);
        this.userNameView = view;
        // The debouncing listener drops rapid repeat clicks before they reach doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All five clickable views share one fragment handler, which must tell them apart
                // by the view it receives.
                fragment.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.guide_tv, "field 'guideTv' and method 'onClick'");
        fragment.guideTv = Utils.castView(view, R.id.guide_tv, "field 'guideTv'", TextView.class);
        this.guideView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.join_group_tv, "field 'joinGroupTv' and method 'onClick'");
        fragment.joinGroupTv = Utils.castView(view, R.id.join_group_tv, "field 'joinGroupTv'", TextView.class);
        this.joinGroupView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.message_tv, "field 'messageTv' and method 'onClick'");
        fragment.messageTv = Utils.castView(view, R.id.message_tv, "field 'messageTv'", TextView.class);
        this.messageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.onClick(p0);
            }
        });
        // Views without click handling are found and cast in one call and are not kept by the
        // binding, since unbind only has to null the fragment's field.
        fragment.redDotIv = Utils.findRequiredViewAsType(source, R.id.red_dot_iv, "field 'redDotIv'", DotView.class);
        fragment.mViewPush = Utils.findRequiredViewAsType(source, R.id.pushview, "field 'mViewPush'", com.autonavi.gxdtaojin.base.view.DragableView.class);
        fragment.marqueeTextView = Utils.findRequiredViewAsType(source, R.id.tv_marquee, "field 'marqueeTextView'", MarqueeTextView.class);
        fragment.mEventEntry = Utils.findRequiredViewAsType(source, R.id.event_entry_btn, "field 'mEventEntry'", ImageView.class);
        fragment.mEventClose = Utils.findRequiredViewAsType(source, R.id.event_close_btn, "field 'mEventClose'", ImageView.class);
        fragment.homeActivityFl = Utils.findRequiredViewAsType(source, R.id.home_activity_fl, "field 'homeActivityFl'", FrameLayout.class);
        fragment.emptyLl = Utils.findRequiredViewAsType(source, R.id.empty_ll, "field 'emptyLl'", LinearLayout.class);
        fragment.emptyTitleTv = Utils.findRequiredViewAsType(source, R.id.empty_title_tv, "field 'emptyTitleTv'", TextView.class);
        fragment.emptyContentTv = Utils.findRequiredViewAsType(source, R.id.empty_content_tv, "field 'emptyContentTv'", TextView.class);
        // The empty-state action view is the fifth clickable view, so it follows the find, cast,
        // keep and listen pattern above.
        view = Utils.findRequiredView(source, R.id.empty_action_tv, "field 'emptyActionTv' and method 'onClick'");
        fragment.emptyActionTv = Utils.castView(view, R.id.empty_action_tv, "field 'emptyActionTv'", TextView.class);
        this.emptyActionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.onClick(p0);
            }
        });
        fragment.customBottomSheetView = Utils.findRequiredViewAsType(source, R.id.custom_bottom_sheet_view, "field 'customBottomSheetView'", CustomBottomSheetView.class);
        fragment.userAvatarIv = Utils.findRequiredViewAsType(source, R.id.user_avatar_iv, "field 'userAvatarIv'", ImageView.class);
        fragment.avatarContainer = Utils.findRequiredViewAsType(source, R.id.avatar_container, "field 'avatarContainer'", FrameLayout.class);
        fragment.rvHeadView = Utils.findRequiredViewAsType(source, R.id.rv_header_content, "field 'rvHeadView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading target into a local first lets the fragment fields be cleared after target
        // itself is nulled.
        CPMainFragment fragment = this.target;
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Nulling target before anything else means a repeat call hits the exception above,
            // even if clearing below throws partway.
            this.target = null;
            fragment.userNameTv = null;
            fragment.guideTv = null;
            fragment.joinGroupTv = null;
            fragment.messageTv = null;
            fragment.redDotIv = null;
            fragment.mViewPush = null;
            fragment.marqueeTextView = null;
            fragment.mEventEntry = null;
            fragment.mEventClose = null;
            fragment.homeActivityFl = null;
            fragment.emptyLl = null;
            fragment.emptyTitleTv = null;
            fragment.emptyContentTv = null;
            fragment.emptyActionTv = null;
            fragment.customBottomSheetView = null;
            fragment.userAvatarIv = null;
            fragment.avatarContainer = null;
            fragment.rvHeadView = null;
            // Listeners are removed through the kept references; the fragment's fields no longer
            // point to these views at this stage.
            this.userNameView.setOnClickListener(null);
            this.userNameView = null;
            this.guideView.setOnClickListener(null);
            this.guideView = null;
            this.joinGroupView.setOnClickListener(null);
            this.joinGroupView = null;
            this.messageView.setOnClickListener(null);
            this.messageView = null;
            this.emptyActionView.setOnClickListener(null);
            this.emptyActionView = null;
        }
    }
}

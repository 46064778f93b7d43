/*
 * Connects a CPClusterCloseNotificationDialog to its views: it fills the two text fields from the
 * given root view and routes clicks on both buttons to onViewClick, which tells them apart by id.
 * The one-argument constructor uses the dialog window's decor view as the root, so the content
 * view must already be set. unbind undoes every assignment and may run only once.
 */
package com.autonavi.gxdtaojin.function.main.tasks.contract.dialogs;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.autonavi.gxdtaojin.R;

public class CPClusterCloseNotificationDialog_ViewBinding implements Unbinder {
    private CPClusterCloseNotificationDialog target;

    /**
     * Kept so unbind can detach the listeners.
     */
    private View leftButtonView;
    private View rightButtonView;

    @UiThread
    public CPClusterCloseNotificationDialog_ViewBinding(CPClusterCloseNotificationDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CPClusterCloseNotificationDialog_ViewBinding(final CPClusterCloseNotificationDialog target, View source) {
        this.target = target;

        View view;
        // Required lookups: a missing view or a view of the wrong type fails here, and the error
        // names the quoted field.
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.contract_task_notification_title, "field 'mTitleView'", TextView.class);
        target.mContentView = Utils.findRequiredViewAsType(source, R.id.contract_task_notification_content, "field 'mContentView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_dialog_left, "method 'onViewClick'");
        leftButtonView = view;
        // The debouncing listener filters rapid repeat clicks before passing the clicked view on
        // to onViewClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClick(clickView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_dialog_right, "method 'onViewClick'");
        rightButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClick(clickView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CPClusterCloseNotificationDialog target = this.target;
        // A second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleView = null;
        target.mContentView = null;

        // Removing the listeners drops their references to the dialog.
        leftButtonView.setOnClickListener(null);
        leftButtonView = null;
        rightButtonView.setOnClickListener(null);
        rightButtonView = null;
    }
}

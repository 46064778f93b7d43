/*
 * Binds CPClusterNotificationDialog: it looks up the title and content text views under a root
 * view and sends clicks on the single button to onViewClick. Without an explicit root, the dialog
 * window's decor view is used, so the layout must be set first. unbind clears the fields and the
 * listener once; a second call throws.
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

public class CPClusterNotificationDialog_ViewBinding implements Unbinder {
    private CPClusterNotificationDialog target;

    /**
     * Held so unbind can remove its listener.
     */
    private View notificationButtonView;

    @UiThread
    public CPClusterNotificationDialog_ViewBinding(CPClusterNotificationDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CPClusterNotificationDialog_ViewBinding(final CPClusterNotificationDialog target, View source) {
        this.target = target;

        View view;
        // A missing or mistyped view fails at bind time, and the error names the field.
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.contract_task_notification_title, "field 'mTitleView'", TextView.class);
        target.mContentView = Utils.findRequiredViewAsType(source, R.id.contract_task_notification_content, "field 'mContentView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.contract_task_notification_btn, "method 'onViewClick'");
        notificationButtonView = view;
        // Debounced, so rapid repeat taps are filtered before they reach onViewClick.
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
        CPClusterNotificationDialog target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleView = null;
        target.mContentView = null;

        notificationButtonView.setOnClickListener(null);
        notificationButtonView = null;
    }
}

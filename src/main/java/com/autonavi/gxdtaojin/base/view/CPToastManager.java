/*
 * Shows short toasts for any caller by posting the work to the application's shared handler, so
 * each toast is built on that handler's thread. The text overloads use the application context.
 * The resource overloads use the activity reported by ActivityStackUtils when there is one and
 * otherwise fall back to the application context.
 */
package com.autonavi.gxdtaojin.base.view;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.autonavi.gxdtaojin.application.ActivityStackUtils;
import com.autonavi.gxdtaojin.application.CPApplication;

public class CPToastManager {
    public static final String TAG = "CPTOASTMANAGER";

    public static final boolean mDebug = true;

    public static void toast(final String message) {
        CPApplication.mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Null or empty text shows nothing; the check runs inside the posted task, not in
                // the caller.
                if (TextUtils.isEmpty(message)) {
                    return;
                }
                Toast.makeText(CPApplication.mContext, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void toast(final String message, boolean isShow) {
        // When isShow is false nothing is posted at all.
        if (!isShow) {
            return;
        }

        CPApplication.mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(message)) {
                    return;
                }
                Toast.makeText(CPApplication.mContext, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void toast(final int msgId) {
        // Delegates with isShow true, so the task is always posted.
        toast(msgId, true);
    }

    public static void toast(final int msgId, boolean isShow) {
        if (!isShow) {
            return;
        }
        CPApplication.mHandler.post(new Runnable() {
            @Override
            public void run() {
                // A resource whose text is empty is skipped without showing a toast.
                if (TextUtils.isEmpty(CPApplication.mContext.getResources().getText(msgId))) {
                    return;
                }
                if (ActivityStackUtils.getCurrentActivity() != null) {
                    Toast.makeText(ActivityStackUtils.getCurrentActivity(), ActivityStackUtils.getCurrentActivity().getResources().getText
                            (msgId), Toast.LENGTH_SHORT).show();
                } else {
                    Context mContext = CPApplication.mContext;
                    Toast.makeText(mContext, mContext.getResources().getText(msgId), Toast.LENGTH_SHORT).show();
                }
            }
        });

    }
}

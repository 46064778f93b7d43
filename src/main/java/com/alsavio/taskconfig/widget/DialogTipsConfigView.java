/*
 * When its page is shown, this hidden config entry pops a tip bubble beside another view found by
 * its anchor tag. showTips builds a DialogTipsView inside a non-focusable PopupWindow and looks up
 * the anchor in the activity's content hierarchy. It then shows the popup at once, or after a
 * short delay if the anchor is not yet attached to a window.
 */
package com.alsavio.taskconfig.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;

import com.alsavio.basic.views.DialogTipsView;

import java.util.List;

import unnamed.R;
import unnamed.ViewTraverser;

//弹窗的气泡
public class DialogTipsConfigView extends VirtualView {
    public String anchorId;
    public String tips;

    public DialogTipsConfigView(Context context) {
        super(context);
    }

    @Override
    public boolean isRequired() {
        return false;
    }

    /**
     * Requires the view's context to be an Activity and the collected view list to be non-empty,
     * because the first collected view is the fallback anchor when no tag matches anchorId.
     */
    public final void showTips() {
        if (TextUtils.isEmpty(anchorId)) {
            return;
        }
        DialogTipsView tipsView = new DialogTipsView(getContext());
        tipsView.setTipsText(tips);
        tipsView.setShowCloseIcon(true);
        tipsView.setArrowPosition(1);
        PopupWindow tipPopupWindow = new PopupWindow(tipsView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Measuring up front gives the content a measured width, which showTipsWindow needs to
        // compute its offset before the popup has been laid out.
        tipPopupWindow.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        tipPopupWindow.setOutsideTouchable(false);
        tipPopupWindow.setFocusable(false);
        Activity activity = (Activity) getContext();
        List<View> views = ViewTraverser.collectViews(activity.findViewById(android.R.id.content));
        View anchor = views.get(0);
        for (View view : views) {
            Object tag = view.getTag(R.id.widgetGuideAnchor);
            if (anchorId.equals(tag)) {
                anchor = view;
                break;
            }
        }
        if (anchor.getWindowToken() != null) {
            showTipsWindow(anchor, tipPopupWindow);
        } else {
            View finalAnchor = anchor;
            // One retry after 200 ms on the main thread; if the anchor is still detached then,
            // showTipsWindow shows nothing and the tip is not shown.
            new Handler(Looper.getMainLooper()).postDelayed(() -> showTipsWindow(finalAnchor, tipPopupWindow), 200);
        }

        tipsView.setDismissListener(tipPopupWindow::dismiss);
    }

    public static void showTipsWindow(View anchor, PopupWindow tipPopupWindow) {
        if (anchor.getWindowToken() != null) {
            // Lines up the popup's right edge with the anchor's: an anchor 300 px wide and a popup
            // measured at 200 px give an offset of 100 px from the anchor's start.
            int xOffset = anchor.getWidth() - tipPopupWindow.getContentView().getMeasuredWidth();
            try {
                tipPopupWindow.showAsDropDown(anchor, xOffset, 0, Gravity.START);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onShown() {
        showTips();
    }

    @Override
    public void setProperty(@NonNull String tagName, @NonNull String value) {
        switch (tagName) {
            case "anchor_id":
                anchorId = value;
                break;
            case "tips":
                tips = value;
                break;
        }
    }
}

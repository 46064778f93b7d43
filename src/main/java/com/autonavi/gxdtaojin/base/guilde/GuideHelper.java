/*
 * Runs a step-by-step guide overlay on an Activity: callers set a container and pages, then call
 * show, which attaches a single lazily created GuideMaskLayout to the container at full size and
 * sets the showing flag. The mask reports focus clicks back through showNextOrDismiss, which
 * either advances to the next page or ends the guide through dismiss. Finding a container by id,
 * or falling back to the content view, casts the context to Activity. The showing flag stops a
 * second show from attaching the mask twice.
 */
package com.autonavi.gxdtaojin.base.guilde;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.List;


public class GuideHelper {

    /**
     * When null, show and getContainer fall back to the Activity's android.R.id.content view.
     */
    public View container;

    public Context context;

    public GuideMaskLayout maskLayout;

    public boolean showing = false;

    public GuideHelper(Context mContext) {
        this.context = mContext;
    }

    public GuideHelper setContainerId(int resId) {
        // Throws ClassCastException unless the constructor was given an Activity.
        Activity activity = (Activity) context;
        View contentView = activity.findViewById(resId);
        return setContainer(contentView);
    }

    public GuideHelper setContainer(View contentView) {
        this.container = contentView;
        return this;
    }

    public GuideHelper addGuidePage(IGuidePage page) {
        GuideMaskLayout mask = getMaskLayout();
        mask.addGuidePage(page);
        return this;
    }

    /**
     * Detaches the mask through the mask itself and clears showing so show can attach it again;
     * the same mask instance and its page index are kept.
     */
    public void dismiss() {
        GuideMaskLayout mask = getMaskLayout();
        mask.dismissGuide();
        showing = false;
    }

    public View getContainer() {
        if (container == null) {
            Activity activity = (Activity) context;
            container = activity.findViewById(android.R.id.content);
        }
        return container;
    }

    /**
     * Creates the one mask on first use and routes its focus clicks to showNextOrDismiss, so pages
     * added before show go to the same instance that show attaches.
     */
    public GuideMaskLayout getMaskLayout() {
        if (maskLayout == null) {
            maskLayout = new GuideMaskLayout(context);
            maskLayout.setOnMaskClickListener(new GuideMaskLayout.OnMaskClickListener() {

                @Override
                public void onFocusClick() {
                    showNextOrDismiss();
                }
            });
        }
        return maskLayout;
    }

    public boolean isShowing() {
        return showing;
    }

    public GuideHelper setGuidePages(List<IGuidePage> guidePages) {
        GuideMaskLayout maskLayout = getMaskLayout();
        maskLayout.setGuidePages(guidePages);
        return this;
    }

    public void setShowing(boolean showing) {
        this.showing = showing;
    }

    public void show() {
        // Returns early while showing so the mask is never added to a second parent.
        if (showing) return;
        ViewGroup container;
        View containerView = this.container;
        if (containerView == null) {
            Activity activity = (Activity) context;
            container = (ViewGroup) activity.findViewById(android.R.id.content);
        } else if (containerView instanceof LinearLayout) {
            // a LinearLayout cannot overlay children, so wrap it in a FrameLayout
            container = new FrameLayout(context);
            // The view is removed before the wrapper takes its place, because a view may have only
            // one parent; the wrapper reuses its layout params so it fills the same slot.
            ViewGroup parent = (ViewGroup) this.container.getParent();
            parent.removeView(this.container);
            parent.addView(container, this.container.getLayoutParams());
            container.addView(this.container);
        } else {
            container = (ViewGroup) this.container;
        }
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        GuideMaskLayout maskLayout = getMaskLayout();
        // prepare runs before addView so the current page's associated views are already children
        // when the mask is first measured and laid out.
        maskLayout.prepare();
        container.addView(maskLayout, params);
        showing = true;
    }

    public void showNextOrDismiss() {
        GuideMaskLayout maskLayout = getMaskLayout();
        if (maskLayout.hasNextPage()) {
            maskLayout.showNextPage();
        } else {
            dismiss();
        }
    }
}

/*
 * Runs a chain of up to three guide overlays, each highlighting a view in the activity's content
 * tree with a tip and button label. setProperty stores the guide token and show limit and parses
 * each "guide_tip_N" value into the tips list. onStart shows step 1, and removing each overlay
 * triggers the next step until a step is missing or dismiss() is called. Step 1 is also limited
 * per guide token by a counter kept in ConfigStore.
 */
package com.alsavio.taskconfig.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.model.HighLight;

import java.util.ArrayList;
import java.util.List;

import unnamed.ConfigStore;
import com.app.hubert.guide.core.Builder;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.model.RelativeGuide;
import com.app.hubert.guide.NewbieGuide;
import unnamed.ResIds.LayoutIds;
import unnamed.ResIds.ViewIds;
import unnamed.ViewTraverser;

/**
 * 引导遮罩
 */
public class GuideMaskView extends VirtualView {

    /**
     * Indexed by step number, so index 0 stays null when filled through setProperty; gaps are
     * padded with null.
     */
    public List<GuideStep> tips = new ArrayList<>();
    public Controller guideController;
    /**
     * How many times step 1 may be shown for one guideToken, compared against the stored counter.
     */
    public int showTimes = 1;
    /**
     * Set by dismiss() and checked first in showGuideStep; nothing in this class resets it, so a
     * dismissed instance shows no more steps.
     */
    public boolean dismissed = false;
    public String guideToken;
    public String taskId;

    public GuideMaskView(Context context) {
        super(context);
    }

    @Override
    public boolean isRequired() {
        return false;
    }

    /**
     * Sets dismissed before remove() so that the onRemoved callback's showGuideStep(index + 1)
     * returns at once instead of opening the next step; returns false when no overlay is held.
     */
    public boolean dismiss() {
        if (guideController != null) {
            dismissed = true;
            guideController.remove();
            guideController = null;
            return true;
        } else {
            return false;
        }
    }

    /**
     * Expects "tip,,,button,,,anchorTag"; other shapes are dropped, e.g. "a,,,b,,," splits to two
     * fields because trailing empty strings are removed. For step 2 on an empty list, indices 0 to
     * 2 are padded with null before index 2 is set.
     */
    public final void parseTip(int step, String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        String[] fields = text.split(",,,");
        if (fields.length != 3) {
            return;
        }
        GuideStep guideStep = new GuideStep(fields[0], fields[1], fields[2]);
        while (tips.size() <= step) {
            tips.add(null);
        }
        tips.set(step, guideStep);
    }

    /**
     * Ends the chain, clearing guideController, when no token is set, the index is past the list
     * or the step is null.
     */
    public final void showGuideStep(final int index) {
        if (dismissed) {
            return;
        }
        if (TextUtils.isEmpty(guideToken) || index >= tips.size()) {
            guideController = null;
            return;
        }
        // Only step 1 counts against the limit: with showTimes 1 and a stored 0, it writes 1 and
        // shows; on a later run 1 >= 1 skips the whole chain.
        if (index == 1 && tips.get(index) != null) {
            int showTimesOfGuide = ConfigStore.getInt("AppConfig", "guide_" + guideToken, 0);
            if (showTimesOfGuide >= showTimes) {
                return;
            } else {
                ConfigStore.putInt("AppConfig", "guide_" + guideToken, showTimesOfGuide + 1);
            }
        }

        final GuideStep guideStep = tips.get(index);
        if (guideStep == null) {
            // 前面还有步骤没有初始化过，因此为null
            guideController = null;
            return;
        }
        Activity activity = (Activity) getContext();
        // Searches every view under the content root for a widgetGuideAnchor tag equal to the
        // step's anchorTag; when none matches, the first view from the traversal is highlighted.
        final List<View> anchors = ViewTraverser.getAllChildViews(activity.findViewById(android.R.id.content));
        final String anchorToFind = guideStep.anchorTag;
        View viewFound = anchors.get(0);
        for (View anchor : anchors) {
            if (anchorToFind.equals(anchor.getTag(ViewIds.widgetGuideAnchor))) {
                viewFound = anchor;
                break;
            }
        }
        final View viewToGuide = viewFound;

        // Each overlay's removal, whether from dismissFromView or the library, starts the next
        // index.
        Builder builder = NewbieGuide.with(activity).setLabel("guide").alwaysShow(true).setOnGuideChangedListener(new OnGuideChangedListener() {
            @Override
            public void onShowed(Controller controller) {
            }

            @Override
            public void onRemoved(Controller controller) {
                showGuideStep(index + 1);
            }
        });

        // The lambda forwards the clicked view to dismissFromView, and the RelativeGuide inflates
        // view_guide_tips with Gravity.BOTTOM and 100, filling the tip and button labels from this
        // step.
        com.app.hubert.guide.model.b options = new com.app.hubert.guide.model.b.a().c(v -> dismissFromView(v)).e(new RelativeGuide(LayoutIds.view_guide_tips,
                Gravity.BOTTOM, 100) {
            @Override
            public void onLayoutInflated(View view) {
                super.onLayoutInflated(view);
                ((TextView) view.findViewById(ViewIds.tv_guide_tips)).setText(guideStep.tipText);
                ((TextView) view.findViewById(ViewIds.btn_guide_tips)).setText(guideStep.buttonText);
            }
        }).a();

        // The controller returned by show() is kept so dismiss() and dismissFromView can remove
        // this overlay.
        guideController = builder.addGuidePage(com.app.hubert.guide.model.a.D()
                .q(viewToGuide, HighLight.Shape.RECTANGLE, 10, 20, options)
                .G(true)
        ).show();
    }

    /**
     * Removes the overlay without setting dismissed, so onRemoved moves on to the next step rather
     * than ending the guide.
     */
    private void dismissFromView(View view) {
        guideController.remove();
    }

    /**
     * One parsed step, with fields in the same order as the ",,," separated value.
     */
    public static class GuideStep {
        public String tipText;
        public String buttonText;
        public String anchorTag;

        public GuideStep(String tipText, String buttonText, String anchorTag) {
            this.tipText = tipText;
            this.buttonText = buttonText;
            this.anchorTag = anchorTag;
        }
    }

    // 配置项

    public void setTaskId(String taskId){
        this.taskId = taskId;
    }

    @Override
    public void onStart(){
        // Starts at 1 because setProperty fills steps 1 to 3 and leaves index 0 empty.
        showGuideStep(1);
    }

    @Override
    public void setProperty(@NonNull String propertyName, @NonNull String propertyValue) {
        switch (propertyName) {
            case "guide_token":
                guideToken = propertyValue;
                break;
            case "show_times":
                // A non-numeric value makes Integer.parseInt throw NumberFormatException.
                showTimes = Integer.parseInt(propertyValue);
                break;
            case "taskId":
                setTaskId(propertyValue);
                break;
            case "guide_tip_1":
                parseTip(1, propertyValue);
                break;
            case "guide_tip_2":
                parseTip(2, propertyValue);
                break;
            case "guide_tip_3":
                parseTip(3, propertyValue);
                break;
            default:
                break;
        }
    }
}

// Stand-in for NewbieGuide (com.app.hubert.guide), which no registry serves: a small working replacement. It lays the guide's pages, one after the other, over the activity's window; a guide with a label
// that is not "always shown" appears once per label (kept in the "NewbieGuide" preferences).
package com.app.hubert.guide.core;

import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class Controller {
    private final Builder builder;
    private final SharedPreferences preferences;
    private GuideLayout currentLayout;
    private int index = -1;

    Controller(Builder builder) {
        this.builder = builder;
        preferences = builder.activity.getSharedPreferences("NewbieGuide", 0);
    }

    public void show() {
        if (builder.pages.isEmpty() || currentLayout != null) return;
        if (builder.label != null && !builder.alwaysShow && preferences.getInt(builder.label, 0) > 0) return;
        if (builder.label != null) preferences.edit().putInt(builder.label, preferences.getInt(builder.label, 0) + 1).apply();
        if (builder.listener != null) builder.listener.onShowed(this);
        showPage(0);
    }

    /** Shows page i in place of the current one. */
    public void showPage(int i) {
        detach();
        index = i;
        currentLayout = new GuideLayout(builder.activity, builder.pages.get(i), this);
        currentLayout.setOnGuideLayoutDismissListener(layout -> next());
        ((ViewGroup) builder.activity.getWindow().getDecorView()).addView(currentLayout,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (builder.pageListener != null) builder.pageListener.onPageChanged(i);
    }

    private void next() {
        if (index + 1 < builder.pages.size()) showPage(index + 1);
        else remove();
    }

    /** Takes the guide off the screen at once. */
    public void remove() {
        if (currentLayout == null) return;
        detach();
        if (builder.listener != null) builder.listener.onRemoved(this);
    }

    private void detach() {
        if (currentLayout != null && currentLayout.getParent() instanceof ViewGroup) {
            ((ViewGroup) currentLayout.getParent()).removeView(currentLayout);
        }
        currentLayout = null;
    }
}

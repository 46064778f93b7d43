// Stand-in for NewbieGuide (com.app.hubert.guide), which no registry serves: a small working replacement: collects the pages of one guide.
package com.app.hubert.guide.core;

import android.app.Activity;

import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.listener.OnPageChangedListener;
import com.app.hubert.guide.model.a;

import java.util.ArrayList;
import java.util.List;

public class Builder {
    final Activity activity;
    final List<a> pages = new ArrayList<>();
    String label;
    boolean alwaysShow;
    OnGuideChangedListener listener;
    OnPageChangedListener pageListener;

    public Builder(Activity activity) {
        this.activity = activity;
    }

    public Builder setLabel(String label) {
        this.label = label;
        return this;
    }

    public Builder alwaysShow(boolean alwaysShow) {
        this.alwaysShow = alwaysShow;
        return this;
    }

    public Builder setOnGuideChangedListener(OnGuideChangedListener listener) {
        this.listener = listener;
        return this;
    }

    public Builder setOnPageChangedListener(OnPageChangedListener pageListener) {
        this.pageListener = pageListener;
        return this;
    }

    public Builder addGuidePage(a page) {
        pages.add(page);
        return this;
    }

    public Controller show() {
        Controller controller = new Controller(this);
        controller.show();
        return controller;
    }
}

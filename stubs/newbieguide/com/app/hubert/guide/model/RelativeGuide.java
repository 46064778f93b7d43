// Stand-in for NewbieGuide (com.app.hubert.guide), which no registry serves: a small working replacement: a tips layout shown beside (below, or above for Gravity.TOP) its highlight.
package com.app.hubert.guide.model;

import android.view.View;

public class RelativeGuide {
    public final int layout;
    public final int gravity;
    public final int padding;

    public RelativeGuide(int layout, int gravity, int padding) {
        this.layout = layout;
        this.gravity = gravity;
        this.padding = padding;
    }

    /** Called with the inflated tips layout; subclasses fill it in. */
    public void onLayoutInflated(View view) {
    }
}

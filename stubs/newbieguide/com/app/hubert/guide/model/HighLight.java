// Stand-in for NewbieGuide (com.app.hubert.guide), which no registry serves: a small working replacement: a view to highlight, with its shape, corner radius, padding and options.
package com.app.hubert.guide.model;

import android.graphics.RectF;
import android.view.View;

public class HighLight {
    public enum Shape { CIRCLE, RECTANGLE, OVAL, ROUND_RECTANGLE }

    public final View view;
    public final Shape shape;
    public final int round;
    public final int padding;
    public final b options;

    HighLight(View view, Shape shape, int round, int padding, b options) {
        this.view = view;
        this.shape = shape;
        this.round = round;
        this.padding = padding;
        this.options = options;
    }

    /** The view's bounds in the given guide layout's coordinates, grown by the padding. */
    public RectF rect(View layout) {
        int[] at = new int[2], origin = new int[2];
        view.getLocationInWindow(at);
        layout.getLocationInWindow(origin);
        float left = at[0] - origin[0], top = at[1] - origin[1];
        return new RectF(left - padding, top - padding, left + view.getWidth() + padding, top + view.getHeight() + padding);
    }
}

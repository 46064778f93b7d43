// Stand-in for NewbieGuide (com.app.hubert.guide), which no registry serves: a small working replacement: one guide page.
package com.app.hubert.guide.model;

import android.view.View;

import com.app.hubert.guide.listener.OnLayoutInflatedListener;

import java.util.ArrayList;
import java.util.List;

public class a {
    public final List<HighLight> highLights = new ArrayList<>();
    public boolean everywhereCancelable = true;
    public int backgroundColor = 0xb2000000;
    public int layoutRes;
    public int[] dismissIds = new int[0];
    public OnLayoutInflatedListener inflatedListener;

    /** newInstance */
    public static a D() {
        return new a();
    }

    /** addHighLightWithOptions */
    public a q(View view, HighLight.Shape shape, int round, int padding, b options) {
        highLights.add(new HighLight(view, shape, round, padding, options));
        return this;
    }

    /** addHighLight */
    public a k(View view, HighLight.Shape shape, int round, int padding, RelativeGuide guide) {
        b options = null;
        if (guide != null) options = new b.a().e(guide).a();
        return q(view, shape, round, padding, options);
    }

    /** setEverywhereCancelable */
    public a G(boolean cancelable) {
        everywhereCancelable = cancelable;
        return this;
    }

    /** setLayoutRes, with the ids of the views that dismiss the page */
    public a I(int layoutRes, int... dismissIds) {
        this.layoutRes = layoutRes;
        this.dismissIds = dismissIds;
        return this;
    }

    /** setOnLayoutInflatedListener */
    public a J(OnLayoutInflatedListener listener) {
        inflatedListener = listener;
        return this;
    }

    /** setBackgroundColor */
    public a E(int color) {
        backgroundColor = color;
        return this;
    }
}

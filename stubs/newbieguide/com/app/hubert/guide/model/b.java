// Stand-in for NewbieGuide (com.app.hubert.guide), which no registry serves: a small working replacement: a highlight's options (its click action and tips), made by b.a.
package com.app.hubert.guide.model;

import android.view.View;

public class b {
    public View.OnClickListener onClickListener;
    public RelativeGuide relativeGuide;

    public static class a {
        private final b options = new b();

        /** setOnClickListener */
        public a c(View.OnClickListener listener) {
            options.onClickListener = listener;
            return this;
        }

        /** setRelativeGuide */
        public a e(RelativeGuide guide) {
            options.relativeGuide = guide;
            return this;
        }

        /** build */
        public b a() {
            return options;
        }
    }
}

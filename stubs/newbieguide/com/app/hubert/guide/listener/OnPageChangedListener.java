// Stand-in for NewbieGuide (com.app.hubert.guide), which no registry serves: a small working replacement: told which page of the
// guide is now shown (0 for the first).
package com.app.hubert.guide.listener;

public interface OnPageChangedListener {
    void onPageChanged(int page);
}

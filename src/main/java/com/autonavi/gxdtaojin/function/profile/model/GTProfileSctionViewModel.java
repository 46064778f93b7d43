/*
 * Section header row with view type 4, which only shows a title string and has no interaction.
 */
package com.autonavi.gxdtaojin.function.profile.model;

import android.view.View;
import android.widget.TextView;

import com.autonavi.gxdtaojin.R;

public class GTProfileSctionViewModel extends GTProfileViewModel {
    private String titleWord;

    public GTProfileSctionViewModel(int id, boolean show, String titleWord) {
        // view type 4: section header
        super(id, 4, show);
        this.titleWord = titleWord;
    }

    /**
     * Expects the view to contain a TextView with id title_word, and rewrites its text on every
     * rebind.
     */
    @Override
    public void reloadViewByData(View view) {
        ((TextView) view.findViewById(R.id.title_word)).setText(titleWord);
    }

}

/*
 * Common base for the record pages: it holds the content view that a subclass creates in
 * onCreateView, which is null until then.
 */
package com.autonavi.gxdtaojin.function.indoortask.indoorrecord;

import androidx.fragment.app.Fragment;

import unnamed.IndoorRecBaseView;

public class IndoorRecBaseFragment extends Fragment {
    protected IndoorRecBaseView contentView = null;

    public IndoorRecBaseView getContentView() {
        return contentView;
    }

}

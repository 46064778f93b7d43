/*
 * Wraps an IndoorRecAuditView as one pager page. The view is built on the first onCreateView, kept
 * for later ones and destroyed only in onDestroy; updateData forwards counts to it once it exists.
 */
package com.autonavi.gxdtaojin.function.indoortask.indoorrecord;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import unnamed.IndoorRecAuditView;

public class IndoorRecAuditFragment extends IndoorRecBaseFragment {

    public IndoorRecAuditFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public View onCreateView(LayoutInflater lf, ViewGroup vg,
                             Bundle savedInstanceState) {

        if (contentView == null) {
            try {
                contentView = new IndoorRecAuditView(getActivity());
                contentView.init();

            } catch (Exception ex) {

            }
        } else {
            // A reused view may still sit in its old container, and Android rejects adding a view
            // that already has a parent, so it is detached first.
            ViewGroup parent = (ViewGroup) contentView.getView().getParent();
            if (parent != null) {
                parent.removeView(contentView.getView());
            }
        }
        return contentView.getView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Destroyed here rather than in onDestroyView because the same view is reused across view
        // re-creations.
        if (contentView != null) {
            contentView.destroy();
        } 
        super.onDestroy();
    }

    /**
     * Counts sent before the first onCreateView are dropped.
     */
    public void updateData(int num, boolean isdelay) {
        if (contentView != null) {
            ((IndoorRecAuditView)contentView).updateData(num, isdelay);
        }
    }
}

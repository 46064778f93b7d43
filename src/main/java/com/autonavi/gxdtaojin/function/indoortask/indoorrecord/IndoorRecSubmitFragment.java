/*
 * Submit page: builds its IndoorRecSubmitView on the first onCreateView, reuses it later after
 * detaching it from any old parent, and destroys it in onDestroy. It also exposes the view's item
 * count, emptiness and title-right control, which the host uses to gate and drive select mode.
 */
package com.autonavi.gxdtaojin.function.indoortask.indoorrecord;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import unnamed.IndoorRecSubmitView;

public class IndoorRecSubmitFragment extends IndoorRecBaseFragment {

    public IndoorRecSubmitFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater lf, ViewGroup vg,
            Bundle savedInstanceState) {
        if (contentView == null) {
            contentView = new IndoorRecSubmitView(getActivity());
            contentView.init();
        } else {
            // Detached first, since a view with a parent cannot be added to a new container.
            ViewGroup parent = (ViewGroup) contentView.getView().getParent();
            if (parent != null) {
                parent.removeView(contentView.getView());
            }
        }

        return contentView.getView();
    }

    public void setTitleRight(TextView title, boolean selectedMode) {
        if (contentView != null) {
            ((IndoorRecSubmitView)contentView).setTitleRight(title, selectedMode);
        }
    }

    @Override
    public void onDestroy() {
        if (contentView != null) {
            contentView.destroy();
        }
        super.onDestroy();
    }

    public int getCount() {
        // 0 before the view exists.
        return contentView == null ? 0 : ((IndoorRecSubmitView)contentView).getCount();
    }

    public boolean isEmpty() {
        // true before the view exists, so the host's guard, which needs count 0 and not empty,
        // cannot block the toggle then.
        return contentView == null ? true : ((IndoorRecSubmitView)contentView).isEmpty();
    }

    public void updateData(int num, boolean isdelay) {
        if (contentView != null) {
            ((IndoorRecSubmitView)contentView).updateData(num, isdelay);
        }
    }
}

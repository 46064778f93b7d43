package com.autonavi.gxdtaojin.function.mygold.complaint;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.autonavi.gxdtaojin.R;

/**
 * A page of the complaint records screen that shows how many complaints it holds, in the text
 * that its subclass names.
 */
public abstract class ComplaintCountFragment extends Fragment {

    private int count;
    private TextView countText;

    protected abstract int getCountText();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.complaint_page, container, false);
        countText = (TextView) view.findViewById(R.id.complaint_count);
        show();
        return view;
    }

    protected void setCount(int count) {
        this.count = count;
        show();
    }

    private void show() {
        if (countText != null) {
            countText.setText(getString(getCountText(), count));
        }
    }
}

package com.autonavi.gxdtaojin.function.mygold.complaint;

import com.autonavi.gxdtaojin.R;

/**
 * The invalid complaints' page of the complaint records screen.
 */
public class ComplaintInvalidFragment extends ComplaintCountFragment {

    @Override
    protected int getCountText() {
        return R.string.complaint_invalid_count;
    }

    public void setInvalidCount(int count) {
        setCount(count);
    }
}

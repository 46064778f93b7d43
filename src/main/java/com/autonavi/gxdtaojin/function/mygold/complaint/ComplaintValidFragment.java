package com.autonavi.gxdtaojin.function.mygold.complaint;

import com.autonavi.gxdtaojin.R;

/**
 * The valid complaints' page of the complaint records screen.
 */
public class ComplaintValidFragment extends ComplaintCountFragment {

    @Override
    protected int getCountText() {
        return R.string.complaint_valid_count;
    }

    public void setValidCount(int count) {
        setCount(count);
    }
}

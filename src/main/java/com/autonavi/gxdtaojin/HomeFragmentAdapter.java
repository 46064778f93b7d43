/*
 * Supplies the four pages of the home screen's ViewPager2 in this order: tasks, rewards record,
 * discover and profile. It creates a new fragment each time a position is asked for.
 */
package com.autonavi.gxdtaojin;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.autonavi.gxdtaojin.discover.CPDiscoverFragment;
import com.autonavi.gxdtaojin.function.TaskRecord.Controller.GTTaskRecordFragment;

/**
 * 首页底部四个tab的页面：任务、奖励、发现、我的
 */
public class HomeFragmentAdapter extends FragmentStateAdapter {

    public HomeFragmentAdapter(@NonNull FragmentActivity activity) {
        super(activity);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Positions 1 to 3 map to rewards, discover and profile. Position 0, and any other value,
        // falls to default and gives the task page.
        switch (position) {
            case 1: //奖励
                return new GTTaskRecordFragment();
            case 2: //发现
                return new CPDiscoverFragment();
            case 3: //我的
                return new CPMyProfileFragment();
            default: //任务
                return new CPMainFragment();
        }
    }

    @Override
    public int getItemCount() {
        // This count must match the cases above, so positions run from 0 to 3.
        return 4;
    }
}

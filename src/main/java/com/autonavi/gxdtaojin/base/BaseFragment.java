package com.autonavi.gxdtaojin.base;

import android.support.v4.app.Fragment;

/**
 * Base of the task-list tab fragments hosted by a BaseFragmentActivity's pager.
 */
public class BaseFragment extends Fragment {
}

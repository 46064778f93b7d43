package com.autonavi.gxdtaojin.function.mygold;

import androidx.fragment.app.Fragment;

/**
 * Holds a BaseScreen assigned from outside; null until set.
 */
public class BaseFragment extends Fragment {
	public BaseScreen screen;
	
	/**
	 * 获取相应的screen
	 */
	public BaseScreen getScreen() {
		return screen != null ? screen : mScreen;
	}

	/** The name the older fragments (SubmitFragment) use for the screen they build and show. */
	public BaseScreen mScreen;
}

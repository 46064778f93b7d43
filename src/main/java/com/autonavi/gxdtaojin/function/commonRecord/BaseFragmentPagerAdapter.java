/*
 * Serves a list of fragments to a pager. The count and each page come straight from the list
 * passed in, which is held by reference rather than copied, so later changes to that list change
 * what getCount and getItem return.
 */
package com.autonavi.gxdtaojin.function.commonRecord;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class BaseFragmentPagerAdapter extends FragmentStatePagerAdapter {

	public List<Fragment> fragments;

	public BaseFragmentPagerAdapter(@NonNull FragmentManager fm, List<Fragment> fragments) {
		super(fm);

		this.fragments = fragments;
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@NonNull
	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}
}

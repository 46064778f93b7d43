/*
 * Feeds a ViewPager the fragments and titles held in a list of TabItems. notifyDataSetChanged sets
 * a countdown equal to the tab count, so the pager's following getItemPosition calls return
 * POSITION_NONE and each page is rebuilt; once the countdown reaches zero, the default positions
 * come back.
 */
package com.autonavi.gxdtaojin.function.main;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MainViewPagerAdapter extends FragmentPagerAdapter {

	public static final String TAB_NAME_KERBSIDE = "附近";
	public static final String TAB_NAME_REGION = "绕楼";
	public static final String TAB_NAME_INDOOR = "室内";
	public static final String TAB_NAME_EXCLUSIVE = "专属";

	private int pendingRefreshCount; // 要刷新的数量
	private List<TabItem> tabItems = new ArrayList<TabItem>();

	public MainViewPagerAdapter(FragmentManager fm, List fragmentList) {
		super(fm);
		this.pendingRefreshCount = 0;
		// The list is kept as given, not copied, so changes the caller makes to it are seen here.
		this.tabItems = fragmentList;
	}

	public int getCount() {
		return tabItems.size();
	}

	/**
	 * Returns the first tab whose title matches exactly, e.g. TAB_NAME_REGION; null, empty or
	 * unknown names give -1.
	 */
	public int getIndexByName(String name) {
		if (TextUtils.isEmpty(name)) {
			return -1;
		}
		for (int i = 0; i < tabItems.size(); i++) {
			if (tabItems.get(i).getTitle().equals(name)) {
				return i;
			}
		}
		return -1;
	}

	public Fragment getItem(int position) {
		return tabItems.get(position).getFragment();
	}

	@Override
	public long getItemId(int position) {
		// TabItem does not override hashCode, so each TabItem object yields its own id for the
		// fragments.
		return tabItems.get(position).hashCode();
	}

	@Override
	public int getItemPosition(Object object) {
		// Example: with 4 tabs the next 4 calls return POSITION_NONE, then defaults resume.
		if (pendingRefreshCount > 0) {
			pendingRefreshCount--;
			return POSITION_NONE;
		}
		else {
			return super.getItemPosition(object);
		}
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return tabItems.get(position).getTitle();
	}

	/**
	 * 刷新页面
	 */
	public void notifyDataSetChanged() {
		pendingRefreshCount = tabItems.size();
		super.notifyDataSetChanged();
	}
}

package com.autonavi.gxdtaojin.function.main;

import androidx.fragment.app.Fragment;

public class TabItem {

	private Fragment fragment;
	private String title;

	public TabItem(String title,Fragment fragment) {
		this.title = title;
		this.fragment = fragment;
	}

	public Fragment getFragment() {
		return fragment;
	}

	public String getTitle() {
		return title;
	}

	/**
	 * Drops the fragment reference. getFragment returns null afterwards.
	 */
	public void release(){
		fragment = null;
	}
}

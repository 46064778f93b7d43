package com.autonavi.gxdtaojin.function.main;

import androidx.fragment.app.Fragment;

public class TabItem<T extends Fragment> {

	private Fragment fragment;
	private String title;
	private Class<T> fragmentClass;

	public TabItem(String title,Fragment fragment) {
		this.title = title;
		this.fragment = fragment;
	}

	/**
	 * A tab known by its fragment class only; getFragment returns null for it.
	 */
	public TabItem(String title, Class<T> fragmentClass) {
		this.title = title;
		this.fragmentClass = fragmentClass;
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

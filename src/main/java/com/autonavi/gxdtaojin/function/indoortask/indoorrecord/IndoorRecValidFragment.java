/*
 * Same page pattern for an IndoorRecValidView: created once on the first onCreateView, reused
 * afterwards after leaving any old parent, and destroyed with the fragment.
 */
package com.autonavi.gxdtaojin.function.indoortask.indoorrecord;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import unnamed.IndoorRecValidView;

public class IndoorRecValidFragment extends IndoorRecBaseFragment {

	public IndoorRecValidFragment() {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();

	}

	@Override
	public View onCreateView(LayoutInflater lf, ViewGroup vg,
			Bundle savedInstanceState) {

		if (contentView == null) {
			try {
				contentView = new IndoorRecValidView(getActivity());
				contentView.init();

			} catch (Exception ex) {

			}
		} else {
			// Android refuses to add a view that already has a parent, so the reused view leaves
			// its old container first.
			ViewGroup parent = (ViewGroup) contentView.getView().getParent();
			if (parent != null) {
				parent.removeView(contentView.getView());
			}
		}
		return contentView.getView();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		// The view survives view re-creation, so it is only freed here.
		if (contentView != null) {
			contentView.destroy();
		}
		super.onDestroy();
	}

	/**
	 * Calls made before the view exists are ignored.
	 */
	public void updateData(int num, boolean isdelay) {
		if (contentView != null) {
			((IndoorRecValidView)contentView).updateData(num, isdelay);
		}
	}

}

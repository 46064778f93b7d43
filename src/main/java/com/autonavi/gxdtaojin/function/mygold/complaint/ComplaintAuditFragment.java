/*
 * Hosts the pending-audit complaint page by handing its view and behaviour to a
 * ComplaintAuditController, which is built on the first view creation and destroyed with the
 * fragment. The activity drives the page through setAuditCount and reload, which do nothing while
 * no controller exists.
 */
package com.autonavi.gxdtaojin.function.mygold.complaint;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.autonavi.gxdtaojin.function.mygold.BaseFragment;

import unnamed.ComplaintAuditController;

public class ComplaintAuditFragment extends BaseFragment {

	private ComplaintAuditController controller;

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
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The controller and its root view are reused when the view is created again; if init
		// throws, the controller is dropped and a null view is returned, so the next call tries
		// again.
		if (controller == null) {
			try {
				controller = new ComplaintAuditController(getActivity());
				controller.init();
			} catch (Exception e) {
				Log.e("ComplaintAuditFragment", "controller init failed", e);
				controller = null;
				return null;
			}

		}
		return controller.getRootView();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		if (controller != null) {
			controller.destroy();
		}
		super.onDestroy();
	}
	
	public void setAuditCount(int auditCount) {
		if (controller != null) {
			controller.updateCount(auditCount);
		}
	}
	
	public void reload() {
		if (controller != null) {
			controller.refresh();
		}
	}
}

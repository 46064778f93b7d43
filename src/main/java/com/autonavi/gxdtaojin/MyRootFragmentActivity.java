/*
 * Hosts the map screen: on first creation it places a CPMapFragment in mRootContainer, and on back
 * it logs when the back stack is empty before the default handling runs.
 */
package com.autonavi.gxdtaojin;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import unnamed.AppLogger;

public class MyRootFragmentActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fragment_root);

		// Skipped after recreation because the fragment manager restores the existing fragment;
		// adding another would stack a duplicate.
		if (savedInstanceState == null) {
			showFragment(new CPMapFragment(), null);
		}
	}

	private void showFragment(Fragment fragment, String tag) {
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		ft.replace(R.id.mRootContainer, fragment, tag);
		ft.commit();
	}

	@Override
	public void onBackPressed() {

		// Only logs; super.onBackPressed runs in either case.
		if (getSupportFragmentManager().getBackStackEntryCount() <= 0) {

			AppLogger.info("MyRootFragmentActivity",
					"finish activity le......");
		}

		super.onBackPressed();
	}

}

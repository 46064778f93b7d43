/*
 * Hosts the two edit-record tabs in a segmented view pager and adds a navigation bar with a back
 * button, a title and a help button. getSegmentViewDataStructures and getViewPagerFragments must
 * list the tabs in the same order, because index 0 is the unfinished list and index 1 the finished
 * one. The child fragments later overwrite the "(0)" counts with server numbers.
 * segmentViewDidChange stores the selected index in currentPage, which the help button reads to
 * choose which help page to open.
 */
package com.autonavi.gxdtaojin.function.record.editrecord.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.activity.ComponentActivity;
import androidx.annotation.Nullable;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.base.view.selected_tab_bar.SingleSelectedTabViewModel;
import com.autonavi.gxdtaojin.function.record.architecture.GTNewRecordFragment;
import com.autonavi.gxdtaojin.function.record.architecture.GTNewRecordListViewFragment;
import com.autonavi.gxdtaojin.function.webview.WebViewActivity;

import java.util.ArrayList;

public class GTNewEditRecordFragment extends GTNewRecordFragment {
	private ImageView rightNavigationImageView;
	/**
	 * Reset to 0 in onCreateView and afterwards kept equal to the selected segment index.
	 */
	private int currentPage; // 0代表未完成，1代表已完成

	public GTNewEditRecordFragment() {
	}

	@Override
	public int getLayoutResourceId() {
		return R.layout.record_new_view_add_navigationbar;
	}

	@Override
	public ArrayList<SingleSelectedTabViewModel> getSegmentViewDataStructures() {
		ArrayList<SingleSelectedTabViewModel> arrayList = new ArrayList<>();
		// Both counts start at 0 and are replaced once the child fragments report numbers from the
		// server.
		arrayList.add(new SingleSelectedTabViewModel("未完成(0)", mComtext, R.drawable.segment_icon_submit, R.drawable.segment_icon_submit_selected));
		arrayList.add(new SingleSelectedTabViewModel("已结束(0)", mComtext, R.drawable.segmented_icon_autidresult, R.drawable.segmented_icon_autidresult_selected));
		return arrayList;
	}

	@Override
	public ArrayList<GTNewRecordListViewFragment> getViewPagerFragments() {
		ArrayList<GTNewRecordListViewFragment> arrayList = new ArrayList<>();
		// Position in this list must match the tab position in getSegmentViewDataStructures.
		arrayList.add(new GTNewEditRecordUnfinishFragment());
		arrayList.add(new GTNewEditRecordFinishFragment());
		return arrayList;
	}

	private void initRightNavigationButton(View view) {
		rightNavigationImageView = view.findViewById(R.id.navigationbar_rightview_imageview);
		rightNavigationImageView.setVisibility(View.VISIBLE);
		rightNavigationImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String url;
				// Any index other than 0 opens the finished-tab help page.
				if (currentPage == 0) {
					url = Urls.URL_AREA_EDITTASK_HELP0;
				} else {
					url = Urls.URL_AREA_EDITTASK_HELP1;
				}

				WebViewActivity.show(getContext(), url, "");
			}
		});
	}

	private void initMiddleTitle(View v) {
		mNavigationBarMiddleView = v.findViewById(R.id.navigationbar_middleview_textview);
		// Returns quietly when the layout has no middle text view, leaving the title unset.
		if (null == mNavigationBarMiddleView) {
			return;
		}
		mNavigationBarMiddleView.setText("编辑记录");
	}

	public void configBackButton(View view) {
		mNavigationBarLeftView = view.findViewById(R.id.navigationbar_leftview_imageview);
		if (null == mNavigationBarLeftView) {
			return;
		}

		mNavigationBarLeftView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ComponentActivity activity = getActivity();
				// Triggers back navigation only while the fragment is still attached and not being
				// removed, so a late click does nothing.
				if (activity != null && !isDetached() && !isRemoving()) {
					activity.onBackPressed();
				}
			}
		});
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		// Runs after super.onCreateView, so the navigation bar views are looked up in the view the
		// base class returns.
		configBackButton(view);
		initMiddleTitle(view);
		initRightNavigationButton(view);
		// Starts on index 0, so the help button opens the unfinished-tab page until the segment
		// changes.
		currentPage = 0;
		return view;
	}

	@Override
	public void segmentViewDidChange(int previousIndex, int currentIndex) {
		currentPage = currentIndex;
	}
}

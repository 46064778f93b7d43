/*
 * Shows the finished edit-task tab as a paged list fed by GTNewEditRecordNetworkHelper. Every
 * load, first page or next page, first asks the server for the finished count and writes it into
 * the tab label at index 1. It then shows a loading dialog and requests list type 1, handing the
 * returned rows and db_id to the base class's handleRequestListResult.
 */
package com.autonavi.gxdtaojin.function.record.editrecord.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.view.XListView;
import com.autonavi.gxdtaojin.function.record.architecture.GTNewRecordListViewFragment;
import com.autonavi.gxdtaojin.function.record.editrecord.models.GTNewEditRecordListViewItemViewModel;
import com.autonavi.gxdtaojin.function.record.editrecord.tools.GTNewEditRecordNetworkHelper;
import com.autonavi.gxdtaojin.function.record.editrecord.tools.GTNewEditRecordNetworkHelperInterface;

import java.util.ArrayList;

public class GTNewEditRecordFinishFragment extends GTNewRecordListViewFragment implements XListView.IXListViewListener {

	public GTNewEditRecordFinishFragment() {
	}

	/**
	 * The label is built from the reply, so a count of 7 yields "已结束(7)"; the raw number and the
	 * result flag are passed on unchanged.
	 */
	private void requestFinishNumber() {
		GTNewEditRecordNetworkHelper.requestFinishNumber(new GTNewEditRecordNetworkHelperInterface.UpdateFinishNumberListener() {
			@Override
			public void updateFinishNumber(int number, boolean result) {
				handleRequestNumberResult("已结束(" + number + ")", number, 1, result);
			}
		});
	}

	@Override
	public void getFirstPageViewModel() {
		requestFinishNumber();
		showDialog("正在加载");
		GTNewEditRecordNetworkHelper.requestEditList(1, "", null, new GTNewEditRecordNetworkHelperInterface.UpdateEditListListener() {
			@Override
			public void updateEditList(ArrayList<GTNewEditRecordListViewItemViewModel> viewModels, String db_id, boolean result) {
				handleRequestListResult(viewModels, db_id, result, true);
			}
		});
	}

	@Override
	public void handleLoadMore() {
		requestFinishNumber();
		showDialog("正在加载");
		GTNewEditRecordNetworkHelper.requestEditList(1, mLoadId, null, new GTNewEditRecordNetworkHelperInterface.UpdateEditListListener() {
			@Override
			public void updateEditList(ArrayList<GTNewEditRecordListViewItemViewModel> viewModels, String db_id, boolean result) {
				handleRequestListResult(viewModels, db_id, result, false);
			}
		});
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);

		// Both gestures are enabled, so getFirstPageViewModel serves pull-to-refresh and
		// handleLoadMore serves pull-up paging.
		setPullRefresh(true);
		setPullUpLoadMore(true);

		return view;
	}

	@Override
	public int getLayoutResourceId() {
		return R.layout.record_new_listview;
	}

	@Override
	public String getEmptyListText() {
		return "暂时没有已提交的任务";
	}
}

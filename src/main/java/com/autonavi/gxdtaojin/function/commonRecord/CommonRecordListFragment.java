/*
 * Shows one tab of task records, either under audit (status 1) or with a result (status 5).
 * newInstance stores the product type and status as arguments, and onCreateView reads them in
 * initData, builds the CommonRecordPresenter and a type-specific adapter, then wires up the tips,
 * the list and pull-to-refresh. onViewCreated starts the first load. The presenter then calls back
 * through showRecords, showError and showTips, where isAppend tells whether the data belongs to a
 * refresh or to a load-more. Tapping a row on the result tab opens the matching detail screen for
 * indoor, new area building or charge station records.
 */
package com.autonavi.gxdtaojin.function.commonRecord;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.chargestation.ChargeStationRecordDetailActivity;
import com.autonavi.gxdtaojin.function.commonRecord.detail.NewAreaRecordDetailActivity;
import com.autonavi.gxdtaojin.function.commonRecord.status.CommonRecordAuditAdapter;
import com.autonavi.gxdtaojin.function.commonRecord.status.CommonRecordResultAdapter;
import com.autonavi.gxdtaojin.function.commonRecord.status.indoor.IndoorRecordAuditAdapter;
import com.autonavi.gxdtaojin.function.commonRecord.status.indoor.IndoorRecordResultAdapter;
import com.autonavi.gxdtaojin.function.commonRecord.status.localroad.LocalRoadRecordAuditAdapter;
import com.autonavi.gxdtaojin.function.commonRecord.status.localroad.LocalRoadRecordResultAdapter;
import com.autonavi.gxdtaojin.function.commonRecord.status.newregion.NewRegionRecordAuditAdapter;
import com.autonavi.gxdtaojin.function.commonRecord.status.newregion.NewRegionRecordResultAdapter;
import com.autonavi.gxdtaojin.function.indoor.IndoorRecordDetailActivity;
import com.autonavi.gxdtaojin.function.mygold.BaseFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import unnamed.ColorUtil;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import unnamed.RecordItem;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import unnamed.ToastUtils;

public class CommonRecordListFragment extends BaseFragment
		implements CommonRecordPresenter.CommonRecordView {

	public View rootView;
	public TextView tipsView;
	public String tips;
	public RefreshLayout refreshLayout;
	public BaseQuickAdapter adapter;
	public CommonRecordPresenter presenter;

	/**
	 * These status codes are passed to the presenter and kept in the fragment arguments; initData
	 * accepts only these two values and throws on any other.
	 */
	public enum TaskStatus {
		Audit(1), // 审核中状态的列表
		Result(5); // 审核结果状态的列表

		private final int status;

		TaskStatus(int status) {
			this.status = status;
		}

		public int getStatus() {
			return status;
		}
	}

	public static CommonRecordListFragment newInstance(String productType, int taskStatus) {
		CommonRecordListFragment instance = new CommonRecordListFragment();
		Bundle args = new Bundle();
		args.putString("taskType", productType);
		args.putInt("taskStatus", taskStatus);
		instance.setArguments(args);

		return instance;
	}

	public final void applyListBackground() {
		// Only the new_area_building list gets this fixed background colour, while other types
		// keep the layout default.
		if (presenter.getTaskType().equals("new_area_building")) {
			RecyclerView recyclerView = rootView.findViewById(R.id.rv_record_list);
			recyclerView.setBackgroundColor(ColorUtil.parseColor("#fff8f8f8"));
		}
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// The first load waits until the view exists, so the presenter's callbacks find
		// refreshLayout and adapter already assigned.
		presenter.reload();
	}

	/**
	 * 列表数据刷新
	 */
	public void reloadData() {
		presenter.reload();
	}

	@Override
	public void showTips(@Nullable String tips) {
		setTips(tips);
	}

	/**
	 * The text is stored in the field even while tipsView is still null, so initTipsView can apply
	 * it once the layout is inflated. A null or empty text hides the tips row.
	 */
	public void setTips(@Nullable String tips) {
		this.tips = tips;
		if (tipsView == null) {
			return;
		}
		if (TextUtils.isEmpty(tips)) {
			tipsView.setVisibility(View.GONE);
		} else {
			tipsView.setText(tips);
			tipsView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void showRecords(@NonNull List<RecordItem> items, boolean isAppend) {
		// Each branch ends the refresh animation that matches the request, otherwise the
		// pull-to-refresh header or footer would keep spinning.
		if (isAppend) {
			refreshLayout.finishLoadMore(true);
			// An empty appended page is treated as the end of the list: a toast is shown and the
			// existing rows stay untouched.
			if (items.isEmpty()) {
				ToastUtils.show("没有更多数据");
				return;
			}
			adapter.addData(items);
		} else {
			refreshLayout.finishRefresh(true);
			// A refresh replaces the whole list, and an empty result leaves the adapter empty so
			// its empty view shows.
			adapter.setNewInstance(items);
		}
	}

	@Override
	public void showError(@NonNull String message, boolean isAppend) {
		ToastUtils.show(message);
		// The failure is reported to the same animation the request came from, chosen by isAppend.
		if (isAppend) {
			refreshLayout.finishLoadMore(false);
		} else {
			refreshLayout.finishRefresh(false);
		}
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_common_record_list, container, false);
		// Order matters here, because initData creates the presenter and adapter that
		// initRecyclerView and applyListBackground use.
		initData();
		initTipsView();
		initRecyclerView();

		applyListBackground();
		return rootView;
	}

	public final void initData() {
		Bundle bundle = getArguments();
		// Without arguments this returns early and leaves presenter and adapter unset.
		if (bundle == null) {
			return;
		}

		String taskType = bundle.getString("taskType");
		int taskStatus = bundle.getInt("taskStatus");
		presenter = new CommonRecordPresenter(taskType, taskStatus, this);

		// The adapter is chosen by status first and then by task type, and any unlisted type falls
		// back to the common audit or result adapter. For example, status 5 with type indoor gives
		// IndoorRecordResultAdapter.
		if (taskStatus == TaskStatus.Audit.getStatus()) {
			switch (taskType) {
				case "localization_road":
					adapter = new LocalRoadRecordAuditAdapter();
					break;
				case "indoor":
					adapter = new IndoorRecordAuditAdapter();
					break;
				case "new_area_building":
					adapter = new NewRegionRecordAuditAdapter();
					break;
				default:
					adapter = new CommonRecordAuditAdapter();
					break;
			}
		} else if (taskStatus == TaskStatus.Result.getStatus()) {
			switch (taskType) {
				case "localization_road":
					adapter = new LocalRoadRecordResultAdapter();
					break;
				case "indoor":
					adapter = new IndoorRecordResultAdapter();
					break;
				case "new_area_building":
					adapter = new NewRegionRecordResultAdapter();
					break;
				default:
					adapter = new CommonRecordResultAdapter();
					break;
			}
		} else {
			throw new RuntimeException("任务状态错误:" + taskStatus);
		}
	}

	public final void initRecyclerView() {
		refreshLayout = (RefreshLayout) rootView.findViewById(R.id.refreshLayout);
		refreshLayout.setOnRefreshListener((ft) -> onRefresh(ft));
		refreshLayout.setOnLoadMoreListener((ft) -> onLoadMore(ft));
		RecyclerView recyclerView = rootView.findViewById(R.id.rv_record_list);
		recyclerView.setAdapter(adapter);
		recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
		// The adapter shows this layout whenever its data list is empty.
		adapter.setEmptyView(R.layout.view_recyclerview_empty);
		adapter.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view,
									int position) {
				// 审核中状态不能进入详情页面
				if (presenter.getTaskStatus() == TaskStatus.Audit.getStatus()) {
					return;
				}

				// Rows are read back as RecordItem, which is the type the presenter passes to
				// showRecords.
				RecordItem item = (RecordItem) adapter.getData().get(position);
				if (item == null) {
					return;
				}

				// 无效任务不能进入详情
				if (item.isInvalid()) {
					return;
				}

				// Only indoor, new_area_building and charge_station open a detail screen; a tap on
				// any other type does nothing.
				switch (presenter.getTaskType()) {
					case "indoor":
						IndoorRecordDetailActivity.start(getActivity(), item.getTaskId(), "indoor");
						break;
					case "new_area_building":
						NewAreaRecordDetailActivity.Launcher.start(getActivity(), item.getTaskId(), "new_area_building",
								item.getTaskName());
						break;
					case "charge_station":
						ChargeStationRecordDetailActivity.start(getActivity(), item.getTaskId());
						break;
					default:
						break;
				}
			}
		});
	}

	private void onRefresh(RefreshLayout refreshLayout) {
		reloadData();
	}

	private void onLoadMore(RefreshLayout refreshLayout) {
		// Load-more asks the presenter for the next page, whereas pull-to-refresh goes through
		// reloadData, which resets paging.
		presenter.loadNextPage();
	}

	/**
	 * 初始化列表上方tips
	 */
	public final void initTipsView() {
		tipsView = rootView.findViewById(R.id.tv_tips);
		setTips(tips);
	}
}

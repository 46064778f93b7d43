/*
 * Shows income records in a paged list under a header with settled and unsettled totals, or a
 * full-screen empty or error view instead. onCreate binds views, sets up the toolbar and list,
 * then requests page 1. Each load-more footer event requests the next page through the same
 * method. State shared across requests is the page counter, the last response (read for the
 * totals) and whether the notice bar was dismissed. Only the first page's outcome decides which
 * layout is shown; later pages only change the footer.
 */
package com.autonavi.gxdtaojin.function.timelimittask.incomerecord;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.autonavi.gxdtaojin.HomeRootFragmentActivity;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.autonavi.gxdtaojin.base.others.ColorfulString;

import java.util.Locale;

import unnamed.DensityUtil;
import com.autonavi.gxdtaojin.toolbox.userinfo.UserInfoPrefHelper;
import com.autonavi.gxdtaojin.function.timelimittask.logic.IncomeRecordResponse;
import com.autonavi.gxdtaojin.function.timelimittask.logic.IncomeRecordLogic;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import unnamed.ToastUtils;

public class TimeLimitIncomeRecordActivity extends CPBaseActivity {
	@BindView(R.id.already_income_tv)
	TextView alreadyIncomeTv;
	@BindView(R.id.condition_tv)
	TextView conditionTv;
	@BindView(R.id.un_income_tv)
	TextView unIncomeTv;
	@BindView(R.id.error_title_tv)
	TextView errorTitleTv;
	@BindView(R.id.error_subtitle_tv)
	TextView errorSubtitleTv;
	@BindView(R.id.opertion_btn)
	TextView operationBtn;
	@BindView(R.id.notice_ll)
	LinearLayout noticeLl;
	@BindView(R.id.empty_ll)
	LinearLayout emptyLl;
	@BindView(R.id.recycler_view)
	RecyclerView recyclerView;

	/**
	 * Last successful response; the TYPE_SUCCESS branch reads its totals, and it is assigned
	 * before that branch can run.
	 */
	public IncomeRecordResponse incomeData;

	/**
	 * Next page to request, starting at 1. It only advances on a response with a non-null list, so
	 * a failed page is requested again on retry.
	 */
	public int page = 1;

	/**
	 * Remembers that the user closed the notice bar, so a later success state keeps it hidden.
	 */
	public boolean noticeClosed;

	public IncomeRecordLogic incomeLoader;

	public IncomeRecordAdapter adapter;

	/**
	 * View-state codes passed to updateViewState.
	 */
	public static final int TYPE_EMPTY = 1;
	public static final int TYPE_ERROR = 2;
	public static final int TYPE_SUCCESS = 3;

	public static void launch(Context context) {
		if (context == null) {
			return;
		}
		Intent intent = new Intent(context, TimeLimitIncomeRecordActivity.class);
		// Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
		if (!(context instanceof Activity)) {
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_time_limit_income_record);

		// Injects the @BindView fields; initRecyclerView reads recyclerView, so this must come
		// first.
		ButterKnife.bind(this);

		initToolbar();
		initRecyclerView();
		requestIncomeData();
	}

	public final String buildConditionText() {
		// Both amounts come from the same stored value, so a stored 10 gives "每满10元可提现10元".
		return "每满" + UserInfoPrefHelper.getTimeLimitWithdrawMoney() + "元可提现" + UserInfoPrefHelper.getTimeLimitWithdrawMoney() + "元";
	}

	public void initToolbar() {
		Toolbar toolbar = findViewById(R.id.tool_bar);
		setSupportActionBar(toolbar);

		final ActionBar actionBar = getSupportActionBar();
		if (null != actionBar) {
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setDisplayShowTitleEnabled(false);
		}

		toolbar.setNavigationOnClickListener(view -> onNavBackClick(view));
	}

	private void onNavBackClick(View v) {
		onBackPressed();
	}

	public final void initRecyclerView() {
		recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
		adapter = new IncomeRecordAdapter();
		recyclerView.setAdapter(adapter);
		// The footer asks for more with whatever page currently holds, which is the next
		// unrequested one after a success.
		adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				requestIncomeData();
			}
		});
		adapter.getLoadMoreModule().setLoadMoreView(new LoadView());
	}

	public final void requestIncomeData() {
		if (incomeLoader == null) {
			incomeLoader = new IncomeRecordLogic();
		}
		// Only the first page shows a blocking dialog; later pages show progress in the LoadView
		// footer.
		if (page == 1) {
			showLoadingDialog("数据加载中...");
		}
		incomeLoader.queryRecordList(page, new IncomeRecordLogic.IListSuccess() {
			@Override
			public void onResult(@NonNull IncomeRecordResponse data) {
				dismissLoadingDialog();

				incomeData = data;

				// A null list is treated as a failed response, while an empty list means there are
				// no more rows.
				if (data.incomeInfoList != null) {
					adapter.addData(data.incomeInfoList);

					// Only the first page picks the layout, for example 0 rows gives TYPE_EMPTY
					// and 5 rows gives TYPE_SUCCESS.
					if (page == 1) {
						updateViewState(data.incomeInfoList.size() > 0 ? TYPE_SUCCESS : TYPE_EMPTY);
					}

					// loadMoreComplete lets the footer fire again; loadMoreEnd stops further
					// requests once a page comes back empty.
					if (data.incomeInfoList.size() <= 0) {
						adapter.getLoadMoreModule().loadMoreEnd();
					} else {
						adapter.getLoadMoreModule().loadMoreComplete();
					}

					// For example, after page 1 returns 20 rows, the next footer request asks for
					// page 2.
					page++;
				} else {
					if (page == 1) {
						// Ending load-more here stops the hidden list's footer from requesting
						// again while the error view is up.
						adapter.getLoadMoreModule().loadMoreEnd();
						updateViewState(TYPE_ERROR);
					} else {
						adapter.getLoadMoreModule().loadMoreFail();
					}
				}
			}
		}, new IncomeRecordLogic.INetworkError() {
			@Override
			public void onResult(int code, String msg) {
				// page is left unchanged, so retrying asks for the same page.
				dismissLoadingDialog();
				ToastUtils.showToast(msg);

				// Only the first page shows the error view. A later page marks the footer failed
				// and keeps the rows already loaded.
				if (page == 1) {
					updateViewState(TYPE_ERROR);
				} else {
					adapter.getLoadMoreModule().loadMoreFail();
				}
			}
		});
	}

	public final void updateViewState(int type) {
		// The condition text is refreshed in every state, not only on success.
		conditionTv.setText(buildConditionText());
		switch (type) {
			case TYPE_EMPTY:
				noticeLl.setVisibility(View.GONE);
				recyclerView.setVisibility(View.GONE);
				emptyLl.setVisibility(View.VISIBLE);
				errorTitleTv.setText("暂无信息");
				errorSubtitleTv.setText("30天内无到账记录");
				operationBtn.setText("去首页");
				// Each call installs a new listener, so the button always acts for the latest
				// state: go home in the empty state, retry in the error state.
				operationBtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						HomeRootFragmentActivity.start(TimeLimitIncomeRecordActivity.this);
						finish();
					}
				});
				break;
			case TYPE_ERROR:
				noticeLl.setVisibility(View.GONE);
				recyclerView.setVisibility(View.GONE);
				emptyLl.setVisibility(View.VISIBLE);
				errorTitleTv.setText("请求数据失败");
				errorSubtitleTv.setText("");
				operationBtn.setText("点击重试");
				operationBtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						requestIncomeData();
					}
				});
				break;
			case TYPE_SUCCESS:
				// "%.02f" with Locale.CHINA formats a value like 12.5 as "12.50" with a period
				// separator, in bold at 40dp, followed by "元" at 14dp.
				alreadyIncomeTv.setText(new ColorfulString(
						new ColorfulString.Part(String.format(Locale.CHINA, "%.02f", incomeData.settledMoney),
								getResources().getColor(R.color.white), Typeface.BOLD, DensityUtil.dp2px(this, 40)),
						new ColorfulString.Part("元", getResources().getColor(R.color.white), Typeface.NORMAL,
								DensityUtil.dp2px(this, 14))
				).getSpannable());
				unIncomeTv.setText(new ColorfulString(
						new ColorfulString.Part(String.format(Locale.CHINA, "%.02f", incomeData.notSettledMoney),
								getResources().getColor(R.color.white), Typeface.BOLD, DensityUtil.dp2px(this, 40)),
						new ColorfulString.Part("元", getResources().getColor(R.color.white), Typeface.NORMAL,
								DensityUtil.dp2px(this, 14))
				).getSpannable());
				recyclerView.setVisibility(View.VISIBLE);
				emptyLl.setVisibility(View.GONE);
				// Respects an earlier dismissal, so a retry that succeeds does not bring the
				// notice back.
				noticeLl.setVisibility(noticeClosed ? View.GONE : View.VISIBLE);
				break;
		}
	}

	@OnClick(R.id.notice_close_btn)
	public void onViewClick(View view) {
		switch (view.getId()) {
			case R.id.notice_close_btn:
				noticeLl.setVisibility(View.GONE);
				noticeClosed = true;
				break;
		}
	}
}

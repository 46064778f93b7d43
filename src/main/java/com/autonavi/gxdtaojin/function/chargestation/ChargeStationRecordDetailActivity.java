/*
 * Shows one charge station record. The static start method puts a task id into the intent, and
 * onCreate reads it back, builds the toolbar and a vertical list, then asks
 * ChargeStationRecordLoader for the detail. On success the record name goes into the toolbar title
 * and the detail rows go to the adapter. On error the server message is shown as a toast. A
 * loading dialog stays up from the request until either callback runs.
 */
package com.autonavi.gxdtaojin.function.chargestation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.CPBaseActivity;

import unnamed.SkipRouter;
import unnamed.ToastUtils;

/**
 * 充电桩详情页面
 */
public class ChargeStationRecordDetailActivity extends CPBaseActivity {

	public TextView titleView;
	public RecyclerView recyclerView;

	/**
	 * This is the intent extra key that start writes and onCreate reads, so both sides must use
	 * this constant.
	 */
	public static final String TASK_ID = "task_id";
	
	public ChargeStationRecordDetailAdapter adapter;
	public ChargeStationRecordLoader loader;
	
	public String taskId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_charge_station_record_detail);

		ButterKnife.bind(this);

		taskId = getIntent().getStringExtra(TASK_ID);

		// initViews must run before loadData, because the load callbacks write to titleView and
		// adapter, and initViews is what assigns them.
		initToolbar();
		initViews();
		loadData();
	}

	public void initToolbar() {
		Toolbar mToolBar = findViewById(R.id.tool_bar);
		ImageView mHelpImg = findViewById(R.id.help_image_view);

		setSupportActionBar(mToolBar);
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
			// The built-in title is turned off because the record name is written into the
			// toolbar_title view instead.
			actionBar.setDisplayShowTitleEnabled(false);
		}

		mToolBar.setNavigationOnClickListener(view -> onBackClicked(view));

		mHelpImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				SkipRouter.openOfferLowcodePage();
			}
		});
	}

	public final void initViews() {
		titleView = findViewById(R.id.toolbar_title);
		recyclerView = findViewById(R.id.recycler_view);
		
		recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
		
		adapter = new ChargeStationRecordDetailAdapter();
		recyclerView.setAdapter(adapter);
	}

	public final void loadData() {
		// The loader is created on the first load and reused by any later call.
		if (loader == null) {
			loader = new ChargeStationRecordLoader();
		}
		
		// The dialog shown here is dismissed in both the success and the error callback, so every
		// outcome closes it.
		showLoading("数据加载中...");
		loader.loadRecordDetail(taskId, new ChargeStationRecordLoader.ChargeStationSuccessCallback() {
			@Override
			public void onSuccess(@NonNull ChargeStationRecordResponse data) {
				dismissDialog();
				titleView.setText(data.data.name);
				adapter.setList(data.data.detail);
			}
		}, new ChargeStationRecordLoader.ChargeStationErrorCallback() {
			@Override
			public void onError(int code, String message) {
				dismissDialog();
				ToastUtils.show(message);
			}
		});
	}

	private void onBackClicked(View view) {
		onBackPressed();
	}

	public static void start(Context context, String taskId) {
		// A null context is ignored silently and no screen opens.
		if (context == null) {
			return;
		}

		Intent intent = new Intent(context, ChargeStationRecordDetailActivity.class);
		// An Activity context can start another activity in its own task, but any other context,
		// such as the application context, needs FLAG_ACTIVITY_NEW_TASK.
		if (!(context instanceof Activity)) {
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		intent.putExtra(TASK_ID, taskId);
		context.startActivity(intent);
	}
}

/*
 * Shows the detail of one submitted record, passed in as an AddPoiBundle extra. start packs the
 * bundle into the launching Intent. onCreate inflates the layout, binds the annotated view fields,
 * unpacks the bundle into addPoiBundle, sets up the toolbar and then calls showRecordDetail.
 * showRecordDetail fills the status banner, income, task fields and an image grid from that
 * bundle. Tapping an image opens a pager preview of the same image list.
 */
package com.autonavi.gxdtaojin.function.discovernew.record;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.autonavi.gxdtaojin.function.discovernew.record.logic.AddPoiBundle;
import com.autonavi.gxdtaojin.function.discovernew.record.recyclerview.ImageListAdapter;
import com.autonavi.gxdtaojin.third.photoview.extension.ImagePreviewPagerActivity;
import com.alsavio.basic.utils.StatusBarUtils;

import unnamed.DateUtils;
import unnamed.StringNumberUtils;

public class RecordDetailActivity extends CPBaseActivity {

	public static final String EXTRA_ADD_POI_BUNDLE = "ADD_POI_BUNDLE";

	@BindView(R.id.status_ll)
	LinearLayoutCompat status_ll;

	@BindView(R.id.status_name_tv)
	TextView status_name_tv;

	@BindView(R.id.status_tips_tv)
	TextView status_tips_tv;

	@BindView(R.id.poi_name_tv)
	TextView poi_name_tv;

	@BindView(R.id.expect_income_tv)
	TextView expect_income_tv;

	@BindView(R.id.fail_tv)
	TextView fail_tv;

	@BindView(R.id.error_group)
	Group error_group;

	@BindView(R.id.real_income_tv)
	TextView real_income_tv;

	@BindView(R.id.task_type_tv)
	TextView task_type_tv;

	@BindView(R.id.task_time_tv)
	TextView task_time_tv;

	@BindView(R.id.recycler_view)
	RecyclerView recycler_view;

	/**
	 * Read from the Intent in onCreate; showRecordDetail dereferences it, so it must be set before
	 * that call.
	 */
	public AddPoiBundle addPoiBundle;


	public RecordDetailActivity() {
	}

	public static void start(Activity activity, AddPoiBundle addPoiBundle) {
		Intent intent = new Intent(activity, RecordDetailActivity.class);
		intent.putExtra(EXTRA_ADD_POI_BUNDLE, addPoiBundle);
		activity.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_discover_new_record_detail);
		// Binding must follow setContentView, because the views are looked up in the inflated
		// layout.
		ButterKnife.bind(this);
		StatusBarUtils.setStatusBarBackground(this);

		addPoiBundle = (AddPoiBundle) getIntent().getParcelableExtra(EXTRA_ADD_POI_BUNDLE);

		initToolbar();

		showRecordDetail();
	}

	public void initToolbar() {
		Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
		setSupportActionBar(toolbar);
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setDisplayShowTitleEnabled(false);
		}
		// The up arrow behaves the same as the system back button.
		toolbar.setNavigationOnClickListener(view -> onBackClick(view));
	}

	private void onBackClick(View view) {
		onBackPressed();
	}

	public final void showRecordDetail() {
		//poi名字、任务金额、任务类型、提交时间、拍摄照片，任务状态
		switch (addPoiBundle.getExamineResultStatus()) {
			case 0://审核中
				status_ll.setBackgroundResource(R.drawable.bg_add_poi_record_detail_aduit_ing);
				status_name_tv.setText("审核中");
				status_tips_tv.setText("预计耗时24小时，请耐心等待");
				error_group.setVisibility(View.GONE);
				fail_tv.setText("");
				real_income_tv.setText("-元");
				break;
			case 1://审核通过
				status_ll.setBackgroundResource(R.drawable.bg_add_poi_record_detail_aduit_success);
				status_name_tv.setText("审核通过");
				status_tips_tv.setText("继续加油做任务吧");
				error_group.setVisibility(View.GONE);
				fail_tv.setText("");
				// For example, a real price of 12.5 shows as "+12.5元".
				real_income_tv.setText("+" + addPoiBundle.getRealPrice() + "元");
				break;
			case 2://审核失败
				status_ll.setBackgroundResource(R.drawable.bg_add_poi_record_detail_aduit_fail);
				status_name_tv.setText("审核失败");
				status_tips_tv.setText("别灰心，再接再厉");
				error_group.setVisibility(View.VISIBLE);
				fail_tv.setText(addPoiBundle.getFailReason());
				real_income_tv.setText("0元");
				break;
			default:
				break;
		}


		// The title joins type and name with a dash, so type "A" and name "B" give "A-B".
		poi_name_tv.setText(addPoiBundle.getTaskType() + "-" + addPoiBundle.getPoiName());
		expect_income_tv.setText(addPoiBundle.getExpectPrice() + "元");
		task_type_tv.setText(addPoiBundle.getTaskType());
		task_time_tv.setText(DateUtils.formatMinute(StringNumberUtils.parseLongSafe(addPoiBundle.getSubmitTimeDsec())));

		ImageListAdapter imageListAdapter = new ImageListAdapter(addPoiBundle.getImageList(), this);
		imageListAdapter.setOnImageClickListener(new ImageListAdapter.OnImageClickListener() {
			@Override
			public void onImageClick(int position) {
				// The preview opens at the tapped position within the full image list.
				ImagePreviewPagerActivity.startWithUriListAt(RecordDetailActivity.this, addPoiBundle.getImageList(), position);
			}
		});
		// Columns equal the image count, capped at four. Two images give 2 columns in one row, and
		// seven images give 4 columns over two rows.
		GridLayoutManager gridLayoutManager = new GridLayoutManager(this, addPoiBundle.getImageList().size() < 4 ? addPoiBundle.getImageList().size() : 4);
		recycler_view.setLayoutManager(gridLayoutManager);
		recycler_view.setAdapter(imageListAdapter);

	}
}

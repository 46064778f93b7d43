/*
 * Shows the addresses of points in one district as a paged, pull-to-refresh list. onCreate reads
 * the district code and expected total from the intent, and loadPage fills the shared request
 * object with id 8006 for page 1 of 100 items, while onLoadMore advances currentPage instead.
 * onRequestSuccess appends that object's poiList to items, clearing the list first during a
 * refresh, and turns loading more off once items reaches the expected total. onRequestFailed steps
 * the page back so a failed load-more asks for the same page again.
 */
package com.autonavi.gxdtaojin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.autonavi.gxdtaojin.model.PoiItem2;
import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.autonavi.gxdtaojin.base.TitleBar;
import com.autonavi.gxdtaojin.model.CPGetDistrictPoiModelManager;
import com.autonavi.gxdtaojin.model.ModelManagerBase;
import com.autonavi.gxdtaojin.toolbox.engine.RequestDataEngine;
import com.autonavi.gxdtaojin.utils.ActivityHelper;
import com.autonavi.gxdtaojin.utils.ScreenUtils;
import com.autonavi.gxdtaojin.view.XListView;

import java.util.ArrayList;

public class CPPoiDetailsActivity extends CPBaseActivity implements XListView.PullRefreshListener {
	private Context context;
	/**
	 * Page size sent with every request; with a total of 250, loading more stops after the third
	 * page brings items to 250.
	 */
	public static final String PAGE_SIZE = "100";

	private TitleBar titleBar;
	private FrameLayout titleLayout;
	private XListView listView;

	private PoiAdapter adapter;
	private LayoutInflater inflater;

	private ArrayList<PoiItem2> items = new ArrayList<PoiItem2>();

	private int pageCount = 0;
	public int currentPage = 1;
	private boolean allLoaded;
	/**
	 * Set by onRefresh and cleared by onLoadMore; onRequestSuccess clears the list only while it
	 * is true, and the first load leaves it false on an empty list.
	 */
	public boolean refreshing;
	public boolean hasMore;
	public String dcode;
	private int totalCount;

	private static int activeCount = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.poidetails_activity);
		context = this;
		ActivityHelper.getInstance(context).addActivity();
		inflater = LayoutInflater.from(context);
		adapter = new PoiAdapter();
		dcode = getIntent().getStringExtra(PoiDetailsKeys.DCODE_KEY);
		totalCount = getIntent().getIntExtra(PoiDetailsKeys.ALL_NUMBERS_KEY, 0);
		initListView();
		initTitleBar();
		// 初始化数据
		initData();
	}

	private void initListView() {

		titleLayout = (FrameLayout) findViewById(R.id.title_layout);
		listView = (XListView) findViewById(R.id.pull_down_view);
		// The list stays hidden until the first successful response.
		listView.setVisibility(View.GONE);
		listView.setLoadMoreEnabled(true);
		listView.setListener(this);
		listView.setSelector(R.color.transparent);
		listView.setAdapter(adapter);
	}

	private void initTitleBar() {
		// 标题
		titleBar = new TitleBar(context, titleLayout);
		TextView titleTextView = titleBar.getTitleView();
		titleBar.getBackButton().setOnClickListener(
				new PoiDetailsBackListener(CPPoiDetailsActivity.this));
		titleTextView.setText("分布详情");
	}

	private void initData() {

		showLoadingDialog(context.getResources().getString(R.string.cppoidetailsactivity_get));
		loadPage(false);

	}

	public static void start(Context context) {
		Intent intent = new Intent(context, CPPoiDetailsActivity.class);
		context.startActivity(intent);
	}

	@Override
	public void onRefresh() {
		refreshing = true;
		loadPage(false);

	}

	@Override
	public void onLoadMore() {
		refreshing = false;
		loadPage(true);

	}

	@Override
	protected void onRequestFailed(int requestId, Object result) {
		dismissLoadingDialog();
		// Undoes the increment from a failed load-more, e.g. page 3 falls back to 2 so the next
		// attempt asks for 3 again; page 1 is not decremented.
		if (currentPage > 1) {
			currentPage--;
		}
		listView.stopRefresh();
		listView.stopLoadMore();
		showToast("网络连接失败，请稍后再试");
	}

	@Override
	protected boolean onRequestSuccess(int requestId, Object result) {
		dismissLoadingDialog();
		ModelManagerBase.ReqInfoTaskBase response = (ModelManagerBase.ReqInfoTaskBase) result;

		if (refreshing) {
			items.clear();
		}
		// The page is read from the shared request object looked up by id, not from result.
		CPGetDistrictPoiModelManager netRequest = (CPGetDistrictPoiModelManager) RequestDataEngine.getInstance().findByInfo(8006);
		items.addAll(netRequest.poiList);
		// Only exact equality with the intent total marks the end; allLoaded then decides the last
		// row's divider.
		if(totalCount == items.size()){
			listView.setLoadMoreEnabled(false);
			listView.setFooterDividersEnabled(false);
			allLoaded = true;
		} else {
			listView.setLoadMoreEnabled(true);
			listView.setFooterDividersEnabled(true);
			allLoaded = false;
		}
		adapter.notifyDataSetChanged();
		listView.stopRefresh();
		listView.stopLoadMore();

		listView.setRefreshTime(ScreenUtils.getCurrentTime());
		listView.setVisibility(View.VISIBLE);

		return true;
	}

	/**
	 * The flag is passed on as isLoadMore: true requests the next page, false restarts at page 1.
	 */
	protected int loadPage(boolean isNeedWait) {
		return requestPoiList(1, isNeedWait);
	}

	protected int requestPoiList(int when, boolean isLoadMore) {
		CPGetDistrictPoiModelManager.RequestInfo requestInfo = null;
		switch (when) {
		case 1:
		case 2:
		case 4:
			CPGetDistrictPoiModelManager netRequest = (CPGetDistrictPoiModelManager) RequestDataEngine.getInstance().findByInfo(
					8006);
			// The page set here is overwritten just below by whichever branch runs.
			netRequest.params.set(dcode, "1", PAGE_SIZE);
			if (isLoadMore) {
				currentPage++;
				netRequest.params.set(dcode, String.valueOf(currentPage), PAGE_SIZE);
			}else{
				currentPage = 1;
				netRequest.params.set(dcode, String.valueOf(currentPage), PAGE_SIZE);
			}
			requestInfo = new CPGetDistrictPoiModelManager.RequestInfo(8006, when, 20, -1L, requestHandler, 1);
			break;
		// For 3 no request is built and null is passed on to the engine.
		case 3:
			break;
		}
		return RequestDataEngine.getInstance().RequestData(requestInfo);
	}



	public class PoiAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position rather than the PoiItem2 at that position.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			final ViewHolder vh;
			// Rows are inflated once and then reused through the ViewHolder kept in the view's
			// tag.
			if (convertView == null) {
				vh = new ViewHolder();
				convertView = inflater.inflate(R.layout.poidetails_item, null);
				vh.nameText = (TextView) convertView.findViewById(R.id.name_text);
				vh.dividerLine = (ImageView) convertView
						.findViewById(R.id.divider_line);
				convertView.setTag(vh);
			} else {
				vh = (ViewHolder) convertView.getTag();
			}
			PoiItem2 item = items.get(position);
			// Null or empty addresses show a placeholder text instead.
			if(!TextUtils.isEmpty(item.address)){
				vh.nameText.setText(item.address);
			}else{
				vh.nameText.setText("地址没有值");
			}
			// Only the last row shows the divider, and only once the whole list has loaded.
			if(items.size()-1 == position && allLoaded){
				vh.dividerLine.setVisibility(View.VISIBLE);
			}else{
				vh.dividerLine.setVisibility(View.GONE);
			}

			return convertView;
		}

	}

	private class ViewHolder {
		TextView nameText;
		ImageView dividerLine;
	}

	/**
	 * Intent extra keys that onCreate reads for the district code and the expected total.
	 */
	public interface PoiDetailsKeys {
		String DCODE_KEY = "dcode";
		String ALL_NUMBERS_KEY = "all_numbers";
	}
}

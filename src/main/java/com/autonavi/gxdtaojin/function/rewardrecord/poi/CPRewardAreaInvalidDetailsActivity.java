/*
 * Shows a paged list of invalidated records for one area, described by the RewardRecResultInfo
 * that the launching Intent carries. onCreate runs initData, initView and initTitle in that order,
 * because initView binds the adapter that initData builds and initTitle reads resultInfo;
 * requestData(2, false) then fetches page one. requestData writes the query into the model found
 * under 8065 and submits a task. updateSuccessData reads the same model back and fills
 * mRewardRecPoiMilesResultInfos, which the adapter renders. pageNum is shared state: refresh
 * resets it to 1, load-more increments it, and the failure callbacks step it back. Tapping a row
 * opens CPRewardPoiPicPreviewActivity with that row's picture and names.
 */
package com.autonavi.gxdtaojin.function.rewardrecord.poi;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.base.BaseTitleLayout;
import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.autonavi.gxdtaojin.base.view.CPToastManager;
import com.autonavi.gxdtaojin.base.view.XListView;
import com.autonavi.gxdtaojin.data.rewardrecord.RewardRecResultInfo;
import com.autonavi.gxdtaojin.data.rewardrecord.poi.RewardRecPoiMilesResultInfo;
import com.autonavi.gxdtaojin.function.webview.WebViewActivity;
import com.autonavi.gxdtaojin.model.rewardrecord.RewardRecAreaInvalidModelManager;
import com.autonavi.gxdtaojin.toolbox.engine.RequestDataEngine;
import com.autonavi.gxdtaojin.toolbox.imageloader.ImageLoaderConfigManager;
import com.autonavi.gxdtaojin.toolbox.utils.TimeUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * POI 作废说明页
 */
public class CPRewardAreaInvalidDetailsActivity extends CPBaseActivity implements XListView.IXListViewListener {
	/**
	 * Rows requested per page, passed to model.mInput.put as a string next to the stringified page
	 * number.
	 */
	private final static String PAGE_SIZE = "50";
	/**
	 * Rows from every loaded page; the adapter reads this list directly, updateSuccessData clears
	 * it when page 1 arrives and appends to it for later pages.
	 */
	public ArrayList<RewardRecPoiMilesResultInfo> mRewardRecPoiMilesResultInfos = new ArrayList<RewardRecPoiMilesResultInfo>();
	/**
	 * One-based index of the most recently requested page. Example: with page 1 loaded, load-more
	 * sets it to 2; if that request fails it drops back to 1, so the next load-more asks for page
	 * 2 again.
	 */
	private int pageNum = 1;
	/**
	 * Server-reported total row count, compared with the loaded row count to decide whether
	 * load-more stays enabled.
	 */
	private int totalNum = 0;
	private XListView listView;
	private BaseAdapter adapter;
	/**
	 * Assigned in initView and set to null in onDestroy; the adapter and requestData reach it
	 * directly or through getContext.
	 */
	private Context context;
	private TextView reasonText;
	private LayoutInflater inflater;
	/**
	 * Replaced in initData by the Intent extra; this default instance only covers the time before
	 * that.
	 */
	private RewardRecResultInfo resultInfo = new RewardRecResultInfo();

	/**
	 * The Intent must carry extras with a serializable "RewardRecResultInfo", since getExtras()
	 * and the cast are used unchecked; the adapter is built here so initView can bind it.
	 */
	private void initData(){
		resultInfo = (RewardRecResultInfo) getIntent().getExtras().getSerializable("RewardRecResultInfo");
		adapter = new RewardRecPoiMilesAdapter();
	}
	
	/**
	 * context must be set here before requestData runs, because requestData uses it for the
	 * loading dialog text; load-more starts disabled until updateSuccessData finds more rows
	 * remaining.
	 */
	private void initView(){
		context = CPRewardAreaInvalidDetailsActivity.this;
		inflater = LayoutInflater.from(this);
		reasonText = (TextView)findViewById(R.id.invalid_reason);
		listView = (XListView) findViewById(R.id.pull_down_view);
		listView.setAdapter(adapter);
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(this);
	}
	
    private void initTitle(){
    	FrameLayout mTitleFl = (FrameLayout) findViewById(R.id.title_layout);
		BaseTitleLayout baseTitle = new BaseTitleLayout(this, mTitleFl);
		// The title is the area id from resultInfo, so initData must already have run.
		baseTitle.getTitleMiddle().setText("区域" + resultInfo.getmAreaId());
		baseTitle.setTitleLeftListener(new BaseTitleLayout.TitleLeftListener() {
			@Override
			public void onLeftClickListener() {
				finish();
			}
		});
		// The help button and its web page link are added only when the pass flag is 0; for any
		// other value the right side of the title stays as BaseTitleLayout leaves it.
		if(resultInfo.getmPassFlag() == 0) {
			baseTitle.setTitleRightLayoutVisible(true);
			baseTitle.setTitleFunctionButtonBackground(21);
			baseTitle.setTitleFunctionButtonListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					MobclickAgent.onEvent(CPRewardAreaInvalidDetailsActivity.getContext(CPRewardAreaInvalidDetailsActivity.this), "TJ30_REGIONTASK_RECORD_AUDITRESULT_INVALIDREGION_HELP");
					WebViewActivity.show(CPRewardAreaInvalidDetailsActivity.getContext(CPRewardAreaInvalidDetailsActivity.this),Urls.URL_REWARD_HELP,CPRewardAreaInvalidDetailsActivity.this.getResources().getString(R.string.reward_help));
				}
			});
		}
    }

	@Override
	public int getActivityId() {
		return super.getActivityId();
	}

	/**
	 * Dismisses the loading dialog, steps back the page counter, stops both list animations and
	 * shows the server-error toast; onNetworkFailure does the same apart from dismissing the
	 * dialog.
	 */
	@Override
	public void networkFailed(int nType, Object obj) {
		//将弹出框 消除
		dismissDialog();
		// Only load-more raises pageNum above 1, because refresh resets it, so this step undoes
		// just the failed page advance.
		if (pageNum > 1) {
			pageNum = pageNum - 1;
		}
		listView.stopRefresh();
		listView.stopLoadMore();
		CPToastManager.toast(CPApplication.mContext.getResources()
				.getText(R.string.poi_no_server).toString());
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reward_area_invalid_preview_activity);
        initData();
        initView();
        initTitle();
        // The first load is not a load-more, so pageNum resets to 1 and updateSuccessData replaces
        // the list instead of appending to it.
        requestData(2, false);
    }

	@Override
	public void onDestroy() {
		super.onDestroy();
		context = null;
	}
	
	/**
	 * Requests the next page; because pageNum is then above 1, the rows that come back are
	 * appended.
	 */
	@Override
	public void onLoadMore() {
		showDialog(context.getResources().getString(
				R.string.reward_record_loading));
		requestData(2, true);
		
	}
	
	@Override
	public void onNetworkFailure(int nType, Object obj) {
		if (pageNum > 1) {
			pageNum = pageNum - 1;
		}
		listView.stopRefresh();
		listView.stopLoadMore();
		showToast(context.getString(R.string.poi_no_server));
	}
	
	/**
	 * Goes back to page 1; the response then replaces all loaded rows.
	 */
	@Override
	public void onRefresh() {
		showDialog(context.getResources().getString(
				R.string.reward_record_loading));
		requestData(2, false);
		
	}

	@Override
	public void onStart() {
	
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}
	
	/**
	 * Fills the model's input and submits a task only for reqType 1, 2 or 4, then returns the
	 * sequence id that RequestDataEngine gives back. Both branches put the same arguments except
	 * the page number.
	 */
	public int requestData(int reqType, boolean isOnLoadMore) {
		int nSeqId = 0;
		showDialog(context.getResources().getString(
				R.string.reward_record_loading));
		RewardRecAreaInvalidModelManager.RewardRecAreaInvalidListReqInfoTask requestData = null;
		if (reqType == 1 || reqType == 2
				|| reqType == 4) {
			RewardRecAreaInvalidModelManager model = (RewardRecAreaInvalidModelManager) RequestDataEngine
					.getInstance().findByInfo(8065);
			// Example: after page 1, load-more sets pageNum to 2 and puts "2" with PAGE_SIZE "50";
			// a refresh puts "1".
			if (isOnLoadMore) {
				pageNum = pageNum+1;
				model.mInput.put(resultInfo.getmTaskId(), "3", String.valueOf(pageNum), PAGE_SIZE);
			}else {
				pageNum = 1;
				model.mInput.put(resultInfo.getmTaskId(), "3", String.valueOf(pageNum), PAGE_SIZE);
			}
			// Uses the same key 8065 under which updateSuccessData later reads the results.
			requestData = new RewardRecAreaInvalidModelManager.RewardRecAreaInvalidListReqInfoTask(
					8065,
					reqType, 20, -1L, mHandler, getActivityId());
		}
		nSeqId = RequestDataEngine.getInstance().RequestData(requestData);
		return nSeqId;
	}

	/**
	 * Renders mRewardRecPoiMilesResultInfos row by row; getItem returns the position, not the
	 * record.
	 */
	public class RewardRecPoiMilesAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return mRewardRecPoiMilesResultInfos.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressLint("NewApi")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			RewardRecPoiMilesResultInfo info = mRewardRecPoiMilesResultInfos
					.get(position);
			ViewHolder holder = null;
			ArrayList nameList = info.getmName();
			String picSeq = info.getmPicSeq();

			// Recycled rows reuse the cached ViewHolder, so every branch below has to set the
			// visibility of all six text views, or a previous row's lines would still show.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = getInflater(CPRewardAreaInvalidDetailsActivity.this)
						.inflate(R.layout.reward_record_poi_item, null);
				holder.imageView = (ImageView) convertView
						.findViewById(R.id.img_poi);
				holder.topLeftView = (TextView) convertView.findViewById(R.id.topLeftTV);
				holder.topRightView = (TextView) convertView.findViewById(R.id.topRightTV);
				holder.midLeftView = (TextView) convertView.findViewById(R.id.midLeftTV);
				holder.midRightView = (TextView) convertView.findViewById(R.id.midRightTV);
				holder.bottomLeftView = (TextView) convertView.findViewById(R.id.btmLeftTV);
				holder.bottomRightView = (TextView) convertView.findViewById(R.id.btmRightTV);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Example: picSeq empty with names ["A","B"] gives "A 等"; with no names it gives
			// "用户未编辑名称"; a picSeq of "P1" gives "P1" whatever the names are.
			String nameone = "";
			if (picSeq == null || picSeq.length() == 0) {
				if (nameList != null && nameList.size() > 0) {
					nameone = info.getmName().get(0);
					if (nameList.size() > 1) {
						nameone += " " + "等";
					}
				} else {
					nameone = "用户未编辑名称";
				}
			} else {
				nameone = picSeq;
			}
			String origEditName = info.getmOrigEditName();
			String editReason = info.getmEditInvalidReason();
			// When the edit-invalid reason is empty, getmReason is used instead, both to choose
			// the layout branch and as the reason text shown in the rows below.
			if (editReason == null || editReason.length() == 0) {
				editReason = info.getmReason();
			}
			boolean bHasEditName = false;
			if (origEditName != null && origEditName.length() > 0) {
				bHasEditName = true;
			}
			boolean bHasEditReason = false;
			if (editReason != null && editReason.length() > 0) {
				bHasEditReason = true;
			}
			// Picks one of four layouts from bHasEditName and bHasEditReason. Both flags: the name
			// on top, the original edit in the middle, the reason at the bottom. Name only: the
			// original edit moves to the bottom. Reason only: the reason goes at the bottom.
			// Neither: the name alone, in the middle row.
			if (bHasEditName && bHasEditReason) {
				//第一行，人大点位名称
				if(nameone != null && nameone.length() > 0){
					holder.topLeftView.setVisibility(View.VISIBLE);
					holder.topLeftView.setText(nameone);
					holder.topLeftView.setTextColor(getContext(CPRewardAreaInvalidDetailsActivity.this)
							.getResources().getColor(R.color.light_gray));
				}else{
					holder.topLeftView.setVisibility(View.GONE);
				}
				holder.topRightView.setVisibility(View.GONE);
				//第二行，原编辑名称
				if (info.getmOrigEditName() != null && info.getmOrigEditName().length() > 0) {
					holder.midLeftView.setVisibility(View.VISIBLE);
					holder.midLeftView.setText("原编辑：" + info.getmOrigEditName());
					holder.midLeftView.setTextColor(getContext(CPRewardAreaInvalidDetailsActivity.this)
							.getResources().getColor(R.color.gray_task));
				}else{
					holder.midLeftView.setVisibility(View.GONE);
				}
				holder.midRightView.setVisibility(View.GONE);
				//第三行，修正理由
				if (editReason != null && editReason.length() > 0) {
					holder.bottomLeftView.setVisibility(View.VISIBLE);
					holder.bottomLeftView.setText("说明：" + editReason);
					holder.bottomLeftView.setTextColor(getContext(CPRewardAreaInvalidDetailsActivity.this)
							.getResources().getColor(R.color.red));
				}else{
					holder.bottomLeftView.setVisibility(View.GONE);
				}
				holder.bottomRightView.setVisibility(View.GONE);
			}else {
				if (bHasEditName && !bHasEditReason) {
					//第一行，人大点位名称
					if(nameone != null && nameone.length() > 0){
						holder.topLeftView.setVisibility(View.VISIBLE);
						holder.topLeftView.setText(nameone);
						holder.topLeftView.setTextColor(getContext(CPRewardAreaInvalidDetailsActivity.this)
								.getResources().getColor(R.color.light_gray));
					}else{
						holder.topLeftView.setVisibility(View.GONE);
					}
					holder.topRightView.setVisibility(View.GONE);
					//第二行
					holder.midLeftView.setVisibility(View.GONE);
					holder.midRightView.setVisibility(View.GONE);
					//第三行，原编辑名称
					if (info.getmOrigEditName() != null && info.getmOrigEditName().length() > 0) {
						holder.bottomLeftView.setVisibility(View.VISIBLE);
						holder.bottomLeftView.setText("原编辑：" + info.getmOrigEditName());
						holder.bottomLeftView.setTextColor(getContext(CPRewardAreaInvalidDetailsActivity.this)
								.getResources().getColor(R.color.gray_task));
					}else{
						holder.bottomLeftView.setVisibility(View.GONE);
					}
					holder.bottomRightView.setVisibility(View.GONE);
				}else {
					if (!bHasEditName && bHasEditReason) {
						//第一行，人大点位名称
						if(nameone != null && nameone.length() > 0){
							holder.topLeftView.setVisibility(View.VISIBLE);
							holder.topLeftView.setText(nameone);
							holder.topLeftView.setTextColor(getContext(CPRewardAreaInvalidDetailsActivity.this)
									.getResources().getColor(R.color.light_gray));
						}else{
							holder.topLeftView.setVisibility(View.GONE);
						}
						holder.topRightView.setVisibility(View.GONE);
						holder.midLeftView.setVisibility(View.GONE);
						holder.midRightView.setVisibility(View.GONE);
						//第二行，修正理由
						if (editReason != null && editReason.length() > 0) {
							holder.bottomLeftView.setVisibility(View.VISIBLE);
							holder.bottomLeftView.setText("说明：" + editReason);
							holder.bottomLeftView.setTextColor(getContext(CPRewardAreaInvalidDetailsActivity.this)
									.getResources().getColor(R.color.red));
						}else{
							holder.bottomLeftView.setVisibility(View.GONE);
						}
						holder.bottomRightView.setVisibility(View.GONE);
					}else {
						//第一行，人大点位名称
						if(nameone != null && nameone.length() > 0){
							holder.midLeftView.setVisibility(View.VISIBLE);
							holder.midLeftView.setText(nameone);
							holder.midLeftView.setTextColor(getContext(CPRewardAreaInvalidDetailsActivity.this)
									.getResources().getColor(R.color.light_gray));
						}else{
							holder.midLeftView.setVisibility(View.GONE);
						}
						holder.midRightView.setVisibility(View.GONE);
						holder.topLeftView.setVisibility(View.GONE);
						holder.topRightView.setVisibility(View.GONE);
						holder.bottomLeftView.setVisibility(View.GONE);
						holder.bottomRightView.setVisibility(View.GONE);
					}
				}
			}
			// The listener captures this row's info, nameList and picSeq, so a recycled view opens
			// the row it currently shows.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ArrayList<String> imageUrls = new ArrayList<String>();
					imageUrls.add("https://crowd.is.autonavi.com/showpic/" + info.getmPicUrl() + "?type=pic");
					ArrayList<String> nameListT = new ArrayList<String>();
					String title = "";
					// Title rules: no list gives the fixed text, an empty list gives the string
					// resource, one name gives that name, and several names give "多个名称" plus the
					// full list for the preview to show.
					if (nameList != null) {
						if (nameList.size() == 0) {
							title = getContext(CPRewardAreaInvalidDetailsActivity.this).getResources().getString(R.string.reward_record_user_not_edit);
							nameListT = null;
						} else if (nameList.size() == 1) {
							title = (String) nameList.get(0);
							nameListT = null;
						} else {
							title = "多个名称";
							nameListT = nameList;
						}
					} else {
						title = "用户未编辑名称";
					}

					boolean bHasSeq = true;
					if (picSeq == null || picSeq.length() == 0) {
						bHasSeq = false;
					}
					// A non-empty picSeq overrides the title chosen above and drops the name list,
					// matching the label used for the row.
					if (bHasSeq) {
						title = picSeq;
						nameListT = null;
					}

					CPRewardPoiPicPreviewActivity.show(getContext(CPRewardAreaInvalidDetailsActivity.this), imageUrls, nameListT, title);
				}
			});

			// Requests the thumbnail on every bind with the list display options, so a recycled
			// image view is pointed at the current row's picture.
			ImageLoader.getInstance().displayImage("https://crowd.is.autonavi.com/showpic/" + info.getmPicUrl() + "?type=6", holder.imageView, ImageLoaderConfigManager.getImageLoaderOptionInList(),
					new ImageLoadingListener() {

						@Override
						public void onLoadingStarted(String arg0, View arg1) {

						}

						@Override
						public void onLoadingFailed(String arg0, View arg1,
													FailReason arg2) {

						}

						@Override
						public void onLoadingComplete(String arg0, View arg1,
													  Bitmap arg2) {

						}

						@Override
						public void onLoadingCancelled(String arg0, View arg1) {

						}
					}, new ImageLoadingProgressListener() {

						@Override
						public void onProgressUpdate(String imageUri, View view,
													 int current, int total) {
						}
					});

			return convertView;
		}
	}
	
	/**
	 * Called with the model's results: rows are replaced on page 1 and appended otherwise, and the
	 * footer and load-more are updated. Example: totalNum 120 leaves load-more on after 50 and
	 * after 100 rows, and turns it off at 120.
	 */
	@Override
	public boolean updateSuccessData(int nType, Object obj) {
		dismissDialog();
		// 判断pageNum 等于1的话 重新加载数据
		if (mRewardRecPoiMilesResultInfos != null && pageNum == 1) {
			mRewardRecPoiMilesResultInfos.clear();
		}
		RewardRecAreaInvalidModelManager model = (RewardRecAreaInvalidModelManager) RequestDataEngine
				.getInstance()
				.findByInfo(8065);
		
		mRewardRecPoiMilesResultInfos.addAll(model.mRewardRecPoiMilesResultInfos);
		totalNum = model.mReturnTotalNum;
		// The model's title text appears above the list when there is any and is hidden otherwise.
		if(!TextUtils.isEmpty(model.mTitleInfo)) {
			reasonText.setText(model.mTitleInfo);
			reasonText.setVisibility(View.VISIBLE);
		}else{
			reasonText.setVisibility(View.GONE);
		}
		// Any size other than totalNum, including a size above it, keeps load-more enabled.
		if(mRewardRecPoiMilesResultInfos.size() == totalNum){
			listView.setPullLoadEnable(false);
			listView.setFooterDividersEnabled(false);
		}else{
			listView.setPullLoadEnable(true);
			listView.setFooterDividersEnabled(true);
		}
		adapter.notifyDataSetChanged();
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime(TimeUtil.now());
		listView.setVisibility(View.VISIBLE);
		return true;
	}
	
	/**
	 * Caches the row's image view and its six text views: left and right cells on each of three
	 * lines.
	 */
	public class ViewHolder {
        public ImageView imageView;
        public TextView topLeftView;
		public TextView topRightView;
		public TextView midLeftView;
		public TextView midRightView;
		public TextView bottomLeftView;
		public TextView bottomRightView;
    }
	
	/**
	 * Returns the activity's context field, which is null once onDestroy has run.
	 */
	public static Context getContext(CPRewardAreaInvalidDetailsActivity activity) {

		return activity.context;
	}
	
	/**
	 * Returns the inflater that initView set; it is null until initView runs.
	 */
	public static LayoutInflater getInflater(CPRewardAreaInvalidDetailsActivity activity) {

		return activity.inflater;
	}
}

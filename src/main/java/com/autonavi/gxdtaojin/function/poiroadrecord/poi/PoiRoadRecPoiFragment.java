/*
 * Shows a paged, pull-to-refresh list of POI task records for one task inside
 * CPPoiRoadRecPoiActivity, with a subtitle above the list. A pull on the XListView goes through
 * loadData and requestPage. Those methods write the page number into the shared model manager's
 * input and ask RequestDataEngine to run the request that createRequest builds. onRequestSuccess
 * reads the same model manager back, replaces or extends items, sets the subtitle and the
 * load-more footer, and PoiAdapter renders items. Subclasses supply getDataType, and
 * getRequestType as the key the model manager is looked up by, and may assign their own adapter
 * after this constructor runs.
 */
package com.autonavi.gxdtaojin.function.poiroadrecord.poi;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.base.view.XListView;
import com.autonavi.gxdtaojin.function.poiroadrecord.PoiRoadRecBaseFragment;

import java.util.ArrayList;

import unnamed.ToastUtil;
import com.autonavi.gxdtaojin.data.poiroadrecord.PoiRoadRecResultInfo;
import com.autonavi.gxdtaojin.data.poiroadrecord.poi.PoiRoadRecPoiResultInfo;
import com.autonavi.gxdtaojin.model.ModelManagerBase;
import com.autonavi.gxdtaojin.model.poiroadrecord.poi.CPPoiRoadRecPoiListModelManager;
import com.autonavi.gxdtaojin.toolbox.engine.RequestDataEngine;
import com.autonavi.gxdtaojin.toolbox.imageloader.ImageLoaderConfigManager;
import com.autonavi.gxdtaojin.toolbox.utils.TimeUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.autonavi.gxdtaojin.toolbox.utils.NetworkUtils;

/**
 * Poi任务的基类
 * 
 */
public abstract class PoiRoadRecPoiFragment extends PoiRoadRecBaseFragment implements XListView.XListViewListener {
	/**
	 * Subtitle above the list, filled by onRequestSuccess with either settlement text or the
	 * server's title, or hidden.
	 */
	private TextView descriptionView;
	/**
	 * Rows rendered by PoiAdapter; a page-1 response replaces them and later pages are appended.
	 */
	private ArrayList<PoiRoadRecPoiResultInfo> items = new ArrayList<PoiRoadRecPoiResultInfo>();
	
	/**
	 * Task id read from the host activity in initViews2 and sent with every page request; it stays
	 * empty until initViews2 has run.
	 */
	private String taskId = "";

	public PoiRoadRecPoiFragment() {
		super();
		// Built here so initViews2 can bind it; a subclass that assigns its own adapter after
		// super() replaces this one before any view exists.
		adapter = new PoiAdapter();
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		initViews();
		// Runs after the inherited initViews and reads contentView and listView.
		initViews2();
		return getRootLayout();
	}

	protected void initViews2() {
		// The cast means this fragment only works inside CPPoiRoadRecPoiActivity; any other host
		// throws ClassCastException.
		taskId = ((CPPoiRoadRecPoiActivity) getActivity()).resultInfo.getmTaskId();
		descriptionView = (TextView) contentView
				.findViewById(R.id.task_description);
		// Routes pull-down to onRefresh and pull-up to onLoadMore.
		listView.setXListViewListener(this);
		listView.setAdapter(adapter);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.poiroad_rec_poi_listview;
	}

	@Override
	protected void cancelRequest() {
		// currentRequest stays null until the first requestPage call, so there may be nothing to
		// cancel.
		if (null != currentRequest) {
			currentRequest.cancel();
		}
	}

	@Override
	protected ModelManagerBase.ReqInfoTaskBase createRequest(int requestType) {
		// Binds the task to handler and this fragment's id so the result comes back to this
		// fragment; the numeric arguments are passed through unchanged.
		return new CPPoiRoadRecPoiListModelManager.PoiRoadRecPoiListReqInfoTask(getRequestType(), requestType, 20, -1, handler, getId());
	}

	@Override
	public void onRefresh() {
		// Refresh reloads from page 1 and replaces the list.
		loadData(false);
	}

	@Override
	public void onLoadMore() {
		// Load-more requests the next page and appends it.
		loadData(true);
	}

	@Override
	protected void onRequestError(int requestType, Object errorInfo) {
		dismissLoading();
		// The toast text depends on the connection: "no network" when offline, otherwise a server
		// error; stopRefresh then ends the pull indicator either way.
		if (!NetworkUtils.isConnect(context)) {
			ToastUtil.show(context.getResources().getText(R.string.poi_no_netwrok).toString());
		} else {
			ToastUtil.show(CPApplication.mContext.getResources().getText(R.string.poi_no_server).toString());
		}
		stopRefresh();
	}

	@Override
	protected boolean onRequestSuccess(int requestType, Object responseInfo) {
		dismissLoading();

		// A pageIndex of 1 means a refresh, so old rows are dropped; on load-more they are kept.
		// requestPage sets pageIndex before sending, so it matches the response.
		if ((null != items) && (1 == pageIndex)) {
			items.clear();
		}

		// The records are not taken from responseInfo but from the model manager registered under
		// getRequestType, the same object whose input requestPage filled.
		CPPoiRoadRecPoiListModelManager result = (CPPoiRoadRecPoiListModelManager) RequestDataEngine
				.getInstance().findByInfo(getRequestType());
		items.addAll(result.mPoiRoadRecPoiResultInfos);
		
		PoiRoadRecResultInfo taskInfo = ((CPPoiRoadRecPoiActivity) getActivity())
				.resultInfo;
		
		/**塞副标题。 状态为1时显示结算信息（完成度、奖励倍数、收入），
		 * 否则显示一般的副标题
		 */
		if (taskInfo.getmPassFlag() == 1) {
			// Rate defaults to 1.0, so a missing or unparsable discount hides the settlement
			// subtitle. Example: discount "0.8", finish rate 0.75, no reason, money "12.5" gives
			// "本任务完成度75% (不含上报路段) 奖励X0.8, 收入12.5元".
			float rate = 1.0f;
			try {
				if (null != taskInfo.getmDiscount()) {
					rate = Float.parseFloat(taskInfo.getmDiscount());
				}
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			// The settlement line is shown only when the reward multiplier is below 1; a rate of 1
			// or more hides the subtitle.
			if (rate < 1) {
				String percent = String.format("本任务完成度%.0f%% (不含上报路段) ",
						taskInfo.getFinishRate() * 100);
				String rateDes = String.format("奖励X%.1f", rate);
				String des = "";
				if (!TextUtils.isEmpty(taskInfo.getmDiscountReason())) {
					des = String.format(" (%s) ", taskInfo.getmDiscountReason());
				}
				String totalPrice = String.format(", 收入%s元", taskInfo.getmMoney());
				descriptionView.setText(percent + rateDes + des + totalPrice);
				descriptionView.setVisibility(View.VISIBLE);
			} else {
				descriptionView.setVisibility(View.GONE);
			}

		} else {
			// For other pass flags the subtitle is the server title, hidden when empty.
			if (!TextUtils.isEmpty(result.mTitleInfo)) {
				descriptionView.setText(result.mTitleInfo);
				descriptionView.setVisibility(View.VISIBLE);
			} else {
				descriptionView.setVisibility(View.GONE);
			}
		}

		// 上拉控件的显示逻辑
		if (items.size() == totalCount) {
			// Load-more is turned off once every row is loaded. Example: with totalCount 120 and
			// pages of 50, the footer stays on at 50 and 100 rows and goes off at 120. If
			// totalCount never matches the row count, the footer stays on.
			listView.setPullLoadEnable(false);
			listView.setFooterDividersEnabled(false);
		} else {
			listView.setPullLoadEnable(true);
			listView.setFooterDividersEnabled(true);
		}
		
		// 给adapter 塞数据，刷新页面
		adapter.notifyDataSetChanged();
		// Both indicators are stopped because the same handler serves refresh and load-more.
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime(TimeUtil.now());
		listView.setVisibility(View.VISIBLE);

		
		return true;
	}
	
	/**
	 * Sets the row total used by the footer check in onRequestSuccess; with doRefresh it also
	 * reloads page 1.
	 */
	void setTotalCount(int totalCount , boolean doRefresh) {
		this.totalCount = totalCount;
		if (doRefresh) {
			loadData(false);
		}
	}

	private int loadData(boolean isLoadmore) {
		// -1 is returned whenever no request is sent.
		int requestId = -1;

		// Resources and the host activity are only reachable while the fragment is attached, so a
		// call before attach or after detach does nothing.
		if (!isAdded()) {
			return requestId;
		}

		if (!NetworkUtils.isConnect(context)) {
			ToastUtil.show(context.getResources().getString(
					R.string.poi_no_netwrok));
			stopRefresh();
		} else {
			// The loading dialog shown here is dismissed in onRequestSuccess or onRequestError.
			showLoading(context.getResources().getString(R.string.reward_record_loading));
			// Always passes request type 1, which takes the switch branch that builds a new
			// request.
			requestId = requestPage(1, isLoadmore);
		}

		return requestId;
	}

	protected int requestPage(int requestType, boolean isLoadmore) {
		switch (requestType) {
		case 1:
		case 2:
		case 4:
			CPPoiRoadRecPoiListModelManager result = (CPPoiRoadRecPoiListModelManager) RequestDataEngine
					.getInstance().findByInfo(getRequestType());
			
			if (isLoadmore) {
				// Load-more moves to the next page and passes result.mId from the earlier
				// response. A refresh resets to page 1 with null in that place.
				pageIndex++;
				//request type 拿相应的模块的type
				result.mInput.put(getDataType(), result.mId, 50, taskId, pageIndex);
			} else {
				pageIndex = 1;
				result.mInput.put(getDataType(), 
						null, 50, taskId, pageIndex);
			}
			currentRequest = createRequest(requestType);
			break;
		}
		
		// Returns the engine's id for the submitted request.
		return RequestDataEngine.getInstance().RequestData(currentRequest);
	}
	
	
	/**
	 * First value written into the model manager input by requestPage.
	 */
	abstract int getDataType();
	
	/**
	 * Key under which RequestDataEngine holds this list's model manager; also passed into the
	 * request task.
	 */
	abstract int getRequestType();
	
	
	
	/**
	 * 适配器容器
	 */
	class PoiItemHolder {
		/**
		 * Views of one row, looked up once at inflation and kept in the row's tag so recycled rows
		 * skip findViewById.
		 */
		TextView topLeftText;
		TextView midLeftText;
		TextView btmLeftText;

		TextView topRightText;
		TextView midRightText;
		TextView btmRightText;

		ImageView picView;
	}

	/**
	 * poi任务的适配器
	 * 
	 */
	@SuppressLint("NewApi")
	public class PoiAdapter extends BaseAdapter {
		
		@Override
		public int getCount() {
			// Row count follows items directly, so notifyDataSetChanged after each items change
			// keeps the list in sync.
			return items.size();
		}

		@Override
		public Object getItem(int index) {
			// Returns the position, not the record.
			return index;
		}

		@Override
		public long getItemId(int index) {
			return index;
		}

		@Override
		public View getView(int index, View reuseView, ViewGroup viewGroup) {
			// The final local lets the click listener below read this row's record.
			final PoiRoadRecPoiResultInfo  item = items.get(index);

			PoiItemHolder holder;
			// Inflates only when the list has no recycled row to hand back.
			if (null == reuseView) {
				holder = new PoiItemHolder();
				reuseView = layoutInflater.inflate(R.layout.poiroad_rec_poi_item,
						null);

				holder.picView = (ImageView) reuseView
						.findViewById(R.id.img_poi);

				holder.topLeftText = (TextView) reuseView
						.findViewById(R.id.topLeftTV);
				holder.topRightText = (TextView) reuseView
						.findViewById(R.id.topRightTV);
				holder.midLeftText = (TextView) reuseView
						.findViewById(R.id.midLeftTV);
				holder.midRightText = (TextView) reuseView
						.findViewById(R.id.midRightTV);
				holder.btmLeftText = (TextView) reuseView
						.findViewById(R.id.btmLeftTV);
				holder.btmRightText = (TextView) reuseView
						.findViewById(R.id.btmRightTV);
				reuseView.setTag(holder);
			} else {
				holder = (PoiItemHolder) reuseView
						.getTag();
			}

			
			// 获取原编辑名称／说明
			String originName = item.getmOrigEditName();
			// The edit-invalid reason is preferred; mReason is used when it is null or empty.
			String description = item.getmEditInvalidReason();
			if ((null == description) || (0 == description.length())) {
				description = item.getmReason();
			}
			
			// descriptionVaild is true when an original edit name exists, and urlValid when a
			// description exists; the two flags pick one of four layouts. Every branch sets the
			// visibility of all six text views, so a recycled row never keeps text from another
			// layout.
			boolean descriptionVaild = false;
			boolean urlValid = false;
			if ((null != originName) && (originName.length() > 0)) {
				descriptionVaild = true;
			}
			if ((null != description) && (description.length() > 0)) {
				urlValid = true;
			}
			
			if (descriptionVaild && urlValid) {
				// Name and description both present: name top-left, money top-right, original edit
				// name in the middle, description in red at the bottom.
				if ((null != item.getmName())
						&& (item.getmName().length() > 0)) {
					holder.topLeftText
							.setVisibility(View.VISIBLE);
					holder.topLeftText.setText(item.getmName());
					holder.topLeftText.setTextColor(context.getResources()
							.getColor(R.color.light_gray));
				} else {
					holder.topLeftText
							.setVisibility(View.GONE);
				}

				if ((null != item.getmMoney())
						&& (item.getmMoney().length() > 0)) {
					holder.topRightText
							.setVisibility(View.VISIBLE);
					holder.topRightText.setText(item.getmMoney()
							+ "元");
				} else {
					holder.topRightText
							.setVisibility(View.GONE);
				}

				if ((null != item.getmOrigEditName())
						&& (item.getmOrigEditName().length() > 0)) {
					holder.midLeftText
							.setVisibility(View.VISIBLE);
					holder.midLeftText.setText("原编辑："+item.getmOrigEditName());
					
					holder.midLeftText.setTextColor(context.getResources()
							.getColor(R.color.gray_task));
				} else {
					holder.midLeftText
							.setVisibility(View.GONE);
				}

				holder.midRightText
						.setVisibility(View.GONE);

				holder.btmLeftText
						.setVisibility(View.VISIBLE);
				holder.btmLeftText.setText("说明："+description);
				holder.btmLeftText.setTextColor(context.getResources()
						.getColor(R.color.red));

				holder.btmRightText
						.setVisibility(View.GONE);
			} else if (!descriptionVaild && urlValid) {

				// Description only: same as above but the middle row is hidden.
				if ((null != item.getmName())
						&& (item.getmName().length() > 0)) {
					holder.topLeftText
							.setVisibility(View.VISIBLE);
					holder.topLeftText.setText(item.getmName());
					holder.topLeftText.setTextColor(context.getResources()
							.getColor(R.color.light_gray));
				} else {
					holder.topLeftText
							.setVisibility(View.GONE);
				}

				if ((null != item.getmMoney())
						&& (item.getmMoney().length() > 0)) {
					holder.topRightText
							.setVisibility(View.VISIBLE);
					holder.topRightText.setText(item.getmMoney()
							+ "元");
				} else {
					holder.topRightText
							.setVisibility(View.GONE);
				}

				holder.midLeftText
						.setVisibility(View.GONE);

				holder.midRightText
						.setVisibility(View.GONE);

				holder.btmLeftText
						.setVisibility(View.VISIBLE);
				holder.btmLeftText.setText("说明："+description);
				holder.btmLeftText.setTextColor(context
						.getResources().getColor(R.color.red));

				holder.btmRightText
						.setVisibility(View.GONE);

			} else if (descriptionVaild && !urlValid) {

				// Original edit name only: it moves to the bottom row in gray and no description
				// is shown.
				if ((null != item.getmName())
						&& (item.getmName().length() > 0)) {
					holder.topLeftText
							.setVisibility(View.VISIBLE);
					holder.topLeftText.setText(item.getmName());
					holder.topLeftText.setTextColor(context.getResources()
							.getColor(R.color.light_gray));
				} else {
					holder.topLeftText
							.setVisibility(View.GONE);
				}

				if ((null != item.getmMoney())
						&& (item.getmMoney().length() > 0)) {
					holder.topRightText
							.setVisibility(View.VISIBLE);
					holder.topRightText.setText(item.getmMoney()
							+ "元");
				} else {
					holder.topRightText
							.setVisibility(View.GONE);
				}

				holder.midLeftText
						.setVisibility(View.GONE);

				holder.midRightText
						.setVisibility(View.GONE);

				if ((null != item.getmOrigEditName())
						&& (item.getmOrigEditName().length() > 0)) {
					holder.btmLeftText
							.setVisibility(View.VISIBLE);
					holder.btmLeftText.setText("原编辑："+item.getmOrigEditName());
					holder.btmLeftText.setTextColor(context.getResources()
							.getColor(R.color.gray_task));
				} else {
					holder.btmLeftText
							.setVisibility(View.GONE);
				}

				holder.btmRightText
						.setVisibility(View.GONE);

			} else {
				
				

				// Neither present: name and money move to the middle row. Example: name "A" and
				// money "3" show "A" and "3元" there, and all other text views are hidden.
				if ((null != item.getmName())
						&& (item.getmName().length() > 0)) {
					holder.midLeftText.setVisibility(View.VISIBLE);
					holder.midLeftText.setText(item.getmName());
					holder.midLeftText.setTextColor(context.getResources()
							.getColor(R.color.light_gray));
				} else {
					holder.midLeftText.setVisibility(View.GONE);
				}

				if ((null != item.getmMoney())
						&& (item.getmMoney().length() > 0)) {
					holder.midRightText.setVisibility(View.VISIBLE);
					holder.midRightText.setText(item.getmMoney() + "元");
				} else {
					holder.midRightText.setVisibility(View.GONE);
				}

				holder.topLeftText.setVisibility(View.GONE);

				holder.topRightText.setVisibility(View.GONE);

				holder.btmLeftText.setVisibility(View.GONE);

				holder.btmRightText.setVisibility(View.GONE);
			}

			
			//显示图片
			final String url = "https://images.example/showpic/" + item.getmPicUrl()
					+ "?type=6";
			// Loads the thumbnail built from mPicUrl asynchronously into picView with the shared
			// default options. The listener callbacks have empty bodies.
			ImageLoader.getInstance().displayImage(
					url,
					holder.picView,
					ImageLoaderConfigManager.getDefaultImageLoaderOptions(), new ImageLoadingListener() {

						@Override
						public void onLoadingStarted(String imageUri, View view) {
						}

						@Override
						public void onLoadingCancelled(String imageUri, View view) {
						}

						@Override
						public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
						}

						@Override
						public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
						}
					}, new ImageLoadingProgressListener() {

						@Override
						public void onProgressUpdate(String imageUri, View view, int current,
								int total) {
						}
					});
			
			// A tap opens the full-size picture; the title falls back to a fixed text when the
			// name is empty.
			reuseView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					ArrayList<String> picUrls = new ArrayList<String>();
					
					picUrls.add("https://images.example/showpic/" + item.getmPicUrl() + "?type=pic");
					if (!TextUtils.isEmpty(item.getmName())) {
						CPPoiRoadPoiPicPreviewActivity.show(context , picUrls, null,
								item.getmName());
					} else {
						CPPoiRoadPoiPicPreviewActivity.show(context , picUrls,
								null, "未编辑名称");
					}
				}
			});
			
			// The same view is returned whether it was inflated or recycled.
			return reuseView;
		}
	}
	
	
}

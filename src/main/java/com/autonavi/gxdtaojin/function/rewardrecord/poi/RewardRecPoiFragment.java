/*
 * Shows a paged list of reward-record POI entries and loads them on demand. Pull-to-refresh and
 * load-more from the XListView both go through getRewardRecData. It checks that the fragment is
 * attached and the network is up, shows a loading dialog and calls requestData. requestData sets
 * the shared page counter mPageNumber, writes the task id, task type and page into the model
 * manager's input, and sends a task built by getReqInfoTaskBase. On success updateSuccessData
 * reads that manager, replaces or appends rows and refreshes the list; on failure networkFailed
 * shows a toast and rolls the page back. initListView must run before any result arrives, because
 * it sets taskId and areaDescription, which those paths use.
 */
package com.autonavi.gxdtaojin.function.rewardrecord.poi;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.base.view.CPToastManager;
import com.autonavi.gxdtaojin.base.view.XListView;
import com.autonavi.gxdtaojin.data.rewardrecord.poi.RewardRecPoiResultInfo;
import com.autonavi.gxdtaojin.function.rewardrecord.RewardRecBaseFragment;
import com.autonavi.gxdtaojin.model.ModelManagerBase;
import com.autonavi.gxdtaojin.model.rewardrecord.poi.CPRewardRecPoiListModelManager;
import com.autonavi.gxdtaojin.toolbox.engine.RequestDataEngine;
import com.autonavi.gxdtaojin.toolbox.imageloader.ImageLoaderConfigManager;
import com.autonavi.gxdtaojin.toolbox.utils.NetworkUtils;
import com.autonavi.gxdtaojin.toolbox.utils.TimeUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

import java.util.ArrayList;

/**
 * Abstract: each subclass supplies getTaskType and getModelType, and the model type must resolve
 * in RequestDataEngine to a CPRewardRecPoiListModelManager, because requestData and
 * updateSuccessData cast to that class.
 */
public abstract class RewardRecPoiFragment extends RewardRecBaseFragment implements XListView.IXListViewListener{

	/**
	 * Backing list for RewardRecAdapter; it is cleared only when a page-1 result arrives, so later
	 * pages are appended to it.
	 */
	private ArrayList<RewardRecPoiResultInfo> resultInfos = new ArrayList<RewardRecPoiResultInfo>();
	/**
	 * Starts empty and is filled by initListView from the hosting activity; a request sent before
	 * that writes the empty id into the input.
	 */
	private String taskId = "";
	// 区域描述
	private TextView areaDescription;

	/**
	 * The adapter is created here so it already exists when initListView attaches it to the list.
	 */
	public RewardRecPoiFragment(){
		this.mAdapter = new RewardRecAdapter();
	}
	public abstract String getTaskType();

	public abstract int getModelType();

	@Override
	public int getMainViewId() {
		return R.layout.reward_record_poi_listview;
	}

	@Override
	public ModelManagerBase.ReqInfoTaskBase getReqInfoTaskBase(int nOptID) {
		// Builds the list request for this fragment's model type with the given option id, passing
		// the base handler and the fragment id along with it.
		return new CPRewardRecPoiListModelManager.RewardRecPoiListReqInfoTask(getModelType(), nOptID, 20, -1L, mBaseHandler, getId());
	}

	@Override
	public void cancelCurRequest() {
		// mReqTask stays null until requestData builds a first task.
		if (mReqTask != null) {
			mReqTask.cancel();
		}
	}

	@Override
	public boolean updateSuccessData(int nType, Object obj) {
		dismissDialog();
		// A page-1 result comes from a refresh, so old rows are dropped before the new ones are
		// added; for page 2 and up the rows are appended.
		if (resultInfos != null
				&& mPageNumber == 1) {
			resultInfos.clear();
		}
		
		CPRewardRecPoiListModelManager modelManager = (CPRewardRecPoiListModelManager) RequestDataEngine
				.getInstance().findByInfo(getModelType());
	
		// The manager's list is added on top of the rows already held, so the fragment keeps its
		// own running list across pages.
		resultInfos.addAll(modelManager.mRewardRecPoiResultInfos);

		// 显示区域描述
		if (!TextUtils.isEmpty(modelManager.mTitleInfo)) {
			areaDescription.setText(modelManager.mTitleInfo);
			areaDescription.setVisibility(View.VISIBLE);
		}else{
			areaDescription.setVisibility(View.GONE);
		}	
		
		//判断结果是否已经取完
		if(resultInfos.size() == mDataAllNums){
			this.mListView.setPullLoadEnable(false);
			this.mListView.setFooterDividersEnabled(false);
		}else{
			this.mListView.setPullLoadEnable(true);
			this.mListView.setFooterDividersEnabled(true);
		}
		
		mAdapter.notifyDataSetChanged();
		// Both are stopped because the request could have come from either pull gesture.
		this.mListView.stopRefresh();
		this.mListView.stopLoadMore();
		this.mListView.setRefreshTime(TimeUtil.now());
		mListView.setVisibility(View.VISIBLE);
		return true;
	}

	@Override
	public void networkFailed(int nType, Object obj) {
		dismissDialog();
		
		// The message is chosen by checking connectivity after the failure: offline gives the
		// no-network text, otherwise the server-error text.
		if(!NetworkUtils.isConnect(mContext)){
			CPToastManager.toast(mContext.getResources().getText(R.string.poi_no_netwrok).toString());
		}
		else{
			CPToastManager.toast(CPApplication.mContext.getResources().getText(R.string.poi_no_server).toString());
		}
		
		// A failed load-more did not fetch its page, so the next load-more asks for it again.
		if (mPageNumber > 1) {
			mPageNumber--;
		}
		
		restoreListView();
	}

	@Override
	public void onLoadMore() {
		// Load-more passes true, so requestData advances mPageNumber before sending.
		getRewardRecData(true);
	}

	@Override
	public void onRefresh() {
		getRewardRecData(false);
	}

	/**
	 * Returns -1 without sending when the fragment is detached or offline, otherwise the value of
	 * RequestDataEngine.RequestData; option id 1 is always passed, so each call builds a fresh
	 * task.
	 */
	private int getRewardRecData(boolean OnLoad) {
		if (!this.isAdded()) {
			return -1;
		}

		if (!NetworkUtils.isConnect(this.mContext)) {
			CPToastManager.toast(mContext.getResources().getString(
					R.string.poi_no_netwrok));
			restoreListView();
			return -1;
		}
		// 显示加载对话框
		showDialog(this.mContext.getResources().getString(
					R.string.reward_record_loading));

		
		return requestData(1, OnLoad);
	}

	/**
	 * Must run after the view exists and while hosted by CPRewardRecPoiActivity; under any other
	 * activity the cast throws ClassCastException.
	 */
	public void initListView() {
		//获取task id
		taskId = ((CPRewardRecPoiActivity)getActivity()).mResultInfo.getmTaskId();
		
		// 区域描述
		areaDescription = (TextView) view.findViewById(R.id.pack_aera_description);
		
		this.mListView.setXListViewListener(this);
		mListView.setAdapter(mAdapter);
	}

	/**
	 * Only option ids 1, 2 and 4 rebuild mReqTask with fresh input; any other id resends whatever
	 * task was built last.
	 */
	public int requestData(int nOptID, boolean isLoadMore) {
		if (nOptID == 1
				|| nOptID == 2
				|| nOptID == 4) {
			CPRewardRecPoiListModelManager modelManager = (CPRewardRecPoiListModelManager) RequestDataEngine
					.getInstance().findByInfo(getModelType());

			if (isLoadMore) {
				// The page is raised before the input is written, so the request asks for the next
				// page; networkFailed lowers it again if that page fails.
				mPageNumber++;
				modelManager.mInput.put(taskId, getTaskType(),
						String.valueOf(mPageNumber), "50");
			} else {
				// A refresh always restarts at page 1, which makes updateSuccessData clear the
				// list when the result arrives.
				mPageNumber = 1;
				modelManager.mInput.put(taskId, getTaskType(),
						String.valueOf(mPageNumber), "50");
			}

			mReqTask = getReqInfoTaskBase(nOptID);
		}
		return RequestDataEngine.getInstance().RequestData(mReqTask);
	}

	/**
	 * Stores the total row count that ends load-more; when isReq is true it also starts a refresh
	 * from page 1.
	 */
	public void syncNum(final int nNum,final boolean isReq) {
		this.mDataAllNums = nNum;
		
		if(isReq){
			getRewardRecData(false);
		}
	}

	@SuppressLint("NewApi")
	public class RewardRecAdapter extends BaseAdapter {

		public int getCount() {
			return resultInfos.size();
		}

		/**
		 * Returns the index itself, not the row object.
		 */
		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * Rows are laid out by two flags: isEdited when the original edit name is non-empty and
		 * isInvalid when a reason is found. Each of the four branches sets the visibility of all
		 * six text views, since a recycled row may still show views set by a different branch.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = null;
			final RewardRecPoiResultInfo evaluationResultInfo = resultInfos
					.get(position);

			final ItemHolder holder;
			// New rows are inflated and their views cached in an ItemHolder stored as the tag;
			// recycled rows reuse that holder.
			if (null == convertView) {
				holder = new ItemHolder();
				v = mInflater.inflate(R.layout.reward_record_poi_item, null);
				holder.poiImage = (ImageView) v.findViewById(R.id.img_poi);

				holder.topLeftText = (TextView) v.findViewById(R.id.topLeftTV);// 名称
				holder.topRightText = (TextView) v.findViewById(R.id.topRightTV);// 金额
				holder.midLeftText = (TextView) v.findViewById(R.id.midLeftTV);// 原文本
				holder.midRightText = (TextView) v.findViewById(R.id.midRightTV);// 原金额
				holder.btmLeftText = (TextView) v.findViewById(R.id.btmLeftTV);// 无效原因
				holder.btmRightText = (TextView) v.findViewById(R.id.btmRightTV);// 无效金额

				v.setTag(holder);
			} else {
				holder = (ItemHolder) convertView.getTag();
				v = convertView;
			}
			
			// 修改内容
			String strOrigEditName = evaluationResultInfo.getmOrigEditName();

			// 无效原因
			String strReason = "";
			// The edit-invalid reason wins when non-empty; otherwise the general reason is used,
			// and if that is null or empty the row counts as valid.
			if (evaluationResultInfo.getmEditInvalidReason() != null
					&& !(evaluationResultInfo.getmEditInvalidReason().length() == 0))
				strReason = evaluationResultInfo.getmEditInvalidReason();
			else
				strReason = evaluationResultInfo.getmReason();

			boolean isEdited = false, isInvalid = false;
			isEdited = (strOrigEditName == null || strOrigEditName.length() <= 0) ? false
					: true;
			isInvalid = (strReason == null || strReason.length() <= 0) ? false
					: true;
			
			// Edited and invalid: name and money on the top row, the original edit name in the
			// middle, and the reason in red at the bottom.
			if (isEdited&&isInvalid) {
				// 名称和金额
				if (evaluationResultInfo.getmName() != null && evaluationResultInfo.getmName().length() > 0) {
					holder.topLeftText.setVisibility(View.VISIBLE);
					holder.topLeftText.setText(evaluationResultInfo.getmName());
					holder.topLeftText.setTextColor(mContext.getResources().getColor(R.color.light_gray));
				} else {
					holder.topLeftText.setVisibility(View.GONE);
				}
				
				if (evaluationResultInfo.getmMoney() != null && evaluationResultInfo.getmMoney().length() > 0) {
					holder.topRightText.setVisibility(View.VISIBLE);
					holder.topRightText.setText(evaluationResultInfo.getmMoney() + "元");
				} else {
					holder.topRightText.setVisibility(View.GONE);
				}
				
				//原编辑 和 原金额
				if (evaluationResultInfo.getmOrigEditName() != null && evaluationResultInfo.getmOrigEditName().length() > 0) {
					holder.midLeftText.setVisibility(View.VISIBLE);
					holder.midLeftText.setText("原编辑："+evaluationResultInfo.getmOrigEditName());
					holder.midLeftText.setTextColor(mContext.getResources().getColor(R.color.gray_task));
				} else {
					holder.midLeftText.setVisibility(View.GONE);
				}
				//现在没有原金额
				holder.midRightText.setVisibility(View.GONE);
				
				// 说明
				holder.btmLeftText.setVisibility(View.VISIBLE);
				holder.btmLeftText.setText("说明：" + strReason);
				holder.btmLeftText.setTextColor(mContext.getResources().getColor(
								R.color.red));
				
				//现在没有无效金额
				holder.btmRightText.setVisibility(View.GONE);
								
				

			} else if (!isEdited && isInvalid) {
				// Invalid but not edited: same layout as the branch above, but the middle row is
				// hidden.
				if (evaluationResultInfo.getmName() != null && evaluationResultInfo.getmName().length() > 0) {
					holder.topLeftText.setVisibility(View.VISIBLE);
					holder.topLeftText.setText(evaluationResultInfo.getmName());
					holder.topLeftText.setTextColor(mContext.getResources().getColor(R.color.light_gray));
				} else {
					holder.topLeftText.setVisibility(View.GONE);
				}
				
				if (evaluationResultInfo.getmMoney() != null && evaluationResultInfo.getmMoney().length() > 0) {
					holder.topRightText.setVisibility(View.VISIBLE);
					holder.topRightText.setText(evaluationResultInfo.getmMoney() + "元");
				} else {
					holder.topRightText.setVisibility(View.GONE);
				}
				
				// 现在没有原金额和无效金额
				holder.midLeftText.setVisibility(View.GONE);
				holder.midRightText.setVisibility(View.GONE);

				// 说明
				holder.btmLeftText.setVisibility(View.VISIBLE);
				holder.btmLeftText.setText("说明：" + strReason);
				holder.btmLeftText.setTextColor(mContext.getResources().getColor(
							R.color.red));

				holder.btmRightText.setVisibility(View.GONE);

			} else if (isEdited && !isInvalid) {
				//名字
				if (evaluationResultInfo.getmName() != null && evaluationResultInfo.getmName().length() > 0) {
					holder.topLeftText.setVisibility(View.VISIBLE);
					holder.topLeftText.setText(evaluationResultInfo.getmName());
					holder.topLeftText.setTextColor(mContext.getResources().getColor(R.color.light_gray));
				} else {
					holder.topLeftText.setVisibility(View.GONE);
				}
				//金额
				if (evaluationResultInfo.getmMoney() != null
						&& evaluationResultInfo.getmMoney().length() > 0) {
					holder.topRightText.setVisibility(View.VISIBLE);
					holder.topRightText.setText(evaluationResultInfo.getmMoney() + "元");
				} else {
					holder.topRightText.setVisibility(View.GONE);
				}
				
				holder.midLeftText.setVisibility(View.GONE);
				
				//没有原金额
				holder.midRightText.setVisibility(View.GONE);
				
				
				holder.btmLeftText.setVisibility(View.GONE);
				holder.btmRightText.setVisibility(View.GONE);
			} else {
				//名称
				if (evaluationResultInfo.getmName() != null && evaluationResultInfo.getmName().length() > 0) {
					// Neither edited nor invalid: name and money move to the middle row, and the
					// top and bottom rows are hidden below.
					holder.midLeftText.setVisibility(View.VISIBLE);
					holder.midLeftText.setText(evaluationResultInfo.getmName());
					holder.midLeftText.setTextColor(mContext.getResources().getColor(R.color.light_gray));
				} else {
					holder.midLeftText.setVisibility(View.GONE);
				}
				
				//金额
				if (evaluationResultInfo.getmMoney() != null
						&& evaluationResultInfo.getmMoney().length() > 0) {
					holder.midRightText.setVisibility(View.VISIBLE);
					holder.midRightText.setText(evaluationResultInfo.getmMoney() + "元");
				} else {
					holder.midRightText.setVisibility(View.GONE);
				}
				
				holder.topLeftText.setVisibility(View.GONE);
				holder.topRightText.setVisibility(View.GONE);

				holder.btmLeftText.setVisibility(View.GONE);
				holder.btmRightText.setVisibility(View.GONE);
			}

			// The image URL is built from the entry's picture value; every listener callback is
			// empty, so load progress and failure are not handled here.
			ImageLoader.getInstance().displayImage(
					"https://pics.example/showpic/"+evaluationResultInfo.getmPicUrl()+"?type=6",
					holder.poiImage,
					ImageLoaderConfigManager.getImageLoaderOptionInList(),
					new ImageLoadingListener() {

						@Override
						public void onLoadingStarted(String imageUri, View view) {

						}

						@Override
						public void onLoadingFailed(String imageUri, View view,
								FailReason failReason) {

						}

						@Override
						public void onLoadingComplete(String imageUri, View view,
								Bitmap loadedImage) {

						}

						@Override
						public void onLoadingCancelled(String imageUri, View view) {

						}
					}, new ImageLoadingProgressListener() {
						@Override
						public void onProgressUpdate(String imageUri, View view,
													 int current, int total) {

						}
					});
			
			// A new listener is set on every bind so a click on a recycled row uses the entry it
			// now shows.
			v.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					ArrayList<String> picUrls = new ArrayList<String>();
					picUrls.add("https://pics.example/showpic/"+evaluationResultInfo.getmPicUrl()+"?type=pic");
					// The preview title falls back to a fixed label when the entry has no name.
					if(!TextUtils.isEmpty(evaluationResultInfo.getmName())){
						CPRewardPoiPicPreviewActivity.show(mContext, picUrls, null,evaluationResultInfo.getmName());
					}else{
						CPRewardPoiPicPreviewActivity.show(mContext, picUrls, null,"未编辑名称");
					}
				}
			});

			return v;
		}
	}

	/**
	 * Holds one row's image and six text views, kept in the row's tag so getView skips the
	 * findViewById lookups on reuse.
	 */
	public class ItemHolder {
		public ImageView poiImage;
		public TextView topLeftText;
		public TextView topRightText;
		public TextView btmLeftText;
		public TextView btmRightText;
		public TextView midLeftText;
		public TextView midRightText;
	}
}

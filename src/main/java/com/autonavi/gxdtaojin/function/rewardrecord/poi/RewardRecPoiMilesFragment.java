/*
 * Displays a paged list of POI reward records in a pull-to-refresh list, with a header text and,
 * for each row, a picture, a name label and an optional reason and submit time. When a request
 * succeeds, updateSuccessData looks up the model manager for getModelType() in RequestDataEngine
 * and merges its records into mRewardRecPoiMilesResultInfos. The inner adapter renders rows from
 * that same list, and each row opens a picture preview when tapped. updateSuccessData uses
 * packAreaDescription and the list view, and both are set up in onCreateView, so that method must
 * have run first.
 */
package com.autonavi.gxdtaojin.function.rewardrecord.poi;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.data.rewardrecord.poi.RewardRecPoiMilesResultInfo;
import com.autonavi.gxdtaojin.model.rewardrecord.poi.RewardRecPoiMilesModelManager;
import com.autonavi.gxdtaojin.toolbox.engine.RequestDataEngine;
import com.autonavi.gxdtaojin.toolbox.imageloader.ImageLoaderConfigManager;
import com.autonavi.gxdtaojin.toolbox.utils.TimeUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

import java.util.ArrayList;

public class RewardRecPoiMilesFragment extends RewardRecPoiFragment {

	/**
	 * Backing data shared with the adapter: updateSuccessData appends to it and getCount/getView
	 * read it, so a row index is always an index into this list.
	 */
	public ArrayList<RewardRecPoiMilesResultInfo> mRewardRecPoiMilesResultInfos = new ArrayList<RewardRecPoiMilesResultInfo>();
	/**
	 * Header text above the list; it is found in onCreateView and shown only while at least one
	 * record is loaded.
	 */
	private TextView packAreaDescription;

	/**
	 * The adapter is built in the constructor, before any view exists, so onCreateView can attach
	 * it right away.
	 */
	public RewardRecPoiMilesFragment() {
		mAdapter = new RewardRecPoiMilesAdapter();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Resources and the list view are initialised before the adapter is set and the header is
		// looked up; the header lookup searches the inherited view field.
		initResource();
		initListView();
		mListView.setAdapter(mAdapter);
		packAreaDescription = (TextView) view.findViewById(R.id.pack_aera_description);
		return getScreenView();
	}

	@Override
	public void onDestroy() {
		// clearCache() runs before the superclass teardown.
		clearCache();
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public boolean updateSuccessData(int modelType, Object data) {
		dismissDialog();
		// Page 1 means a fresh load or a refresh, so earlier rows are dropped; later pages append
		// to what is already loaded.
		if (mRewardRecPoiMilesResultInfos != null && mPageNumber == 1) {
			mRewardRecPoiMilesResultInfos.clear();
		}
		RequestDataEngine dataEngine = RequestDataEngine.getInstance();
		RewardRecPoiMilesModelManager manager = (RewardRecPoiMilesModelManager) dataEngine.findByInfo(getModelType());
		// Copies the manager's latest page into the fragment's own list rather than holding the
		// manager's list, so rows build up across pages.
		mRewardRecPoiMilesResultInfos.addAll(manager.mRewardRecPoiMilesResultInfos);
		if (mRewardRecPoiMilesResultInfos.size() > 0) {
			packAreaDescription.setText(manager.mTitleInfo);
			packAreaDescription.setVisibility(View.VISIBLE);
		} else {
			packAreaDescription.setVisibility(View.GONE);
		}
		// Pull-to-load-more stays on until the loaded row count exactly equals mDataAllNums; e.g.
		// with 25 records in total, 20 loaded keeps it enabled and 25 disables it and the footer
		// divider.
		if (mRewardRecPoiMilesResultInfos.size() == mDataAllNums) {

			mListView.setPullLoadEnable(false);
			mListView.setFooterDividersEnabled(false);

		} else {
			mListView.setPullLoadEnable(true);
			mListView.setFooterDividersEnabled(true);

		}
		// After the data changes, the list is redrawn, both refresh and load-more spinners are
		// stopped, and the refresh time is stamped.
		mAdapter.notifyDataSetChanged();
		mListView.stopRefresh();
		mListView.stopLoadMore();
		mListView.setRefreshTime(TimeUtil.now());
		mListView.setVisibility(View.VISIBLE);
		return true;

	}

	@Override
	public int getModelType() {
		// Key used by updateSuccessData to find the matching model manager in RequestDataEngine.
		return 8064;
	}

	@Override
	public String getTaskType() {
		return "6";
	}

	/**
	 * View holder stored as the row view's tag, so recycled rows skip the findViewById lookups.
	 */
	public class RewardRecPoiMilesItemHolder {
		public ImageView poiImage;
		public TextView topLeftText;
		public TextView topRightText;
		public TextView midLeftText;
		public TextView midRightText;
		public TextView btmLeftText;
		public TextView btmRightText;

		private RewardRecPoiMilesItemHolder() {
		}
	}

	/**
	 * Each row's layout depends on which of reason and submit time the record has; every branch
	 * sets the visibility of all six text views, because a recycled row may still show fields from
	 * a different case.
	 */
	@SuppressLint("NewApi")
	public class RewardRecPoiMilesAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return mRewardRecPoiMilesResultInfos.size();
		}

		/**
		 * Returns the position itself, not the record; callers needing the record must index
		 * mRewardRecPoiMilesResultInfos.
		 */
		@Override
		public Object getItem(int index) {
			return index;
		}

		@Override
		public long getItemId(int index) {
			return index;
		}

		@Override
		public View getView(int index, View convertView, ViewGroup arg2) {
			RewardRecPoiMilesItemHolder holder;
			View view;
			final RewardRecPoiMilesResultInfo resultInfo = mRewardRecPoiMilesResultInfos.get(index);
			final ArrayList<String> nameItems = resultInfo.getmName();
			final String picSeq = resultInfo.getmPicSeq();
			// Inflates and caches the holder only for new rows; recycled rows reuse the holder
			// from the view tag.
			if (convertView == null) {
				holder = new RewardRecPoiMilesItemHolder();
				view = getInflater(RewardRecPoiMilesFragment.this).inflate(R.layout.reward_record_poi_item, null);
				holder.poiImage = (ImageView) view.findViewById(R.id.img_poi);
				holder.topLeftText = (TextView) view.findViewById(R.id.topLeftTV);
				holder.topRightText = (TextView) view.findViewById(R.id.topRightTV);
				holder.midLeftText = (TextView) view.findViewById(R.id.midLeftTV);
				holder.midRightText = (TextView) view.findViewById(R.id.midRightTV);
				holder.btmLeftText = (TextView) view.findViewById(R.id.btmLeftTV);
				holder.btmRightText = (TextView) view.findViewById(R.id.btmRightTV);
				view.setTag(holder);
			} else {
				view = convertView;
				holder = (RewardRecPoiMilesItemHolder) view.getTag();
			}

			// Label priority: a non-empty picSeq wins, then the first name, and otherwise a fixed
			// placeholder text.
			String newPicSeq = null;
			if (null != picSeq && picSeq.length() != 0) {
				newPicSeq = picSeq;
			} else if (null != nameItems && nameItems.size() > 0) {
				newPicSeq = resultInfo.getmName().get(0);
				// With more than one name, a suffix is added to the first one; e.g. names
				// ["A","B"] give "A 等". A single empty name leaves the label empty, which hides it
				// below.
				if (nameItems.size() > 1) {
					newPicSeq = newPicSeq + " 等";
				}
			} else {
				newPicSeq = "用户未编辑名称";
			}

			final String reason = resultInfo.getmReason();
			final String sTime = resultInfo.getmSTime();

			// A field counts as present only when it is non-null and non-empty.
			boolean hasReason = (null != reason && reason.length() > 0);
			boolean hasSTime = (null != sTime && sTime.length() > 0);

			// Four cases: only time, only reason, neither (the label moves to the middle row by
			// itself), or both (label top, reason middle, time bottom).
			if (!hasReason || !hasSTime) {
				if (!hasReason && hasSTime) {

					if (null != newPicSeq && newPicSeq.length() > 0) {
						holder.topLeftText.setVisibility(View.VISIBLE);
						holder.topLeftText.setText(newPicSeq);
						holder.topLeftText.setTextColor(getNameColorContextB(RewardRecPoiMilesFragment.this).getResources().getColor(R.color.light_gray));
					} else {
						holder.topLeftText.setVisibility(View.GONE);
					}
					holder.topRightText.setVisibility(View.GONE);
					holder.midLeftText.setVisibility(View.GONE);
					holder.midRightText.setVisibility(View.GONE);
					if (null != resultInfo.getmSTime() && resultInfo.getmSTime().length() > 0) {
						holder.btmLeftText.setVisibility(View.VISIBLE);
						holder.btmLeftText.setText(" 提交时间：" + resultInfo.getmSTime());
						holder.btmLeftText.setTextColor(getTimeColorContextB(RewardRecPoiMilesFragment.this).getResources().getColor(R.color.gray_task));
						holder.btmLeftText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.task_check_timeicon), null, null, null);
					} else {
						holder.btmLeftText.setVisibility(View.GONE);
					}
					holder.btmRightText.setVisibility(View.GONE);

				} else if (hasReason && !hasSTime) {

					// Reason only: the label goes on top and the reason on the bottom row, in red
					// and with no icon, which also clears an icon left over from a recycled time
					// row.
					if (null != newPicSeq && newPicSeq.length() > 0) {
						holder.topLeftText.setVisibility(View.VISIBLE);
						holder.topLeftText.setText(newPicSeq);
						holder.topLeftText.setTextColor(getNameColorContextC(RewardRecPoiMilesFragment.this).getResources().getColor(R.color.light_gray));
					} else {
						holder.topLeftText.setVisibility(View.GONE);
					}
					holder.topRightText.setVisibility(View.GONE);
					holder.midLeftText.setVisibility(View.GONE);
					holder.midRightText.setVisibility(View.GONE);
					if (null != resultInfo.getmReason() && resultInfo.getmReason().length() > 0) {
						holder.btmLeftText.setVisibility(View.VISIBLE);
						holder.btmLeftText.setText(resultInfo.getmReason());
						holder.btmLeftText.setTextColor(getReasonColorContextB(RewardRecPoiMilesFragment.this).getResources().getColor(R.color.red));
						holder.btmLeftText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
					} else {
						holder.btmLeftText.setVisibility(View.GONE);
					}
					holder.btmRightText.setVisibility(View.GONE);

				} else {
					// Neither reason nor time: only the middle-left text is used, for the label,
					// and all other text views are hidden.
					if (null != newPicSeq && newPicSeq.length() > 0) {
						holder.midLeftText.setVisibility(View.VISIBLE);
						holder.midLeftText.setText(newPicSeq);
						holder.midLeftText.setTextColor(getNameColorContextD(RewardRecPoiMilesFragment.this).getResources().getColor(R.color.light_gray));
					} else {
						holder.midLeftText.setVisibility(View.GONE);
					}
					holder.midRightText.setVisibility(View.GONE);
					holder.topLeftText.setVisibility(View.GONE);
					holder.topRightText.setVisibility(View.GONE);
					holder.btmLeftText.setVisibility(View.GONE);
					holder.btmRightText.setVisibility(View.GONE);
				}
			} else {

				// Both present: label top-left, reason middle-left in red, submit time bottom-left
				// with the clock icon.
				if (null != newPicSeq && newPicSeq.length() > 0) {
					holder.topLeftText.setVisibility(View.VISIBLE);
					holder.topLeftText.setText(newPicSeq);
					holder.topLeftText.setTextColor(getNameColorContext(RewardRecPoiMilesFragment.this).getResources().getColor(R.color.light_gray));
				} else {
					holder.topLeftText.setVisibility(View.GONE);
				}
				holder.topRightText.setVisibility(View.GONE);
				if (null != resultInfo.getmReason() && resultInfo.getmReason().length() > 0) {
					holder.midLeftText.setVisibility(View.VISIBLE);
					holder.midLeftText.setText(resultInfo.getmReason());
					holder.midLeftText.setTextColor(getReasonColorContext(RewardRecPoiMilesFragment.this).getResources().getColor(R.color.red));
				} else {
					holder.midLeftText.setVisibility(View.GONE);
				}
				holder.midRightText.setVisibility(View.GONE);
				if (null != resultInfo.getmSTime() && resultInfo.getmSTime().length() > 0) {
					holder.btmLeftText.setVisibility(View.VISIBLE);
					holder.btmLeftText.setText(" 提交时间：" + resultInfo.getmSTime());
					holder.btmLeftText.setTextColor(getTimeColorContext(RewardRecPoiMilesFragment.this).getResources().getColor(R.color.gray_task));

					holder.btmLeftText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.task_check_timeicon), null, null, null);
				} else {
					holder.btmLeftText.setVisibility(View.GONE);
				}
				holder.btmRightText.setVisibility(View.GONE);
			}
			// The thumbnail URL is built from the record's picture id with a list-size type
			// parameter; all listener callbacks are empty, so loading success or failure has no
			// effect on the row.
			ImageLoader.getInstance().displayImage("https://pics.example/showpic/" + resultInfo.getmPicUrl() + "?type=6", holder.poiImage, ImageLoaderConfigManager.getImageLoaderOptionInList(), new ImageLoadingListener() {

				public void onLoadingCancelled(String arg0, View arg1) {
				}

				public void onLoadingComplete(String arg0, View arg1, Bitmap arg2) {
				}

				public void onLoadingFailed(String arg0, View arg1, FailReason arg2) {

				}

				public void onLoadingStarted(String arg0, View arg1) {

				}
			}, new ImageLoadingProgressListener() {

				public void onProgressUpdate(String imageUri, View view, int current, int total) {

				}
			});

			// The listener is reattached on every bind and captures this record's final values, so
			// a recycled view always opens the record it currently shows.
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ArrayList<String> showUrlList = new ArrayList<String>();
					showUrlList.add("https://pics.example/showpic/" + resultInfo.getmPicUrl() + "?type=pic");
					String title = null;
					ArrayList<String> names = null;
					// Builds the preview title from the names: null gives the placeholder and an
					// empty list, an empty list gives the string resource with names left null,
					// one name becomes the title, and several give a fixed title plus the full
					// list.
					if (nameItems == null) {
						title = "用户未编辑名称";
						names = new ArrayList<String>();
					} else if (nameItems.size() == 0) {
						title = getNameContext(RewardRecPoiMilesFragment.this).getResources().getString(R.string.reward_record_user_not_edit);
					} else if (nameItems.size() == 1) {
						title = nameItems.get(0);
					} else {
						title = "多个名称";
						names = nameItems;
					}
					// A non-empty picSeq overrides the name-based choice and clears the name list,
					// matching the label priority used for the row.
					if (null != picSeq && picSeq.length() != 0) {
						title = picSeq;
						names = null;
					}
					// The preview gets a single full-size picture URL together with the chosen
					// names and title.
					CPRewardPoiPicPreviewActivity.show(getPreviewContext(RewardRecPoiMilesFragment.this), showUrlList, names, title);
				}
			});

			return view;
		}

	}

	/**
	 * 获取LayoutInflater
	 * 
	 * @return LayoutInflater
	 */
	public static LayoutInflater getInflater(RewardRecPoiMilesFragment hostActivity) {
		// Used by the adapter to inflate each row layout from the fragment's inherited inflater.
		return hostActivity.mInflater;
	}

	/**
	 * 获取Context
	 * 
	 * @return Context
	 */
	public static Context getNameContext(RewardRecPoiMilesFragment hostActivity) {
		return hostActivity.mContext;
	}
	
	/**
	 * 获取Context
	 * 
	 * @return Context
	 */
	public static Context getPreviewContext(RewardRecPoiMilesFragment hostActivity) {
		return hostActivity.mContext;
	}
	
	/**
	 * This and the helpers below each return the fragment's mContext; the adapter uses them to
	 * resolve colors for the label, reason and time texts in each layout case.
	 */
	public static Context getNameColorContext(RewardRecPoiMilesFragment hostActivity) {
		return hostActivity.mContext;
	}
	
	public static Context getReasonColorContext(RewardRecPoiMilesFragment hostActivity) {
		return hostActivity.mContext;
	}
	
	public static Context getTimeColorContext(RewardRecPoiMilesFragment hostActivity) {
		return hostActivity.mContext;
	}
	
	public static Context getNameColorContextB(RewardRecPoiMilesFragment hostActivity) {
		return hostActivity.mContext;
	}
	
	public static Context getTimeColorContextB(RewardRecPoiMilesFragment hostActivity) {
		return hostActivity.mContext;
	}
	
	public static Context getNameColorContextC(RewardRecPoiMilesFragment hostActivity) {
		return hostActivity.mContext;
	}
	
	public static Context getReasonColorContextB(RewardRecPoiMilesFragment hostActivity) {
		return hostActivity.mContext;
	}
	
	public static Context getNameColorContextD(RewardRecPoiMilesFragment hostActivity) {
		return hostActivity.mContext;
	}
}

/*
 * Lists the picture records of a POI task. It reuses the parent fragment's paging, refresh and
 * request flow, but reads a different model manager and renders rows with its own adapter.
 * getRequestType and getDataType decide what the parent's requestPage and createRequest send.
 * onRequestSuccess copies the model manager's picture records into this class's own items list,
 * which PoiPicAdapter reads, and shows the server title. Each row shows a name, a reason and a
 * submit time in one of four layouts, and a tap opens the full picture with a name or a name list.
 */
package com.autonavi.gxdtaojin.function.poiroadrecord.poi;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.autonavi.gxdtaojin.R;

import java.util.ArrayList;

import com.autonavi.gxdtaojin.data.poiroadrecord.poi.PoiRoadRecPoiPicResultInfo;
import com.autonavi.gxdtaojin.model.poiroadrecord.poi.PoiRoadRecPoiPicModelManager;
import com.autonavi.gxdtaojin.toolbox.engine.RequestDataEngine;
import com.autonavi.gxdtaojin.toolbox.imageloader.ImageLoaderConfigManager;
import com.autonavi.gxdtaojin.toolbox.utils.TimeUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

/**
 * Poi 任务中的图片记录列表
 * 
 */
public class PoiRoadRecPoiPicFragment extends PoiRoadRecPoiFragment {
	/**
	 * Second handle on the same task_description view, set only by this class's onRequestSuccess.
	 */
	private TextView descriptionView2;
	/**
	 * This list is separate from the parent's private items; PoiPicAdapter and the footer check
	 * here read this one.
	 */
	public ArrayList<PoiRoadRecPoiPicResultInfo> items = new ArrayList<PoiRoadRecPoiPicResultInfo>();

	public PoiRoadRecPoiPicFragment() {
		super();
		// Replaces the PoiAdapter the parent constructor created, before any view is built.
		adapter = new PoiPicAdapter();

	}

	@Override
	int getDataType() {
		// Read by the parent's requestPage as the first input value.
		return 0;
	}

	@Override
	int getRequestType() {
		// Lookup key for PoiRoadRecPoiPicModelManager in RequestDataEngine; the parent also passes
		// it into the request task.
		return 8107;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Same setup as the parent, plus a local reference to the subtitle view.
		initViews();
		initViews2();

		listView.setAdapter(adapter);

		descriptionView2 = (TextView) contentView
				.findViewById(R.id.task_description);
		return getRootLayout();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		// The inherited releaseResources runs before the fragment's own teardown.
		releaseResources();
		super.onDestroy();
	}

	@Override
	protected boolean onRequestSuccess(int requestType, Object responseInfo) {
		dismissLoading();

		// Page 1 means a refresh, so earlier rows are dropped.
		if ((null != items) && (1 == pageIndex)) {
			items.clear();
		}
		// The records are taken from the model manager keyed by getRequestType, not from
		// responseInfo.
		PoiRoadRecPoiPicModelManager result = (PoiRoadRecPoiPicModelManager) RequestDataEngine
				.getInstance().findByInfo(getRequestType());
		
				items.addAll(result.mPoiRoadRecPoiPicResultInfos);
				
		
		
		if (!TextUtils.isEmpty(result.mTitleInfo)) {
			descriptionView2.setVisibility(View.VISIBLE);
			descriptionView2.setText(result.mTitleInfo);
		} else {
			descriptionView2.setVisibility(View.GONE);
		}
		
		// 上拉控件的显示逻辑
		if (items.size() == totalCount) {
			// The footer is turned off once this class's row count reaches totalCount.
			listView.setPullLoadEnable(false);
			listView.setFooterDividersEnabled(false);
		} else {
			listView.setPullLoadEnable(true);
			listView.setFooterDividersEnabled(true);
		}

		// Redraws the rows from the updated items and stops both pull indicators.
		adapter.notifyDataSetChanged();
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime(TimeUtil.now());
		listView.setVisibility(View.VISIBLE);
		return true;
	}

	/**
	 * 适配器容器
	 */
	class PoiPicItemHolder {
		/**
		 * Cached row views, stored as the row's tag.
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
	public class PoiPicAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// Row count follows this class's items.
			return items.size();
		}

		@Override
		public Object getItem(int index) {
			return index;
		}

		@Override
		public long getItemId(int index) {
			return index;
		}

		@Override
		public View getView(int index, View reuseView, ViewGroup viewGroup) {
			final PoiRoadRecPoiPicResultInfo item = items.get(index);
			// The name list and the picture sequence value feed both the row text and the preview
			// title.
			final ArrayList<String> names = item.getmName();
			final String editedName = item.getmPicSeq();
			PoiPicItemHolder holder;

			if (null == reuseView) {
				holder = new PoiPicItemHolder();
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
				holder = (PoiPicItemHolder) reuseView
						.getTag();
			}

			String topSideText;
			// Builds the name text. A non-empty picture sequence wins; otherwise the first name is
			// used, with " 等" added when there are more. Example: names ["A","B"] give "A 等". A
			// missing or empty list gives a fixed "not edited" text.
			if (null != editedName && editedName.length() != 0) {
				topSideText = editedName;
			} else {
				if (null != names && names.size() > 0) {
					topSideText = item.getmName().get(0);
					if (names.size() > 1) {
						//显示第一个名称和“等”
						String str = " 等";
						topSideText += str;
					} 
				} 
				else {
					topSideText = "用户未编辑名称";
				}
			}

			//获取说明／提交时间
			String originName = item.getmReason();
			String description = item.mSTime;
			// descriptionVaild is true when a reason exists, and urlValid when a submit time
			// exists. Each of the four branches sets the visibility of all six text views so
			// recycled rows stay consistent.
			boolean descriptionVaild = (null != originName) && (originName.length() > 0);
			boolean urlValid = (null != description) && (description.length() > 0);

			
			if (descriptionVaild && urlValid) {
				
				// Reason and time both present: name top-left, reason in red in the middle, submit
				// time with a clock icon at the bottom.
				if ((null != topSideText)
						&& (topSideText.length() > 0)) {
					//左上角的名称
					holder.topLeftText
							.setVisibility(View.VISIBLE);
					holder.topLeftText.setText(topSideText);
					holder.topLeftText.setTextColor(context.getResources()
							.getColor(R.color.light_gray));

				} else {
					holder.topLeftText
							.setVisibility(View.GONE);
				}

				holder.topRightText
						.setVisibility(View.GONE);

				
				if ((null != item.getmReason())
						&& (item.getmReason().length() > 0)) {
					//左中的说明
					holder.midLeftText
							.setVisibility(View.VISIBLE);
					holder.midLeftText.setText(item.getmReason());
					holder.midLeftText.setTextColor(context.getResources()
							.getColor(R.color.red));

				} else {
					holder.midLeftText
							.setVisibility(View.GONE);
				}

				holder.midRightText
						.setVisibility(View.GONE);

				if ((null != item.mSTime)
						&& (item.mSTime.length() > 0)) {
					holder.btmLeftText
							.setVisibility(View.VISIBLE);
					//左下角的时间
					holder.btmLeftText.setText("提交时间："+item.mSTime);
					holder.btmLeftText.setTextColor(context.getResources()
							.getColor(R.color.gray_task));
					//时间图标
					holder.btmLeftText.setCompoundDrawablesWithIntrinsicBounds(
							getResources().getDrawable(R.drawable.task_check_timeicon), null, null, null);
				} else {
					holder.btmLeftText
							.setVisibility(View.GONE);
				}

				holder.btmRightText
						.setVisibility(View.GONE);
			} else if (!descriptionVaild && urlValid) {
				// Time only: name on top and time with its icon at the bottom; middle rows are
				// hidden.
				if ((null != topSideText)
						&& (topSideText.length() > 0)) {
					//左上脚的名称
					holder.topLeftText
							.setVisibility(View.VISIBLE);
					holder.topLeftText.setText(topSideText);
					holder.topLeftText.setTextColor(context.getResources()
							.getColor(R.color.light_gray));

				} else {
					holder.topLeftText
							.setVisibility(View.GONE);
				}

				holder.topRightText
						.setVisibility(View.GONE);

				holder.midLeftText
						.setVisibility(View.GONE);

				holder.midRightText
						.setVisibility(View.GONE);

				if ((null != item.mSTime)
						&& (item.mSTime.length() > 0)) {
					holder.btmLeftText
							.setVisibility(View.VISIBLE);
					//左下角时间
					holder.btmLeftText.setText(" 提交时间："+item.mSTime);
					holder.btmLeftText.setTextColor(context.getResources()
							.getColor(R.color.gray_task));
					holder.btmLeftText.setCompoundDrawablesWithIntrinsicBounds(
							getResources().getDrawable(R.drawable.task_check_timeicon), null, null, null);
				} else {
					holder.btmLeftText
							.setVisibility(View.GONE);
				}

				holder.btmRightText
						.setVisibility(View.GONE);

			} else if (descriptionVaild && !urlValid) {
				// Reason only: reason in red at the bottom. The left drawable is cleared because a
				// recycled row may still carry the clock icon from the other branches.
				if ((null != topSideText)
						&& (topSideText.length() > 0)) {
					//左上加名称
					holder.topLeftText
							.setVisibility(View.VISIBLE);
					holder.topLeftText.setText(topSideText);
					holder.topLeftText.setTextColor(context.getResources()
							.getColor(R.color.light_gray));

				} else {
					holder.topLeftText
							.setVisibility(View.GONE);
				}

				holder.topRightText
						.setVisibility(View.GONE);

				holder.midLeftText
						.setVisibility(View.GONE);

				holder.midRightText
						.setVisibility(View.GONE);

				if ((null != item.getmReason())
						&& (item.getmReason().length() > 0)) {
					//左下脚的说明
					holder.btmLeftText
							.setVisibility(View.VISIBLE);
					holder.btmLeftText.setText(item.getmReason());
					holder.btmLeftText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
					holder.btmLeftText.setTextColor(context.getResources()
							.getColor(R.color.red));

				} else {
					holder.btmLeftText
							.setVisibility(View.GONE);
				}

				holder.btmRightText
						.setVisibility(View.GONE);

			} else {
				// Neither present: only the name, in the middle row.
				if ((null != topSideText)
						&& (topSideText.length() > 0)) {
					//中间加名称
					holder.midLeftText.setVisibility(View.VISIBLE);
					holder.midLeftText.setText(topSideText);
					holder.midLeftText.setTextColor(context.getResources()
							.getColor(R.color.light_gray));
				} else {
					holder.midLeftText.setVisibility(View.GONE);
				}

				holder.midRightText
						.setVisibility(View.GONE);

				holder.topLeftText.setVisibility(View.GONE);

				holder.topRightText.setVisibility(View.GONE);

				holder.btmLeftText.setVisibility(View.GONE);

				holder.btmRightText.setVisibility(View.GONE);
			}

			
			// Thumbnail loaded asynchronously into picView; the listener callbacks have empty
			// bodies.
			final String url = "https://images.example/showpic/" + item.getmPicUrl()
					+ "?type=6";
			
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
			
			//大图预览
			reuseView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Preview title rules: a null name list keeps an empty list and the fixed
					// text; an empty list passes null with a resource string; one name passes null
					// with that name; several names pass the whole list titled "多个名称".
					ArrayList<String> picUrls = new ArrayList<String>();
					String url = "https://images.example/showpic/" + item.getmPicUrl() + "?type=pic";
					picUrls.add(url );
					ArrayList<String> names2 = new ArrayList<String>();
					String name = "用户未编辑名称";
					if (null != names) {
						if ( 0 == names.size()) {
							names2 = null;
							name = context.getResources().getString(R.string.reward_record_user_not_edit);
						} else {
							if (names.size() == 1) {
								names2 = null;
								name = names.get(0);
							} else {
								names2 = names;
								name = "多个名称";
							}
						}
					} 
					// A non-empty picture sequence overrides every case above, with no name list.
					if (null != editedName && editedName.length() != 0) {
						names2 = null;
						name = editedName;
					}
					CPPoiRoadPoiPicPreviewActivity.show(context , picUrls,
							names2 , name);
				}
			});
			// Recycled or new, the row is returned fully rebound.
			return reuseView;
		}
	}
}

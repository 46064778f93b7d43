/*
 * Builds a vertical list of name rows, each inflated with a name text, an edit button and a delete
 * button. addLayout appends a row that stores its position in the list. A click on a row logs an
 * analytics event, saves that position in mCurrClickIndex and passes it to the outer
 * OnClickCallBack. updateName writes into the row at mCurrClickIndex, so an edit click must come
 * first. removeLayout keeps each row's stored position equal to its list position.
 */
package com.autonavi.gxdtaojin.base.view;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.autonavi.gxdtaojin.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 整个班点组名称编辑列表
 * 
 */
public class AreaPackEditNameLayout extends LinearLayout {

	public interface OnClickCallBack {
		public void onEditClick(int clickIndex, String name);

		public void onDeleteClick(int clickIndex);
	}

	private OnClickCallBack mCallBack;

	private List<SingleAreaPackEdit> mSingleLayouts = new ArrayList<SingleAreaPackEdit>();

	private Context mContext;

	/**
	 * Position of the last clicked row; updateName relies on it still pointing at an existing row.
	 */
	public int mCurrClickIndex;

	public AreaPackEditNameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);

		mContext = context;
		initView();
	}

	public AreaPackEditNameLayout(Context context) {
		super(context);
		mContext = context;
		initView();
	}

	private void initView() {
		this.setOrientation(LinearLayout.VERTICAL);

		if (isInEditMode()) {
			return;
		}
	}

	/**
	 * 添加
	 * 
	 * @param areaPackName
	 */
	public void addLayout(String areaPackName) {
		// The new row's index is the current count, so a fourth row gets index 3.
		final SingleAreaPackEdit singleLayout = new SingleAreaPackEdit(
				getContext(), mSingleLayouts.size());
		singleLayout.mNameText.setText(areaPackName);
		singleLayout.setOnClickCallback(new SingleAreaPackEdit.OnClickCallback() {

			@Override
			public void onEditClick(View v) {
				MobclickAgent.onEvent(mContext, "TJ30_REGIONTASK_TASK_NAMEEDIT_PHOTONAME_EDIT"); // 友盟统计新建区域任务中初始区块名编辑按钮
				
				// The index is read at click time, not when the row was created, because
				// removeLayout may have shifted it.
				int currClickIndex = singleLayout.mIndex;
				mCurrClickIndex = currClickIndex;
				if (null != mCallBack) {
					mCallBack.onEditClick(currClickIndex, singleLayout.mNameText.getText().toString());
				}
			}

			@Override
			public void onDeleteClick(View v) {
				MobclickAgent.onEvent(mContext, "TJ30_REGIONTASK_TASK_NAMEEDIT_PHOTONAME_DELETE"); // 友盟统计新建区域任务中初始区块名删除按钮
				
				int currClickIndex = singleLayout.mIndex;
				mCurrClickIndex = currClickIndex;
				if (null != mCallBack) {
					mCallBack.onDeleteClick(currClickIndex);
				}
			}
		});
		mSingleLayouts.add(singleLayout);
		this.addView(singleLayout);

	}

	public int getSize() {
		return mSingleLayouts.size();
	}

	/**
	 * 清空
	 */
	public void removeAllLayout() {
		mSingleLayouts.clear();
		this.removeAllViews();
	}

	/**
	 * 删除指定位置的一项，并前移其后各项的序号
	 * 
	 * @param index
	 */
	public void removeLayout(int index) {
		// Indexes are decremented from the removed position on, including the removed row;
		// removing 1 from rows 0, 1, 2 leaves the remaining rows at 0 and 1, matching their
		// positions.
		for (int i = index; i < mSingleLayouts.size(); i++) {
			mSingleLayouts.get(i).mIndex--;
		}
		SingleAreaPackEdit removeView = mSingleLayouts.remove(index);
		this.removeView(removeView);
	}

	public void setOnClickCallBack(OnClickCallBack clickCallBack) {
		mCallBack = clickCallBack;
	}

	public void updateName(Editable toString) {
		// Throws IndexOutOfBoundsException if no row exists at mCurrClickIndex.
		mSingleLayouts.get(mCurrClickIndex).mNameText.setText(toString);
	}

	public static class SingleAreaPackEdit extends RelativeLayout implements
			OnClickListener {

		public TextView mNameText;

		/**
		 * Row's position in the parent list; removeLayout keeps it up to date.
		 */
		private int mIndex;

		public interface OnClickCallback {
			public void onEditClick(View v);

			public void onDeleteClick(View v);
		}

		private OnClickCallback mCallback;

		public SingleAreaPackEdit(Context context, int index) {
			super(context);

			mIndex = index;
			initView();
		}

		private void initView() {

			// In editor preview the child views are not looked up, so mNameText stays null there.
			RelativeLayout.inflate(getContext(), R.layout.edit_name_layout,
					this);
			if (isInEditMode()) {
				return;
			}
			mNameText = (TextView) findViewById(R.id.edit_text);
			findViewById(R.id.edit_img).setOnClickListener(this);
			findViewById(R.id.edit_delete).setOnClickListener(this);
		}

		public void setOnClickCallback(OnClickCallback callback) {

			mCallback = callback;
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.edit_delete: {

				if (null != mCallback) {
					mCallback.onDeleteClick(v);
				}
				break;
			}

			case R.id.edit_img: {

				if (null != mCallback) {
					mCallback.onEditClick(v);
				}
				break;
			}
			}

		}

	}
}

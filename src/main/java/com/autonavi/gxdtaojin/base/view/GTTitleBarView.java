/*
 * A title bar that inflates a layout with a left button, a centre title and a right button, and
 * binds them with ButterKnife. XML attributes set the title, the button backgrounds and the button
 * margins. When attributes are given, a button with no background attribute is hidden. When the
 * view is built from code with no attributes, both buttons keep whatever the layout defines.
 * Clicks on either button are forwarded to an optional listener.
 */
package com.autonavi.gxdtaojin.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.autonavi.gxdtaojin.R;

import unnamed.DisplayUtils;

/**
 * 统一的TitleBar,包含左侧的返回按钮,中间的标题,右侧的按钮.
 */

public class GTTitleBarView extends FrameLayout implements View.OnClickListener{
	@BindView(R.id.right_btn)
	TextView mBtnRight;
	@BindView(R.id.middle_title_text_view)
	TextView mTextViewTitle;
	@BindView(R.id.left_btn)
	TextView mBtnLeft;
	/**
	 * Null until setOnTitleBarViewClickListener is called; clicks are ignored while it is null.
	 */
	public OnTitleBarViewClickListener listener;
	public GTTitleBarView(Context context) {
		super(context);
		initAttrs(null);
	}

	public GTTitleBarView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		initAttrs(attrs);
	}

	public GTTitleBarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initAttrs(attrs);
	}

	public final void initAttrs(@Nullable AttributeSet attrs){
		View view = View.inflate(getContext(), R.layout.common_view_title_bar, this);
		// Binding must follow inflation so that the annotated fields are non-null; every setter
		// relies on this.
		ButterKnife.bind(this,view);
		if(attrs != null) {
			TypedArray typedArray = getContext().obtainStyledAttributes(attrs,
					R.styleable.GTTitleBarView);
			// 属性索引：0 标题，1 左按钮背景，2 左按钮边距，3 右按钮背景，4 右按钮边距
			if(typedArray.hasValue(1)) {
				// hasValue is already true here, so the fallback drawable only applies if the
				// attribute holds something other than a resource reference.
				int res = typedArray.getResourceId(1,
						R.drawable.title_back_small_background);
				mBtnLeft.setBackgroundResource(res);
				if(typedArray.hasValue(2)) {
					// A margin is applied only together with a background. When absent, it
					// defaults to 5 dp converted to pixels.
					float margin = typedArray.getDimension(2,
							DisplayUtils.dipToPxTyped(getContext(), 5));
					// The cast requires the button's parent in the inflated layout to be a
					// RelativeLayout.
					RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mBtnLeft.getLayoutParams();
					layoutParams.leftMargin = (int)margin;
					mBtnLeft.setLayoutParams(layoutParams);
				}
			}else{
				// Without a left background attribute the button is removed from the layout
				// entirely.
				mBtnLeft.setVisibility(GONE);
			}
			if(typedArray.hasValue(0)) {
				String title = typedArray.getString(0);
				mTextViewTitle.setText(title);
			}
			if(typedArray.hasValue(3)) {
				int res = typedArray.getResourceId(3,
						R.drawable.cy_title_help);
				mBtnRight.setBackgroundResource(res);
				if(typedArray.hasValue(4)) {
					float margin = typedArray.getDimension(4,
							DisplayUtils.dipToPxTyped(getContext(), 5));
					RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mBtnRight.getLayoutParams();
					layoutParams.rightMargin = (int)margin;
					mBtnRight.setLayoutParams(layoutParams);
				}
			}else{
				mBtnRight.setVisibility(GONE);
			}
			typedArray.recycle();
			}
	}

    /**
     * 使用resId而不是字符串的方法设置文本
     *
     * @param content 文本资源ID
     */
	public void setTitle(@StringRes int content) {
		mTextViewTitle.setText(content);
	}

	public void setTitle(String content) {
		mTextViewTitle.setText(content);
	}

	/**
	 * 为标题设置drawable
	 *
	 * @param targetDrawable 可拉式资源id
	 */
	public void setTitleDrawable(@DrawableRes int targetDrawable) {

		// A negative id, for example -1, clears any title drawable. Other ids are loaded and
		// placed to the left of the title text.
		if (targetDrawable < 0) {
			mTextViewTitle.setCompoundDrawablesWithIntrinsicBounds(null,
					null, null, null);
		} else {
			Drawable drawable = getContext().getResources().getDrawable(targetDrawable);
			mTextViewTitle.setCompoundDrawablesWithIntrinsicBounds(drawable,
					null, null, null);
		}
	}

	/**
	 * ButterKnife registers this method for both ids when bind runs in initAttrs.
	 */
	@OnClick({R.id.left_btn, R.id.right_btn})
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.left_btn:
				if (listener != null) {
					listener.onLeftButtonClick(v);
				}
				break;

			case R.id.right_btn:
				if (listener != null) {
					listener.onRightButtonClick(v);
				}
				break;
		}
	}
	/**
	 * Replaces any previous listener; passing null stops click forwarding.
	 */
	public void setOnTitleBarViewClickListener(OnTitleBarViewClickListener listener){
		this.listener = listener;
	}

	public interface OnTitleBarViewClickListener{
		void onLeftButtonClick(View view);
		void onRightButtonClick(View view);
	}



}

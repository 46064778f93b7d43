/*
 * Row of selectable shot-interval options, each a TextView whose Integer tag starts as its index
 * in options and also serves as the reported value minus one. User clicks and selectSecond both go
 * through onClick, which restyles the new and the previous choice, records selectedTag and reports
 * tag + 1 to the listener. limitToTwoSecond and setDisableOne rewrite tags, texts or visibility by
 * position in options, so they only work once initViews has filled that list during construction.
 */
package com.autonavi.gxdtaojin.toolbox.camera.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.autonavi.gxdtaojin.R;

import java.util.LinkedList;
import java.util.List;

import unnamed.DisplayUtils;

public class CPShotGapSettingView extends LinearLayout implements View.OnClickListener {

	/**
	 * Receives the chosen option's tag plus one, which is not derived from the label shown on the
	 * button.
	 */
	public interface OnShotGapChooseListener {
		void onShotGapChosen(int second);
	}

	public Context context;

	/**
	 * Filled by initViews in a fixed order: two_second, three_second, four_second, one_second.
	 * limitToTwoSecond and setDisableOne index into this order.
	 */
	public List<TextView> options = new LinkedList<>();
	public OnShotGapChooseListener listener = null;
	/**
	 * Tag of the currently selected option, or -1 before the first selection.
	 */
	public int selectedTag = -1;
	public boolean twoSecondOnly = false;
	/**
	 * Read by initViews during construction, so only its initial value shapes the first layout;
	 * setDisableOne changes it afterwards.
	 */
	public boolean disableOne = true;	//禁止选择1s

	/**
	 * Time of the last accepted click, which onClick uses to drop clicks that come less than 200
	 * ms later.
	 */
	public long lastClickTime = 0;

	public CPShotGapSettingView(Context context) {
		super(context);

		initViews(context, null);
	}

	public CPShotGapSettingView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);

		initViews(context, attrs);
	}

	public CPShotGapSettingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		initViews(context, attrs);
	}

	/**
	 * Relabels the first option "2s" with tag 1 and hides the second option with tag -1, the same
	 * value selectedTag holds before any choice.
	 */
	public void limitToTwoSecond() {
		twoSecondOnly = true;

		TextView twoSecondView = options.get(0);
		twoSecondView.setText("2s");
		twoSecondView.setTag(1);
		TextView oneSecondView = options.get(1);
		oneSecondView.setVisibility(GONE);
		oneSecondView.setTag(-1);
	}

	public final void initViews(Context context, @Nullable AttributeSet attrs) {
		View.inflate(context, R.layout.view_setting_shot_gap, this);
		this.context = context;

		TextView twoSecondView = findViewById(R.id.two_second);
		twoSecondView.setOnClickListener(this);
		twoSecondView.setTag(twoSecondOnly ? 1 : 0);
		twoSecondView.setText(twoSecondOnly ? "2s" : "1s");
		twoSecondView.setVisibility(twoSecondOnly ? GONE : VISIBLE);
		applyDefaultStyle(twoSecondView);
		options.add(twoSecondView);

		TextView threeSecondView = findViewById(R.id.three_second);
		threeSecondView.setOnClickListener(this);
		// The tag is read before the add, so each option's tag equals its index: 1 here, then 2
		// and 3.
		threeSecondView.setTag(options.size());
		threeSecondView.setText("2s");
		applyDefaultStyle(threeSecondView);
		options.add(threeSecondView);

		TextView fourSecondView = findViewById(R.id.four_second);
		fourSecondView.setOnClickListener(this);
		fourSecondView.setTag(options.size());
		fourSecondView.setText("3s");

		applyDefaultStyle(fourSecondView);
		options.add(fourSecondView);

		//禁止选择1s
		TextView fiveSecondView = findViewById(R.id.one_second);
		fiveSecondView.setOnClickListener(this);
		fiveSecondView.setTag(options.size());
		fiveSecondView.setText("0.5s");
		// Because disableOne starts true, this option starts hidden until setDisableOne(false)
		// reveals it.
		fiveSecondView.setVisibility(disableOne ? GONE : VISIBLE);
		applyDefaultStyle(fiveSecondView);
		options.add(fiveSecondView);

		//禁止选择1s
		findViewById(R.id.one_line).setVisibility(disableOne?GONE:VISIBLE);
	}

	public boolean isDisableOne() {
		return disableOne;
	}

	/**
	 * Example: selectSecond(3) finds the option tagged 2 and clicks it, firing the listener with
	 * 3. A value with no matching tag does nothing.
	 */
	public void selectSecond(int second) {
		// option tags hold the chosen value minus one
		for (TextView view : options) {
			if ((int) (view.getTag()) == (second - 1)) {
				onClick(view);
				break;
			}
		}
	}

	/**
	 * Unselected look: 33 dp square, with the part before the first "s" at 24 dip and the rest at
	 * 14 dip, so "0.5s" gets "0.5" large and "s" small. The text must contain an "s", or indexOf
	 * gives -1 and setSpan throws.
	 */
	public final void applyDefaultStyle(TextView secondView) {
		ViewGroup.LayoutParams layoutParams = secondView.getLayoutParams();
		layoutParams.width = DisplayUtils.dipToPxTyped(context, 33);
		layoutParams.height = DisplayUtils.dipToPxTyped(context, 33);
		secondView.setLayoutParams(layoutParams);

		String text = secondView.getText().toString();
		Spannable spannable = new SpannableString(text);
		spannable.setSpan(new AbsoluteSizeSpan(24, true), 0, text.indexOf("s"), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		spannable.setSpan(new AbsoluteSizeSpan(14, true), text.indexOf("s"), text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		secondView.setText(spannable);

		secondView.setBackgroundResource(R.drawable.shape_for_shot_gap_default);
	}

	/**
	 * Selected counterpart of applyDefaultStyle: a 36 dp square with the number at 34 dip, the
	 * unit at 24 dip and the select background.
	 */
	public final void applySelectedStyle(TextView secondView) {
		ViewGroup.LayoutParams layoutParams = secondView.getLayoutParams();
		layoutParams.width = DisplayUtils.dipToPxTyped(context, 36);
		layoutParams.height = DisplayUtils.dipToPxTyped(context, 36);
		secondView.setLayoutParams(layoutParams);

		String text = secondView.getText().toString();
		Spannable spannable = new SpannableString(text);
		spannable.setSpan(new AbsoluteSizeSpan(34, true), 0, text.indexOf("s"), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		spannable.setSpan(new AbsoluteSizeSpan(24, true), text.indexOf("s"), text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		secondView.setText(spannable);

		secondView.setBackgroundResource(R.drawable.shape_for_shot_gap_select);
	}

	@Override
	public void onClick(View v) {
		// Drops a click that comes within 200 ms of the last accepted one, including clicks made
		// through selectSecond.
		if (System.currentTimeMillis() - lastClickTime < 200) {
			return;
		}
		lastClickTime = System.currentTimeMillis();

		int tag = (int) v.getTag();
		// Choosing the option that is already selected neither restyles it nor notifies the
		// listener.
		if (tag == selectedTag) {
			return;
		}

		// Only the newly chosen option and the previously chosen one are restyled; every other
		// option keeps its current style.
		for (TextView view : options) {
			if ((int) (view.getTag()) == tag) {
				applySelectedStyle(view);
			} else if ((int) view.getTag() == selectedTag) {
				applyDefaultStyle(view);
			}
		}
		selectedTag = tag;

		if (listener != null) {
			// Example: choosing the option tagged 2 reports 3.
			listener.onShotGapChosen(tag + 1);
		}
	}

	/**
	 * Works on the fourth entry in options, resets its tag to 3, and shows or hides it together
	 * with its separator line.
	 */
	public void setDisableOne(boolean disableOne) {
		this.disableOne = disableOne;

		//禁止选择1s
		TextView oneSecondView = options.get(3);
		oneSecondView.setVisibility(disableOne ? GONE : VISIBLE);
		oneSecondView.setTag(3);
		findViewById(R.id.one_line).setVisibility(disableOne?GONE:VISIBLE);
	}

	/**
	 * Passing null stops notifications, since onClick checks for a listener before calling it.
	 */
	public void setOnShotGapChoose(OnShotGapChooseListener listener) {
		this.listener = listener;
	}
}

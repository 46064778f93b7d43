/*
 * Progress dialog for a single task's submit, shown as a percentage with one decimal. The
 * constructor sets the display to 0 before the dialog is shown. setMax sets the bar's maximum to
 * 100 and the total label to "%"; until it is called, that label keeps the layout's text.
 */
package com.autonavi.gxdtaojin.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.autonavi.gxdtaojin.databinding.RewardRecSubmitProcessBarLayoutBinding;

/**
 * 单个任务的提交进度弹框：按百分比显示，点关闭按钮取消提交。
 */
public class CPRewardSubmitProcessDialog extends Dialog {

	public interface OnCanceledListener {
		void onCanceled();
	}

	private final RewardRecSubmitProcessBarLayoutBinding binding;
	private OnCanceledListener canceledListener;

	public CPRewardSubmitProcessDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		binding = RewardRecSubmitProcessBarLayoutBinding.inflate(getLayoutInflater());
		binding.submitClosebtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				if (canceledListener != null) {
					canceledListener.onCanceled();
				}
			}
		});
		// Runs after the binding exists, so the number label starts at "0.0" rather than the
		// layout's placeholder.
		setProgress(0);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(binding.getRoot());
	}

	public void setCanceledListener(OnCanceledListener listener) {
		this.canceledListener = listener;
	}

	/** 进度按百分比，满格为 100 */
	public void setMax() {
		binding.progress.setMax(100);
		binding.tvTotalNum.setText("%");
	}

	/**
	 * @param percent 0 to 100; shown with one decimal, e.g. 33.3
	 */
	public void setProgress(double percent) {
		binding.progress.setProgress((int) percent);
		// Rounds to one decimal: 33.333 gives round(333.33) = 333, then 333 / 10.0 = 33.3, while
		// the bar gets the truncated 33. A whole value such as 50 shows as "50.0".
		binding.tvUploadingNum.setText(String.valueOf(Math.round(percent * 10) / 10.0));
	}
}

/*
 * Shows a whole batch's progress as a percentage and a caption. The bar's maximum is fixed at 100
 * in the constructor, so setProgress takes percent values directly. The close button dismisses the
 * dialog and then calls the cancel listener, so stopping the batch itself is the listener's job.
 */
package com.autonavi.gxdtaojin.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.autonavi.gxdtaojin.databinding.RewardRecSubmitProcessAllLayoutBinding;

/**
 * 批量提交进度弹框：总进度百分比和当前提交的任务说明，点关闭按钮取消整批提交。
 */
public class CPRewardSubmitAllDialog extends Dialog {

	public interface OnCanceledListener {
		void onCanceled();
	}

	private final RewardRecSubmitProcessAllLayoutBinding binding;
	private OnCanceledListener canceledListener;

	public CPRewardSubmitAllDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		binding = RewardRecSubmitProcessAllLayoutBinding.inflate(getLayoutInflater());
		binding.progress.setMax(100);
		binding.submitCloseBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dismissing comes before the callback, so the listener sees the dialog already
				// closed.
				dismiss();
				if (canceledListener != null) {
					canceledListener.onCanceled();
				}
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(binding.getRoot());
	}

	public void setCanceledListener(OnCanceledListener listener) {
		this.canceledListener = listener;
	}

	/**
	 * @param percent 0 to 100
	 * @param text    which task is being submitted, e.g. "3/5 (道路1234)"
	 */
	public void setProgress(double percent, CharSequence text) {
		binding.progress.setProgress((int) percent);
		// The int cast truncates toward zero: 66.9 shows as "66%" and fills 66 of 100. Values
		// outside 0 to 100 are passed on without clamping.
		binding.tvUploadingNum.setText((int) percent + "%");
		binding.rewardRecSubmitProgress.setText(text);
	}
}

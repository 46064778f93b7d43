/*
 * Progress dialog that counts submitted items against a total. It keeps max and progress in fields
 * and redraws the bar and both number labels from them through refresh(). The binding is inflated
 * in the constructor, so setMax and setProgress work before show(). onCreate then sets the content
 * view and redraws once.
 */
package com.autonavi.gxdtaojin.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.autonavi.gxdtaojin.databinding.SubmitProcessBarLayoutBinding;

/**
 * 提交进度弹框：进度条和"已提交数/总数"，点关闭按钮取消提交。
 */
public class CPMySubmitProcessDialog extends Dialog {

	public interface OnCancledListener {
		void onCancled();
	}

	private final SubmitProcessBarLayoutBinding binding;
	private OnCancledListener cancledListener;
	private int max = 100;
	private int progress;

	public CPMySubmitProcessDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		binding = SubmitProcessBarLayoutBinding.inflate(getLayoutInflater());
		binding.submitClosebtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dismisses first and then notifies, so the listener runs with the dialog already
				// closed. With no listener, the close button only hides the dialog.
				dismiss();
				if (cancledListener != null) {
					cancledListener.onCancled();
				}
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(binding.getRoot());
		refresh();
	}

	public void setCancledListener(OnCancledListener listener) {
		this.cancledListener = listener;
	}

	public void setMax(int max) {
		this.max = max;
		refresh();
	}

	public void setProgress(int progress) {
		// Capped at max but not floored: with max 20, setProgress(25) stores 20. setMax does not
		// re-cap a stored progress, so set the total before the progress.
		this.progress = Math.min(progress, max);
		refresh();
	}

	public int getProgress() {
		return progress;
	}

	private void refresh() {
		binding.progress.setMax(max);
		binding.progress.setProgress(progress);
		binding.tvUploadingNum.setText(String.valueOf(progress));
		binding.tvTotalNum.setText("/" + max);
	}
}

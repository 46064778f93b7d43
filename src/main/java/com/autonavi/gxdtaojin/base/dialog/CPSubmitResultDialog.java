/*
 * Result dialog for a batch submit. The constructor fills the summary and the heading and attaches
 * a list adapter that reads straight from the results list. Each row shows the task name, success
 * or failure from submitState, the photo counts, and a reason line from reasonText that is hidden
 * when empty. The OK button calls the listener set through setmButtonPressedListener or, when none
 * is set, dismisses.
 */
package com.autonavi.gxdtaojin.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;

import com.autonavi.gxdtaojin.databinding.TaskSubmitResultLayoutBinding;
import com.autonavi.gxdtaojin.databinding.TaskSubmitResultListItemBinding;
import com.autonavi.gxdtaojin.function.tasksubmit.TaskSubmitResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 批量提交结果弹框：汇总文字，加上每个任务的提交结果、照片数和失败原因。
 */
public class CPSubmitResultDialog extends Dialog {

	/** TaskSubmitResult.submitState：提交成功 */
	public static final int STATE_SUCCESS = 3;
	/** TaskSubmitResult.failedReason：照片丢失 */
	public static final int REASON_PHOTO_LOST = 1;
	/** TaskSubmitResult.failedReason：需重新采集 */
	public static final int REASON_RECOLLECT = 2;

	public interface OnDialogButtonPressedListener {
		void onPressed();
	}

	private final TaskSubmitResultLayoutBinding binding;
	private final List<TaskSubmitResult> results;
	private OnDialogButtonPressedListener buttonPressedListener;

	/**
	 * @param taskTypeName what was submitted, e.g. "道路"
	 * @param summary      the counts of successful and failed tasks
	 */
	public CPSubmitResultDialog(Context context, String taskTypeName, CharSequence summary,
								List<TaskSubmitResult> results) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// A null list becomes an empty one, so the list shows no rows. A non-null list is kept as
		// given, and the adapter reads it on each getCount and getView call.
		this.results = results == null ? new ArrayList<TaskSubmitResult>() : results;
		binding = TaskSubmitResultLayoutBinding.inflate(getLayoutInflater());
		binding.submitResultTv.setText(summary);
		binding.taskSubmitDetail.setText(taskTypeName + "提交详情");
		binding.dialogList.setAdapter(new ResultAdapter());
		binding.submitOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Once a listener is set, the button no longer dismisses by itself.
				if (buttonPressedListener != null) {
					buttonPressedListener.onPressed();
				} else {
					dismiss();
				}
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(binding.getRoot());
	}

	/**
	 * The listener decides what the button does, dismissing included.
	 */
	public void setmButtonPressedListener(OnDialogButtonPressedListener listener) {
		this.buttonPressedListener = listener;
	}

	/** The text of a result's failure reason, empty when there is none. */
	public static String reasonText(TaskSubmitResult result) {
		// Reason 1 or 2 gives a text, and any other value gives the empty string that getView uses
		// to hide the reason line. result must not be null, since its field is read directly.
		switch (result.failedReason) {
			case REASON_PHOTO_LOST:
				return "照片丢失";
			case REASON_RECOLLECT:
				return "需重新采集";
			default:
				return "";
		}
	}

	private class ResultAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return results.size();
		}

		@Override
		public Object getItem(int position) {
			return results.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled row is re-bound rather than inflated, so getView sets every field on each
			// call. This includes the reason line's visibility; otherwise a reused row could keep
			// the previous row's shown or hidden state.
			TaskSubmitResultListItemBinding item = convertView == null
					? TaskSubmitResultListItemBinding.inflate(getLayoutInflater(), parent, false)
					: TaskSubmitResultListItemBinding.bind(convertView);
			TaskSubmitResult result = results.get(position);
			// Only state 3 counts as success; any other value shows 提交失败.
			boolean success = result.submitState == STATE_SUCCESS;
			item.submitTaskName.setText(result.taskName);
			item.submitState.setText(success ? "提交成功" : "提交失败");
			// Shows both counts as stored, e.g. 成功4张，失败1张; they are not checked against each
			// other.
			item.submitDetail.setText("成功" + result.successNum + "张，失败" + result.failedNum + "张");
			String reason = reasonText(result);
			item.submitReason.setText(reason);
			item.submitReason.setVisibility(reason.isEmpty() ? View.GONE : View.VISIBLE);
			return item.getRoot();
		}
	}
}

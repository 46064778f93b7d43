/*
 * A dialog pinned to the bottom of the screen at full width. It offers one or two tappable task
 * actions plus a cancel button. The content view is inflated once, on first use, and its child
 * views are cached in a DialogViewHolder kept as the view's tag. Later calls to either show method
 * refill those same views instead of inflating again. Neither show method displays the dialog:
 * each fills and sets the content, then returns this so the caller can chain show(). Window
 * gravity and width are applied in onCreate, which runs the first time the dialog is shown.
 */
package com.autonavi.gxdtaojin.base.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.toolbox.utils.SystemUtil;

/**
 * 任务提交时，可操作的dialog
 */
public class TaskSubmitOperDialog extends Dialog {

	public interface OnOneButtonSubmitDialogListener {
		public void onPressed();
	}

	public interface OnTwoButtonSubmitDialogListener {
		public void onTopPressed();

		public void onBottomPressed();
	}

	public static class DialogViewHolder {
		public TextView nameView;
		public TextView topView;
		public TextView bottomView;
		public Button cancelButton;
	}

	/**
	 * Inflated lazily by whichever show method runs first, then shared by both; its tag holds the
	 * DialogViewHolder.
	 */
	private View contentView;

	public TaskSubmitOperDialog(Activity context) {
		super(context, R.style.BottomInFullScreenDialog);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only the cancel button or the back key closes the dialog, not a tap outside it.
		setCanceledOnTouchOutside(false);

		Window wd = this.getWindow();
		wd.setGravity(Gravity.BOTTOM);
		WindowManager.LayoutParams lp = wd.getAttributes();
		lp.x = 0;
		lp.y = 0;
		wd.setAttributes(lp);

		Rect rect = new Rect();
		View view = getWindow().getDecorView();
		view.getWindowVisibleDisplayFrame(rect);
		wd.getAttributes().width = SystemUtil.getScreenWidth(getContext());
	}

	@Override
	public void show() {
		super.show();
	}

	public TaskSubmitOperDialog showOneTaskDialog(String title, String msg,
			int msgColor, final OnOneButtonSubmitDialogListener listener) {
		DialogViewHolder viewHolder = null;
		if (contentView == null) {
			viewHolder = new DialogViewHolder();
			contentView = getLayoutInflater().inflate(
					R.layout.task_submit_oper_dialog, null);
			viewHolder.nameView = (TextView) contentView
					.findViewById(R.id.submit_oper_dlg_name);
			viewHolder.topView = (TextView) contentView
					.findViewById(R.id.submit_oper_dlg_tv_top);
			viewHolder.bottomView = (TextView) contentView
					.findViewById(R.id.submit_oper_dlg_tv_bottom);
			viewHolder.cancelButton = (Button) contentView
					.findViewById(R.id.submit_oper_dlg_btn_cancel);

			contentView.setTag(viewHolder);
		} else {
			viewHolder = (DialogViewHolder) contentView.getTag();
		}

		viewHolder.nameView.setText(title);
		// The top row is hidden here because showTwoTaskDialog makes it visible, and reusing the
		// cached view would otherwise leave it showing.
		viewHolder.topView.setVisibility(View.GONE);
		viewHolder.bottomView.setText(msg);
		// Zero means keep the current colour. Because the view is reused, that can be a colour set
		// by an earlier call on this same dialog.
		if (msgColor != 0)
			viewHolder.bottomView.setTextColor(msgColor);

		viewHolder.bottomView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The listener is called without a null check, so callers must pass one. The
				// dialog is not dismissed here; closing it is left to the listener.
				listener.onPressed();
			}
		});

		viewHolder.cancelButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The isShowing guard makes a tap after the dialog has closed do nothing.
				if (isShowing()) {
					dismiss();
				}
			}
		});

		setContentView(contentView);

		return this;
	}

	/**
	 * 弹出两个button的任务操作dialog
	 *
	 */
	public TaskSubmitOperDialog showTwoTaskDialog(String title, String msg1,
			String msg2, final OnTwoButtonSubmitDialogListener listener) {
		DialogViewHolder viewHolder = null;
		if (contentView == null) {
			viewHolder = new DialogViewHolder();
			contentView = getLayoutInflater().inflate(
					R.layout.task_submit_oper_dialog, null);
			viewHolder.nameView = (TextView) contentView
					.findViewById(R.id.submit_oper_dlg_name);
			viewHolder.topView = (TextView) contentView
					.findViewById(R.id.submit_oper_dlg_tv_top);
			viewHolder.bottomView = (TextView) contentView
					.findViewById(R.id.submit_oper_dlg_tv_bottom);
			viewHolder.cancelButton = (Button) contentView
					.findViewById(R.id.submit_oper_dlg_btn_cancel);

			contentView.setTag(viewHolder);
		} else {
			viewHolder = (DialogViewHolder) contentView.getTag();
		}

		viewHolder.nameView.setText(title);
		viewHolder.topView.setText(msg1);
		// Restores the top row in case an earlier one-button call hid it.
		viewHolder.topView.setVisibility(View.VISIBLE);
		viewHolder.bottomView.setText(msg2);

		viewHolder.topView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				listener.onTopPressed();
			}
		});

		viewHolder.bottomView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				listener.onBottomPressed();
			}
		});

		viewHolder.cancelButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (isShowing()) {
					dismiss();
				}
			}
		});

		setContentView(contentView);

		return this;
	}

}

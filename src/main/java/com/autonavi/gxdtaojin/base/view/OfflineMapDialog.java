/*
 * Bottom-anchored, screen-width dialog that offers one or two actions for an offline map, plus a
 * cancel button. showOneTaskDialog and showTwoTaskDialog both fill one lazily inflated view
 * through a ViewHolder kept in its tag, attach fresh click listeners and install the view as
 * content. They return the dialog without showing it, so the caller must call show afterwards.
 * Action taps only reach the listener and do not dismiss; the cancel button is the one control
 * that dismisses.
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

public class OfflineMapDialog extends Dialog
{

	public interface OnOneButtonOfflineMapDialogListener
	{
		void onPressed();
	}

	public interface OnTwoButtonOfflineMapDialogListener
	{
		void onTopPressed();

		void onBottomPressed();
	}

	public OfflineMapDialog(Activity activity) {
		super(activity, R.style.BottomInFullScreenDialog);
	}

	private View dialogView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setCanceledOnTouchOutside(false);
		Window window = getWindow();

		// Zeroing the offsets lets the bottom gravity alone decide where the window sits.
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.x = 0;
		wl.y = 0;

		// 设置显示位置
		window.setGravity(Gravity.BOTTOM);

		window.setAttributes(wl);

		Rect rect = new Rect();
		getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);

		// 获取屏幕的宽度
		window.getAttributes().width = SystemUtil.getScreenWidth(getContext());
	}

	@Override
	public void show() {
		super.show();

	}

	public OfflineMapDialog showOneTaskDialog(String mapName,
                                             String taskNameText, int taskColor,
                                             final OnOneButtonOfflineMapDialogListener listener) {
		// The view and its holder are built once per dialog and shared by both show methods. Text and
		// colour from an earlier call carry over.
		if (dialogView == null) {
			dialogView = getLayoutInflater().inflate(R.layout.offline_map_dialog, null);

			ViewHolder holder = new ViewHolder();
			holder.nameText = dialogView.findViewById(R.id.offline_map_dlg_name);
			holder.topText = dialogView.findViewById(R.id.offline_map_dlg_tv_top);
			holder.bottomText = dialogView
					.findViewById(R.id.offline_map_dlg_tv_bottom);
			holder.cancelButton = dialogView
					.findViewById(R.id.offline_map_dlg_btn_cancle);

			dialogView.setTag(holder);
		}

		// The holder is always present, because it is stored in the tag when the view is inflated.
		final ViewHolder holder = (ViewHolder) dialogView.getTag();

		holder.nameText.setText(mapName);

		// The top entry is hidden in one-task mode; a later two-task call makes it visible again.
		holder.topText.setVisibility(View.GONE);
		holder.bottomText.setText(taskNameText);
		// A colour of 0 keeps the current colour, which may be one set by an earlier call.
		if (taskColor != 0) {
			holder.bottomText.setTextColor(taskColor);
		}

		// The tap calls the listener and leaves the dialog open; the caller decides whether to
		// dismiss.
		holder.bottomText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				listener.onPressed();
			}
		});

		holder.cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isShowing())
					dismiss();

			}
		});

		// Installs the view on every call; nothing is shown until show is called.
		setContentView(dialogView);

		return this;
	}

	public OfflineMapDialog showTwoTaskDialog(String mapName,
                                             String topTaskNameText, String bottomTaskNameText,
                                             final OnTwoButtonOfflineMapDialogListener listener) {
		if (dialogView == null) {
			dialogView = getLayoutInflater().inflate(R.layout.offline_map_dialog, null);
			ViewHolder holder = new ViewHolder();
			holder.nameText = dialogView.findViewById(R.id.offline_map_dlg_name);
			holder.topText = dialogView.findViewById(R.id.offline_map_dlg_tv_top);
			holder.bottomText = dialogView
					.findViewById(R.id.offline_map_dlg_tv_bottom);
			holder.cancelButton = dialogView
					.findViewById(R.id.offline_map_dlg_btn_cancle);

			dialogView.setTag(holder);
		}

		final ViewHolder holder = (ViewHolder) dialogView.getTag();
		holder.nameText.setText(mapName);

		holder.topText.setText(topTaskNameText);
		holder.topText.setVisibility(View.VISIBLE);
		holder.bottomText.setText(bottomTaskNameText);

		// These listeners replace those from any earlier call, so only the latest listener object
		// receives taps.
		holder.topText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				listener.onTopPressed();
			}
		});

		holder.bottomText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				listener.onBottomPressed();
			}
		});

		holder.cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isShowing())
					dismiss();

			}
		});

		setContentView(dialogView);

		return this;
	}

	/**
	 * Holds the four child views so repeated calls skip findViewById; its private constructor
	 * means only this dialog class can create one.
	 */
	public static class ViewHolder
	{
		public TextView nameText;
		public TextView topText;
		public TextView bottomText;

		public Button cancelButton;

		private ViewHolder() {}
	}

}

/*
 * Shows a modal progress dialog with a message, a progress bar and, in one constructor, a second
 * message that is hidden when empty. Back presses and key code 84 are forwarded to optional
 * listeners. setCanBeBack decides whether a back press may still close the dialog.
 */
package com.autonavi.gxdtaojin.base.view;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.autonavi.gxdtaojin.R;

public class ProgressDlg extends Dialog {
	public interface OnBackPressed {
		public void onBackPressed();
	}
	public interface OnSearchKeyEvent {
		public void onSearchKeyEvent();
	}
	private boolean canBeBack = true;
	private OnBackPressed backPressedListener = null;
	private OnSearchKeyEvent searchKeyListener = null;
	private ProgressBar progressBar;
	private TextView messageView;
	public ProgressDlg(Context context, String msg) {
		super(context, R.style.CustomDialog);
		searchKeyListener = null;
		backPressedListener = null;
		canBeBack = true;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.progress_dlg);
		progressBar = (ProgressBar)findViewById(R.id.progressbar);
		messageView = (TextView)findViewById(R.id.msg);
		// A null or empty message keeps whatever text the layout defines.
		if (msg != null && !msg.equals("")) {
			messageView.setText(msg);
		}
	}
	/**
	 * Same as the two-argument constructor but uses the NewCustomDialog style.
	 */
	public ProgressDlg(Context context, String msg, String TAG,String resetTAG) {
		super(context, R.style.NewCustomDialog);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.progress_dlg);
		progressBar = (ProgressBar)findViewById(R.id.progressbar);
		messageView = (TextView)findViewById(R.id.msg);
		if (msg != null && !msg.equals("")) {
			messageView.setText(msg);
		}
	}
	public ProgressDlg(Context context, String msg, String additionalMsg) {
		super(context, R.style.CustomDialog);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.progress_dlg);
		progressBar = (ProgressBar)findViewById(R.id.progressbar);
		messageView = (TextView)findViewById(R.id.msg);
		TextView additionalMsgView = (TextView)findViewById(R.id.additional_msg);
		if (msg != null && !msg.equals("")) {
			messageView.setText(msg);
		}
		// Without an additional message the view is GONE, so it takes no space in the layout.
		if (additionalMsg != null && !additionalMsg.equals("")) {
			additionalMsgView.setText(additionalMsg);
			additionalMsgView.setVisibility(View.VISIBLE);
		} else {
			additionalMsgView.setVisibility(View.GONE);
		}
	}
	public int getProgress() { return progressBar.getProgress(); }
	/**
	 * The listener runs first on every back press, and the dialog closes only if canBeBack is
	 * still true, so a listener can react while the dialog stays open.
	 */
	@Override
    public void onBackPressed() {
		if(backPressedListener != null) {
			backPressedListener.onBackPressed();
		}
		if(canBeBack)
			super.onBackPressed();
    }
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The key is not consumed here: after the listener is notified, the event still goes on to
		// the default handling.
		if(keyCode == 84) {
			if(searchKeyListener != null) {
				searchKeyListener.onSearchKeyEvent();
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	public void setCanBeBack(boolean bCan) {  canBeBack = bCan;  }
	public void setOnBackPressed(OnBackPressed osPress) {
		backPressedListener = osPress;
	}
	public void setOnSearchKeyEvent(OnSearchKeyEvent osEvent) {
		searchKeyListener = osEvent;
	}
	public void setProgress(int progress) {
		progressBar.setProgress(progress);
	}
	public void updateMsg(String msg) {
		messageView.setText(msg);
	}
}

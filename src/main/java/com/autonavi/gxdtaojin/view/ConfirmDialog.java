/*
 * Builds its content in the constructor by appending to the inherited root, first a centred
 * message line and then a button row. The dialog attaches no click handling of its own to either
 * button; a screen sets that through the getters.
 */
package com.autonavi.gxdtaojin.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The older screens' two-button question (unnamed.ConfirmDialog's window): a message and a
 * confirm and a cancel button, whose words and clicks the screen sets.
 */
public class ConfirmDialog extends unnamed.ConfirmDialog {

	private final TextView messageView;
	private final Button confirmButton;
	private final Button cancelButton;

	public ConfirmDialog(Context context) {
		super(context);
		messageView = new TextView(context);
		messageView.setTextSize(15);
		messageView.setGravity(Gravity.CENTER);
		root.addView(messageView);
		LinearLayout buttons = new LinearLayout(context);
		buttons.setOrientation(LinearLayout.HORIZONTAL);
		cancelButton = new Button(context);
		confirmButton = new Button(context);
		// Width 0 with weight 1 for each button splits the row's width equally. Cancel is added
		// first, so it takes the starting half and confirm takes the other half.
		buttons.addView(cancelButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		buttons.addView(confirmButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		root.addView(buttons);
	}

	public TextView getMessageView() {
		return messageView;
	}

	public Button getConfirmButton() {
		return confirmButton;
	}

	public Button getCancelButton() {
		return cancelButton;
	}
}

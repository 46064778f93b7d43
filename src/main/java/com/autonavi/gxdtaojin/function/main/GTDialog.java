/*
 * A dialog whose content and window setup come from a GTDialogOption that the fluent Builder fills
 * in. Builder.build picks a theme from the default-background flag and hands over the option, and
 * the dialog builds nothing until onCreate calls setupContent. setupContent chooses content in
 * priority order: a custom View, then a custom layout id, then a default vertical stack of title,
 * message, sub view and an equal-width button row. applyWindowParams then sets the window width
 * from the screen width and the option's scale, and sets the animation and cancelability. reset
 * swaps in another Builder's option and runs the same setup again on the live dialog.
 */
package com.autonavi.gxdtaojin.function.main;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.toolbox.utils.SystemUtil;

import java.util.ArrayList;

/**
 * 通用Dialog
 */
public class GTDialog extends Dialog {

	/**
	 * Every setup step reads this, so it must be non-null before onCreate or reset runs; reset
	 * replaces it.
	 */
	public GTDialogOption option;

	public GTDialog(Context context, int themeResId, GTDialogOption option) {
		super(context, themeResId);
		this.option = option;

	}

	private void applyFullScreenFlag() {
		// The full-screen flag is only set on API 19 (KitKat) and later; older versions keep their
		// window flags unchanged.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
			return;
		}
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	/**
	 * Resolves a color resource id through the dialog context's resources.
	 */
	private int getColor(int colorId) {
		return getContext().getResources().getColor(colorId);
	}

	/**
	 * Each add step skips its part when the matching option field is empty, so a dialog with only
	 * buttons shows just the divider and the button row.
	 */
	private void buildContentLayout() {
		// "title"、"message" 、"subView" 、"footBtns" 四部分纵向排列
		LinearLayout linearLayout = new LinearLayout(getContext());
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		linearLayout.setGravity(Gravity.CENTER);//设置所有子view内容水平垂直居中
		// Padding is in raw pixels, not dp, so the visible margin changes with screen density.
		linearLayout.setPadding(20, 20, 20, 20);
		// The layout is installed first and filled afterwards; the order of the add calls below
		// fixes the top-to-bottom order.
		setContentView(linearLayout);

		//设置标题
		addTitle(linearLayout);
		//设置主要提示信息
		addMessage(linearLayout);
		//设置消息主体区域
		addMsgSubView(linearLayout);
		//设置底部按钮
		addButtons(linearLayout);

	}

	private void applyWindowParams() {
		Window window = getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		// Example: a 1080 px wide screen with the default scale of 0.8 gives 864 px; the int cast
		// drops any fraction.
		params.width = (int) (SystemUtil.getScreenWidth(getContext()) * GTDialogOption
				.getWindowWidthScale(this.option));
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;//宽度固定,高度自适应
		window.setAttributes(params);
		// When defaultAnim is false, -1 is passed instead of the platform dialog animation style.
		window.setWindowAnimations(this.option.defaultAnim ? android.R.style.Animation_Dialog : -1);

		// Cancelability comes from the option, which defaults to true.
		setCancelable(GTDialogOption.isCancelable(this.option));
	}

	private void addButtons(LinearLayout linearLayout) {
		// With an empty list nothing is added, not even the divider line.
		if (this.option.buttons.size() > 0) { // 有底部按钮
			// dividerHorizontal
			View view = new View(getContext());
			LinearLayout.LayoutParams verticalLine = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, 1);
			view.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.vertical_line));
			linearLayout.addView(view, verticalLine);

			LinearLayout footer = new LinearLayout(getContext());
			footer.setOrientation(LinearLayout.HORIZONTAL);
			footer.setDividerDrawable(getContext().getResources().getDrawable(R.drawable.divider_dialog_btn));
			// Dividers are drawn only between buttons, never before the first or after the last.
			footer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);

			for (int i = 0, size = this.option.buttons.size(); i < size; i++) {
				final GTDialogOption.DialogButton button = this.option.buttons.get(i);
				TextView btn = new TextView(getContext());
				btn.setText(button.text);
				btn.setClickable(true);
                btn.setTextSize(16);
				btn.setTextColor(getColor(R.color.black_60per_transparent));
				btn.setGravity(Gravity.CENTER);
                btn.setPadding(20, 20, 20, 20);
				btn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (button.onClickListener != null) {
							// The listener gets this dialog and always 0 as the which argument,
							// whatever the button's index, so listeners cannot tell buttons apart
							// by that argument; the dialog is not dismissed here.
							button.onClickListener.onClick(GTDialog.this, 0);
						}
					}
				});
				// Width 0 with weight 1 splits the row equally: three buttons in a 600 px row each
				// get about 200 px, less the divider widths.
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				params.weight = 1f;
				footer.addView(btn, params);
			}
			linearLayout.addView(footer);
		}
	}

	/**
	 * 设置主要提示信息
	 */
	private void addMessage(LinearLayout linearLayout) {
        // TextUtils.isEmpty treats null and "" alike; the default is "", so no text view is added
        // unless a message was set.
        if (!TextUtils.isEmpty(option.message)) {
            TextView textView = new TextView(getContext());
			textView.setText(option.message);
			textView.setTextSize(14);
			textView.setGravity(Gravity.CENTER);
			textView.setPadding(10,10,10,10);
			textView.setTextColor(getColor(R.color.black_60per_transparent));
			linearLayout.addView(textView);
		}
	}

	/**
	 * 设置消息主体区域
	 */
	private void addMsgSubView(LinearLayout linearLayout) {
		// Either source turns the section on; -1 is the "no layout" value for the id.
		if (null != option.msgSubView || -1 != option.msgSubViewLayoutId) {
			if (null == option.msgSubView) { // 如果是用viewId添加内容
				LayoutInflater inflater = getLayoutInflater();
				// Inflating with a null root means the layout_ attributes of the XML root element
				// are not applied.
				View view = inflater.inflate(option.msgSubViewLayoutId, null);
				linearLayout.addView(view);
			}
			else {
				// A view can have only one parent, so a view still attached elsewhere, for example
				// from an earlier setup after reset, is detached before addView.
				if (option.msgSubView.getParent() instanceof ViewGroup) {
					((ViewGroup) option.msgSubView.getParent()).removeView(option.msgSubView);
				}
				linearLayout.addView(option.msgSubView);
			}
		}
	}

	/**
	 * 设置标题
	 */
	private void addTitle(LinearLayout linearLayout) {
		// Same empty rule as the message; the title uses 16sp text against the message's 14sp.
		if (!TextUtils.isEmpty(option.title)) {
			TextView textView = new TextView(getContext());
			textView.setText(option.title);
			textView.setGravity(Gravity.CENTER);
			textView.setTextSize(16);
			textView.setPadding(10,10,10,10);
			textView.setTextColor(getContext().getResources().getColor(R.color.black_60per_transparent));
			linearLayout.addView(textView);
		}
	}

	private void setupContent() {
		applyFullScreenFlag();
		// 处理自定义view
		if (null != option.customView) {
			// A custom view wins even if a custom layout id is also set; in both custom cases
			// title, message, sub view and buttons are ignored.
			setContentView(option.customView);
		}
		else if (-1 != option.customViewLayoutId) { // 自定义layoutId
			setContentView(option.customViewLayoutId);
		}
		else { // 使用默认内容
			buildContentLayout();
		}

		// Window parameters are applied after the content is set, and again on every reset.
		applyWindowParams();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// onCreate runs once per dialog instance, so the content is first built when the dialog is
		// first shown.
		setupContent();
	}

	/**
	 * Replaces the option with the given Builder's and rebuilds; setContentView swaps out whatever
	 * content was there before.
	 */
	public void reset(Builder builder) {
		option = Builder.getOption(builder);
		setupContent();
	}

	/**
	 * Dialog 配置信息
	 */
	public static class GTDialogOption {

		/**
		 * Buttons appear left to right in the order they were added.
		 */
		public static class DialogButton {
			public String text;
			public DialogInterface.OnClickListener onClickListener;

			public DialogButton(String text, DialogInterface.OnClickListener onClickListener) {
				this.text = text;
				this.onClickListener = onClickListener;
			}
		}

		/**
		 * 窗口宽度缩放比例
		 */
		private float windowWidthScale = 0.8f;

		private float windowHeightScale = 0.2f;
		/**
		 * 是否可以取消
		 */
		private boolean cancelable = true;
		/**
		 * 标题
		 */
		public String title = "";
		/**
		 * 主要文字提示信息
		 */
		public String message = "";
		/**
		 * 消息主体区域 View
		 */
		public View msgSubView;
		/**
		 * 消息主体布局ID
		 */
		public int msgSubViewLayoutId = -1;
		/**
		 * 完全自定义View
		 */
		public View customView;
		/**
		 * 完全自定义布局ID
		 */
		public int customViewLayoutId = -1;
		/**
		 * 是否为默认动画
		 */
		public boolean defaultAnim = false;

		public ArrayList<DialogButton> buttons = new ArrayList<DialogButton>();

		/**
		 * Static accessors for the private fields, used by GTDialog and Builder.
		 */
		public static float getWindowWidthScale(GTDialogOption option) {
			return option.windowWidthScale;
		}

		/**
		 * Returns the value just assigned.
		 */
		public static float setWindowWidthScale(GTDialogOption option, float windowWidthScale) {
			return option.windowWidthScale = windowWidthScale;
		}

		public static boolean isCancelable(GTDialogOption option) {
			return option.cancelable;
		}

		public static boolean setCancelable(GTDialogOption option, boolean cancelable) {
			return option.cancelable = cancelable;
		}

	}

	/**
	 * All setters write into one option object, and build passes that same object, so dialogs
	 * built from one Builder share it.
	 */
	public static class Builder {
		public Context context;
		/**
		 * 是否使用默认背景
		 */
		private boolean defaultBg = true;

		private GTDialogOption option;

		public Builder(Context context) {
			this.context = context;
			this.option = new GTDialogOption();
		}

		/**
		 * Used by reset to take another Builder's option.
		 */
		public static GTDialogOption getOption(Builder builder) {
			return builder.option;
		}

		public Builder addButton(String text, final DialogInterface.OnClickListener onClickListener) {
			this.option.buttons.add(new GTDialogOption.DialogButton(text, onClickListener));
			return this;
		}

		public GTDialog build() {
			// defaultBg, true unless changed, selects the background theme.
			return new GTDialog(this.context, this.defaultBg ? R.style.GTDialog_default_bg : R.style.GTDialog,
					this.option);
		}

		public Builder isDefaultAnim(boolean need) {
			this.option.defaultAnim = need;
			return this;
		}

		public boolean isDefaultBg() {
			return defaultBg;
		}

		public Builder setCancelable(boolean cancelable) {
			GTDialogOption.setCancelable(this.option, cancelable);
			return this;
		}

		/**
		 * If both setCustomView overloads are used, the View takes priority over the layout id in
		 * setupContent.
		 */
		public Builder setCustomView(View customView) {
			this.option.customView = customView;
			return this;
		}

		public Builder setDefaultBg(boolean defaultBg) {
			this.defaultBg = defaultBg;
			return this;
		}

		public Builder setMessage(String message) {
			this.option.message = message;
			return this;
		}

		/**
		 * If both setMsgSubView overloads are used, the View takes priority over the layout id.
		 */
		public Builder setMsgSubView(View msgSubView) {
			this.option.msgSubView = msgSubView;
			return this;
		}

		public Builder setTitle(String title) {
			this.option.title = title;
			return this;
		}

		public Builder setWindowWidthScale(float windowWidthScale) {
			GTDialogOption.setWindowWidthScale(this.option, windowWidthScale);
			return this;
		}

		/**
		 * 自定义View
		 */
		public Builder setCustomView(int layoutId) {
			this.option.customViewLayoutId = layoutId;
			return this;
		}

		/**
		 * 设置消息主体区域
		 */
		public Builder setMsgSubView(int layoutId) {
			this.option.msgSubViewLayoutId = layoutId;
			return this;
		}
	}

}

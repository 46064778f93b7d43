/*
 * Hosts a subclass's layout in a centred, dimmed DialogFragment window. Each hook is a chain of
 * names where the outer name, the one this class calls, delegates inward to the next, so a
 * subclass may override any one name in a chain; overriding an outer name skips the inner ones.
 * onCreateDialog applies the cancel rules. onCreateView inflates the layout, may wrap it under a
 * built title bar, and runs the three view hooks on the inner content. onStart then sizes and dims
 * the window.
 */
package com.autonavi.gxdtaojin.widget;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * 居中弹框的基类：子类给出布局并在 initView 里绑定，可选标题和右上角关闭按钮。
 * Subclasses use one of several names for each hook (layout, view setup, cancel rules, tag);
 * all of them are honoured.
 */
public class CenterDialog extends DialogFragment {

    /** 布局资源，子类实现其一 */
    public int getLayoutResId() {
        // This is the default at the end of the layout chain. Inflating id 0 in onCreateView
        // throws, so a subclass must override one of the three layout names.
        return 0;
    }

    public int getLayoutId() {
        return getLayoutResId();
    }

    /**
     * This is the outer layout name, the one onCreateView calls: getLayoutRes calls getLayoutId,
     * which calls getLayoutResId.
     */
    public int getLayoutRes() {
        return getLayoutId();
    }

    /** 标题；null 不显示标题栏 */
    public String getDialogTitle() {
        return null;
    }

    /**
     * This is the title chain's outer name. Both shouldShowCloseButton and onCreateView read it,
     * so overriding either getTitle or getDialogTitle takes effect in both places.
     */
    public String getTitle() {
        return getDialogTitle();
    }

    /**
     * By default the close button follows the title, so a non-empty title shows both. A subclass
     * can return true with no title to get a bar that holds only the close button.
     */
    public boolean shouldShowCloseButton() {
        return !TextUtils.isEmpty(getTitle());
    }

    /** 窗口宽度（像素或 LayoutParams 常量），默认屏宽的 80% */
    public int getDialogWidth() {
        // For example, a 1080-pixel-wide screen gives 864. onStart reads this value each time the
        // dialog starts.
        return (int) (getResources().getDisplayMetrics().widthPixels * 0.8f);
    }

    /** 窗口高度，默认包裹内容 */
    public int getDialogHeight() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    public float getDimAmount() {
        return 0.5f;
    }

    public boolean isCancelOnTouchOutside() {
        return true;
    }

    public boolean isTouchOutsideCancelable() {
        return isCancelOnTouchOutside();
    }

    /**
     * This is the outer name that onCreateDialog reads. The chain runs getCancelOutside, then
     * isTouchOutsideCancelable, then isCancelOnTouchOutside.
     */
    public boolean getCancelOutside() {
        return isTouchOutsideCancelable();
    }

    public boolean isDialogCancelable() {
        return true;
    }

    /**
     * This is the outer name for back-key cancelling, and onCreateDialog passes it to
     * setCancelable.
     */
    public boolean isBackCancelable() {
        return isDialogCancelable();
    }

    public String getDialogTag() {
        return getClass().getSimpleName();
    }

    /**
     * This is the tag chain's outer name, used by show(manager). It defaults to the subclass's
     * simple class name, so two dialogs of one class get the same tag.
     */
    public String getTAG() {
        return getDialogTag();
    }

    /** 绑定内容视图，子类实现其一 */
    public void initView(View view) {
    }

    public void initViews(View root) {
    }

    public void bindView(View rootView) {
    }

    public void show(FragmentManager manager) {
        show(manager, getTAG());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The window's own title is turned off here; any title shown comes from wrapWithTitle
        // instead.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(isBackCancelable());
        dialog.setCanceledOnTouchOutside(getCancelOutside());
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The layout is inflated against the container but not attached to it; the wrapper or the
        // framework attaches the returned view.
        View content = inflater.inflate(getLayoutRes(), container, false);
        View root = content;
        String title = getTitle();
        // Either a title or a close button alone is enough to build the bar.
        if (!TextUtils.isEmpty(title) || shouldShowCloseButton()) {
            root = wrapWithTitle(content, title);
        }
        // All three hooks get the inflated layout, not the wrapper, so they find their views in it
        // whether or not a title bar exists. They run in this order, and each one runs.
        initView(content);
        initViews(content);
        bindView(content);
        // When the wrapper is built it becomes the fragment's view, so getView returns the wrapper
        // rather than the content.
        return root;
    }

    private View wrapWithTitle(View content, String title) {
        LinearLayout wrapper = new LinearLayout(content.getContext());
        wrapper.setOrientation(LinearLayout.VERTICAL);
        wrapper.setBackgroundColor(Color.WHITE);
        FrameLayout titleBar = new FrameLayout(content.getContext());
        // 12 dp is converted to pixels here, for example 36 px at density 3.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                getResources().getDisplayMetrics());
        titleBar.setPadding(padding, padding, padding, padding);
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = new TextView(content.getContext());
            titleView.setText(title);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            titleView.setTextColor(Color.BLACK);
            titleBar.addView(titleView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        // The close button shares the FrameLayout with the centred title but sits at the end side,
        // so a long title can run under it.
        if (shouldShowCloseButton()) {
            TextView closeView = new TextView(content.getContext());
            closeView.setText("×");
            closeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // DialogFragment.dismiss closes the window and also removes the fragment from
                    // its manager.
                    dismiss();
                }
            });
            titleBar.addView(closeView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
        }
        wrapper.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        wrapper.addView(content);
        return wrapper;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        // There is no window when the fragment has no dialog, and in that case the sizing is
        // skipped.
        if (window == null) {
            return;
        }
        // The transparent background lets the layout's own background and shape show instead of
        // the default dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        // Width, height and dim are re-read at every start, so overrides that depend on the
        // current screen apply again after a restart.
        params.width = getDialogWidth();
        params.height = getDialogHeight();
        params.dimAmount = getDimAmount();
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }
}

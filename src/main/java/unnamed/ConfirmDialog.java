package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A small dialog in three forms: a question with a confirm and a cancel button (or one button), the
 * actions offered for a road with an error, and a loading message with a spinner.
 */
public class ConfirmDialog extends Dialog {

    public interface OnConfirmListener {
        void onConfirm();

        void onCancel();
    }

    public interface ConfirmDialogListener extends OnConfirmListener {
    }

    public interface OnButtonClickListener extends OnConfirmListener {
    }

    /** The one button of a dialog made with setup. */
    public interface OnSingleClickListener {
        void onClick();
    }

    public interface OnErrorActionListener {
        void onConfirm();

        void onForceRemove();

        void onShoot();
    }

    /** Told when a loading dialog is cancelled. */
    public interface LoadingListener {
        void onCancel();
    }

    public interface ConfirmDialogCallback {
        void onCancel();
    }

    /** Road errors whose dialog offers shooting again. */
    public static final int STATUS_SHOOT = 0;
    /** Road errors whose dialog offers removing the road. */
    public static final int STATUS_FORCE_REMOVE = 2;

    public final int widthPx;
    public final int heightPx;
    public final LinearLayout root;

    public ConfirmDialog(Context context) {
        this(context, -1, ViewGroup.LayoutParams.WRAP_CONTENT, -1);
    }

    /**
     * @param theme    a dialog theme, or -1 for the default one
     * @param width    a width in dp, or a LayoutParams constant such as WRAP_CONTENT
     * @param heightDp a height in dp, or -1 to wrap the content
     */
    public ConfirmDialog(Context context, int theme, int width, int heightDp) {
        super(context, theme == -1 ? 0 : theme);
        float density = context.getResources().getDisplayMetrics().density;
        this.widthPx = width < 0 ? width : (int) (width * density + 0.5f);
        this.heightPx = heightDp < 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) (heightDp * density + 0.5f);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * density);
        root.setPadding(padding, padding, padding, padding);
        setContentView(root);
    }

    /** Makes a dialog that is width wide (a LayoutParams constant) and heightDp high. */
    public ConfirmDialog(Context context, int theme, int heightDp) {
        this(context, theme, ViewGroup.LayoutParams.MATCH_PARENT, heightDp);
    }

    public ConfirmDialog setContent(String title, String content, String confirmText, String cancelText,
                                    final OnConfirmListener listener) {
        reset(title, content);
        LinearLayout buttons = buttonRow();
        addButton(buttons, cancelText, () -> {
            if (listener != null) {
                listener.onCancel();
            }
        });
        addButton(buttons, confirmText, () -> {
            if (listener != null) {
                listener.onConfirm();
            }
        });
        return this;
    }

    public ConfirmDialog build(String title, String content, String confirmText, String cancelText,
                               OnConfirmListener listener) {
        return setContent(title, content, confirmText, cancelText, listener);
    }

    public ConfirmDialog setConfirmContent(String title, String content, String confirmText, String cancelText,
                                           OnConfirmListener listener) {
        return setContent(title, content, confirmText, cancelText, listener);
    }

    public ConfirmDialog setup(String title, String content, String buttonText, final OnSingleClickListener listener) {
        reset(title, content);
        addButton(buttonRow(), buttonText, () -> {
            if (listener != null) {
                listener.onClick();
            }
        });
        return this;
    }

    /**
     * The actions for a road with an error: shooting again when status is STATUS_SHOOT, removing
     * the road when it is STATUS_FORCE_REMOVE, and confirming in every case.
     */
    public ConfirmDialog setErrorContent(String title, String detail, int status, final OnErrorActionListener listener) {
        reset(title, detail);
        LinearLayout buttons = buttonRow();
        if (status == STATUS_SHOOT) {
            addButton(buttons, "去拍摄", listener::onShoot);
        } else if (status == STATUS_FORCE_REMOVE) {
            addButton(buttons, "放弃该路", listener::onForceRemove);
        }
        addButton(buttons, "确定", listener::onConfirm);
        return this;
    }

    public ConfirmDialog setLoadingMessage(String message, final LoadingListener listener) {
        showSpinner(message);
        setOnCancelListener(dialog -> {
            if (listener != null) {
                listener.onCancel();
            }
        });
        return this;
    }

    public ConfirmDialog setMessage(String message, final ConfirmDialogCallback callback) {
        showSpinner(message);
        setOnCancelListener(dialog -> {
            if (callback != null) {
                callback.onCancel();
            }
        });
        return this;
    }

    public void showLoading() {
        showDialog();
    }

    public void showDialog() {
        if (!isShowing()) {
            show();
        }
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        if (window != null && (widthPx != ViewGroup.LayoutParams.WRAP_CONTENT || heightPx != ViewGroup.LayoutParams.WRAP_CONTENT)) {
            window.setLayout(widthPx, heightPx);
        }
    }

    private void reset(String title, String content) {
        root.removeAllViews();
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = new TextView(getContext());
            titleView.setText(title);
            titleView.setTextSize(17);
            titleView.setGravity(Gravity.CENTER);
            root.addView(titleView);
        }
        if (!TextUtils.isEmpty(content)) {
            TextView contentView = new TextView(getContext());
            contentView.setText(content);
            contentView.setTextSize(15);
            contentView.setGravity(Gravity.CENTER);
            root.addView(contentView);
        }
    }

    private void showSpinner(String message) {
        root.removeAllViews();
        LinearLayout row = new LinearLayout(getContext());
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.addView(new ProgressBar(getContext()));
        TextView text = new TextView(getContext());
        text.setText(message);
        row.addView(text);
        root.addView(row);
    }

    private LinearLayout buttonRow() {
        LinearLayout buttons = new LinearLayout(getContext());
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        root.addView(buttons);
        return buttons;
    }

    private void addButton(LinearLayout row, String text, Runnable action) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setOnClickListener(v -> action.run());
        row.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
    }
}

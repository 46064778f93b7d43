/*
 * Builds and shows a dialog whose settings are collected in a Params object by a chained Builder.
 * create() picks a window style from defaultBg and hands the builder's own Params instance to the
 * dialog, so the two share it. When the dialog is created, onCreate runs initContent, which turns
 * on fullscreen, installs a supplied view, a layout resource or a generated column of title,
 * message, custom view and buttons, and then sizes the window. apply() swaps in another builder's
 * Params and runs the same setup again.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.autonavi.gxdtaojin.R;

import java.util.ArrayList;

public class CommonDialog extends Dialog {

    /**
     * Held by reference and shared with the Builder that made the dialog, so builder changes made
     * before onCreate are still picked up.
     */
    public Params params;

    /**
     * Plain settings holder: -1 in either layout id means unset, and an empty title or message
     * leaves that text view out.
     */
    public static class Params {

        public boolean cancelable = true;

        public ArrayList<ButtonItem> buttons;

        public String title;

        public String message;

        public float widthRatio;

        public View bottomView;

        public View contentView;

        public int bottomLayoutId;

        public float dimAmount;

        public int contentLayoutId;

        public boolean needAnim;

        public static boolean isCancelable(Params params) {
            return params.cancelable;
        }

        public static boolean setCancelable(Params params, boolean cancelable) {
            params.cancelable = cancelable;
            return cancelable;
        }

        public static float getWidthRatio(Params params) {
            return params.widthRatio;
        }

        public static float setWidthRatio(Params params, float widthRatio) {
            params.widthRatio = widthRatio;
            return widthRatio;
        }

        /**
         * Defaults: the window takes 80% of screen width, both layout ids are unset, there is no
         * animation, and addButton appends to the empty button list.
         */
        public Params() {
            widthRatio = 0.8F;
            dimAmount = 0.2F;
            cancelable = true;
            title = "";
            message = "";
            bottomLayoutId = -1;
            contentLayoutId = -1;
            needAnim = false;
            buttons = new ArrayList<>();
        }

        /**
         * Label and callback for one generated button; the callback may be null, and then a click
         * does nothing.
         */
        public static class ButtonItem {

            public String text;

            public OnClickListener listener;

            public ButtonItem(String text, OnClickListener listener) {
                this.text = text;
                this.listener = listener;
            }
        }
    }

    /**
     * Each setter writes into params and returns the builder for chaining; calling create() more
     * than once gives dialogs that all share this one Params object.
     */
    public static class Builder {

        public Params params;

        public boolean isDefaultBg() {
            return defaultBg;
        }

        public Builder setDefaultBg(boolean defaultBg) {
            this.defaultBg = defaultBg;
            return this;
        }

        public Context context;

        public boolean defaultBg = true;

        public static Params getParams(Builder builder) {
            return builder.params;
        }

        public Builder(Context context) {
            this.context = context;
            params = new Params();
        }

        public Builder addButton(String text, final OnClickListener listener) {
            params.buttons.add(new Params.ButtonItem(text, listener));
            return this;
        }

        public CommonDialog create() {
            int dialogStyle;
            // defaultBg starts true, so the default-background style is used unless
            // setDefaultBg(false) was called.
            if (defaultBg) {
                dialogStyle = R.style.GTDialog_default_bg;
            } else {
                dialogStyle = R.style.GTDialog;
            }
            return new CommonDialog(context, dialogStyle, params);
        }

        public Builder setBottomLayoutId(int bottomLayoutId) {
            this.params.bottomLayoutId = bottomLayoutId;
            return this;
        }

        public Builder setBottomView(View bottomView) {
            this.params.bottomView = bottomView;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            Params.setCancelable(params, cancelable);
            return this;
        }

        public Builder setContentLayoutId(int id) {
            this.params.contentLayoutId = id;
            return this;
        }

        public Builder setContentView(View view) {
            this.params.contentView = view;
            return this;
        }

        public Builder setMessage(String message) {
            this.params.message = message;
            return this;
        }

        public Builder setNeedAnim(boolean needAnim) {
            this.params.needAnim = needAnim;
            return this;
        }

        public Builder setTitle(String title) {
            params.title = title;
            return this;
        }

        public Builder setWidthRatio(float scale) {
            Params.setWidthRatio(params, scale);
            return this;
        }

    }

    public CommonDialog(Context context, int theme, Params option) {
        super(context, theme);
        params = option;
    }

    public final void hideStatusBar() {
        // Passing FLAG_FULLSCREEN as the mask too turns fullscreen on without touching other flags.
        this.getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN, android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public final int getColor(int colorResId) {
        return getContext().getResources().getColor(colorResId);
    }

    /**
     * Used only when neither contentView nor contentLayoutId is set. The empty layout is installed
     * first and the add calls then append in order, so the column reads title, message, custom
     * view, buttons from top to bottom, and each part is skipped when it has nothing to show.
     */
    public final void buildContentLayout() {
        LinearLayout contentLayout = new LinearLayout(getContext());
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setGravity(Gravity.CENTER);
        contentLayout.setPadding(20, 20, 20, 20);

        setContentView(contentLayout);
        addTitle(contentLayout);
        addMessage(contentLayout);
        addCustomView(contentLayout);
        addButtons(contentLayout);
    }

    /**
     * Width is screen width times widthRatio, cut to an int: a 1080-pixel screen with the default
     * 0.8 gives 864 pixels. Cancelable is read from params here, so apply() also updates it.
     */
    public final void applyWindowLayout() {
        Window window = getWindow();
        android.view.WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (ScreenUtils.getScreenWidth(getContext())
                * Params.getWidthRatio(params));
        lp.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setWindowAnimations(params.needAnim
                ? android.R.style.Animation_Dialog
                : -1);
        setCancelable(Params.isCancelable(params));
    }

    public final void addButtons(LinearLayout contentLayout) {
        // With no buttons, neither the divider nor the button row is added.
        if (params.buttons.size() > 0) {
            View div = new View(getContext());
            // A full-width, one-pixel divider above the buttons.
            LinearLayout.LayoutParams divParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
            div.setBackgroundDrawable(getContext().getResources().getDrawable(
                    R.drawable.vertical_line));
            contentLayout.addView(div, divParams);
            LinearLayout buttonsLinearLayout = new LinearLayout(getContext());
            buttonsLinearLayout
                    .setOrientation(LinearLayout.HORIZONTAL);
            Drawable divider = getContext().getResources().getDrawable(
                    R.drawable.divider_dialog_btn);
            buttonsLinearLayout.setDividerDrawable(divider);
            buttonsLinearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
            int buttonCount = params.buttons.size();
            // Each button gets width 0 and weight 1, so they split the row equally (three buttons
            // take a third each), with dividers only between neighbours.
            for (int i = 0; i < buttonCount; i++) {
                final Params.ButtonItem buttonItem = params.buttons.get(i);
                final TextView button = new TextView(getContext());
                button.setText(buttonItem.text);
                button.setClickable(true);
                button.setTextSize(16);
                button.setTextColor(getColor(R.color.black_60per_transparent));
                button.setGravity(Gravity.CENTER);
                button.setPadding(20, 20, 20, 20);
                button.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Every button passes 0 as which, so listeners can't tell buttons apart by
                        // that argument; the click does not close the dialog unless the listener
                        // does.
                        if (buttonItem.listener != null)
                            buttonItem.listener
                                    .onClick(CommonDialog.this, 0);
                    }
                });
                LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
                        0, LinearLayout.LayoutParams.WRAP_CONTENT);
                buttonParams.weight = 1;
                buttonsLinearLayout.addView(button, buttonParams);
            }
            contentLayout.addView(buttonsLinearLayout);
        }
    }

    public final void addMessage(LinearLayout contentLayout) {
        // TextUtils.isEmpty treats null like an empty string, so a null message is skipped as
        // well.
        if (!TextUtils.isEmpty(params.message)) {
            TextView messageTV = new TextView(getContext());
            messageTV.setText(params.message);
            messageTV.setTextSize(14);
            messageTV.setGravity(Gravity.CENTER);
            messageTV.setPadding(10, 10, 10, 10);
            messageTV.setTextColor(getColor(R.color.black_60per_transparent));
            contentLayout.addView(messageTV);
        }
    }

    public final void addCustomView(LinearLayout contentLayout) {
        // bottomView wins when both it and bottomLayoutId are set. With no parent given to
        // inflate, layout attributes on the inflated root are ignored and addView uses the
        // LinearLayout's defaults.
        if (params.bottomView != null || params.bottomLayoutId != -1) {
            View customBottomView;
            if (params.bottomView != null) {
                customBottomView = params.bottomView;
            } else {
                customBottomView = getLayoutInflater().inflate(params.bottomLayoutId, null);
            }
            contentLayout.addView(customBottomView);
        }
    }

    public final void addTitle(LinearLayout contentLayout) {
        if (!TextUtils.isEmpty(params.title)) {
            TextView titleView = new TextView(getContext());
            titleView.setText(params.title);
            titleView.setGravity(Gravity.CENTER);
            titleView.setTextSize(16);
            titleView.setPadding(10, 10, 10, 10);
            titleView.setTextColor(getContext().getResources().getColor(R.color.black_60per_transparent));
            contentLayout.addView(titleView);
        }
    }

    /**
     * Rebuilds content and window at once from the new params, even if the dialog was already
     * created.
     */
    public void apply(Builder builder) {
        params = Builder.getParams(builder);
        initContent();
    }

    public final void initContent() {
        hideStatusBar();
        // A supplied view wins over a layout id, and the generated layout is the fallback.
        if (params.contentView != null) {
            setContentView(params.contentView);
        } else if (params.contentLayoutId != -1) {
            setContentView(params.contentLayoutId);
        } else {
            buildContentLayout();
        }
        applyWindowLayout();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.initContent();
    }
}

/*
 * Base DialogFragment for home-page dialogs. show resolves a FragmentActivity, and create picks a
 * subclass by the data's style and stores the DialogDisplayData in the arguments. onCreateView
 * then runs a fixed sequence: readArguments, inflate getLayoutResId, bindViews, setupWindow,
 * setupViews. Subclasses override single steps, and each base setup step checks its view for null,
 * so a layout may omit the title, content or either button. Button taps go through
 * performFirstAction or performSecondAction, which route via SkipRouter and may dismiss; onDismiss
 * relays to an optional listener.
 */
package com.autonavi.gxdtaojin.home.homedialog.style;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.home.homedialog.data.DialogDisplayData;
import com.alsavio.taskconfig.widget.NoLineUrlSpan;

import unnamed.ActivityLifecycleLogger;
import unnamed.HtmlSpanUtils;
import unnamed.HtmlImageGetter;
import unnamed.LogUtil;
import unnamed.Logger6;
import unnamed.SkipRouter;

public abstract class CommonHomeDialog extends DialogFragment {

    public static final String TAG = "HomePageDialog";

    public TextView titleView;
    public TextView contentView;
    public TextView firstButtonView;
    public TextView secondButtonView;
    /**
     * Null until readArguments runs in onCreateView; the setup steps, the actions and getDialogId
     * all read it, so none of them may run earlier.
     */
    public DialogDisplayData displayData;

    /**
     * DialogFragment installs itself as the Dialog's dismiss listener, so callers register here
     * instead, and onDismiss relays to this one.
     */
    @Nullable
    public DialogInterface.OnDismissListener dismissListener;

    /**
     * 按样式创建弹窗并写入展示数据
     */
    public static CommonHomeDialog create(@NonNull DialogDisplayData displayData) {
        // The data travels only in the arguments Bundle and is read back in onCreateView, so a
        // fragment recreated from its arguments gets the same data.
        CommonHomeDialog dialog = createByStyle(displayData.getDialogStyle());
        Bundle args = new Bundle();
        args.putSerializable("displayData", displayData);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * 展示弹窗，activity 为空时使用栈顶 Activity
     */
    @Nullable
    public static CommonHomeDialog show(@Nullable FragmentActivity activity, DialogDisplayData data) {
        // A missing data object is logged and yields null instead of a dialog.
        if (data == null) {
            LogUtil.log("data == null");
            return null;
        }
        FragmentActivity fragmentActivity;
        if (activity != null) {
            fragmentActivity = activity;
        } else {
            // Fallback when no activity is passed: the current activity from
            // ActivityLifecycleLogger, which must be a FragmentActivity because show needs its
            // support FragmentManager.
            Activity topActivity = ActivityLifecycleLogger.getCurrentActivity();
            if (topActivity == null) {
                LogUtil.log("topActivity == null");
                return null;
            }

            if (topActivity instanceof FragmentActivity) {
                fragmentActivity = (FragmentActivity) topActivity;
            } else {
                LogUtil.log("topActivity " + topActivity.getClass().getName() + " is not FragmentActivity");
                return null;
            }

        }

        // Any exception from create or from DialogFragment.show, such as an IllegalStateException
        // after the activity saved its state, is logged and turned into a null return.
        try {
            CommonHomeDialog dialog = create(data);

            // Every style is added under the same tag "homePageDialog".
            dialog.show(fragmentActivity.getSupportFragmentManager(), "homePageDialog");
            return dialog;
        } catch (Exception e) {
            LogUtil.log("CommonHomeDialog show error" + e.getMessage());
        }

        return null;
    }


    /**
     * 返回选择的对应弹窗
     */
    public static CommonHomeDialog createByStyle(@Nullable String design) {
        // A null style becomes the empty string so the String switch, which would throw
        // NullPointerException on null, falls to the default case. Any unknown style also yields
        // DefaultHomeDialog; for example "upgrade" gives UpgradeHomeDialog and "popup" gives
        // DefaultHomeDialog.
        if (design == null) design = "";
        switch (design) {
            case "biz_image_poster":
                return new BizImagePosterDialog();
            case "upgrade":
                return new UpgradeHomeDialog();
            case "biz_image_content":
                return new BizImageContentDialog();
            case "face_login":
                return new FaceLoginDialog();
            case "biz_completed_task_list":
                return new CompletedTaskListHomeDialog();
            default:
                return new DefaultHomeDialog();
        }
    }

    /**
     * Throws when no data is in the arguments, which aborts onCreateView. Subclasses call super
     * first and then parse displayData further.
     */
    public void readArguments() {
        if (getArguments() != null) {
            displayData = (DialogDisplayData) getArguments().getSerializable("displayData");
        }

        if (displayData == null) {
            throw new RuntimeException("displayData is null");
        }
    }


    /**
     * Each lookup yields null when the layout lacks that id; the base setup steps then skip that
     * view.
     */
    public void bindViews(View itemView) {
        titleView = CommonHomeDialog.findView(itemView, R.id.tv_dialog_title);
        contentView = CommonHomeDialog.findView(itemView, R.id.tv_dialog_content);
        firstButtonView = CommonHomeDialog.findView(itemView, R.id.btn_dialog_first);
        secondButtonView = CommonHomeDialog.findView(itemView, R.id.btn_dialog_second);
    }

    @LayoutRes
    public abstract int getLayoutResId();

    public void setupWindow() {
        Dialog dialog = getDialog();
        // getDialog() is null when the fragment is not shown as a dialog; then the window styling
        // and both cancel flags are skipped.
        if (dialog == null) {
            Logger6.e(TAG, "dialog is null");
            return;
        }
        // A transparent window background lets the layout's own background show instead of the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(displayData.isOutsideCancelable());
        setCancelable(displayData.isBackPressCancelable());
    }

    /**
     * Fixed order: title, content, first button, second button. Subclasses replace single steps,
     * and the others still run.
     */
    public void setupViews() {
        setupTitle();
        bindContent();
        setupFirstButton();
        setupSecondButton();
    }

    public void bindContent() {
        // Shown only for non-empty content and an existing view; the text is parsed as HTML with
        // an HtmlImageGetter and set through NoLineUrlSpan.apply.
        if (!TextUtils.isEmpty(displayData.getContent()) && contentView != null) {
            contentView.setVisibility(View.VISIBLE);
            Spanned spanned = HtmlSpanUtils.fromHtml(displayData.getContent(), new HtmlImageGetter(getContext(), null));
            NoLineUrlSpan.apply(contentView, spanned);
        }
    }

    public void setupTitle() {
        if (!TextUtils.isEmpty(displayData.getTitle()) && titleView != null) {
            titleView.setVisibility(View.VISIBLE);
            Spanned spanned = HtmlSpanUtils.fromHtml(displayData.getTitle(), new HtmlImageGetter(getContext(), null));
            NoLineUrlSpan.apply(titleView, spanned);
        }
    }

    public void setupFirstButton() {
        // The button appears and gets a click handler only when its text is non-empty; otherwise
        // it keeps the layout's visibility and has no handler.
        if (!TextUtils.isEmpty(displayData.getFirstButtonText()) && firstButtonView != null) {
            firstButtonView.setVisibility(View.VISIBLE);
            firstButtonView.setText(displayData.getFirstButtonText());
            firstButtonView.setOnClickListener(this::onFirstButtonClick);
        }
    }

    public void setupSecondButton() {
        if (!TextUtils.isEmpty(displayData.getSecondButtonText()) && secondButtonView != null) {
            secondButtonView.setVisibility(View.VISIBLE);
            secondButtonView.setText(displayData.getSecondButtonText());
            secondButtonView.setOnClickListener(this::onSecondButtonClick);
        }
    }

    /**
     * 是否是风控弹窗
     */
    public boolean isRiskDialog() {
        // Returns false before readArguments has run instead of failing.
        if (displayData == null) return false;
        return displayData.isRiskDialog();
    }

    public boolean isShowing2() {
        // False before the Dialog exists and after it has been torn down.
        if (getDialog() == null) {
            return false;
        }
        return getDialog().isShowing();
    }

    public void performFirstAction() {
        // The jump runs before the optional dismiss, so getContext() is still the attached context
        // when SkipRouter uses it.
        SkipRouter.handleSkip(getContext(), displayData.getFirstButtonJumpType(), displayData.getFirstButtonJumpParam());
        if (displayData.isFirstButtonClickDismiss()) {
            dismiss();
        }
    }

    public void performSecondAction() {
        SkipRouter.handleSkip(getContext(), displayData.getSecondButtonJumpType(), displayData.getSecondButtonJumpParam());
        if (displayData.isSecondButtonClickDismiss()) {
            dismiss();
        }
    }

    private void onFirstButtonClick(View view) {
        performFirstAction();
    }

    private void onSecondButtonClick(View view) {
        performSecondAction();
    }

    public void setOnDismissListener(@Nullable DialogInterface.OnDismissListener listener) {
        this.dismissListener = listener;
    }

    public String getDialogId() {
        // Unlike isRiskDialog, this reads displayData without a null check, so it needs
        // readArguments to have run.
        return displayData.getDialogId();
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        readArguments();
        View view = inflater.inflate(getLayoutResId(), container, false);
        bindViews(view);
        setupWindow();
        setupViews();
        return view;
    }

    /**
     * Unchecked generic cast: a view of the wrong type fails with ClassCastException where the
     * caller assigns the result, not inside this method.
     */
    public static <T extends View> T findView(View itemView, @IdRes int id) {
        View view = itemView.findViewById(id);
        if (view == null) {
            return null;
        } else {
            return (T) view;
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Runs for back press, outside touch and explicit dismiss alike; the listener fires after
        // DialogFragment's own handling.
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }
}

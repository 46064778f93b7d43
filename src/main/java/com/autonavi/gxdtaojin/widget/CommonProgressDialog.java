/*
 * A non-cancelable progress dialog fragment showing a circular progress bar, a tips line taken
 * from its arguments, and an optional button that dismisses it. Progress and centre text set
 * before the view exists are cached in fields and re-applied in onViewCreated. The other setters
 * do nothing until the views are found. Delayed dismissal runs on a main-thread Handler, and its
 * pending posts are cleared whenever the dialog is dismissed.
 */
package com.autonavi.gxdtaojin.widget;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.alsavio.basic.views.CircularProgressBar;

import java.lang.reflect.Field;

import com.autonavi.gxdtaojin.R;

public class CommonProgressDialog extends DialogFragment {
    public interface DismissCallback {
        void onFinished();
    }

    public interface ActionCallback {
        void onConfirmed();
    }

    public CircularProgressBar progressBar;
    public TextView tipsTextView;
    public TextView operateButton;
    /**
     * Cached so that a value set before the view exists is re-applied in onViewCreated.
     */
    public float progress = 0;
    public String text = "";
    public String tipsBackup;
    /**
     * Bound to the main looper so delayed dismissals run on the UI thread; emptied on every
     * dismiss.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public CommonProgressDialog() {
    }

    private void onDialogDismiss(DialogInterface dialog) {
        // Drops a pending delayed dismiss so its callback cannot run after the dialog is already
        // gone.
        mainHandler.removeCallbacksAndMessages(null);
    }

    /**
     * The dialog is dismissed first and the callback runs afterwards.
     */
    private void dismissAndCallback(DismissCallback callback) {
        dismiss();
        if (callback != null) {
            callback.onFinished();
        }
    }

    private void dismissDialog(View view) {
        this.dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * The tips string travels in the arguments bundle; without arguments, onCreateView returns no
     * view and nothing is bound.
     */
    public static CommonProgressDialog newInstance(@NonNull String tips) {
        CommonProgressDialog dialog = new CommonProgressDialog();
        Bundle bundle = new Bundle();
        bundle.putString("tips", tips);
        dialog.setArguments(bundle);
        return dialog;
    }

    public void setProgress(float progress) {
        this.progress = progress;
        if (null == progressBar) {
            return;
        }
        progressBar.setProgress(progress);
    }

    public void setText(String text) {
        this.text = text;
        if (null == progressBar) {
            return;
        }
        progressBar.setText(text);
    }

    public void setTextColor(int color) {
        if (null == progressBar) {
            return;
        }
        progressBar.setTextColor(color);
    }

    /**
     * Before the view exists, the tips text passed here is dropped; the initial tips come from the
     * arguments in onViewCreated instead.
     */
    public void setTips(String tips) {
        this.tipsBackup = this.text;
        if (null == tipsTextView) {
            return;
        }
        tipsTextView.setText(tips);
    }

    public CommonProgressDialog show(@NonNull FragmentActivity activity) {
        // Shows with no tag and returns this so calls can be chained.
        super.show(activity.getSupportFragmentManager(), null);
        return this;
    }

    /**
     * Uses reflection to set the same two DialogFragment flags that show would set, then commits
     * allowing state loss, so showing after the activity has saved its state does not throw. If
     * either field is missing, the error is printed and the commit still happens.
     */
    public void showSafely(@NonNull FragmentActivity activity) {
        try {
            Field mDismissedField = DialogFragment.class.getDeclaredField("mDismissed");
            mDismissedField.setAccessible(true);
            mDismissedField.set(this, false);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }

        try {
            Field mShownByMeField = DialogFragment.class.getDeclaredField("mShownByMe");
            mShownByMeField.setAccessible(true);
            mShownByMeField.set(this, true);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
        FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(this, null);
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Needs the view to exist, since operateButton is found in onViewCreated. Empty text leaves
     * the button as the layout defines it, and a tap dismisses the dialog.
     */
    public void setOperateButton(String btnText) {
        if (!TextUtils.isEmpty(btnText)) {
            operateButton.setText(btnText);
            operateButton.setVisibility(View.VISIBLE);
            operateButton.setOnClickListener(this::dismissDialog);
        }
    }


    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        if (getArguments() == null) {
            return null;
        }
        // A transparent window background lets the inflated layout draw its own shape. Back
        // presses and outside taps cannot cancel the dialog, and the dismiss listener clears
        // pending posts.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().setCancelable(false);
        getDialog().setOnDismissListener(this::onDialogDismiss);
        return inflater.inflate(R.layout.dialog_common_custom_progress, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        progressBar = view.findViewById(R.id.progress_bar);
        tipsTextView = view.findViewById(R.id.tv_tips);
        operateButton = view.findViewById(R.id.btn_operate);
        // Views are found first so the setters below can reach them while replaying the cached
        // text and progress.
        setTips(bundle.getString("tips"));
        setText(text);
        setProgress(progress);
    }

    /**
     * 延迟1秒关闭弹窗
     */
    public void dismissDelayed(@Nullable DismissCallback callback) {
        // Cancels any earlier pending dismiss, so only the latest callback runs; calling twice
        // half a second apart closes the dialog one second after the second call.
        mainHandler.removeCallbacksAndMessages(null);
        int duration = 1000;
        mainHandler.postDelayed(() -> dismissAndCallback(callback), duration);
    }

    public boolean isDialogShowing() {
        // False when no dialog exists yet or when it is not on screen.
        return getDialog() != null && getDialog().isShowing();
    }
}

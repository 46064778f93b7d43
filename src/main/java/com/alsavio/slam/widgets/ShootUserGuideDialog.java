/*
 * Full-screen guide DialogFragment over a dimmed window, with OK and close buttons. showIn
 * attaches it through the activity's support FragmentManager with no tag. showIfActivity does the
 * same only for a FragmentActivity context; otherwise it logs an error and returns without
 * showing. OK only notifies the ConfirmListener and leaves the dialog open, while close dismisses
 * it.
 */
package com.alsavio.slam.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import unnamed.Logger6;
import unnamed.ResourceIds3;

public class ShootUserGuideDialog extends DialogFragment {

    /**
     * A plain field, not kept in arguments, so after the system rebuilds the fragment through the
     * no-argument constructor it is null until set again.
     */
    public ConfirmListener listener;

    public ShootUserGuideDialog() {
        // 请通过 newInstance 创建；无参构造供系统重建使用
    }

    public static ShootUserGuideDialog newInstance() {
        return new ShootUserGuideDialog();
    }

    public interface ConfirmListener {

        void onConfirm();
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    public ShootUserGuideDialog showIn(@NonNull FragmentActivity activity) {
        // show commits a fragment transaction, which throws IllegalStateException if the activity
        // has already saved its state.
        super.show(activity.getSupportFragmentManager(), null);
        return this;
    }

    public ShootUserGuideDialog showIfActivity(@NonNull Context context) {
        if (context instanceof FragmentActivity) {
            return showIn((FragmentActivity) context);
        } else {
            Logger6.e("ShootUserGuideDialog", "context not instanceof FragmentActivity");
            return this;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(ResourceIds3.layout.dialog_guide_shoot, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Applied after super.onStart, once the dialog window exists.
        Window window = getDialog().getWindow();
        // MATCH_PARENT on both sides replaces the default wrap sizing, and the transparent
        // drawable removes the default frame, so the layout's own background shows.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // At 0.75 the content behind the dialog is dimmed heavily.
        window.setDimAmount(0.75f);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        view.findViewById(ResourceIds3.id.btn_ok).setOnClickListener(this::onConfirmClicked);
        view.findViewById(ResourceIds3.id.btn_close).setOnClickListener(this::onCloseClicked);
    }

    /**
     * Does not dismiss; the listener must close the dialog if it needs to.
     */
    private void onConfirmClicked(View v) {
        if (listener != null) {
            listener.onConfirm();
        }
    }

    private void onCloseClicked(View v) {
        dismiss();
    }
}

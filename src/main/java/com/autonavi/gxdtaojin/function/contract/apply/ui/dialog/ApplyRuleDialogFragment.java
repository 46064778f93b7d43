/*
 * Shows a dialog with no title and with cancel and confirm actions. Callers store an optional
 * listener for either action. When the view is created, each text view gets a handler that runs
 * the stored listener, if one is set, and then dismisses. There is no message field, so the dialog
 * shows only what its layout defines.
 */
package com.autonavi.gxdtaojin.function.contract.apply.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.autonavi.gxdtaojin.R;

public class ApplyRuleDialogFragment extends DialogFragment {

    @BindView(R.id.cancel_text_view)
    public TextView mCancelTextView;
    @BindView(R.id.confirm_text_view)
    public TextView mConfirmTextView;

    /**
     * Either listener may stay null; the click handlers check before calling it.
     */
    public View.OnClickListener mOnCancelClick;
    public View.OnClickListener mOnConfirmClick;

    /**
     * Cancel and confirm follow one pattern: listener first, then dismiss, so the listener runs
     * before dismiss is requested.
     */
    private void onCancelClicked(View view) {
        if (mOnCancelClick != null) {
            mOnCancelClick.onClick(view);
        }
        dismiss();
    }

    private void onConfirmClicked(View view) {
        if (mOnConfirmClick != null) {
            mOnConfirmClick.onClick(view);
        }
        dismiss();
    }

    private void initViews() {
        mCancelTextView.setOnClickListener(this::onCancelClicked);
        mConfirmTextView.setOnClickListener(this::onConfirmClicked);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are bound before initViews attaches the handlers, since initViews reads the bound
        // fields directly.
        View rootView = inflater.inflate(R.layout.dialog_fragment_contract_apply, container, false);
        ButterKnife.bind(this, rootView);
        initViews();
        return rootView;
    }

    /**
     * Called before the view exists, this only stores the listener, which the handler set in
     * initViews later reads.
     */
    public void setOnCancelClick(View.OnClickListener onClickListener) {
        mOnCancelClick = onClickListener;
        if (mCancelTextView != null) {
            mCancelTextView.setOnClickListener(onClickListener);
        }
    }

    public void setOnConfirmClick(View.OnClickListener onClickListener) {
        mOnConfirmClick = onClickListener;
        if (mConfirmTextView != null) {
            mConfirmTextView.setOnClickListener(onClickListener);
        }
    }

}

/*
 * Shows a one-button dialog with no title and a message. setContains and setOnConfirmClick store
 * their values in fields. onCreateView inflates the layout and binds the message and confirm
 * views, then initViews copies the message in and hooks the confirm click. That click calls the
 * stored listener, if present, and then dismisses.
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

public class ApplySimpleDialogFragment extends DialogFragment {

    @BindView(R.id.contains_text_view)
    public TextView mContainsTextView;
    @BindView(R.id.confirm_text_view)
    public TextView mConfirmTextView;

    /**
     * Only read while the view is created, so set it before the dialog is shown. A null message is
     * passed straight to setText.
     */
    public String mMsg;
    public View.OnClickListener mOnConfirmClick;

    private void onConfirmClicked(View view) {
        if (mOnConfirmClick != null) {
            mOnConfirmClick.onClick(view);
        }
        dismiss();
    }

    private void initViews() {
        mConfirmTextView.setOnClickListener(this::onConfirmClicked);
        mContainsTextView.setText(mMsg);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // This layout must define both bound ids, contains_text_view and confirm_text_view, or the
        // required binding throws.
        View rootView = inflater.inflate(R.layout.dialog_fragment_contract_apply_failure, container, false);
        ButterKnife.bind(this, rootView);
        initViews();
        return rootView;
    }

    public void setContains(String msg) {
        mMsg = msg;
    }

    /**
     * With no view yet, only the field changes, and onConfirmClicked uses it later.
     */
    public void setOnConfirmClick(View.OnClickListener onClickListener) {
        mOnConfirmClick = onClickListener;
        if (mConfirmTextView != null) {
            mConfirmTextView.setOnClickListener(onClickListener);
        }
    }

}

/*
 * Shows a dialog with no title, a message, and confirm and cancel actions. The message and the
 * confirm callback are stored in fields before the dialog is shown. onCreateView inflates the
 * layout, binds the three text views, then wires the clicks and sets the text. Confirm runs the
 * callback, if one is set, and then dismisses; cancel only dismisses.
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

public class ApplyProfileMissingDialogFragment extends DialogFragment {

    @BindView(R.id.contains_text_view)
    public TextView mContainsTextView;
    @BindView(R.id.confirm_text_view)
    public TextView mConfirmTextView;
    @BindView(R.id.cancel_text_view)
    public TextView mCancelTextView;

    /**
     * Read once, in initViews, so setContains must be called before the view is created for the
     * text to appear; a later call changes only the field.
     */
    public String mMsg;
    public View.OnClickListener mOnConfirmClick;

    /**
     * A null callback is allowed; the dialog still dismisses.
     */
    private void onConfirmClicked(View view) {
        if (mOnConfirmClick != null) {
            mOnConfirmClick.onClick(view);
        }
        dismiss();
    }

    private void onCancelClicked(View view) {
        dismiss();
    }

    private void initViews() {
        mConfirmTextView.setOnClickListener(this::onConfirmClicked);
        mCancelTextView.setOnClickListener(this::onCancelClicked);
        mContainsTextView.setText(mMsg);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passing 0 as the theme keeps the default theme for the chosen style; STYLE_NO_TITLE
        // drops the title area.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_fragment_contract_apply_profile_missing, container, false);
        // Binding must come before initViews, which dereferences the bound fields directly.
        ButterKnife.bind(this, rootView);
        initViews();
        return rootView;
    }

    public void setContains(String msg) {
        mMsg = msg;
    }

    /**
     * Before the view exists, only the field is set, and the handler that initViews attaches later
     * reads it.
     */
    public void setOnConfirmClick(View.OnClickListener onClickListener) {
        mOnConfirmClick = onClickListener;
        if (mConfirmTextView != null) {
            mConfirmTextView.setOnClickListener(onClickListener);
        }
    }

}

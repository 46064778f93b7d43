/*
 * Single-choice dialog fragment. The Options supply a title, the items and an optional preselected
 * item, and onCreateView inflates the layout, binds its views and fills the RadioGroup with one
 * button per item. Tapping a button stores its item in selected; confirm dismisses and hands
 * selected to the select listener, while cancel only dismisses. Options must be set before the
 * view is created, because populateOptions reads options.items without a null check.
 */
package com.autonavi.floor.android.ui.dialog;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;

import java.util.List;

import unnamed.R;

public class RadioGroupDialogFragment <Type> extends androidx.fragment.app.DialogFragment {
    public TextView titleView;
    public TextView cancelView;
    public TextView confirmView;

    public RadioGroup radioGroup;

    /**
     * Items implementing this supply their button text through getTitle; any other item uses
     * toString.
     */
    public interface Titled {
        public String getTitle();
    }

    public interface OnSelectListener<Type> {
        public void onSelect(Type type);
    }

    public static class Options<Type>{
        public String title;
        @NonNull
        public List<Type> items;
        public Type selected;

        public Options(String title, @NonNull List<Type> items) {
            this.title = title;
            this.items = items;
        }

        public Options(String title, @NonNull List<Type> items, Type selected) {
            this.title = title;
            this.items = items;
            this.selected = selected;
        }
    }

    public interface OnViewCreatedListener {
        void onViewCreated(@NonNull View view);
    }

    /**
     * Raw type, so populateOptions iterates items as Object and compares with equals.
     */
    public Options options;

    /**
     * Item of the most recently tapped button, read by confirm.
     */
    public Type selected;

    public RadioGroupDialogFragment.OnSelectListener<Type> selectListener;

    public OnViewCreatedListener viewListener;

    public RadioGroupDialogFragment() {

    }

    public void setOptionsData(Options options) {
        this.options = options;
    }

    public void setOptions(String title, List<Type> items){
        this.options = new Options<Type>(title, items);
    }

    public void setSelectListener(RadioGroupDialogFragment.OnSelectListener<Type> selectListener) {
        this.selectListener = selectListener;
    }

    public void setViewCreatedListener(OnViewCreatedListener viewListener){
        this.viewListener = viewListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Not attached here; the view is returned and the fragment places it into the dialog.
        View contentView = inflater.inflate(R.layout.dialog_fragment_radio_group, container,false);
        initViews();
        // bindViews must run before populateOptions, which sets listeners and text on the bound
        // views.
        bindViews(contentView);
        populateOptions();

        if (getDialog() != null) {
            // Requested here, before the fragment sets the returned view as the dialog content,
            // because window features must be requested before content is added.
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }

        return contentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (viewListener != null) {
            viewListener.onViewCreated(view);
        }
    }

    public final int dpToPx(float dp) {
        // Falls back to density 2 without a context, so the 4 dp margin becomes 8 px.
        float density = getContext() == null ? 2f : getContext().getResources().getDisplayMetrics().density;

        return (int)(dp*density);
    }

    public final void bindViews(View contentView) {
        titleView = contentView.findViewById(R.id.title_text_view);
        confirmView = contentView.findViewById(R.id.confirm_text_view);
        cancelView = contentView.findViewById(R.id.cancel_text_view);

        radioGroup = contentView.findViewById(R.id.radio_group);
    }

    public final void initViews() {

    }

    public final void populateOptions() {

        cancelView.setOnClickListener((View view) -> {
            onCancelClick(view);
        });

        confirmView.setOnClickListener((View view) -> {
            onConfirmClick(view);
        });

        // Empties the group so it holds only the buttons generated below.
        radioGroup.removeAllViews();

        for (Object item : options.items) {
            AppCompatRadioButton radioButton = new AppCompatRadioButton(getContext());
            radioButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);

            if (item instanceof RadioGroupDialogFragment.Titled) {
                radioButton.setText(((Titled)item).getTitle());
            } else {
                radioButton.setText(item.toString());
            }
            // The tag carries the item itself, which onOptionClick reads back.
            radioButton.setTag(item);

            RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(dpToPx(4), dpToPx(8), dpToPx(8), dpToPx(4));

            radioButton.setOnClickListener(view -> onOptionClick(view));

            radioGroup.addView(radioButton, layoutParams);

            // An id is generated so RadioGroup.check can refer to the button; when several items
            // equal the selection, each is checked in turn and the last one stays checked.
            if (item.equals(options.selected)) {
                radioButton.setId(View.generateViewId());
                radioGroup.check(radioButton.getId());
            }
        }

        titleView.setText(this.options.title);
    }

    public final void confirm() {
        // Dismisses before notifying, so the listener runs after the dialog has started closing.
        dismiss();

        if (selectListener != null) {
            selectListener.onSelect(selected);
        }
    }

    /***************************************************************
     * *********点击事件区域********************
     **********************************************************/

    private void onConfirmClick(View view) {
        confirm();
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    private void onOptionClick(View view) {
        // Unchecked cast of the tag set in populateOptions.
        selected = (Type) view.getTag();
    }
}

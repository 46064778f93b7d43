/*
 * Shows a dialog that lets the user pick one of three preset reasons about a floor or type a
 * free-text one, then passes the chosen text to a registered callback. newInstance stores an
 * optional starting reason in the arguments, and onCreate reads it back. initView maps that text
 * onto a radio option. feedbackType is shared between the radio listener and the submit handler:
 * the listener updates it, and submit turns it back into the reason string. onCreate records
 * screen metrics so that onStart can size the window.
 */
package com.autonavi.gxdtaojin.function.indoortask;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.autonavi.floor.android.ui.toast.KxToast;
import com.autonavi.gxdtaojin.R;

/**
 * 楼层信息反馈
 */
public class IndoorFeedbackFragment extends DialogFragment {

    /**
     * 选项
     */
    public static final int TYPE_NO_FLOOR_NUM = 1;
    public static final int TYPE_PARK_FLOOR = 2;
    public static final int TYPE_NO_SHOPPING_FLOOR = 3;
    public static final int TYPE_OTHER_FEEDBACK = 5;

    /**
     * Held only in this field and not in the arguments, so a fragment recreated by the system has
     * no callback until this is set again, and submit then does nothing.
     */
    private IndoorFeedbackCallback feedbackCallback;
    private static final String FEEDBACK_REASON_KEY = "FEEDBACK_REASON";

    /**
     * Defaults to the first option; initView relies on this default for the no-floor-number case
     * because that branch never assigns it.
     */
    private int feedbackType = TYPE_NO_FLOOR_NUM;
    private String feedbackReason = "";

    private RadioGroup optionGroup;
    private EditText otherFeedbackEdit;
    private TextView submitView;
    private DisplayMetrics displayMetrics;
    private Display display;
    private WindowManager windowManager;

    private void initView(View view) {
        optionGroup = view.findViewById(R.id.rgOption);
        submitView = view.findViewById(R.id.take_photo_btn);
        otherFeedbackEdit = view.findViewById(R.id.other_feedback_et);

        // A null argument also takes the else branch here. The preset strings must match those in
        // onSubmitClicked exactly; any other text reopens as the free-text option with the text
        // shown in the box.
        if (!TextUtils.isEmpty(feedbackReason)){
            if (feedbackReason.equals("该楼层无层号挂牌")){
                optionGroup.check(R.id.radio_no_floor_num);
                clearOtherInput();
            }else if (feedbackReason.equals("该楼层是停车场")){
                optionGroup.check(R.id.radio_park_floor);
                feedbackType = TYPE_PARK_FLOOR;
                clearOtherInput();
            }else if (feedbackReason.equals("该楼层不是购物层")){
                optionGroup.check(R.id.radio_not_shopping_floor);
                feedbackType = TYPE_NO_SHOPPING_FLOOR;
                clearOtherInput();
            }else {
                // Unmatched text is treated as a previous free-text entry, so the box is enabled
                // and refilled.
                optionGroup.check(R.id.radio_other);
                feedbackType = TYPE_OTHER_FEEDBACK;
                otherFeedbackEdit.setEnabled(true);
                otherFeedbackEdit.setText(feedbackReason);
            }
        }else {
            optionGroup.check(R.id.radio_no_floor_num);
            clearOtherInput();
        }
        // The listener is attached after the initial check() calls, which is why the branches
        // above set feedbackType themselves.
        optionGroup.setOnCheckedChangeListener((group, checkedId) -> {
            onOptionChecked(group, checkedId);
        });

        submitView.setOnClickListener(v -> {
            onSubmitClicked(v);
        });
    }

    /**
     * Leaving the free-text option clears the box, so returning to it starts empty; selecting it
     * only enables the box.
     */
    private void onOptionChecked(RadioGroup group, int checkedId) {
        if (checkedId == R.id.radio_no_floor_num) {
            feedbackType = TYPE_NO_FLOOR_NUM;
            // 输入框禁用
            clearOtherInput();
        } else if (checkedId == R.id.radio_park_floor) {
            feedbackType = TYPE_PARK_FLOOR;
            // 输入框禁用
            clearOtherInput();
        } else if (checkedId == R.id.radio_not_shopping_floor) {
            feedbackType = TYPE_NO_SHOPPING_FLOOR;
            // 输入框禁用
            clearOtherInput();
        } else if (checkedId == R.id.radio_other) {
            feedbackType = TYPE_OTHER_FEEDBACK;
            // 输入框使能
            otherFeedbackEdit.setEnabled(true);

        }

    }

    /**
     * Preset options ignore the box contents. The free-text option reads the box at click time.
     */
    private void onSubmitClicked(View v) {
        if (null != feedbackCallback) {
            switch (feedbackType) {
                case TYPE_NO_FLOOR_NUM:
                    feedbackReason = "该楼层无层号挂牌";
                    break;
                case TYPE_PARK_FLOOR:
                    feedbackReason = "该楼层是停车场";
                    break;
                case TYPE_NO_SHOPPING_FLOOR:
                    feedbackReason = "该楼层不是购物层";
                    break;
                case TYPE_OTHER_FEEDBACK:
                    // 输入框内容
                    feedbackReason = otherFeedbackEdit.getText().toString();
                    break;
            }
            // An empty free-text reason shows a toast and returns, keeping the dialog open for
            // editing.
            if (feedbackType == TYPE_OTHER_FEEDBACK && TextUtils.isEmpty(feedbackReason)) {
                KxToast.showShort("请先输入其他反馈内容");
                return;
            }

            feedbackCallback.onEndSubmit(feedbackReason);
            // Dismissing with allowed state loss still closes the dialog if the click arrives
            // after its state was saved.
            dismissAllowingStateLoss(); // 提交后自动关闭
        }
    }

    /**
     * Disables the box and empties it, so text typed earlier is not kept while a preset option is
     * selected.
     */
    private void clearOtherInput() {
        otherFeedbackEdit.setEnabled(false);
        otherFeedbackEdit.setText("");
    }

    public static IndoorFeedbackFragment newInstance(String feedbackReason) {
        IndoorFeedbackFragment fragment = new IndoorFeedbackFragment();
        Bundle args = new Bundle();
        // The same key is read back in onCreate.
        args.putString(FEEDBACK_REASON_KEY, feedbackReason); // 需和外部传入参数key保持一致
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            feedbackReason = getArguments().getString(FEEDBACK_REASON_KEY);// 外部可能传入反馈初始内容
        }
        // The metrics object is allocated before the early returns, so onStart can always read it.
        // It is filled only when the activity, window manager and display are all available.
        displayMetrics = new DisplayMetrics();
        if (getActivity() == null)
            return;
        windowManager = getActivity().getWindowManager();
        if (windowManager == null)
            return;
        display = windowManager.getDefaultDisplay();
        if (display == null)
            return;
        display.getMetrics(displayMetrics);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_indoor_feedback, container, false);
        initView(rootView);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();

        // 保持宽度80%，高度自适应
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window == null)
                return;
            // The width is 80% of the recorded screen width, for example 1080 px gives 864, and
            // the height wraps the content. The transparent background replaces the default dialog
            // window background.
            window.setLayout((int) (displayMetrics.widthPixels * 0.8), WindowManager.LayoutParams.WRAP_CONTENT);
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        // 任意点击外部区域时关闭Dialog
        if (dialog != null)
            dialog.setCanceledOnTouchOutside(true);
    }

    /**
     * Must be called before the user submits; otherwise clicking submit has no effect.
     */
    public void setFeedbackCallback(IndoorFeedbackCallback feedbackCallback) {
        this.feedbackCallback = feedbackCallback;
    }

    /**
     * 反馈提交回调
     */
    public interface IndoorFeedbackCallback {
        /**
         * 反馈结束回调
         */
        void onEndSubmit(String feedbackReason);
    }
}

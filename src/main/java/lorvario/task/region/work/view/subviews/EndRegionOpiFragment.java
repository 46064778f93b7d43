/*
 * Shows a modal dialog in which the user picks one of three reasons from a radio group and then
 * either submits or cancels. onCreate measures the screen so that onStart can size the dialog
 * window, and onCreateView inflates the layout and wires up the widgets. The radio listener keeps
 * selectedOption current so the feedback button can pass that value to the OpiSelectListener. Both
 * buttons report to the listener and then dismiss the dialog, so a listener must be set before the
 * user taps either one.
 */
package lorvario.task.region.work.view.subviews;

import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import unnamed.AppResources3;

public class EndRegionOpiFragment extends DialogFragment {
    /**
     * Filled in onCreate and read in onStart. If the activity, window manager or display is
     * missing it is never measured, so its width stays 0.
     */
    public DisplayMetrics displayMetrics;
    public WindowManager manager;
    public Display display;

    public RadioGroup optionGroup;
    public TextView feedbackButton;
    public TextView cancelButton;

    // 类型常量
    public static final int TYPE_ENTRANCE = 1;    // 无入口
    public static final int TYPE_EXISTENCE = 2;   // 疑似不存在

    public static final int OPTION_FOUR = 4;
    public static final int OPTION_FIVE = 5;

    public static final int TYPE_POI = 3;

    /**
     * Starts at TYPE_POI, so submitting without touching the radio group reports 3.
     */
    public int selectedOption = TYPE_POI; // 默认选中无法POI

    public OpiSelectListener listener;

    public void setListener(OpiSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created before the null checks, so onStart never reads a null field even when an early
        // return skips the measuring.
        displayMetrics = new DisplayMetrics();
        if (getActivity() == null)
            return;

        manager = getActivity().getWindowManager();
        if (manager == null)
            return;

        display = manager.getDefaultDisplay();
        if (display == null)
            return;

        display.getMetrics(displayMetrics);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(AppResources3.Layout.fragment_end_region_poi, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        final Dialog dialog = getDialog();
        if (dialog != null) {
            final Window window = dialog.getWindow();
            if (null == window)
                return;
            // The width is 80% of the screen, truncated: a 1080 px wide screen gives 864 px, and
            // the height follows the content. The transparent background lets the layout's own
            // shape show instead of the default dialog frame.
            window.setLayout((int) (displayMetrics.widthPixels * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }

        // Taps outside the window do not close the dialog.
        dialog.setCanceledOnTouchOutside(false);
    }

    public final void bindViews(View view) {
        optionGroup = view.findViewById(AppResources3.Id.rgOption);
        feedbackButton = view.findViewById(AppResources3.Id.feedback_end_btn);
        cancelButton = view.findViewById(AppResources3.Id.cancel_btn);

        // 设置选择监听
        optionGroup.setOnCheckedChangeListener(this::onOptionChecked);

        // 设置反馈按钮点击
        feedbackButton.setOnClickListener(this::onFeedbackClicked);

        // 设置取消按钮点击
        cancelButton.setOnClickListener(this::onCancelClicked);
    }

    /**
     * Maps each known radio id to its type constant. Any other id leaves the previous selection
     * unchanged.
     */
    private void onOptionChecked(RadioGroup group, int checkedId) {
        if (checkedId == AppResources3.Id.radio_un_entrance) {
            selectedOption = TYPE_ENTRANCE;
        } else if (checkedId == AppResources3.Id.radio_un_poi) {
            selectedOption = TYPE_POI;
        } else if(checkedId == AppResources3.Id.radio_un_existence) {
            selectedOption = TYPE_EXISTENCE;
        }

    }

    /**
     * With no listener set, the tap does nothing and the dialog stays open.
     * dismissAllowingStateLoss lets the dismissal go through even after the activity's state has
     * been saved.
     */
    private void onFeedbackClicked(View view) {
        // 返回选中的选项类型
        if (listener != null) {
            listener.onOptionSelected(selectedOption);
            dismissAllowingStateLoss();
        }

    }

    /**
     * Follows the same pattern as the feedback handler: it reports and dismisses only when a
     * listener is present.
     */
    private void onCancelClicked(View view) {
        if (listener != null) {
            listener.onCancel();
            dismissAllowingStateLoss();
        }
    }

    // 提供回调接口
    public interface OpiSelectListener {
        void onOptionSelected(int option);
        void onCancel();
    }
}

/*
 * Draws a row of toggle tabs, each tied to a panel shown in one shared popup below the row, with
 * at most one tab checked. setValue builds the tabs and wraps each panel in a container. A tab
 * click updates checkedButton and currentIndex, and togglePopup then decides whether to open,
 * close or switch the popup. To switch panels the popup is dismissed with this view as dismiss
 * listener, and onDismiss reopens it with the new panel. Panels implementing ViewBaseAction get
 * show and hide calls as they appear and disappear.
 */
package com.autonavi.gxdtaojin.base.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.autonavi.gxdtaojin.R;

import java.util.ArrayList;

/**
 * 弹出菜单
 */
public class ExpandTabView extends LinearLayout implements PopupWindow.OnDismissListener {

    private Context context = null;

    /**
     * Created on the first tab click and reused for every tab by swapping its content view.
     */
    private BasePopupWindow popupWindow;

    private int screenWidth;

    private int screenHeight;

    private ToggleButton checkedButton;

    private ArrayList<RelativeLayout> contentLayouts = new ArrayList<RelativeLayout>();

    private ArrayList<ToggleButton> toggleButtons = new ArrayList<ToggleButton>();

    private int currentIndex;

    private OnButtonClickListener onButtonClickListener;

    public ExpandTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ExpandTabView(Context context) {
        super(context);
        init(context);
    }

    private void hideCurrentAction() {
        View childAt = contentLayouts.get(currentIndex).getChildAt(0);
        if (childAt instanceof ViewBaseAction) {
            ((ViewBaseAction) childAt).hide();
        }
    }

    private void init(Context context) {
        this.context = context;
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) this.context).getWindowManager().getDefaultDisplay()
                .getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        setOrientation(HORIZONTAL);
    }

    private void togglePopup() {
        if (popupWindow == null) {
            popupWindow = new BasePopupWindow(context, contentLayouts.get(currentIndex), screenWidth, screenHeight);
            popupWindow.setAnimationStyle(R.style.PopupWindowAnimation);
            popupWindow.setFocusable(false);
            popupWindow.setOutsideTouchable(true);
        }

        // checkedButton's state already reflects the click: checked means the user wants its
        // panel, and unchecked means the same tab was tapped again to close it.
        if (checkedButton.isChecked()) {
            if (!popupWindow.isShowing()) {
                showPopup(currentIndex);
            } else {
                int shownIndex = contentLayouts.indexOf(popupWindow.getContentView());
                if (shownIndex >= 0) {
                    View shown = contentLayouts.get(shownIndex).getChildAt(0);
                    if (shown instanceof ViewBaseAction) {
                        ((ViewBaseAction) shown).hide();
                    }
                }
                // The popup does not switch panels while showing, so it is dismissed with this
                // view as a one-shot listener, and onDismiss reopens it with the new currentIndex.
                popupWindow.setOnDismissListener(this);
                popupWindow.dismiss();
            }

        } else {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
                hideCurrentAction();
            }

        }

    }

    public String getTitle(int tabPosition) {
        // Positions at or past the tab count, or a tab with null text, give an empty string.
        if (tabPosition < toggleButtons.size() && toggleButtons.get(tabPosition).getText() != null) {
            return toggleButtons.get(tabPosition).getText().toString();
        }

        return "";
    }

    @Override
    public void onDismiss() {
        showPopup(currentIndex);
        // Clearing the listener keeps ordinary dismissals, such as a back press or tapping the
        // same tab, from reopening the popup.
        popupWindow.setOnDismissListener(null);
    }

    /**
     * 关闭弹窗，已关闭时返回false
     */
    public boolean onPressBack() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            hideCurrentAction();
            if (checkedButton != null) {
                // Unchecking keeps the tab in step with the closed popup, so the next tap checks
                // it again and opens the panel.
                checkedButton.setChecked(false);
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     *设置监听
     * @param onButtonClickListener
     */
    public void setOnButtonClickListener(
            OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    /**
     * 设置标题
     * @param value
     * @param tabPosition
     */
    public void setTitle(String value, int tabPosition) {
        if (tabPosition < toggleButtons.size()) {
            toggleButtons.get(tabPosition).setText(value);

        }

    }

    /**
     * 设置值
     * @param textArray
     * @param viewArray
     */
    public void setValue(ArrayList<String> textArray, ArrayList<View> viewArray) {
        if (context == null) {
            return;
        }

        final LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        RelativeLayout.LayoutParams lp;
        // textArray must have at least as many entries as viewArray, since entry i supplies the
        // title of tab i.
        for (int i = 0; i < viewArray.size(); i++) {
            RelativeLayout r = new RelativeLayout(context);
            // Each panel is 70% of the screen height, e.g. 1920 px gives 1344 px, with 10 px side
            // margins.
            lp = new RelativeLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    (int) (screenHeight * 0.7));
            lp.leftMargin = 10;
            lp.rightMargin = 10;
            r.addView(viewArray.get(i), lp);
            contentLayouts.add(r);
            final ToggleButton tButton = (ToggleButton) inflater.inflate(R.layout.toggle_button,
                    this, false);
            TextView textView = new TextView(context);
            textView.setBackgroundResource(R.drawable.choosebar_line);
            // A 2 px divider goes before every tab except the first, so n tabs get n-1 dividers.
            if (!toggleButtons.isEmpty()) {
                this.addView(textView, new LayoutParams(
                        2, LayoutParams.MATCH_PARENT));
            }
            toggleButtons.add(tButton);
            // The tag stores the tab's index in toggleButtons; calling setValue again appends tabs
            // whose indices continue from the existing ones.
            tButton.setTag(toggleButtons.size() - 1);
            tButton.setText(textArray.get(i));
            this.addView(tButton);
            r.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks that reach the container rather than its panel close the popup the
                    // same way as a back press.
                    onPressBack();
                }
            });
            r.setBackgroundColor(context.getResources().getColor(R.color.popup_main_background));
            tButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToggleButton tButton = (ToggleButton) v;
                    if (checkedButton != null && checkedButton != tButton) {
                        checkedButton.setChecked(false);
                    }
                    checkedButton = tButton;
                    currentIndex = ((Integer) checkedButton.getTag());
                    togglePopup();
                    // The listener hears only clicks that leave the tab checked, that is opening
                    // or switching, never closing.
                    if (onButtonClickListener != null && tButton.isChecked()) {
                        onButtonClickListener.onClick(currentIndex);
                    }

                }
            });

        }
    }

    private void showPopup(int index) {
        View childAt = contentLayouts.get(currentIndex).getChildAt(0);
        if (childAt instanceof ViewBaseAction) {
            ViewBaseAction action = (ViewBaseAction) childAt;
            action.show();
        }
        // The content view is replaced only when the wanted panel differs from the one already
        // set.
        if (popupWindow.getContentView() != contentLayouts.get(index)) {
            popupWindow.setContentView(contentLayouts.get(index));
        }

        popupWindow.showBelow(this, 0, 0);

    }


    public interface OnButtonClickListener {
        /**
         * 监听点击
         * @param tabPosition
         */
        public void onClick(int tabPosition);
    }

}

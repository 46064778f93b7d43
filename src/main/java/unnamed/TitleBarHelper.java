/*
 * Adopts an existing title bar layout or builds one, then offers many setters that act on the same
 * three views. The constructor decides once which back, title and right views are used, and every
 * later getter and setter works on those. All back-listener setters write one shared Runnable,
 * onBack, which the back view's single click listener reads at click time, so the setter called
 * last wins. The title and the right button keep their own click listeners on the views
 * themselves.
 */
package unnamed;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.autonavi.gxdtaojin.R;

/**
 * A title bar put into the container it is given, or the title bar layout that the container holds
 * (base_title_layout's back button, title and help button): a back button on the left, the title in the
 * middle and a right button. Clicks on the back button go to the back or left listener that was set
 * last, clicks on the title to the title listener, and clicks on the right button to its listener.
 */
public class TitleBarHelper {
    /**
     * This and the next five interfaces each have one no-argument method, and a setter below wraps
     * each into onBack; OnTitleClickListener goes to the title instead.
     */
    public interface OnBackListener {
        void onBack();
    }

    public interface BackListener {
        void onBack();
    }

    public interface OnBackClickListener {
        void onBackClick();
    }

    public interface OnLeftClickListener {
        void onLeftClick();
    }

    public interface Callback {
        void onLeftClick();
    }

    public interface LeftClickListener {
        void onLeftClickListener();
    }

    public interface OnTitleClickListener {
        void onLeftClickListener();
    }

    /**
     * The container when it already holds the bar layout, otherwise a new FrameLayout; getView
     * returns it either way.
     */
    private final ViewGroup root;
    private final View backView;
    private final TextView titleView;
    private final TextView rightView;
    /** The kind of right button (the callers pass 11, 21 or 23) that was set last. */
    private static final int RIGHT_STYLE_SHARE = 23;
    private int rightStyle;
    /**
     * The one back action behind every back-listener setter; while null, a back click does
     * nothing.
     */
    private Runnable onBack;

    public TitleBarHelper(Context context, ViewGroup container) {
        // 48dp in pixels, e.g. 144 px at density 3; used below as the built bar's height and the
        // back button's square size.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48,
                context.getResources().getDisplayMetrics());
        // A null container skips both lookups and leads to a built bar.
        View button = container == null ? null : container.findViewById(R.id.title_left_button);
        View title = container == null ? null : container.findViewById(R.id.title_mid_layout_text);
        // Both the button and a TextView title must be found; if either is missing a new bar is
        // built and added, even into a container holding part of the layout.
        if (button != null && title instanceof TextView) {
            // the container holds the title bar layout: its back button, title and help button are this bar's
            root = container;
            backView = button;
            titleView = (TextView) title;
            View right = container.findViewById(R.id.title_right_help);
            // Without a TextView help button, rightView is a new TextView added to no layout, so
            // right-button setters change nothing on screen.
            rightView = right instanceof TextView ? (TextView) right : new TextView(context);
        } else {
            root = new FrameLayout(context);
            ImageView back = new ImageView(context);
            back.setImageResource(android.R.drawable.ic_menu_revert);
            back.setScaleType(ImageView.ScaleType.CENTER);
            backView = back;
            root.addView(backView, new FrameLayout.LayoutParams(height, height, Gravity.START | Gravity.CENTER_VERTICAL));
            titleView = new TextView(context);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            titleView.setSingleLine();
            root.addView(titleView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            rightView = new TextView(context);
            rightView.setGravity(Gravity.CENTER);
            // The built right button starts hidden until setRightVisible, setRightVisibility or
            // one of their aliases shows it.
            rightView.setVisibility(View.GONE);
            root.addView(rightView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height,
                    Gravity.END | Gravity.CENTER_VERTICAL));
            // With no container the bar is only reachable through getView, and the caller has to
            // add it.
            if (container != null) {
                container.addView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            }
        }
        // This replaces any click listener the adopted layout's back button had before.
        backView.setOnClickListener(v -> {
            if (onBack != null) {
                onBack.run();
            }
        });
    }

    /**
     * Always builds a new bar and adds it to nothing.
     */
    public TitleBarHelper(Context context) {
        this(context, null);
    }

    public View getView() {
        return root;
    }

    public TextView getTitleView() {
        return titleView;
    }

    /**
     * getTitleView, getTitle and getTitleTextView return the same view, as the three back getters
     * do.
     */
    public TextView getTitle() {
        return titleView;
    }

    public TextView getTitleTextView() {
        return titleView;
    }

    public View getBackView() {
        return backView;
    }

    public View getBackButton() {
        return backView;
    }

    public View getLeftButton() {
        return backView;
    }

    public TextView getRightView() {
        return rightView;
    }

    public void setTitleVisible(boolean visible) {
        titleView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setTitleTextSize(int sp) {
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    public void setRightVisibility(int visibility) {
        rightView.setVisibility(visibility);
    }

    public void setRightVisible(boolean visible) {
        rightView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setRightButtonVisible(boolean visible) {
        setRightVisible(visible);
    }

    public void showRightButton(boolean visible) {
        setRightVisible(visible);
    }

    public void setRightEnabled(boolean enabled) {
        rightView.setEnabled(enabled);
    }

    public void setRightTextSize(int sp) {
        rightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    public void setRightStyle(int style) {
        applyRightStyle(style);
    }

    public void setRightButtonStyle(int style) {
        applyRightStyle(style);
    }

    public void setRightButtonType(int style) {
        applyRightStyle(style);
    }

    public void setRightIcon(int style) {
        applyRightStyle(style);
    }

    /** The share style (23) labels the right button; the other styles leave it as it is. */
    private void applyRightStyle(int style) {
        rightStyle = style;
        if (style == RIGHT_STYLE_SHARE) {
            // 12dp of horizontal padding, e.g. 36 px at density 3; top and bottom padding become
            // 0. Changing to another style later keeps this padding and text.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                    rightView.getResources().getDisplayMetrics());
            rightView.setPadding(padding, 0, padding, 0);
            rightView.setText("分享");
        }
    }

    /**
     * Each of the three right-listener setters replaces the view's listener; null removes it.
     */
    public void setRightClickListener(View.OnClickListener listener) {
        rightView.setOnClickListener(listener);
    }

    public void setRightButtonListener(View.OnClickListener listener) {
        rightView.setOnClickListener(listener);
    }

    public void setRightButtonClickListener(View.OnClickListener listener) {
        rightView.setOnClickListener(listener);
    }

    public void setBackListener(OnBackListener listener) {
        // Passing null to any back setter clears onBack, whichever setter set it.
        onBack = listener == null ? null : listener::onBack;
    }

    public void setOnBackListener(OnBackListener listener) {
        setBackListener(listener);
    }

    public void setTitleBarListener(OnBackListener listener) {
        setBackListener(listener);
    }

    public void setLeftListener(BackListener listener) {
        onBack = listener == null ? null : listener::onBack;
    }

    public void setOnBackClickListener(OnBackClickListener listener) {
        onBack = listener == null ? null : listener::onBackClick;
    }

    public void setLeftButtonListener(OnLeftClickListener listener) {
        onBack = listener == null ? null : listener::onLeftClick;
    }

    public void setOnLeftClickListener(OnLeftClickListener listener) {
        setLeftButtonListener(listener);
    }

    public void setCallback(Callback callback) {
        onBack = callback == null ? null : callback::onLeftClick;
    }

    public void setLeftClickListener(LeftClickListener listener) {
        onBack = listener == null ? null : listener::onLeftClickListener;
    }

    public void setOnTitleClickListener(OnTitleClickListener listener) {
        // Title clicks call the listener's onLeftClickListener; onBack is left as it was, and null
        // removes the title's listener.
        titleView.setOnClickListener(listener == null ? null : v -> listener.onLeftClickListener());
    }
}

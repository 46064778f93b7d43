/*
 * Full-size loading overlay that is added on top of a Fragment view, an Activity window or any
 * ViewGroup, and removed again with dismiss. The show overloads all resolve to show(ViewGroup).
 * That method runs beforeAddToParent, which sets up back-key handling and lets subclasses capture
 * the parent, then adds the view and applies the UIConfig colors, elevation and rounded corners.
 * isShowing blocks a second show and is cleared by dismiss. The observe methods connect a LiveData
 * flag to show and dismiss, so options such as the theme, cancellable or the back-key mode must be
 * set before show to have any effect.
 */
package com.autonavi.floor.android.ui.widget.loading;

import android.app.Activity;
import android.content.Context;
import android.graphics.Outline;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.ViewParent;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;

import com.autonavi.floor.android.R;
import com.autonavi.floor.android.log.KxLog;
import com.autonavi.floor.android.ui.widget.GGCView;

/**
 * 全局加载视图布局
 * <p>
 * 有两种常用模式使用这种布局
 * 1. LoadingView 显示的同时拦截本层的用户交互事件
 * 2. LoadingView 显示的同时仅是暂时禁用用户敏感操作
 */
public class LoadingView extends GGCView {
    /**
     * Looked up in onFindSubViews from the inflated layout_loading_view; setupUIAfterShow and
     * setContent need them to be non-null.
     */
    public View centerBackgroundView;
    public ProgressBar progressBar;
    public TextView contentTextView;

    /**
     * cancellable decides whether a back press dismisses the overlay; ignoreBackEvent decides
     * whether back-key handling is installed at all.
     */
    public boolean cancellable = false;
    public boolean ignoreBackEvent = true;

    /**
     * Left null until a theme is chosen; setupUIAfterShow then falls back to the dark config.
     */
    public UIConfig uiConfig;
    /**
     * Set only by show(ViewGroup) and dismiss; it guards against adding this view twice.
     */
    public boolean isShowing;

    public LoadingView(Context context) {
        super(context);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int layoutID() {
        return R.layout.layout_loading_view;
    }

    @Override
    public void onReadAttributeSet(@NonNull AttributeSet attrs) {

    }

    @Override
    public void onFindSubViews() {
        progressBar = findViewById(R.id.progressBar);
        contentTextView = findViewById(R.id.content_text_view);
        centerBackgroundView = findViewById(R.id.center_background_view);
    }

    @Override
    public void onInitSubViews() {
        contentTextView.setText("");
        contentTextView.setVisibility(GONE);
    }

    /**
     * An empty click listener makes the overlay consume taps, so views underneath do not receive
     * them while loading is shown.
     */
    @Override
    public void onInitSelf() {
        // 整体消耗点击事件，防止被点击穿透
        setOnClickListener(v -> {
        });
    }

    public LoadingView show(@NonNull Fragment fragment) {
        View rootLayout = fragment.getView();
        // A fragment whose view is missing or is not a ViewGroup fails this check, so the call
        // only logs an error and shows nothing.
        if (!(rootLayout instanceof ViewGroup)) {
            KxLog.e("LoadingView",
                    "指定的 Fragment 的根布局不是一个 ViewGroup， 无法显示 LoadingView");
            return this;
        }

        show((ViewGroup) rootLayout);
        return this;
    }

    public LoadingView show(@NonNull Activity activity) {
        show(activity.getWindow());
        return this;
    }

    /**
     * Attaches to the window's decor view, so the overlay covers the whole window rather than one
     * content view.
     */
    public LoadingView show(@NonNull Window window) {
        View rootLayout = window.getDecorView();
        if (!(rootLayout instanceof ViewGroup)) {
            return this;
        }

        // 显示 LoadingView
        show((ViewGroup) rootLayout);
        return this;
    }

    /**
     * 开始展示统一的 LoadingView
     * <p>
     * 展示的 LoadingView 将占领整个 rootLayout 的位置
     *
     * @param rootLayout 需要显示 LoadingView 的实际 View， 使用 ViewGroup 类型是因为这个方法需要
     *                   对显示的 View 进行属性配置
     */
    public LoadingView show(@NonNull ViewGroup rootLayout) {
        // A repeated show while already visible only logs and returns, which makes repeated true
        // values from observe harmless.
        if (isShowing) {
            // do nothing
            KxLog.e("LoadingView", "LoadingView 在显示中!");
            return this;
        }

        // 处理 LayoutParams
        ViewGroup.LayoutParams lp =
                new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
        // MATCH_PARENT in both dimensions makes the overlay cover the entire rootLayout.
        setLayoutParams(lp);

        // 将自己添加到指定的位置
        beforeAddToParent(rootLayout);
        // beforeAddToParent has already run, so subclasses that snapshot rootLayout do so without
        // this view inside it.
        rootLayout.addView(this);

        // Theming runs after the view is attached, so any uiConfig set before this call is the one
        // applied.
        this.setupUIAfterShow(rootLayout);

        isShowing = true;
        return this;
    }

    /**
     * @return 是否成功关闭
     */
    public boolean dismiss() {
        // A view that is not attached to a ViewGroup returns false and leaves isShowing unchanged.
        ViewParent parent = getParent();
        if (!(parent instanceof ViewGroup)) {
            return false;
        }

        ViewGroup rootView = ((ViewGroup) parent);
        onPreDismiss(rootView);
        rootView.removeView(this);

        // Cleared only after removal, so a later show can add the view again.
        isShowing = false;
        return true;
    }

    /**
     * 设置主题色
     */
    public void setupUIAfterShow(ViewGroup rootView) {
        // With no theme chosen the dark config is used, even though a plain UIConfig holds the
        // light colors.
        if (uiConfig == null) {
            uiConfig = UIConfig.defaultDarkConfig();
        }

        // Subclasses that override setBackgroundColor with a no-op keep their own bitmap
        // background at this step.
        setBackgroundColor(uiConfig.backgroundColor);
        centerBackgroundView.setBackgroundColor(uiConfig.centerBackgroundColor);

        // A single elevation is applied to the frame, the progress bar and the text so that they
        // stay layered together.
        float elevation = dp2px(uiConfig.elevationDP);
        centerBackgroundView.setElevation(elevation);
        progressBar.setElevation(elevation);
        contentTextView.setElevation(elevation);

        // 进度条颜色配置
        progressBar.setIndeterminateTintList(createColorStateList(uiConfig.progressBarColor));

        // 文字颜色配置
        contentTextView.setTextColor(uiConfig.textColor);

        // 加载框背景
        centerBackgroundView.setOutlineProvider(new ViewOutlineProvider() {
            // uiConfig is read each time the outline is computed, so the radius follows the config
            // held at that moment.
            @Override
            public void getOutline(View view, Outline outline) {
                float radius = dp2px(uiConfig.centerBackgroundViewRadiusDP);
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        // Without clipping, the outline would only shape the shadow, and the background would
        // still draw square corners.
        centerBackgroundView.setClipToOutline(true);
    }

    /**
     * 加载内容的配置
     */
    public LoadingView setContent(String content) {
        // Null or empty content hides the text view, so no blank line is left under the progress
        // bar.
        contentTextView.setText(content);
        contentTextView.setVisibility(TextUtils.isEmpty(content) ? GONE : VISIBLE);
        return this;
    }

    public LoadingView ignoreBackEvent() {
        return setIgnoreBackEvent(true);
    }

    public LoadingView listenInBackEvent() {
        return setIgnoreBackEvent(false);
    }

    /**
     * The back-key mode is always switched to listening, whatever value is passed, so that a back
     * press can reach onBackClick.
     */
    public LoadingView setCancellable(boolean cancellable) {
        this.cancellable = cancellable;
        // 可以自动取消时一定不忽略返回事件
        return setIgnoreBackEvent(false);
    }

    /**
     * A theme set after show is not applied until the next show.
     */
    public LoadingView setCustomTheme(@NonNull UIConfig uiConfig) {
        this.uiConfig = uiConfig;
        return this;
    }

    /**
     * 切换到深色主题
     */
    public LoadingView darkTheme() {
        this.uiConfig = UIConfig.defaultDarkConfig();
        return this;
    }

    /**
     * 切换到浅色主题
     */
    public LoadingView lightTheme() {
        this.uiConfig = new UIConfig();
        return this;
    }

    /**
     * Ties the overlay to the LiveData for the activity's lifecycle; a true value shows it over
     * the window and false or null dismisses it.
     */
    public LoadingView observe(@NonNull AppCompatActivity activity, LiveData<Boolean> isShow) {
        if (isShow == null) {
            return this;
        }

        isShow.observe(activity, aBoolean -> updateVisibility(activity, aBoolean));
        return this;
    }

    private void updateVisibility(AppCompatActivity activity, Boolean aBoolean) {
        // Boolean.TRUE.equals treats null as false, so a null value dismisses the overlay instead
        // of throwing.
        if (Boolean.TRUE.equals(aBoolean)) {
            show(activity);
        } else {
            dismiss();
        }
    }

    /**
     * Same binding as the activity variant, but it shows over the fragment's own view and follows
     * the fragment's lifecycle.
     */
    public LoadingView observe(@NonNull Fragment fragment, LiveData<Boolean> isShow) {
        if (isShow == null) {
            return this;
        }

        isShow.observe(fragment, aBoolean -> updateFragmentVisibility(fragment, aBoolean));
        return this;
    }

    private void updateFragmentVisibility(Fragment fragment, Boolean aBoolean) {
        if (Boolean.TRUE.equals(aBoolean)) {
            show(fragment);
        } else {
            dismiss();
        }
    }

    /**
     * Has an effect only if called before show, because beforeAddToParent reads this flag at that
     * time.
     */
    public LoadingView setIgnoreBackEvent(boolean ignoreBackEvent) {
        this.ignoreBackEvent = ignoreBackEvent;
        return this;
    }

    // region override and empty

    // 添加上根布局后进行View特性配置
    public void beforeAddToParent(ViewGroup rootLayout) {
        // When back events are ignored no key listener is installed, so the back key goes on to
        // the rest of the screen as usual.
        if (ignoreBackEvent) {
            return;
        }

        // 阻止返回事件自动向上传递
        // 这种写法整个布局都能处理返回事件
        setFocusableInTouchMode(true);
        // Focus is needed for the key listener to receive back presses, and
        // focusable-in-touch-mode lets the view take focus after a touch as well.
        requestFocus();
        setOnKeyListener((v, keyCode, event) -> onKeyEvent(v, keyCode, event));
    }

    public void onPreDismiss(ViewGroup rootView) {
    }

    private boolean onKeyEvent(View v, int keyCode, KeyEvent event) {
        // Only the ACTION_UP of the back key is consumed; every other key event returns false and
        // stays unhandled.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            onBackClick();
            return true;
        }
        return false;
    }

    /**
     * If the overlay is not cancellable, the back press is still consumed but has no effect, so it
     * cannot close the screen beneath.
     */
    public void onBackClick() {
        if (this.cancellable) {
            dismiss();
        }
    }

    // endregion

}

/*
 * Shows a full-size loading overlay inside a parent ViewGroup, with a spinner, an optional message
 * and a rounded centre panel. showIn adds the view, sets up back-key handling and then applies the
 * current LoadingStyle in setupUIAfterShow. dismiss removes the view from whatever parent holds
 * it, and the showing flag stops the same instance being added twice. bindOnActivity and
 * bindOnFragment drive show and dismiss from a LiveData<Boolean>, and the setters return this so
 * calls can be chained before showing.
 */
package com.alsavio.basic.widget.loading;

import android.app.Activity;
import android.content.Context;
import android.graphics.Outline;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;

import com.alsavio.basic.widget.GGCView;

import unnamed.LoadingStyle;
import unnamed.R;

public class LoadingView extends GGCView {
    public ProgressBar progressBar;
    public TextView contentText;
    public View centerBackground;

    public LoadingStyle style;

    /**
     * When true, releasing the back key dismisses the overlay; setCancelable also clears
     * blockTouches, so the key listener gets attached.
     */
    public boolean cancelable = false;

    /**
     * The code shown reads this only in attachKeyListener: while it is true, no key listener is
     * installed and this view does not handle the back key.
     */
    public boolean blockTouches = true;

    /**
     * Set by showIn and cleared by dismiss; showIn returns early while it is true.
     */
    public boolean showing;

    @Override
    public int getLayoutId() {
        return R.layout.layout_loading_view;
    }

    @Override
    public void onAfterInit() {
        progressBar = findViewById(R.id.progressBar);
        contentText = findViewById(R.id.content_text_view);
        centerBackground = findViewById(R.id.center_background_view);
    }

    @Override
    public void initListeners() {
        // Registering any click listener makes this view clickable, even though the method it
        // points to does nothing.
        setOnClickListener(LoadingView::consumeClick);
    }

    @Override
    public void initData() {
        // Starts with an empty, hidden message, so the panel shows only the spinner until
        // setContentText supplies text.
        contentText.setText("");
        contentText.setVisibility(View.GONE);
    }

    @Override
    public void parseAttributes(@NonNull AttributeSet attrs) {

    }

    // Swallows clicks so they do not reach the views underneath
    public static void consumeClick(View view) {

    }

    private boolean onKey(View view, int keyCode, KeyEvent event) {
        // Only the release of the back key is acted on and consumed; the key press and all other
        // keys return false and go on to other handlers.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            dismissIfCancelable();
            return true;
        }
        return false;
    }

    public void attachKeyListener(ViewGroup parentView) {
        if (!blockTouches) {
            // The view must be focusable and hold focus, or it receives no key events and onKey
            // never runs.
            setFocusableInTouchMode(true);
            requestFocus();
            setOnKeyListener(this::onKey);
        }
    }

    public LoadingView useDefaultStyle() {
        this.style = LoadingStyle.defaultStyle();
        return this;
    }

    public LoadingView(Context context) {
        super(context);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void onBeforeRemove(ViewGroup parentView) {

    }

    public boolean dismiss() {
        // When the view is not attached to a ViewGroup, this returns false and leaves showing
        // untouched, so a second call only returns false.
        if (!(this.getParent() instanceof ViewGroup)) return false;
        ViewGroup parentView = (ViewGroup) this.getParent();
        // Hook for subclasses, which runs while the view is still attached to parentView.
        onBeforeRemove(parentView);
        parentView.removeView(this);
        showing = false;
        return true;
    }

    public LoadingView enableBlockTouches() {
        return setBlockTouches(true);
    }

    public LoadingView bindOnActivity(@NonNull AppCompatActivity activity, LiveData<Boolean> data) {
        if (data == null) return this;
        data.observe(activity, loading -> onActivityLoadingChanged(activity, loading));
        return this;
    }

    public LoadingView resetStyle() {
        this.style = new LoadingStyle();
        return this;
    }

    private void onActivityLoadingChanged(AppCompatActivity activity, Boolean loading) {
        // TRUE shows the overlay; false and null both dismiss it.
        if (Boolean.TRUE.equals(loading)) {
            showInActivity(activity);
        } else {
            dismiss();
        }
    }

    public LoadingView disableBlockTouches() {
        return setBlockTouches(false);
    }

    public LoadingView bindOnFragment(@NonNull Fragment fragment, LiveData<Boolean> data) {
        if (data == null) return this;
        // Uses the fragment's view lifecycle, so this must be called while the fragment has a
        // view; observation ends when that view is destroyed.
        data.observe(fragment.getViewLifecycleOwner(),
                loading -> onFragmentLoadingChanged(fragment, loading));
        return this;
    }

    public void dismissIfCancelable() {
        if (cancelable) {
            dismiss();
        }
    }

    private void onFragmentLoadingChanged(Fragment fragment, Boolean loading) {
        if (Boolean.TRUE.equals(loading)) {
            showInFragment(fragment);
        } else {
            dismiss();
        }
    }

    public LoadingView setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        // Whatever value is passed, blockTouches is cleared, so onKey can handle the back key.
        return setBlockTouches(false);
    }

    public LoadingView setContentText(String text) {
        contentText.setText(text);
        // Null or empty text hides the label, so it takes no space in the panel.
        contentText.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        return this;
    }

    public LoadingView setStyle(@NonNull LoadingStyle style) {
        this.style = style;
        return this;
    }

    public LoadingView setBlockTouches(boolean blockTouches) {
        this.blockTouches = blockTouches;
        return this;
    }

    public LoadingView showInActivity(@NonNull Activity activity) {
        return showInWindow(activity.getWindow());
    }

    public LoadingView showIn(@NonNull ViewGroup parentView) {
        // Repeated calls while the overlay is shown return without adding it again; addView
        // rejects a child that already has a parent.
        if (showing) return this;
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        attachKeyListener(parentView);
        parentView.addView(this);
        // Styling runs once the view is in the hierarchy, and showing is set only after every step
        // has completed.
        setupUIAfterShow(parentView);
        showing = true;
        return this;
    }

    public LoadingView showInWindow(@NonNull Window window) {
        View decorView = window.getDecorView();
        if (!(decorView instanceof ViewGroup)) return this;
        return showIn((ViewGroup) decorView);
    }

    public LoadingView showInFragment(@NonNull Fragment fragment) {
        View fragmentView = fragment.getView();
        // getView() is null before the fragment's view is created and after it is destroyed; in
        // that case, as with a root that is not a ViewGroup, nothing is shown and showing stays
        // false.
        if (!(fragmentView instanceof ViewGroup)) return this;
        return showIn((ViewGroup) fragmentView);
    }

    public void setupUIAfterShow(ViewGroup parentView) {
        if (style == null) {
            // A view shown without setStyle gets the default style here, filled in lazily.
            style = LoadingStyle.defaultStyle();
        }
        setBackgroundColor(style.backgroundColor);
        centerBackground.setBackgroundColor(style.centerBackgroundColor);
        float elevation = densityToPx(style.elevation);
        centerBackground.setElevation(elevation);
        progressBar.setElevation(elevation);
        contentText.setElevation(elevation);

        // set tint of the loading spinner
        progressBar.setIndeterminateTintList(createSolidColorList(style.progressColor));
        contentText.setTextColor(style.textColor);
        centerBackground.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The radius is read from the style held at the moment the outline is requested.
                float radius = densityToPx(style.cornerRadius);
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        // Clips the panel's drawing to the rounded outline; without this only its shadow would
        // follow the rounded shape.
        centerBackground.setClipToOutline(true);
    }
}

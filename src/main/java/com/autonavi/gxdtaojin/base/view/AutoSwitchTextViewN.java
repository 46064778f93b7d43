/*
 * A row widget with an optional icon, one line of text that rotates through several items with a
 * 3D flip, and an optional icon that opens a popup with a title and multi-line explanation. Every
 * constructor calls initView, which inflates the layout and finds the children, and then
 * readAttributes, which reads styled attributes and builds the TextSwitchController for the
 * TextSwitcher and the TipsPopupWindow anchored on this view. Rotation runs as a loop:
 * CycleHandler sets the next text, TextSwitcher plays FlipOutAnimation, and its end callback
 * reaches TextSwitchController.onAnimationFinished, which asks CycleHandler to post the next
 * message after the interval. With the animations removed, no end callback fires and no further
 * switch is scheduled. The popup text goes both to a single TextView and, split into lines, to
 * TipsListAdapter rows of SingleLineTextView.
 */
package com.autonavi.gxdtaojin.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.autonavi.gxdtaojin.R;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * Also serves as the click listener for the open-tips icon, and is the anchor the tips popup is
 * placed against.
 */
public class AutoSwitchTextViewN extends RelativeLayout implements View.OnClickListener {

    /**
     * Separator for items packed into one string; the nested classes use it when splitting
     * switcher content and tips text.
     */
    public static final String NEWLINE = "\n";

    /**
     * Kept so readAttributes can call obtainStyledAttributes after initView.
     */
    public Context context;

    public ImageView iconView;
    public TextSwitcher switcher;
    /**
     * Set by readAttributes, which every constructor calls, so the public setters can use it once
     * construction is done.
     */
    public TextSwitchController switchController;
    public ImageView openTipsView;
    public TipsPopupWindow tipsPopup;

    /**
     * Optional; runs after the popup has been shown on an open-tips click.
     */
    public OpenTipsClickListener openTipsClickListener = null;

    public interface OpenTipsClickListener {
        public void onOpenTipsClick();
    }

    /**
     * Has no attributes, so switchController and tipsPopup are built from the defaults.
     * startAutoSwitch, stopAutoSwitch, setShowContent, dismissTips and the tips setters all use them.
     */
    public AutoSwitchTextViewN(Context context) {
        // initView must come first, because readAttributes sets the icon, builds the controller on
        // the found switcher and anchors the popup here. With null attributes every read falls
        // back to its default: no icon, no content and a hidden open-tips icon.
        super(context);
        initView(context);
        readAttributes(null);
    }

    /**
     * 开启自动滚动
     */
    public void startAutoSwitch() {
        // Only installs the flip animations and sets the flag that onAnimationFinished checks; it
        // posts no message, so a stopped rotation resumes only after the next switch is triggered.
        TextSwitchController.setAutoSwitch(switchController, true);
    }

    /**
     * 停止自动滚动
     */
    public void stopAutoSwitch() {
        // With no out-animation there is no end callback, so nothing new is scheduled; a message
        // already queued still shows one more item.
        TextSwitchController.setAutoSwitch(switchController, false);
    }

    public void dismissTips() {
        tipsPopup.hideTips();
    }

    /**
     * The open-tips icon is the one child wired to onClick below.
     */
    public final void initView(Context context) {
        this.context = context;
        View.inflate(context, R.layout.layout_auto_switch_text_view, this);
        iconView = (ImageView) findViewById(R.id.auto_switch_text_view_icon);
        switcher = (TextSwitcher) findViewById(R.id.auto_switch_text_switcher);
        openTipsView = (ImageView) findViewById(R.id.auto_switch_text_view_open_tips);
        openTipsView.setOnClickListener(this);
    }

    public final void readAttributes(AttributeSet attrs) {
        // Each getter's second argument is the value used when that attribute is absent from
        // attrs.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.AutoSwitchTextViewN);
        // -100 is the sentinel that setIcon treats as no icon.
        setIcon(array.getResourceId(4, -100));
        String popupTitle = array.getString(8);
        String popupContent = array.getString(7);
        // -16777216 is the signed int form of 0xff000000, the same value as the DEFAULT colour
        // constants.
        int popupTitleColor = array.getColor(11, -16777216);
        float popupTitleSize = array.getDimension(12, TipsPopupWindow.DEFAULT_TITLE_SIZE);
        int popupContentColor = array.getColor(9, -16777216);
        float popupContentSize = array.getDimension(10, TipsPopupWindow.DEFAULT_CONTENT_SIZE);
        // The three-argument constructor sets content and then title; the chained setters then
        // restyle the title view and both the content view and its adapter.
        tipsPopup = new TipsPopupWindow(this, popupContent, popupTitle)
                .setTitleColor(popupTitleColor)
                .setTitleSize(popupTitleSize)
                .setContentColor(popupContentColor)
                .setContentSize(popupContentSize);

        int itemcolor = array.getColor(5, -16777216);
        float itemsize = array.getDimension(6, TipsPopupWindow.DEFAULT_TITLE_SIZE);
        int duration = array.getInt(0, TextSwitchController.DEFAULT_DURATION);
        int interval = array.getInt(1, TextSwitchController.DEFAULT_INTERVAL);
        // The raw string may hold several items separated by newlines.
        String content = array.getString(3);
        // The animation flag passed here is only provisional: the constructor ends in
        // setContentList, which recomputes it from the item count, so text with one newline gives
        // two items and animation on, and a single line turns it off.
        switchController = new TextSwitchController(content, content != null && content.contains(NEWLINE),
                duration, interval, itemcolor, itemsize, context, switcher);
        // Defaults to false, so the open-tips icon stays hidden unless the attribute enables it.
        setCanOpenTip(array.getBoolean(2, false));
        // Recycled after the last read, as TypedArray requires.
        array.recycle();
    }

    public AutoSwitchTextViewN(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        readAttributes(attrs);
    }

    public AutoSwitchTextViewN(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        readAttributes(attrs);
    }

    /**
     * Supplies the two TextViews a TextSwitcher alternates between; ViewSwitcher.setFactory calls
     * makeView once for each.
     */
    public static class TextViewFactory implements ViewSwitcher.ViewFactory {

        public Context context;

        public @ColorInt
        int textColor;
        public float textSize;

        public TextViewFactory(Context context, float textSize, @ColorInt int textColor) {
            this.context = context;
            this.textColor = textColor;
            this.textSize = textSize;
        }

        @Override
        public View makeView() {
            TextView t = new TextView(context);
            // The size is taken as pixels, matching the pixel value getDimension returns in
            // readAttributes.
            t.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            t.setTextColor(textColor);
            // A long item is cut with an ellipsis instead of wrapping onto a second line.
            t.setMaxLines(1);
            t.setEllipsize(TextUtils.TruncateAt.END);
            return t;
        }
    }

    /**
     * Owns the item list, the animation settings and the CycleHandler for one TextSwitcher; as the
     * out-animation's end listener it closes the rotation loop.
     */
    public static class TextSwitchController implements AnimationEndListener {

        public static final String NEWLINE = "\n";
        /**
         * 默认切换间隔、动画时间、是否开启动画
         */
        public static final int DEFAULT_INTERVAL = 10000;
        /**
         * Both values are milliseconds: the interval goes to sendEmptyMessageDelayed and the
         * duration to Animation.setDuration.
         */
        public static final int DEFAULT_DURATION = 200;
        public static final boolean DEFAULT_ENABLED = false;
        public static final @ColorInt
        int DEFAULT_COLOR = 0xff000000;
        public static final float DEFAULT_SIZE = 14f;
        public int interval;
        public int duration;
        /**
         * Never null after construction, because setContentList swaps null for an empty list.
         */
        public List<CharSequence> content;
        public boolean animationEnabled;
        public CycleHandler cycleHandler;
        /**
         * Weak so the controller does not keep the view alive; later uses check get() for null.
         */
        public WeakReference<TextSwitcher> switcherRef;

        public static void setAutoSwitch(TextSwitchController controller, boolean enable) {
            controller.applyAnimation(enable);
        }

        @Override
        public void onAnimationFinished() {
            // Schedules the next item after the interval only while animation is on and a handler
            // exists.
            if (animationEnabled && cycleHandler != null)
                cycleHandler.scheduleNext();
        }

        public final void applyAnimation(boolean enabled) {
            // The flag is recorded even when the switcher has been collected, so
            // onAnimationFinished still sees the latest choice.
            this.animationEnabled = enabled;
            if (switcherRef.get() == null)
                return;
            if (animationEnabled) {
                // Fresh animation objects are built on each call with the current duration; the
                // out-animation receives this controller as its end listener.
                switcherRef.get().setInAnimation(new FlipInAnimation(switcherRef.get(), duration));
                switcherRef.get().setOutAnimation(new FlipOutAnimation(switcherRef.get(), duration, this));
            } else {
                switcherRef.get().setOutAnimation(null);
                switcherRef.get().setInAnimation(null);
            }
        }

        public void setContentText(@Nullable String content) {
            // Null leaves the current items untouched, unlike setContentList(null), which clears
            // them; String.split also drops trailing empty items, so text ending in a newline adds
            // no blank item.
            if (content != null)
                setContentList(Arrays.asList(content.split(NEWLINE)));
        }

        /**
         * 切换 显示文本集合
         *
         * @param content 文本集合
         */
        public void setContentList(@Nullable List<CharSequence> content) {
            this.content = content == null ? new LinkedList<CharSequence>() : content;
            if (switcherRef.get() != null) {
                // A new handler starts at index 0 and posts its first message at once, so the
                // first item appears without waiting for the interval.
                cycleHandler = new CycleHandler(this.content, interval, switcherRef.get());
                cycleHandler.start();
            }
            // Animation, and so the rotation loop, is on only with more than one item; with zero
            // or one the animations are removed and the single item stays.
            applyAnimation(content != null && content.size() > 1 ? true : false);
        }

        public TextSwitchController(@Nullable List<CharSequence> content, boolean animationEnable, int animationDuration, int animationInterval, @ColorInt int color, float size, Context context, @NonNull TextSwitcher switcher) {
            this.duration = animationDuration;
            this.animationEnabled = animationEnable;
            this.interval = animationInterval;
            switcherRef = new WeakReference<>(switcher);
            // The factory must be in place before any setText, which is why it is set before
            // setContentList; applyAnimation runs here with the passed flag and again inside
            // setContentList with the count-based one.
            switcher.setFactory(new TextViewFactory(context, size, color));
            applyAnimation(animationEnabled);
            setContentList(content);
        }

        public TextSwitchController(@Nullable String content, boolean animationEnable,
                                    int animationDuration, int animationInterval,
                                    @ColorInt int color, float size, Context context, @NonNull TextSwitcher switcher) {
            // Splits on newlines before delegating; null stays null and becomes an empty list.
            this(content == null ? null : Arrays.asList(content.split(NEWLINE)), animationEnable, animationDuration, animationInterval, color, size, context, switcher);
        }

    }

    /**
     * Posts MSG_CYCLE messages that show the next item. After start's first message, further ones
     * come from scheduleNext via the animation end callback, not from the handler itself. The
     * no-argument Handler constructor binds it to the creating thread's Looper.
     */
    public static class CycleHandler extends Handler {
        public static final int MSG_CYCLE = 100;
        public List<CharSequence> contents;
        public WeakReference<TextSwitcher> switcherRef;
        public int interval;
        // 下一条要显示的文本序号
        public int index = 0;
        /**
         * While true, handleMessage ignores MSG_CYCLE; pause sets it and start clears it.
         */
        public boolean paused = false;

        public CycleHandler(@Nullable CharSequence[] data, int setInterval, @NonNull TextSwitcher switcher) {
            // Arrays.asList wraps the array as a fixed-size list.
            this(data == null ? new LinkedList<CharSequence>() : Arrays.asList(data), setInterval, switcher);
        }

        public CycleHandler(@Nullable List<CharSequence> data, int setInterval, @NonNull TextSwitcher switcher) {
            contents = data == null ? new LinkedList<CharSequence>() : data;
            interval = setInterval;
            switcherRef = new WeakReference<>(switcher);
        }

        public CycleHandler(@Nullable String data, int setInterval, @NonNull TextSwitcher switcher) {
            this(data == null ? null : data.split(NEWLINE), setInterval, switcher);
        }

        public void scheduleNext() {
            // Removing first keeps at most one switch pending, so repeated end callbacks do not
            // stack messages.
            this.removeMessages(MSG_CYCLE);
            this.sendEmptyMessageDelayed(MSG_CYCLE, interval);
        }

        public void start() {
            paused = false;
            // Sent with no delay, so the first switch happens on the next pass of the message
            // loop.
            this.sendEmptyMessage(MSG_CYCLE);
        }

        public void pause() {
            this.paused = true;
            this.removeMessages(MSG_CYCLE);
        }

        @Override
        public void handleMessage(Message msg) {
            // Skips when paused, when the switcher was collected, or when there is nothing to
            // show.
            if (msg.what == MSG_CYCLE && !paused && switcherRef.get() != null && contents.size() > 0) {
                // index grows without bound and is reduced modulo the size: with three items,
                // index 0, 1, 2, 3 shows items 0, 1, 2, 0. setText fills the factory's hidden view
                // and calls showNext, which plays the in- and out-animations.
                switcherRef.get().setText(contents.get(index++ % contents.size()));
            }
        }
    }

    /**
     * Incoming text: rotates about the X axis from -90 to 0 degrees while its camera offset
     * shrinks from half the switcher height to zero, turning around the switcher's centre.
     */
    public static class FlipInAnimation extends Animation {
        public final float fromDegrees = -90;
        public final float toDegrees = 0;
        public float pivotX;
        public float pivotY;
        public Camera camera;
        public WeakReference<TextSwitcher> switcherRef;

        public FlipInAnimation(@NonNull TextSwitcher switcher, int duration) {
            this.switcherRef = new WeakReference<>(switcher);
            // No transform is kept after the animation ends.
            setFillAfter(false);
            setInterpolator(new AccelerateInterpolator());
            setDuration(duration);
        }

        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            // Linear in interpolated time: at 0.5, -90 + 90 × 0.5 = -45 degrees.
            final float degrees = fromDegrees + (toDegrees - fromDegrees) * interpolatedTime;

            final float centerX = pivotX;
            final float centerY = pivotY;
            // camera is created in initialize, so this relies on the framework calling initialize
            // before the first frame.
            final Camera camera = this.camera;

            final Matrix matrix = t.getMatrix();

            // save and restore return the camera to its prior state, so each frame's rotation
            // starts fresh instead of adding to the last.
            camera.save();
            // The offset is pivotY × (1 − t): for a switcher 40 px high, pivotY is 20, giving 20
            // at the start, 10 at t = 0.5 and 0 at the end.
            camera.translate(0.0f, pivotY * -1f * (interpolatedTime - 1), 0.0f);
            camera.rotateX(degrees);
            camera.getMatrix(matrix);
            camera.restore();

            // The pre and post translations move the rotation origin to the pivot, so the flip
            // turns about the centre rather than the top-left corner.
            matrix.preTranslate(-centerX, -centerY);
            matrix.postTranslate(centerX, centerY);
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            camera = new Camera();
            if (switcherRef.get() != null) {
                // The pivot uses the switcher's size, not the width and height passed in; the int
                // division happens before the float assignment, so a width of 101 gives 50.
                pivotX = switcherRef.get().getWidth() / 2;
                pivotY = switcherRef.get().getHeight() / 2;
            } else {
                pivotX = 0;
                pivotY = 0;
            }
        }
    }

    /**
     * Outgoing text: 0 to 90 degrees with a camera offset growing from zero to half the height; it
     * listens to itself and forwards the end to AnimationEndListener.
     */
    public static class FlipOutAnimation extends Animation implements Animation.AnimationListener {

        public final float fromDegrees = 0;
        public final float toDegrees = 90;
        public WeakReference<TextSwitcher> switcherRef;
        public AnimationEndListener listener;
        public float pivotX;
        public float pivotY;
        public Camera camera;

        public FlipOutAnimation(@NonNull TextSwitcher switcher, int duration, AnimationEndListener listenerArg) {
            this.switcherRef = new WeakReference<>(switcher);
            this.listener = listenerArg;
            setFillAfter(false);
            setInterpolator(new AccelerateInterpolator());
            setDuration(duration);
            setAnimationListener(this);
        }

        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            final float degrees = fromDegrees + (toDegrees - fromDegrees) * interpolatedTime;

            final float centerX = pivotX;
            final float centerY = pivotY;
            final Camera camera = this.camera;

            final Matrix matrix = t.getMatrix();

            camera.save();
            // Grows as pivotY × t, the mirror of FlipInAnimation's shrinking offset: 0, then 10 at
            // t = 0.5, then 20 for pivotY 20.
            camera.translate(0.0f, pivotY * interpolatedTime, 0.0f);
            camera.rotateX(degrees);
            camera.getMatrix(matrix);
            camera.restore();

            matrix.preTranslate(-centerX, -centerY);
            matrix.postTranslate(centerX, centerY);
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            camera = new Camera();
            if (switcherRef.get() != null) {
                pivotX = switcherRef.get().getWidth() / 2;
                pivotY = switcherRef.get().getHeight() / 2;
            } else {
                pivotX = 0;
                pivotY = 0;
            }
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // In the shown code the only construction passes the controller, but null is
            // tolerated.
            if (listener != null) {
                listener.onAnimationFinished();
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }

    /**
     * Implemented by TextSwitchController to learn that an out-flip has ended.
     */
    public interface AnimationEndListener {
        void onAnimationFinished();
    }

    /**
     * 设置icon
     */
    public void setIcon(@DrawableRes int iconRes) {
        // -100 matches the default in readAttributes, meaning no icon was given; GONE also frees
        // the icon's space in the layout.
        if (iconRes == -100) {
            // 未设置图标，不展现Icon
            iconView.setVisibility(GONE);
            return;
        }
        iconView.setImageResource(iconRes);
        iconView.setVisibility(VISIBLE);
    }

    /**
     * 折叠说明是否正在显示
     */
    public boolean isTipsShowing() {
        return tipsPopup.isShowing();
    }

    public void setOpenTipsClick(@Nullable OpenTipsClickListener openTipsClick) {
        this.openTipsClickListener = openTipsClick;
    }

    /**
     * 设置是否显示展开
     */
    public void setCanOpenTip(boolean canOpenTip) {
        // GONE removes the icon and its space, so it cannot be clicked.
        if (canOpenTip) {
            openTipsView.setVisibility(VISIBLE);
        } else {
            openTipsView.setVisibility(GONE);
        }
    }

    /**
     * 设置滚动文本
     *
     * @param content 文本列表, 每行一个item的滚动内容
     */
    public void setShowContent(@Nullable String content) {
        // Null is ignored here, while the List overload clears the items instead.
        switchController.setContentText(content);
    }

    /**
     * 设置滚动文本
     *
     * @param contentList 文本列表, 每行一个item的滚动内容
     */
    public void setShowContent(@Nullable List<CharSequence> contentList) {
        // Replaces the items, starts a new cycle from the first one and sets animation by item
        // count.
        switchController.setContentList(contentList);
    }

    /**
     * 设置折叠说明标题
     */
    public void setTipsTitle(@Nullable String tipsTitle) {
        tipsPopup.setTitle(tipsTitle);
    }

    /**
     * 设置折叠说明内容
     */
    public void setTipsContent(@Nullable String tipsContent) {
        tipsPopup.setContentText(tipsContent);
    }

    /**
     * 设置折叠说明内容
     */
    public void setTipsContent(@Nullable List<CharSequence> tipsContent) {
        // Lines are joined with newlines, then split again for the list.
        tipsPopup.setContentLines(tipsContent);
    }

    /**
     * 设置折叠说明前要加点的内容
     */
    public void setTipsContentWithPointBefore(@Nullable List<CharSequence> tipsContent) {
        // Each line gets a "· " prefix before the lines are joined.
        tipsPopup.setBulletContent(tipsContent);
    }

    @Override
    public void onClick(View v) {
        // Only the open-tips icon registers this listener; the popup is shown before the callback
        // runs.
        switch (v.getId()) {
            case R.id.auto_switch_text_view_open_tips:
                tipsPopup.showBelowAnchor();
                if (openTipsClickListener != null) {
                    openTipsClickListener.onOpenTipsClick();
                }
                break;
        }
    }

    /**
     * Popup placed over its anchor with a title, a plain content TextView and a ListView fed from
     * the same text; the touch interceptor and the click handlers all dismiss it.
     */
    public static class TipsPopupWindow extends PopupWindow implements View.OnClickListener {

        public View anchorView;
        public TextView titleView;
        public TextView contentView;
        public ListView contentList;
        public TipsListAdapter adapter;

        @ColorInt
        public static final int DEFAULT_TITLE_COLOR = 0xff000000;
        @ColorInt
        public static final int DEFAULT_CONTENT_COLOR = 0xff000000;
        public static final float DEFAULT_TITLE_SIZE = 14f;
        public static final float DEFAULT_CONTENT_SIZE = 14f;

        public TipsPopupWindow(View anchor) {
            // The width starts from the anchor, which is 0 before the anchor has been laid out, as
            // when created in readAttributes; the height fills the parent.
            super(View.inflate(anchor.getContext(), R.layout.tipsview_autoswitchtextview, null),
                    anchor.getWidth(), ViewGroup.LayoutParams.MATCH_PARENT);

            adapter = new TipsListAdapter(DEFAULT_CONTENT_COLOR, DEFAULT_CONTENT_SIZE, anchor.getContext());
            anchorView = anchor;
            // One-shot: on the anchor's first pre-draw, after layout, the width is corrected and
            // the listener removes itself; returning true lets that draw go ahead.
            anchor.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    anchor.getViewTreeObserver().removeOnPreDrawListener(this);
                    setWidth(anchor.getWidth());
                    return true;
                }
            });
            setBackgroundDrawable(anchor.getResources().getDrawable(android.R.color.transparent));
            setTouchable(true);
            setTouchModalCompat(false);  // 设置非模态,事件穿透
            // Focusable, so the popup takes key input and Back dismisses it.
            setFocusable(true);
            // Style 0 shows and hides the popup with no animation.
            setAnimationStyle(0);
            // Applies the settings changed above to the window.
            update();
            // initViews must run before any content setter, which the chained constructors rely
            // on.
            initViews();
        }

        public TipsPopupWindow(View parentView, String content, String title) {
            // The chain ends in the one-argument constructor, so the views exist before
            // setContentText and then setTitle run.
            this(parentView, content);
            setTitle(title);
        }

        public TipsPopupWindow(View parentView, String content) {
            this(parentView);
            setContentText(content);
        }

        /**
         * Used as the touch interceptor: the first ACTION_DOWN that reaches the popup closes it
         * and is consumed; other actions pass through.
         */
        private boolean handleTouch(View view, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                hideTips();
                return true;
            }
            return false;
        }

        public void hideTips() {
            this.dismiss();
        }

        public final void initViews() {
            titleView = (TextView) getContentView().findViewById(R.id.tipsview_title);
            contentView = (TextView) getContentView().findViewById(R.id.tipsview_content);
            contentList = (ListView) getContentView().findViewById(R.id.tipsview_content_list);
            contentList.setAdapter(adapter);

            // Taps on the close button and on the background both reach onClick, which dismisses.
            getContentView().findViewById(R.id.tipsview_close).setOnClickListener(this);
            getContentView().findViewById(R.id.tipsview_background).setOnClickListener(this);
            setTouchInterceptor((view, event) -> handleTouch(view ,event));
        }

        public TipsPopupWindow setContentText(@Nullable String content) {
            // Both the single TextView and the list receive the same text.
            contentView.setText(content);
            // Null clears the list, since getCount returns 0 for null items.
            adapter.setItems(content == null ? null : content.split(NEWLINE));
            return this;
        }

        public TipsPopupWindow setContentLines(@Nullable List<CharSequence> contentList) {
            if (contentList == null)
                return this;
            StringBuilder builder = new StringBuilder();
            for (CharSequence line : contentList) {
                // The length check puts separators only between lines: ["a", "b"] becomes a,
                // newline, b.
                if (builder.length() != 0) builder.append(NEWLINE);
                builder.append(line);
            }
            return setContentText(builder.toString());
        }

        public TipsPopupWindow setContentColor(@ColorInt int color) {
            // The TextView changes at once, but the adapter only stores the colour for rows it
            // creates later.
            contentView.setTextColor(color);
            adapter.setItemColor(color);
            return this;
        }

        public TipsPopupWindow setContentSize(float size) {
            // As with colour, existing rows keep their size; only new rows use the stored one.
            contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            adapter.setItemSize(size);
            return this;
        }

        public TipsPopupWindow setBulletContent(@Nullable List<CharSequence> contentList) {
            if (contentList == null)
                return this;
            StringBuilder builder = new StringBuilder();
            String bullet = "· ";
            for (CharSequence line : contentList) {
                if (builder.length() != 0) builder.append(NEWLINE);
                builder.append(bullet).append(line);
            }
            return setContentText(builder.toString());
        }

        public TipsPopupWindow setTitle(String title) {
            titleView.setText(title);
            return this;
        }

        public TipsPopupWindow setTitleColor(@ColorInt int color) {
            titleView.setTextColor(color);
            return this;
        }

        public TipsPopupWindow setTitleSize(float size) {
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            return this;
        }

        public void showBelowAnchor() {
            Rect targetRect = new Rect();
            // The anchor's on-screen rectangle gives the starting point for the size limits below.
            anchorView.getGlobalVisibleRect(targetRect);

            DisplayMetrics metrics = anchorView.getResources().getDisplayMetrics();
            // Space from the anchor's top to the screen bottom when fully visible: screen 1920,
            // rect.bottom 300 and anchor height 100 give 1720.
            int deltaHeight = metrics.heightPixels - targetRect.bottom + anchorView.getHeight();
            // The height is set only when the result fits the screen; otherwise the previous
            // height stays.
            if (metrics.heightPixels >= deltaHeight)
                this.setHeight(deltaHeight);

            // Same rule across: screen 1080, left 0 and width 1080 give 1080, which is applied;
            // left 40 and width 1000 give 2040, so the width stays as it was.
            int deltaWidth = metrics.widthPixels - targetRect.left + anchorView.getWidth();
            if (metrics.widthPixels >= deltaWidth)
                this.setWidth(deltaWidth);

            // The offset of minus the anchor height lifts the popup from the anchor's bottom to
            // its top.
            showAsDropDown(anchorView, 0, -anchorView.getHeight());
        }

        @Override
        public void onClick(View v) {
            // any place click, dismiss the tips
            hideTips();
        }

        // Named apart from PopupWindow's hidden setTouchModal, so the reflective call reaches it
        // and not this method again.
        public void setTouchModalCompat(boolean touchable) {
            // Failures in the reflective lookup or call are printed and ignored, leaving
            // touch-modal at the PopupWindow default.
            try {
                Method method = PopupWindow.class.getDeclaredMethod("setTouchModal", boolean.class);
                method.setAccessible(true);
                method.invoke(this, touchable);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Rows for the tip lines; colour and size are read only when a row view is created.
     */
    public static class TipsListAdapter extends BaseAdapter {

        public @ColorInt
        int textColor;
        public float textSize;
        public Context context;
        public String[] items;

        public TipsListAdapter(@ColorInt int texxtColor, float textSize, Context context) {
            this.textColor = texxtColor;
            this.textSize = textSize;
            this.context = context;
        }

        public void setItemColor(@ColorInt int color) {
            this.textColor = color;
        }

        public void setItemSize(float size) {
            this.textSize = size;
        }

        public void setItems(String[] items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            // With null items the ListView asks for no rows, so getItem and getView are not
            // reached.
            return items == null ? 0 : items.length;
        }

        @Override
        public Object getItem(int position) {
            return items[position];
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids are stable only while items stays the same.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled view is reused only if it is a SingleLineTextView, and it keeps the
            // colour and size it was built with.
            if (convertView == null || !(convertView instanceof SingleLineTextView)) {
                convertView = new SingleLineTextView(context, textColor, textSize);
            }
            ((SingleLineTextView) convertView).setText(items[position]);
            return convertView;
        }
    }

    /**
     * One line with an end ellipsis at a pixel text size, so each tip shows as a single cut line.
     */
    public static class SingleLineTextView extends AppCompatTextView {
        public SingleLineTextView(Context context, @ColorInt int color, float size) {
            super(context);
            this.setTextColor(color);
            this.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            this.setMaxLines(1);
            this.setLines(1);
            this.setSingleLine(true);
            this.setEllipsize(TextUtils.TruncateAt.END);
        }
    }
}

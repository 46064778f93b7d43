/*
 * Cycles a text switcher through the desc of each item in a list, one step every five seconds. A
 * scheduled executor thread calls requestSwitch, which posts message 1 to a Handler bound to the
 * constructing thread's Looper. That handler advances the index and sets the text, so the view is
 * only changed on that thread. The executor starts in init, stops on detach along with pending
 * messages, and is rebuilt on the next attach. Lists of fewer than two items are not rotated by
 * the timer.
 */
package lorvario.task.community.pkg.work.view.subviews;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.common.util.concurrent.ThreadFactoryBuilder;

import java.util.ArrayList;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import lorvario.task.community.pkg.work.view.viewBundle.InfoViewBundle;

public class TipsSwitchView extends TextSwitcher implements ViewSwitcher.ViewFactory {
    private Context context;
    public Handler switchHandler;
    /**
     * Position in textArray of the text on screen; kept in range by advanceIndex but not reset
     * when setTextArray swaps the list.
     */
    private int currentIndex;
    public ArrayList<InfoViewBundle.ReferenceCellBundel> textArray;
    private ScheduledExecutorService singleThreadPool;

    @SuppressLint("HandlerLeak")
    private void init() {
        currentIndex = 0;
        switchHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Message 1 is the only one handled; it is what requestSwitch sends and what
                // onDetachedFromWindow removes.
                if (msg.what == 1) {
                    advanceIndex();
                    updateText();
                }
            }
        };
        this.setFactory(this);
        ThreadFactory namedThreadFactory = new ThreadFactoryBuilder().setNameFormat("tipsSwitch-pool-%d").build();
        singleThreadPool = new ScheduledThreadPoolExecutor(2, namedThreadFactory);
        // First switch after 1 second, then every 5 seconds, on an executor thread rather than the
        // UI thread.
        singleThreadPool.scheduleAtFixedRate(this::requestSwitch, 1, 5, TimeUnit.SECONDS);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // init already starts a pool at construction, so this rebuilds it only after a detach has
        // shut it down.
        if (singleThreadPool == null) {
            ThreadFactory namedThreadFactory = new ThreadFactoryBuilder().setNameFormat("tipsSwitch-pool-%d").build();
            singleThreadPool = new ScheduledThreadPoolExecutor(2, namedThreadFactory);
            singleThreadPool.scheduleAtFixedRate(this::requestSwitch, 1, 5, TimeUnit.SECONDS);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (singleThreadPool != null) {
            // shutdownNow stops further ticks, and clearing the field lets the next attach start a
            // fresh pool; removing message 1 drops a switch that was already queued.
            singleThreadPool.shutdownNow();
            singleThreadPool = null;
        }
        switchHandler.removeMessages(1);
        super.onDetachedFromWindow();
    }

    private void requestSwitch() {
        // With 0 or 1 items there is nothing to switch to, so no message is sent.
        if (textArray != null && textArray.size() >= 2) {
            switchHandler.sendEmptyMessage(1);
        }
    }

    public void advanceIndex() {
        if (textArray == null || textArray.isEmpty()) return;
        // Wraps around: with 3 items, index 2 becomes (2 + 1) % 3 = 0.
        currentIndex = (currentIndex + 1) % textArray.size();
    }

    public void updateText() {
        // The size check covers a list swapped for a shorter one; an item with a null desc leaves
        // the current text in place.
        if (textArray != null && textArray.size() > currentIndex) {
            String desc = textArray.get(currentIndex).desc;
            if (desc != null) {
                setText(desc);
            }
        }

    }

    public TipsSwitchView(@NonNull Context context) {
        super(context);
        this.context = context;
        init();
    }

    public TipsSwitchView(@NonNull Context context, @NonNull AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    @Nullable
    public InfoViewBundle.ReferenceCellBundel getCurrentContent() {
        // Returns null when there is no list or the index lies past the end of a shorter
        // replacement list.
        if (textArray == null || currentIndex >= textArray.size()) return null;
        return textArray.get(currentIndex);
    }

    @NonNull
    @Override
    public View makeView() {
        // Each child created for the switcher gets 13 sp text in a fixed color.
        TextView tv = new TextView(context);//创建文本显示
        tv.setTextSize(13);
        tv.setTextColor(Color.parseColor("#F5882A"));
        return tv;
    }

    /**
     * Only swaps the reference; the shown text changes at the next tick.
     */
    public void setTextArray(ArrayList<InfoViewBundle.ReferenceCellBundel> textArray) {
        this.textArray = textArray;
    }


}

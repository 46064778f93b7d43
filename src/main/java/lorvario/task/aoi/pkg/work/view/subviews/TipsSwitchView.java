/*
 * A text switcher that rotates through tip descriptions every five seconds. A scheduled pool
 * thread calls requestSwitch, which posts message 1 to switchHandler; the handler advances
 * currentIndex and shows that item's desc. The pool starts in init, is shut down on detach and is
 * rebuilt on reattach if it was shut down.
 */
package lorvario.task.aoi.pkg.work.view.subviews;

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

import lorvario.task.aoi.pkg.work.view.viewBundle.InfoViewBundle;

public class TipsSwitchView extends TextSwitcher implements ViewSwitcher.ViewFactory{

    public ArrayList<InfoViewBundle.ReferenceCellBundel> contents;
    private Context context;
    private int currentIndex;
    public Handler switchHandler;
    private ThreadFactory threadFactory;
    private ScheduledExecutorService pool;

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


    @SuppressLint("HandlerLeak")
    private void init(){
        currentIndex = 0;
        // The no-argument Handler binds to the looper of the thread that builds the view, so index
        // changes and setText run there rather than on the pool thread.
        switchHandler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what){
                    case 1:
                        advanceIndex();
                        refreshText();
                        break;
                }
            }
        };
        setFactory(this);

        threadFactory = new ThreadFactoryBuilder().setNameFormat("tipsSwitch-pool-%d").build();

        pool = new ScheduledThreadPoolExecutor(2, threadFactory);
        pool.scheduleAtFixedRate(() -> requestSwitch(), 1, 5, TimeUnit.SECONDS);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // shutdownNow on detach ends the old pool for good, so a fresh executor with the same
        // thread factory is needed to resume switching.
        if (pool.isShutdown()) {
            pool = new ScheduledThreadPoolExecutor(2, threadFactory);
            pool.scheduleAtFixedRate(() -> requestSwitch(), 1, 5, TimeUnit.SECONDS);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        pool.shutdownNow();
        super.onDetachedFromWindow();
    }

    private void requestSwitch(){
        // With no list or a single item there is nothing to rotate to, so no message is sent.
        if (contents == null || contents.size() < 2) return;
        switchHandler.sendEmptyMessage(1);
    }

    public void advanceIndex() {
        if (contents == null || contents.isEmpty()) return;
        // Wraps around: with 3 items, index 2 becomes 0. An empty list is skipped, since the list
        // may change after requestSwitch posts.
        currentIndex = (++currentIndex) % contents.size();
    }

    public void refreshText(){
        // The bounds check guards against a list shortened after currentIndex was set; a null desc
        // keeps the current text.
        if (contents != null && contents.size() > currentIndex) {
            String curContent = contents.get(currentIndex).desc;
            if (curContent != null) {
                setText(curContent);
            }
        }
    }

    @Nullable
    public InfoViewBundle.ReferenceCellBundel getCurrentContent() {
        // Returns null when no list is set or the index is past the end, such as after a shorter
        // list replaces the old one.
        if (contents == null || currentIndex >= contents.size()) return null;
        return contents.get(currentIndex);
    }

    @Override
    public @NonNull View makeView() {
        TextView textView = new TextView(context);
        textView.setTextSize(13);
        textView.setTextColor(Color.parseColor("#F5882A"));
        return textView;
    }

    /**
     * Replacing the list keeps currentIndex and does not redraw, so the new text first appears on
     * the next tick.
     */
    public void setTextArray(ArrayList<InfoViewBundle.ReferenceCellBundel> contents) {
        this.contents = contents;
    }
}

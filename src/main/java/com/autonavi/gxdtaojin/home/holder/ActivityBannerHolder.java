/*
 * Binds HomeInfo.banners to a horizontal paged list with one dot per banner. currentPosition is
 * shared by three parts: the timer task moves it forward, the scroll listener sets it again from
 * the visible items, and updateIndicators turns it into the highlighted dot. bindData must run
 * first, because it stores info and context and registers the lifecycle observer that drives
 * onResume and onPause. currentPosition only grows under auto-scroll, and the dots use modulo the
 * banner count to map it back.
 */
package com.autonavi.gxdtaojin.home.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.home.adapter.ActivityBannerAdapter;
import com.autonavi.gxdtaojin.widget.HorizontalRecyclerView;

import java.util.Timer;
import java.util.TimerTask;

import unnamed.DisplayUtils;
import unnamed.HomeInfo;
import unnamed.Logger6;

/**
 * Banner carousel that pages horizontally and auto-advances every AUTO_SCROLL_INTERVAL ms. It
 * observes the host activity so it can cancel its timer on pause and start it again on resume.
 */
public class ActivityBannerHolder extends RecyclerView.ViewHolder implements LifecycleObserver {
    private final String TAG = ActivityBannerHolder.class.getSimpleName();
    private HorizontalRecyclerView bannerRecycler;
    private LinearLayout indicatorLayout;
    private Timer timer;
    private static final int AUTO_SCROLL_INTERVAL = 3000; // 自动滚动间隔时间（毫秒）
    /**
     * The value is not bounded by the banner count here. The timer's pre-increment raises it, and
     * the scroll listener overwrites it.
     */
    private int currentPosition = 0;

    /**
     * info and context are set only when bindData gets a non-empty banner list. updateIndicators
     * and onResume read info.banners, so they depend on that bind having happened.
     */
    private HomeInfo info;
    private Context context;

    public ActivityBannerHolder(@NonNull View itemView) {
        super(itemView);
        bannerRecycler = itemView.findViewById(R.id.rv_quick_start);
        bannerRecycler.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        // Makes a fling settle on one page, so the list rests on whole banners.
        snapHelper.attachToRecyclerView(bannerRecycler);
        indicatorLayout = itemView.findViewById(R.id.indicator_ll);


        bannerRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The centre item is the midpoint of the first and last visible positions. While
                // pages 2 and 3 are both showing, (2+3)/2 = 2. Once the list settles on 3, (3+3)/2
                // = 3, and the dots are redrawn only when that value changes.
                int firstVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                int lastVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                if (currentPosition != (firstVisibleItemPosition + lastVisibleItemPosition) / 2) {
                    currentPosition = (firstVisibleItemPosition + lastVisibleItemPosition) / 2;
                    updateIndicators();
                }
            }
        });
    }

    public void bindData(Context context, HomeInfo info) {
        // A null or empty list returns before anything is stored, so the views keep their earlier
        // state and no observer is added.
        if (info.banners == null || info.banners.isEmpty()) {
            return;
        }

        this.info = info;
        this.context = context;
        ((AppCompatActivity) (context)).getLifecycle().addObserver(this);

        if (info.banners.size() <= 1) {
            indicatorLayout.setVisibility(View.GONE);
        } else {
            indicatorLayout.setVisibility(View.VISIBLE);
        }
        // Each bind creates a new adapter, so nothing carries over from an earlier binding.
        ActivityBannerAdapter adapter = new ActivityBannerAdapter(itemView.getContext());
        bannerRecycler.setAdapter(adapter);
        adapter.setBanners(info.banners);


        if (info.banners.size() <= 1) {
            indicatorLayout.setVisibility(View.GONE);
        } else {
            indicatorLayout.setVisibility(View.VISIBLE);

            // 重置自动滚动位置
            bannerRecycler.scrollToPosition(0);
            // Resetting the position here keeps the first dot, which is drawn selected below, in
            // step with what is shown.
            currentPosition = 0;
            // 动态添加指示器图标
            indicatorLayout.removeAllViews();
            // The dots are rebuilt from scratch each time, one per banner, and the dot at index 0
            // is highlighted.
            for (int i = 0; i < info.banners.size(); i++) {
                ImageView imageView = new ImageView(context);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                // This is 3dp turned into pixels, so the gap between dots stays the same across
                // screen densities.
                params.rightMargin = DisplayUtils.dipToPx(3); // 设置间距

                // 第一个点为选中状态，其他为未选中状态
                int drawableRes = (i == 0) ? R.drawable.shape_solid_fd9800_rect_3dp : R.drawable.shape_solid_ffe7c3_rect_3dp;
                imageView.setImageDrawable(context.getDrawable(drawableRes));

                indicatorLayout.addView(imageView, params);
            }

            // 启动自动滚动
            startAutoScroll();
        }
    }

    // 更新指示器状态
    private void updateIndicators() {
        // Returns early when no dots have been added yet, for example if the list scrolls before a
        // bind with more than one banner.
        if (indicatorLayout == null || indicatorLayout.getChildCount() <= 0) {
            return;
        }

        for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
            ImageView imageView = (ImageView) indicatorLayout.getChildAt(i);
            // With 3 banners and currentPosition 4, 4 % 3 = 1, so the second dot is highlighted.
            int drawableRes = (i == currentPosition % info.banners.size()) ? R.drawable.shape_solid_fd9800_rect_3dp : R.drawable.shape_solid_ffe7c3_rect_3dp;
            imageView.setImageDrawable(context.getDrawable(drawableRes));
        }
    }

    private void startAutoScroll() {
        // Cancels any earlier timer so only one is ever scheduling scrolls, for example when
        // bindData and onResume both start one.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        // Uses a daemon timer thread. The task posts each scroll to the main thread, where the
        // list and the scroll listener live.
        timer = new Timer(true);
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // The pre-increment runs on the main thread, so the target is the next position.
                // The dots are then updated by the scroll listener, not by this task.
                bannerRecycler.post(() -> bannerRecycler.smoothScrollToPosition(++currentPosition));

            }
        };

        // The first advance comes 3000 ms after start, and then one comes every 3000 ms.
        timer.schedule(timerTask, AUTO_SCROLL_INTERVAL, AUTO_SCROLL_INTERVAL);
    }

    private void stopAutoScroll() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    void onResume() {
        // With a single banner no timer is started, which matches bindData hiding the dots in that
        // case.
        if (info.banners.size() > 1) {
            startAutoScroll();
        }
        Logger6.log(TAG, "onResume");
    }

    /**
     * Pausing cancels the timer and drops it; onResume starts it again.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    void onPause() {
        stopAutoScroll();
        Logger6.log(TAG, "onPause");
    }
}

/*
 * Footer for pull-up loading that shows a progress bar and a hint line. Each mode method sets the
 * bar's visibility and the hint text. RecyclerViewFragment switches between the modes while a drag
 * is in progress and after it ends.
 */
package com.autonavi.collection.recyclerview.recyclerview.fragment.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.autonavi.collection.recyclerview.R;
import com.autonavi.floor.android.ui.widget.GGCView;

public class LoadMoreView extends GGCView {

    private ProgressBar progressBar;
    private TextView    hintTextView;

    public LoadMoreView(Context context) {
        super(context);
    }

    public LoadMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadMoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onReadAttributeSet(@NonNull AttributeSet set) {
    }

    @Override
    public int layoutID() {
        return R.layout.view_bottom_load_more;
    }

    @Override
    public void onInitSubViews() {
    }

    @Override
    public void onFindSubViews() {
        // The three mode methods use these two fields, so they depend on this lookup having run.
        progressBar = findViewById(R.id.progress_bar);
        hintTextView = findViewById(R.id.hint_text_view);
    }

    @Override
    public void onInitSelf() {
    }

    /**
     * 上拉滑动状态设置
     * <p>
     * 隐藏进度条，提示上拉加载
     */
    public void slideMode() {
        // Only loadingMode shows the progress bar; slideMode and satisfyMode both hide it and
        // differ only in their text.
        progressBar.setVisibility(View.GONE);
        hintTextView.setText("上拉加载更多哦~");
    }

    /**
     * 加载状态设置
     * <p>
     * 控制加载中的样式
     */
    public void loadingMode() {
        progressBar.setVisibility(View.VISIBLE);
        hintTextView.setText("努力加载中...");
    }

    /**
     * 满足上拉加载状态设置
     * <p>
     * 提示松手即可加载
     */
    public void satisfyMode() {
        progressBar.setVisibility(View.GONE);
        hintTextView.setText("松手加载更多(^_^)");
    }
}

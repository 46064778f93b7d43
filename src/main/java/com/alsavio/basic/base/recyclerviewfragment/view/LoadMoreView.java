/*
 * Footer view for pull-up paging, with a progress bar and a hint text in one of three states:
 * loading (spinner shown), release-to-load and pull-up (spinner hidden in both, text changed). The
 * child views are looked up in onAfterInit from the layout given by getLayoutId. The show methods
 * therefore work only after that lookup has filled progressBar and hintTextView.
 */
package com.alsavio.basic.base.recyclerviewfragment.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alsavio.basic.widget.GGCView;

import unnamed.R;

public class LoadMoreView extends GGCView {
    public ProgressBar progressBar;
    public TextView hintTextView;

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
    public int getLayoutId() {
        return R.layout.view_bottom_load_more;
    }

    @Override
    public void parseAttributes(@NonNull AttributeSet attrs) {

    }

    @Override
    public void onAfterInit() {
        // Both ids must exist in view_bottom_load_more. If either is missing, findViewById returns
        // null and every show method fails on that field.
        progressBar = findViewById(R.id.progress_bar);
        hintTextView = findViewById(R.id.hint_text_view);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {

    }

    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
        hintTextView.setText("努力加载中...");
    }

    public void showReleaseHint() {
        progressBar.setVisibility(View.GONE);
        hintTextView.setText("松手加载更多(^_^)");
    }

    public void showPullUpHint() {
        progressBar.setVisibility(View.GONE);
        hintTextView.setText("上拉加载更多哦~");
    }
}

/*
 * Lists exclusive reports in one of two modes, read from a boolean intent extra: current reports
 * or history. onCreate finds the views, then sets up the toolbar, the list and the history button,
 * and only then asks the view model for the list. It asks with "history" or "new" and observes the
 * result. showList switches between the list and the empty hint. Clicking a row opens the detail
 * screen, and the history button starts another instance of this activity in history mode.
 */
package com.autonavi.gxdtaojin.function.exclusive.report.list.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.exclusive.report.detail.base.view.BaseDetailActivity;
import com.autonavi.gxdtaojin.function.exclusive.report.list.viewmodel.ExclusiveReportListViewModel;
import com.alsavio.basic.extension.ViewExtensionKt;
import com.alsavio.basic.utils.StatusBarUtils;
import com.alsavio.basic.widget.recyclerview.GGCRecyclerView;

import java.util.List;

/**
 * 专属战报的列表界面
 */

public class ExclusiveReportListActivity extends AppCompatActivity
{
    /**
     * The intent extra that carries the mode; isHistory reads it and treats a missing extra as
     * false.
     */
    public static final String HISTORY_KEY = "历史";

    public ExclusiveReportListViewModel viewModel;

    public GGCRecyclerView<Cell, Cell.Item> recyclerView;

    public TextView                         historyButton;

    public Toolbar                          toolbar;

    public TextView                         emptyHint;

    public static void start(Activity from, boolean isHistory)
    {
        Intent intent = new Intent(from, ExclusiveReportListActivity.class);
        intent.putExtra(HISTORY_KEY, isHistory);
        from.startActivity(intent);
    }

    @Override public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exclusive_report_list);

        // The fields must be found before init uses them. The view model is set up last, so by the
        // time results arrive the list already has its row class and click listener.
        initViews();
        init();
        setupViewModel();
    }

    public final void initViews()
    {
        toolbar = findViewById(R.id.toolBar);
        recyclerView = findViewById(R.id.recyclerView);
        historyButton = findViewById(R.id.history);
        emptyHint = findViewById(R.id.emptyHint);
    }

    public final void init()
    {
        StatusBarUtils.setTransparentStatusBar(this);
        setupToolbar();
        setupList();
        // The history button is hidden in history mode, so a history screen cannot open another
        // history screen.
        ViewExtensionKt.applyVisibility(historyButton, !isHistory());
        historyButton.setOnClickListener(this::onHistoryClick);
    }

    public final void setupList()
    {
        recyclerView.setItemViewClass(Cell.class);
        recyclerView.setOnItemClickListener(this::onItemClick);
    }

    public final void setupToolbar()
    {
        setSupportActionBar(toolbar = findViewById(R.id.toolBar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
        {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // The toolbar title depends on the mode: history or current.
        setTitle(isHistory() ? "战报记录" : "专属战报");
        toolbar.setNavigationOnClickListener(this::onNavClick);
    }

    public final void setupViewModel()
    {
        viewModel = ViewModelProviders.of(this).get(ExclusiveReportListViewModel.class);
        // Observing after the load request loses nothing, because LiveData hands its current value
        // to a new observer once the screen is active.
        viewModel.loadReportList(isHistory() ? "history" : "new");
        viewModel.getReports().observe(this, this::showList);
    }

    private void showList(List<Cell.Item> list)
    {
        // A null or empty result shows the hint instead of the list; setItems is still called in
        // both branches with the list as given.
        if (list == null || list.isEmpty())
        {
            recyclerView.setVisibility(View.GONE);
            emptyHint.setVisibility(View.VISIBLE);
        }
        else
        {
            emptyHint.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
        recyclerView.setItems(list);
    }

    private void onItemClick(Cell cell, Cell.Item item)
    {
        // The detail screen receives the row's id, role flag, subtitle and title.
        BaseDetailActivity.start(this, item.id, item.isLeader(), item.subtitle, item.title);
    }

    private void onHistoryClick(View ignore)
    {
        start(this, true);
    }

    private void onNavClick(View ignore)
    {
        // The toolbar's back arrow does the same as the system back button.
        onBackPressed();
    }

    public final boolean isHistory()
    {
        return getIntent().getBooleanExtra(HISTORY_KEY, false);
    }
}

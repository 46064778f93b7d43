/*
 * A base screen that shows one RecyclerViewFragment per tab in a ViewPager. Subclasses supply the
 * activity title, the tab titles and the fragment params. onCreate inflates the layout, then
 * findViews fills the view fields that initViews needs to build the adapter. The adapter receives
 * savedInstanceState so it can reuse restored fragments, and onSaveInstanceState lets it store
 * them again.
 */
package com.autonavi.collection.recyclerview.recyclerview.viewpager;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.autonavi.collection.recyclerview.R;
import com.autonavi.collection.recyclerview.recyclerview.fragment.view.RecyclerViewFragment;
import com.autonavi.floor.android.ui.statusbar.StatusBarUtils;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

public abstract class RecyclerViewPagerActivity extends AppCompatActivity {
    public Toolbar toolbar;
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public RecyclerViewPagerAdapter viewPagerAdapter;

    public abstract @NonNull String createActivityTitle();

    public abstract @NonNull List<String> createTitles();

    public abstract @NonNull List<RecyclerViewFragment.Params> createFragmentParams();

    public void findViews() {
        this.toolbar = findViewById(R.id.mToolbar);
        this.viewPager = findViewById(R.id.mViewPager);
        this.tabLayout = findViewById(R.id.mTabLayout);
    }

    public void initViews(@Nullable Bundle savedInstanceState) {
        setSupportActionBar(this.toolbar);
        // getSupportActionBar is non-null here because the toolbar was just set as the action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.toolbar.setTitle(createActivityTitle());
        this.toolbar.setNavigationOnClickListener(this::onBackClick);

        List<RecyclerViewFragment.Params> allParams = createFragmentParams();
        // The params decide the page count; passing the saved state lets the adapter reuse
        // fragments restored by the fragment manager instead of creating duplicates.
        this.viewPagerAdapter = new RecyclerViewPagerAdapter(getSupportFragmentManager(), savedInstanceState, allParams);
        this.viewPager.setAdapter(this.viewPagerAdapter);

        List<String> titles = createTitles();
        // Titles are matched to pages by position; a page with no title at its position shows
        // none.
        this.viewPagerAdapter.updateTitles(titles);
        // A limit equal to the page count keeps every page's fragment alive while swiping, so
        // loaded lists are not rebuilt.
        this.viewPager.setOffscreenPageLimit(allParams.size());

        this.tabLayout.setupWithViewPager(this.viewPager);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycler_fragments);
        StatusBarUtils.setDarkStatusBar(this);

        findViews();
        initViews(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The adapter is null if initViews has not run yet.
        if (this.viewPagerAdapter != null && outState != null) {
            this.viewPagerAdapter.onActivitySaveInstance(getSupportFragmentManager(), outState);
        }
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    public void updateTitles(@NonNull List<String> titles) {
        this.viewPagerAdapter.updateTitles(titles);
    }

    public void reloadAllPage() {
        for (RecyclerViewFragment fragment : this.viewPagerAdapter.getFragments()) {
            fragment.reload();
        }
    }

    public void reloadPageAtIndex(int index) {
        // getItem returns null for an index past the last page, and that case is skipped.
        Fragment fragment = this.viewPagerAdapter.getItem(index);
        if (fragment == null) {
            return;
        }
        ((RecyclerViewFragment) fragment).reload();
    }
}

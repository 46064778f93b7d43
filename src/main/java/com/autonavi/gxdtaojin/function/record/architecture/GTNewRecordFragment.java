/*
 * Hosts a tab bar and a ViewPager of record list fragments supplied by a subclass, and keeps the
 * selected tab and the visible page in step. onCreateView inflates the subclass layout once and
 * fills the tab bar from getSegmentViewDataStructures. It then hooks each list fragment so that it
 * can rewrite a tab title and total count, and builds the pager over the same fragment list. Tab
 * clicks move the pager. Page selection highlights the tab, reports the old and new index to
 * segmentViewDidChange, and asks that page's fragment to load its first page.
 */
package com.autonavi.gxdtaojin.function.record.architecture;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.autonavi.gxdtaojin.NewBaseFragment;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.view.selected_tab_bar.SelectedTabView;
import com.autonavi.gxdtaojin.base.view.selected_tab_bar.SingleSelectedTabViewModel;

import java.util.ArrayList;

public abstract class GTNewRecordFragment extends NewBaseFragment {

    /**
     * Guards onPageScrolled so that only its first call does work. That call loads the first page
     * of the fragment at position and records mCurrentPage, and then the flag stays false for the
     * life of this fragment.
     */
    private boolean scrollHandlingEnabled = true;

    /** viewpager */
    public ViewPager mViewPager;
    /** 列表集合 */
    public ArrayList<GTNewRecordListViewFragment> mFragments;
    /** 视图分段index */
    public SelectedTabView mSegmentView;
    /** 上下文 */
    public Context mComtext;
    /** 左上角按钮 */
    public ImageView mNavigationBarLeftView;
    /** 标题栏的标题显示 */
    public TextView mNavigationBarMiddleView;
    /** inflater类型 */
    public LayoutInflater mInflater;
    /** tab的size */
    public int mSize = 0;
    /** 当前页码 */
    public int mCurrentPage = 0;

    /**
     * @return arrary of SingleSelectedTabViewModel
     */
    public abstract ArrayList<SingleSelectedTabViewModel> getSegmentViewDataStructures();

    public abstract ArrayList<GTNewRecordListViewFragment> getViewPagerFragments();

    /**
     * Get layout resource id of subclass,
     * 
     * NOTE:
     * 
     * 1.Layout of subclass must contain layout: ${record_new_view.xml} and
     * 
     * 2.Inside layout must contain segmentView ${SelectedTabView} viewPager
     * ${ViewPager}
     * 
     */
    public abstract int getLayoutResourceId();

    public abstract void segmentViewDidChange(int lastIndex,int newIndex);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Saved state is emptied before super.onCreate, so nothing from a previous instance is
        // restored and the pages come from getViewPagerFragments again.
        if (savedInstanceState != null) {
            savedInstanceState.clear();
        }
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mComtext = getContext();
        mInflater = inflater;
        // The content view is inflated and wired only once. When the view is recreated, the cached
        // mContentView is returned with its tab bar, fragment listeners and pager adapter already
        // in place.
        if (mContentView == null) {
            mContentView = inflater.inflate(getLayoutResourceId(), container, false);

            View recordNewView = mContentView.findViewById(R.id.record_view);
            // Fails fast when the subclass layout lacks the shared record view that
            // getLayoutResourceId's contract requires.
            if (recordNewView == null) {
                throw new RuntimeException("subclass layout must contain record_new_view.xml");
            }

            // init segment view
            initSegmentView(mContentView);

            // bind fragment listeners
            bindFragmentListeners();

            // init view pager
            initViewPager(mContentView);
        }
        return mContentView;
    }

    /**
     * Fetches the pages once and gives each one a listener. A call carries a tab title, a total
     * count and a tab position. The title is written to that tab and the count into the fragment
     * at that position, whose mSize later decides whether load-more stays on.
     */
    private void bindFragmentListeners() {
        mFragments = getViewPagerFragments();
        for (GTNewRecordListViewFragment fragment : mFragments) {
            fragment.setUpdateSegmentViewListener(new UpdateSegmentViewListener() {
                @Override
                public void updateSegmentView(String segmentTabTitle, int size, int position) {
                    mSegmentView.setSingleSelectedTabText(segmentTabTitle,position);
                    mFragments.get(position).mSize = size;
                }
            });
        }
    }

    private void initSegmentView(View contentView) {
        mSegmentView = contentView.findViewById(R.id.segmentView);
        // Without a tab bar in the layout the tabs are left unset and mSize stays 0. The same
        // happens when the subclass returns a null or empty tab list.
        if (mSegmentView == null) {
            return;
        }
        ArrayList<SingleSelectedTabViewModel> segmentViewList = getSegmentViewDataStructures();
        if (segmentViewList == null || segmentViewList.size() == 0) return;
        mSize = segmentViewList.size();
        // 设置segment数目
        mSegmentView.setViewCount(mSize);
        // Tab models are applied by index, so tab i lines up with fragment i of
        // getViewPagerFragments.
        for (int index = 0; index < mSize; index++) {
            SingleSelectedTabViewModel viewModel = segmentViewList.get(index);
            mSegmentView.setSingleSelectedTabViewModel(viewModel, index);
        }
        mSegmentView.setOnSelectedTabClickListener(new SelectedTabView.SelectedTabClickListener() {
            @Override
            public void onSingleSelectTabSelect(View clickView) {
                // The clicked tab's tag is cast to an Integer page index. mViewPager is read at
                // click time, so it only has to be set by the time a tab is clicked.
                Integer pos = (Integer) clickView.getTag();
                mViewPager.setCurrentItem(pos.intValue());
            }
        });
    }

    /**
     * Runs after bindFragmentListeners has assigned mFragments, which the adapter reads for both
     * the page count and the pages. The pages are held by the child fragment manager.
     */
    private void initViewPager(View view) {
        mViewPager = view.findViewById(R.id.viewPager);
        mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {

            @Override
            public int getCount() {
                return mFragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (scrollHandlingEnabled) {
                    GTNewRecordListViewFragment fragment = mFragments.get(position);
                    if (fragment.isAdded()) {
                        fragment.getFirstPageViewModel();
                    }
                    mCurrentPage = position;
                    scrollHandlingEnabled = false;
                }
            }

            @Override
            public void onPageSelected(int position) {
                // The matching tab is highlighted first, so a swipe and a tab click end in the
                // same tab state.
                mSegmentView.setTabSelected(position);
                // segmentViewDidChange fires only on a real change. For example, moving from page
                // 0 to page 2 calls it with (0, 2) and stores 2, while selecting page 2 again
                // skips it.
                if (mCurrentPage != position) {
                    segmentViewDidChange(mCurrentPage,position);
                    mCurrentPage = position;
                }

                GTNewRecordListViewFragment fragment = mFragments.get(position);
                // Each selection reloads the first page, but only for a fragment that is currently
                // added.
                if (fragment.isAdded()) {
                    fragment.getFirstPageViewModel();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

}

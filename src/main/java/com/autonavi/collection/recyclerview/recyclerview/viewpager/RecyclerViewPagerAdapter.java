/*
 * Supplies the ViewPager with a fixed list of RecyclerViewFragments, built up front with one per
 * params entry. Each fragment is stored in the activity's saved state under a key made of the tag
 * plus its position, for example "RecyclerViewPagerAdapter0". The constructor looks that key up to
 * reuse a restored fragment before creating a new one. Tab titles are kept separately and can be
 * replaced at any time.
 */
package com.autonavi.collection.recyclerview.recyclerview.viewpager;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.autonavi.collection.recyclerview.recyclerview.fragment.view.RecyclerViewFragment;
import com.autonavi.floor.android.log.KxLog;

import java.util.ArrayList;
import java.util.List;

public class RecyclerViewPagerAdapter extends FragmentPagerAdapter {
    private static final String TAG = "RecyclerViewPagerAdapter";

    private List<RecyclerViewFragment> fragments;
    private List<RecyclerViewFragment.Params> fragmentParams;
    private List<String> titles;

    @SuppressWarnings("deprecation")
    public RecyclerViewPagerAdapter(FragmentManager fragmentManager, @Nullable Bundle savedInstanceState, @NonNull List<RecyclerViewFragment.Params> allParams) {
        super(fragmentManager);
        this.fragmentParams = allParams;

        int count = this.fragmentParams.size();
        this.fragments = new ArrayList<>(count);

        RecyclerViewFragment.Params params;
        RecyclerViewFragment fragment;
        for (int index = 0; index < count; ++index) {
            params = this.fragmentParams.get(index);

            String keyForFragmentInBundle = TAG + index;
            fragment = null;
            if (savedInstanceState != null) {
                // getFragment returns null when nothing was saved under the key, and then a new
                // fragment is made.
                fragment = (RecyclerViewFragment) fragmentManager.getFragment(savedInstanceState, keyForFragmentInBundle);
            }
            if (fragment == null) {
                fragment = new RecyclerViewFragment();
            } else {
                // The tag is cut to its first 20 characters, giving "RecyclerViewPagerAda...".
                KxLog.i(TAG.substring(0, 20) + "...", keyForFragmentInBundle + " 被复用了！");
            }
            // Params are applied to reused fragments too, so the current list takes precedence
            // over what was saved.
            fragment.setParams(params);

            this.fragments.add(fragment);
        }
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        if (position < this.fragments.size()) {
            return this.fragments.get(position);
        }
        return null;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        if (this.titles != null && position < this.titles.size()) {
            return this.titles.get(position);
        }
        return null;
    }

    public void onActivitySaveInstance(FragmentManager fragmentManager, @NonNull Bundle outState) {
        if (this.fragments == null || this.fragments.isEmpty()) {
            return;
        }
        try {
            int count = this.fragments.size();
            Fragment fragment;
            for (int index = 0; index < count; ++index) {
                fragment = this.fragments.get(index);
                // putFragment fails for a fragment the manager does not hold, so pages that were
                // never attached are skipped and will be created anew on restore.
                if (!fragment.isAdded()) {
                    continue;
                }
                String keyForFragmentInBundle = TAG + index;
                fragmentManager.putFragment(outState, keyForFragmentInBundle, fragment);
                KxLog.i(TAG.substring(0, 20) + "...", "保存Fragment「@" + fragment.hashCode() + "」, key = 「" + keyForFragmentInBundle + "」");
            }
        } catch (Exception e) {
            // Any failure is logged and swallowed so the activity's state saving continues;
            // fragments stored before the failure stay in outState.
            KxLog.e(TAG.substring(0, 20) + "...", e.getMessage());
        }
    }

    public @NonNull List<RecyclerViewFragment> getFragments() {
        return this.fragments;
    }

    public void reloadAll() {
        if (this.fragments == null) {
            return;
        }
        for (RecyclerViewFragment fragment : this.fragments) {
            fragment.reload();
        }
    }

    public void updateTitles(List<String> titles) {
        this.titles = titles;
        // Tells the pager the data changed so the tab labels are read again from getPageTitle.
        notifyDataSetChanged();
    }
}

/*
 * Gives a ViewModelProvider the discover view model and passes it a weak reference to the
 * activity, which alone does not keep the activity from being collected.
 */
package com.autonavi.gxdtaojin.discover;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.lang.ref.WeakReference;

/**
 * Builds the discover page's CPDiscoverVm for an activity, which it holds only weakly.
 */
public class DiscoverFactory implements ViewModelProvider.Factory {
    private final WeakReference<FragmentActivity> activityRef;

    public DiscoverFactory(FragmentActivity activity) {
        activityRef = new WeakReference<>(activity);
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // modelClass is ignored and each call builds a new CPDiscoverVm, so the unchecked cast
        // holds only when that class is asked for.
        return (T) new CPDiscoverVm(activityRef);
    }
}

/*
 * Builds the home view model and hands it only a weak reference to the host activity, so the
 * model, which can outlive the activity, does not hold it.
 */
package com.autonavi.gxdtaojin;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.lang.ref.WeakReference;

/**
 * 首页 ViewModel 工厂：CPMainVm 只弱引用宿主 activity
 */
public class MainFactory implements ViewModelProvider.Factory {

    private final WeakReference<FragmentActivity> activityRef;

    public MainFactory(FragmentActivity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // modelClass is ignored: every request gets a CPMainVm, cast unchecked to T.
        return (T) new CPMainVm(activityRef);
    }
}

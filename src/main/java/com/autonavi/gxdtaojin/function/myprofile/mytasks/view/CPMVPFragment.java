/*
 * Fragment counterpart of CPMVPActivity with the same presenter contract: the presenter is created
 * once in onCreate, gets onCreate and onDestroy, and holds this fragment as its view only between
 * onStart and onStop, so view calls outside that window find it detached.
 */
package com.autonavi.gxdtaojin.function.myprofile.mytasks.view;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import com.autonavi.gxdtaojin.base.fragment.PlugBaseFragment;

import com.autonavi.gxdtaojin.function.myprofile.mytasks.view.CPMVPView;
import com.autonavi.gxdtaojin.function.myprofile.mytasks.present.IMVPPresent;
/**
 * <p> 带MVP架构的Fragment，提供了基本的调用流程，具体逻辑还需要在具体类中实现
 */

public abstract class CPMVPFragment<View extends CPMVPView, Present extends IMVPPresent<View>>
        extends PlugBaseFragment {

    public final String tag = getClass().getSimpleName() + ":" +
            CPMVPFragment.class.getSimpleName() + "@" + Integer.toHexString(hashCode());
    public Present present;

    public abstract Present createPresent();

    @NonNull
    public Present getPresent() {
        if (present == null) {
            throw new RuntimeException("The Present cannot be null");
        }
        return present;
    }

    // The fragments ask for their presenter by this name too.
    @NonNull
    public Present currentPresent() {
        return getPresent();
    }

    @CallSuper
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The null check keeps a presenter that is already set from being replaced.
        if (present == null) {
            present = createPresent();
        }
        present.onCreate();
    }

    @CallSuper
    @Override
    public void onDestroy() {
        super.onDestroy();
        present.onDestroy();
    }

    @CallSuper
    @Override
    public void onStart() {
        super.onStart();
        // The cast is unchecked, so a subclass must implement the View type itself;
        // CPHistoryTaskListFragment does so for CPHistoryTaskListContract.IView.
        present.onAttachView((View) this);
    }

    @CallSuper
    @Override
    public void onStop() {
        super.onStop();
        present.onDetachView();
    }
}

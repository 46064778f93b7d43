/*
 * Keeps one presenter per activity and ties it to the lifecycle: it is created in onCreate if none
 * exists, told of onCreate and onDestroy, and given this activity as its view from onStart until
 * onStop. The activity must itself implement the View type, since the cast in onStart is
 * unchecked.
 */
package com.autonavi.gxdtaojin.function.myprofile.mytasks.view;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import com.autonavi.gxdtaojin.base.CPBaseActivity;

import com.autonavi.gxdtaojin.function.myprofile.mytasks.view.CPMVPView;
import com.autonavi.gxdtaojin.function.myprofile.mytasks.present.IMVPPresent;
/**
 * <p> 带MVP架构的Activity, 提供了基本的调用流程，具体逻辑还需要在具体类中实现
 */

public abstract class CPMVPActivity<View extends CPMVPView, Present extends IMVPPresent<View>>
        extends CPBaseActivity {

    /**
     * Class name plus identity hash lets log lines from separate instances be told apart.
     */
    public final String tag = getClass().getSimpleName() + ":" +
            CPMVPActivity.class.getSimpleName() + "@" + Integer.toHexString(hashCode());
    public Present present;

    public abstract Present createPresent();

    @NonNull
    public Present getPresent() {
        // Fails fast when used before onCreate has created the presenter.
        if (present == null) {
            throw new RuntimeException("The Present cannot be null");
        }
        return present;
    }

    @CallSuper
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
        present.onAttachView((View) this);
    }

    @CallSuper
    @Override
    public void onStop() {
        super.onStop();
        present.onDetachView();
    }
}

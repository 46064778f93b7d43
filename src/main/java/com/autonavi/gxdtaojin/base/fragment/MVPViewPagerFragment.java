/*
 * Gives MVP fragments inside a ViewPager paired visibility callbacks: afterVisible runs only when
 * the page is both user-visible and has a created view, and afterInVisible only when a page in
 * that state loses either. The two flags are set by setUserVisibleHint and onViewCreated in
 * whichever order the pager calls them, and onDestroyView clears both after dispatching the hide.
 * focusing mirrors the last dispatched callback, and subclasses may opt into event bus
 * registration from create to destroy.
 */
package com.autonavi.gxdtaojin.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;

import com.autonavi.gxdtaojin.eventbus.GTEventBusHandler;
import com.autonavi.gxdtaojin.function.myprofile.mytasks.present.IMVPPresent;
import com.autonavi.gxdtaojin.function.myprofile.mytasks.view.CPMVPFragment;
import com.autonavi.gxdtaojin.function.myprofile.mytasks.view.CPMVPView;
import com.alsavio.basic.log.KXLog;

public abstract class MVPViewPagerFragment<V extends CPMVPView, P extends IMVPPresent<V>> extends CPMVPFragment<V, P> {
    /**
     * Set before onVisible and cleared after onInvisible, so both dispatches see the page as
     * visible.
     */
    private boolean userVisible;
    private boolean viewCreated;
    private boolean focusing = false;

    private void dispatchVisible() {
        if (userVisible && viewCreated) {
            afterVisible();
        }
    }

    private void dispatchInvisible() {
        if (viewCreated && userVisible) {
            afterInVisible();
        }
    }

    /**
     * 不可见时，在onInvisible()之后分发
     * 方便自定义fragment加代码
     */
    @CallSuper
    public void afterInVisible() {
        // Marked CallSuper because this reset of focusing is what isFocusing reports; an override
        // skipping super leaves it stale.
        KXLog.d("yyb_frag", getClass().getName() + "(" + toString() + "):------------afterInVisible");
        focusing = false;
    }

    /**
     * 可见时，在onVisible()之后分发
     * 方便自定义fragment加代码
     */
    @CallSuper
    public void afterVisible() {
        KXLog.d("yyb_frag", getClass().getName() + "(" + toString() + "):------------afterVisible");
        focusing = true;
    }

    public boolean isFocusing() {
        return focusing;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        KXLog.d("yyb_frag", getClass().getName() + "(" + toString() + "):------------onCreate");
        // Paired with the unregister in onDestroy; needEventBus must give the same answer at both
        // points.
        if (needEventBus()) GTEventBusHandler.getInstance().register(this);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        KXLog.d("yyb_frag", getClass().getName() + "(" + toString() + "):------------onCreateView");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        KXLog.d("yyb_frag", getClass().getName() + "(" + toString() + "):------------onDestroy");
        if (needEventBus()) GTEventBusHandler.getInstance().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        KXLog.d("yyb_frag", getClass().getName() + "(" + toString() + "):------------onDestroyView");
        // The hide is dispatched before the flags are cleared, so a visible page with a view gets
        // afterInVisible when its view goes away.
        dispatchInvisible();
        viewCreated = false;
        userVisible = false;
    }

    /**
     * Fragment隐藏时调用方法
     */
    public void onInvisible() {
        KXLog.d("yyb_frag", getClass().getName() + "(" + toString() + "):------------onInvisible");
        dispatchInvisible();

    }

    @Override
    public void onPause() {
        super.onPause();
        KXLog.d("yyb_frag", getClass().getName() + "(" + toString() + "):------------onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        KXLog.d("yyb_frag", getClass().getName() + "(" + toString() + "):------------onResume");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        KXLog.d("yyb_frag", getClass().getName() + "(" + toString() + "):------------onViewCreate");
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
        // Covers a hint that arrived before the view existed. Example: hint true first sets
        // userVisible but dispatchVisible waits; this then sets viewCreated and afterVisible runs
        // once.
        dispatchVisible();
    }

    /**
     * Fragment显示时调用方法
     */
    public void onVisible() {
        KXLog.d("yyb_frag", getClass().getName() + "(" + toString() + "):------------onVisible");
        dispatchVisible();
    }

    /**
     * Subclasses return true to be registered with the event bus in onCreate and unregistered in
     * onDestroy.
     */
    public boolean needEventBus() {
        return false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        KXLog.d("yyb_frag", getClass().getName() + "(" + toString() + "):------------setUserVisibleHint:" + isVisibleToUser);
        if (getUserVisibleHint()) {
            userVisible = true;
            onVisible();
        } else {
            // onInvisible runs before userVisible is cleared, so a page that was visible still
            // gets afterInVisible; a repeated false hint dispatches nothing.
            onInvisible();
            userVisible = false;
        }
    }
}

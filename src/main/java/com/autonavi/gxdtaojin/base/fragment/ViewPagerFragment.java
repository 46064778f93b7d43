/*
 * Turns ViewPager page changes into paired visibility callbacks: afterVisible runs only once the
 * page has both a true user-visible hint and a created view, and afterInVisible only when a page
 * in that state loses either. setUserVisibleHint and onViewCreated may come in either order; each
 * sets its flag and asks for a dispatch, and onDestroyView dispatches the hide before clearing
 * both flags. Subclasses can opt into event bus registration from create to destroy.
 */
package com.autonavi.gxdtaojin.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.autonavi.gxdtaojin.NewBaseFragment;
import com.autonavi.gxdtaojin.eventbus.GTEventBusHandler;
import com.alsavio.basic.log.KXLog;

public class ViewPagerFragment extends NewBaseFragment {
    /**
     * Set before onVisible and cleared after onInvisible, so each dispatch sees the page as
     * visible.
     */
    private boolean userVisible;
    /**
     * True between onViewCreated and onDestroyView; keeps callbacks away from pages whose view
     * does not exist.
     */
    private boolean viewCreated;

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
    public void afterInVisible() {
        KXLog.d("yyb_frag", getClass().getName() + ":------------afterInVisible");
    }

    /**
     * 可见时，在onVisible()之后分发
     * 方便自定义fragment加代码
     */
    public void afterVisible() {
        KXLog.d("yyb_frag", getClass().getName() + ":------------afterVisible");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        KXLog.d("yyb_frag", getClass().getName() + ":------------onCreate");
        // Paired with the unregister in onDestroy; needEventBus must return the same value at both
        // points.
        if (needEventBus()) GTEventBusHandler.getInstance().register(this);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        KXLog.d("yyb_frag", getClass().getName() + ":------------onCreateView");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        KXLog.d("yyb_frag", getClass().getName() + ":------------onDestroy");
        if (needEventBus()) GTEventBusHandler.getInstance().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        KXLog.d("yyb_frag", getClass().getName() + ":------------onDestroyView");
        // Dispatched before the flags are cleared so a visible page gets afterInVisible when its
        // view is destroyed.
        dispatchInvisible();
        viewCreated = false;
        userVisible = false;
    }

    /**
     * Fragment隐藏时调用方法
     */
    public void onInvisible() {
        KXLog.d("yyb_frag", getClass().getName() + ":------------onInvisible");
        dispatchInvisible();
    }

    @Override
    public void onPause() {
        super.onPause();
        KXLog.d("yyb_frag", getClass().getName() + ":------------onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        KXLog.d("yyb_frag", getClass().getName() + ":------------onResume");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        KXLog.d("yyb_frag", getClass().getName() + ":------------onViewCreate");
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
        // Example: a true hint arriving first only sets userVisible; this call then finds both
        // flags true and runs afterVisible.
        dispatchVisible();
    }

    /**
     * Fragment显示时调用方法
     */
    public void onVisible() {
        KXLog.d("yyb_frag", getClass().getName() + ":------------onVisible");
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
        KXLog.d("yyb_frag", getClass().getName() + ":------------setUserVisibleHint:" + isVisibleToUser);
        if (getUserVisibleHint()) {
            userVisible = true;
            onVisible();
        } else {
            // The hide is dispatched while userVisible is still true; a second false hint in a row
            // dispatches nothing.
            onInvisible();
            userVisible = false;
        }
    }
}

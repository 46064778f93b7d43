/*
 * Abstract base fragment that builds a view holder and a data manager when its view is created and
 * passes each lifecycle callback to an optional proxy. The proxy is fetched from
 * bindLifeCircleProxy in onAttach, and every later callback reaches it only after the fragment's
 * own super call. Subclasses supply the holder and the manager through the create methods and may
 * configure each in the matching setup hook, which runs right after it is created.
 */
package com.autonavi.gxdtaojin.function.map.main_map_new.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.autonavi.gxdtaojin.NewBaseFragment;

public abstract class CPBaseFragment<V extends IViewHolder, D extends IDataManager> extends NewBaseFragment {

    /**
     * Set in onAttach and null unless a subclass overrides bindLifeCircleProxy, which is why every
     * forwarding call checks for null first.
     */
    private IFragmentLifeCircleProxy lifeCircleProxy;

    // 当前Fragment下的ViewHolder
    private V viewHolder;

    // 当前Fragment下的DataManager
    private D dataManager;

    // ViewHolder是否被绑定
    private boolean viewCreated;

    /**
     * Returns null by default, so nothing is forwarded; this is called once in each onAttach.
     */
    public IFragmentLifeCircleProxy bindLifeCircleProxy() {
        return null;
    }

    /**
     * 创建ViewHolder的子类
     *
     * @return ViewHolder的子类实例
     */
    public abstract V createViewHolder();

    public abstract D createDataManager();

    public void setupViewHolder() {

    }

    public void setupDataManager() {

    }

    /**
     * 获取当前Fragment的DataManager
     */
    public D getDataManager() {
        // Throws until onCreateView has run, because the manager is created only there.
        if (dataManager == null) {
            throw new RuntimeException("must invoke `createDataManager` first");
        }
        return dataManager;
    }

    /**
     * 获取当前Fragment的ViewHolder
     */
    public V getViewHolder() {
        if (viewHolder == null) {
            throw new RuntimeException("must invoke `createViewHolder` first");
        }
        return viewHolder;
    }

    /**
     * True before the first onCreateView and again after onDestroyView; onDestroy does not change
     * the flag.
     */
    public boolean isFragmentDestory() {
        return !viewCreated;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (lifeCircleProxy != null) {
            lifeCircleProxy.onActivityCreated(getContext(), savedInstanceState);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        lifeCircleProxy = bindLifeCircleProxy();
        if (lifeCircleProxy != null) {
            lifeCircleProxy.onAttach(context);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (lifeCircleProxy != null) {
            lifeCircleProxy.onCreate(getContext(), savedInstanceState);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Set before the holder is created, so subclass code running during creation already sees
        // the fragment as not destroyed.
        viewCreated = true;

        // 初始化ViewHolder
        viewHolder = createViewHolder();
        // bind runs before setupViewHolder so the setup hook works on a bound holder, and the
        // content view is read only after setup has run.
        viewHolder.bind(getContext());
        setupViewHolder();
        // The inherited content view field becomes the view this method returns to the framework.
        mContentView = viewHolder.getContentView();

        // 初始化DataManager
        dataManager = createDataManager();
        setupDataManager();

        // The proxy hears about view creation last, once the holder and the manager both exist;
        // the inflater and container are used only here.
        if (lifeCircleProxy != null) {
            lifeCircleProxy.onCreateView(getContext(), inflater, container, savedInstanceState);
        }

        return mContentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (lifeCircleProxy != null) {
            lifeCircleProxy.onDestroy(getContext());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the flag is cleared here; the holder and the manager stay referenced, so the
        // getters keep returning them.
        viewCreated = false;
        if (lifeCircleProxy != null) {
            lifeCircleProxy.onDestroyView(getContext());
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (lifeCircleProxy != null) {
            lifeCircleProxy.onDetach(getContext());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (lifeCircleProxy != null) {
            lifeCircleProxy.onPause(getContext());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (lifeCircleProxy != null) {
            lifeCircleProxy.onResume(getContext());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (lifeCircleProxy != null) {
            lifeCircleProxy.onStart(getContext());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (lifeCircleProxy != null) {
            lifeCircleProxy.onStop(getContext());
        }
    }
}

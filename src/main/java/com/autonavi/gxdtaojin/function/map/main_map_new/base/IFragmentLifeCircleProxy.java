/*
 * Receives a fragment's lifecycle callbacks from CPBaseFragment, each call made after the
 * fragment's own super call and given the fragment's context.
 */
package com.autonavi.gxdtaojin.function.map.main_map_new.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

public interface IFragmentLifeCircleProxy {

    void onActivityCreated(Context context, Bundle savedInstanceState);

    void onAttach(Context context);

    void onCreate(Context context, Bundle savedInstanceState);

    /**
     * Called after the fragment has already built its view; the inflater and container are passed
     * through unchanged.
     */
    void onCreateView(Context context, LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    void onDestroy(Context context);

    void onDestroyView(Context context);

    void onDetach(Context context);

    void onPause(Context context);

    void onResume(Context context);

    void onStart(Context context);

    void onStop(Context context);

}

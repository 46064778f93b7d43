package com.autonavi.gxdtaojin.function.webview;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Base of the web page fragments: the view is inflated from getLayoutId, and work can be posted
 * back to the main thread.
 */
public abstract class BaseFragment extends Fragment {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public abstract int getLayoutId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    public void postOnMainThread(Runnable task, long delayMillis) {
        mainHandler.postDelayed(task, delayMillis);
    }
}

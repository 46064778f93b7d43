/*
 * Base ViewModel that gives screens two observable channels, a one-shot hint message and a loading
 * flag. Every setter uses postValue, so it may be called from background threads, and the values
 * reach observers on the main thread.
 */
package com.autonavi.floor.android.modules.mvvm.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.autonavi.floor.android.extention.SingleLiveEvent;

public class BaseViewModel extends AndroidViewModel {

    private SingleLiveEvent<String> onceHintMsg = new SingleLiveEvent<>();
    private MutableLiveData<Boolean> loadingState = new MutableLiveData<>();


    public BaseViewModel(@NonNull Application application) {
        super(application);
    }


    public void postOnceHintMsg(String msg) {
        onceHintMsg.postValue(msg);
    }

    /**
     * Prompt box
     */
    @NonNull
    public SingleLiveEvent<String> getOnceHintMsg() {
        return onceHintMsg;
    }

    @NonNull
    public LiveData<Boolean> getShowLoading() {
        // Exposed as read-only LiveData so that only showLoading and hideLoading change it. It
        // holds no value until one of them is first called.
        return loadingState;
    }

    /**
     * 显示加载中的UI
     */
    public void showLoading() {
        loadingState.postValue(true);
    }

    /**
     * 关闭加载中的UI
     */
    public void hideLoading() {
        loadingState.postValue(false);
    }

}

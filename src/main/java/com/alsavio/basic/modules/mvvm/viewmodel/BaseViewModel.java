/*
 * Base AndroidViewModel that gives screens two streams: a one-shot toast message (SingleLiveEvent)
 * and a loading flag (plain LiveData, so a new observer receives the last state). Each show or
 * hide method uses postValue, so it can be called off the main thread. The value reaches setValue
 * later on the main thread, and if several posts happen before then, only the last is delivered.
 */
package com.alsavio.basic.modules.mvvm.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.alsavio.basic.modules.SingleLiveEvent;

public class BaseViewModel extends AndroidViewModel {
    public SingleLiveEvent<String> toastEvent = new SingleLiveEvent<>(); // 展示文案信息
    public MutableLiveData<Boolean> loadingState = new MutableLiveData<>();

    public BaseViewModel(@NonNull Application application) {
        super(application);
    }

    @NonNull
    public SingleLiveEvent<String> getToastEvent() {
        return toastEvent;
    }
    @NonNull
    public LiveData<Boolean> getLoadingState() {
        return loadingState;
    }

    /**
     * 隐藏Loading框
     */
    public void hideLoading() {
        loadingState.postValue(false);
    }

    /**
     * 展示toast
     */
    public void showToast(String info) {
        toastEvent.postValue(info);
    }

    /**
     * 展示加载Loading
     *
     */
    public void showLoading() {
        loadingState.postValue(true);
    }

}

/*
 * Lets callers post the value already held, so observers fire again without any change to the
 * value.
 */
package com.alsavio.basic.modules;

import androidx.lifecycle.MutableLiveData;

public class GGCLiveData<T> extends MutableLiveData<T>{
    public GGCLiveData(){

    }
    public void repostValue(){
        postValue(getValue());
    }
}

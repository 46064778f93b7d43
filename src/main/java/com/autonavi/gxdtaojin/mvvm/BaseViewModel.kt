package com.autonavi.gxdtaojin.mvvm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * ViewModel base: work started here is cancelled when the ViewModel is cleared.
 */
open class BaseViewModel : ViewModel() {

    /**
     * Runs the block in the ViewModel's scope. The block does database and camera work, so it
     * runs off the main thread and hands its results over with LiveData.postValue.
     */
    fun launchOnUI(block: suspend CoroutineScope.() -> Unit): Job =
        viewModelScope.launch(Dispatchers.IO) { block() }
}

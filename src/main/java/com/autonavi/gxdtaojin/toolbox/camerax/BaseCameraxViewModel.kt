/*
 * Gets the CameraX ProcessCameraProvider and hands it to observers through LiveData, because
 * getCamera returns nothing.
 */
package com.autonavi.gxdtaojin.toolbox.camerax

import android.app.Activity
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.lifecycle.MutableLiveData
import com.autonavi.gxdtaojin.mvvm.BaseViewModel

class BaseCameraxViewModel : BaseViewModel() {
    /**
     * 相机Provider
     */
    private val cameraProviderLiveData = MutableLiveData<ProcessCameraProvider>()

    /**
     * 获取相机
     */

    fun getCamera(context: Activity) {
        launchOnUI {
            // get() waits until the provider future completes and rethrows its failure.
            val processCameraProvider = ProcessCameraProvider.getInstance(context).get()
            // postValue delivers on the main thread later, and each call replaces the earlier
            // provider.
            getCameraProviderLiveData().postValue(processCameraProvider)
        }

    }

    fun getCameraProviderLiveData(): MutableLiveData<ProcessCameraProvider> {
        return cameraProviderLiveData
    }
}

/*
 * Fetches POIs near a point through the Retrofit service and exposes them as LiveData for
 * SearchGroupActivity. searchPoi enqueues an asynchronous call, and both callbacks use postValue,
 * so they can publish from a non-main thread. A failure, whether network or HTTP, publishes null,
 * which the activity shows as an empty list.
 */
package com.autonavi.gxdtaojin.taskconfig

import androidx.lifecycle.MutableLiveData
import com.autonavi.gxdtaojin.mvvm.BaseViewModel
import com.alsavio.basic.network.BaseResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import unnamed.ApiClient
import unnamed.Logger6

class SearchGroupViewModel : BaseViewModel() {
    private val searchResults = MutableLiveData<MutableList<SearchPoiData>>()
    /**
     * This is the same object as searchResults, so observers of results see every value that
     * searchPoi posts.
     */
    val results: MutableLiveData<MutableList<SearchPoiData>> = searchResults

    /**
     * 按关键字查询周边 POI
     */
    fun searchPoi(mLng: String, mLat: String, radius: String, keyword: String) {
        ApiClient.getInstance().getService().searchPoiList(mLng, mLat, radius, keyword)
            .enqueue(object : Callback<BaseResponse<MutableList<SearchPoiData>>> {
                override fun onFailure(
                    call: Call<BaseResponse<MutableList<SearchPoiData>>>,
                    e: Throwable?
                ) {
                    searchResults.postValue(null)
                    Logger6.e("CPMainFragment", "获取搜索结果失败")
                }

                override fun onResponse(
                    call: Call<BaseResponse<MutableList<SearchPoiData>>>,
                    response: Response<BaseResponse<MutableList<SearchPoiData>>>
                ) {
                    if (response.isSuccessful && response.body() != null) {
                        // A successful response whose body has null data also posts null and looks
                        // the same as a failure to the activity.
                        searchResults.postValue(response.body()?.data)
                    } else {
                        searchResults.postValue(null)
                        Logger6.e("CPMainFragment", "获取搜索结果失败")
                    }
                }
            })
    }
}

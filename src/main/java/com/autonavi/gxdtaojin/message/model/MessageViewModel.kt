/*
 * Asks the message logic for messages at a location and exposes the result as LiveData. Observers
 * of json receive the response data only on success.
 */
package com.autonavi.gxdtaojin.message.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.prinefen.router.logic.ILogicHandler
import com.prinefen.router.logic.LogicResult
import com.prinefen.router.logic.LogicRouter

/**
 * 与后端通讯的接口集中在该处
 */
class MessageViewModel : ViewModel() {

    val json = MutableLiveData<Any>()

    fun getMessage(lat: String, lng: String) {
        val map = mutableMapOf<String, String>()
        map["lng"] = lng
        map["lat"] = lat

        // The first argument must match the @Logic name on MessageLogic for the router to find it.
        LogicRouter.asynExecute(
            "网络请求，消息触达",
            map,
            object : ILogicHandler {
                override fun onResponse(result: LogicResult) {
                    if (result.isSuccess) {
                        // postValue lets the router's callback deliver from a background thread.
                        // Failed results post nothing.
                        json.postValue(result.data)
                    }

                }

            }
        )
    }


}

/*
 * Asks the indoor start-shoot endpoint for a shooting time window for one task and reports the
 * result through BaseAsynLogic's markSuccess or markFailure. setParams must run before run, since
 * task_id starts empty and is only filled there. The request goes out asynchronously, and the
 * outcome arrives later in one of the two callback methods. Only a response whose expire_time is
 * non-zero counts as success, and that value is passed on as a string.
 */
package com.autonavi.gxdtaojin.function.indoortask.logic

import com.autonavi.floor.android.ui.toast.KxToast
import com.autonavi.gxdlib.anynetwork.AnyNetworkManager
import com.autonavi.gxdlib.anynetwork.AnyRequest
import com.autonavi.gxdlib.anynetwork.AnyResponse
import com.autonavi.gxdlib.anynetwork.IAnyAsyncCallback
import com.autonavi.gxdtaojin.application.Urls
import com.prinefen.router.logic.BaseAsynLogic
import com.prinefen.router.logic.annotation.Logic
import org.json.JSONException
import org.json.JSONObject

@Logic("室内.门脸.拍照时间")
class PushCameraTimeLogic : BaseAsynLogic() {
    var task_id: String = ""

    override fun setParams(params: Map<*, *>) {
        super.setParams(params)
        // The cast throws if the "task_id" entry is missing or is not a String.
        task_id = params["task_id"] as String
    }

    override fun run() {
        val request = AnyRequest()
        request.setRequestType(0)
        request.setUrl(Urls.indoorStartShoot)
        request.addParam("task_id", task_id)

        val anyNetwork = AnyNetworkManager.getInstance().globalAnyNetwork
        anyNetwork.asyncRequest(request, object : IAnyAsyncCallback {
            override fun onSuccess(anyResponse: AnyResponse) {
                try {
                    if (anyResponse.data != null) {
                        val responseJSONObject = JSONObject(anyResponse.data.toString())
                        // optInt gives 0 when the key is absent or not numeric. So
                        // {"expire_time":300} leads to markSuccess("300"), while {} falls into the
                        // failure branch below.
                        val expireTime = responseJSONObject.optInt("expire_time")
                        if (expireTime != 0) {
                            markSuccess(expireTime.toString())
                        } else {
                            markFailure(false)
                        }
                    } else {
                        markFailure(false)
                    }
                } catch (e: JSONException) {
                    markFailure(false)
                    KxToast.showShort("data parse error")
                }
            }

            // A transport failure is reported the same way as a bad response.
            override fun onFailure(throwable: Throwable) {
                markFailure(false)
            }
        })
    }
}

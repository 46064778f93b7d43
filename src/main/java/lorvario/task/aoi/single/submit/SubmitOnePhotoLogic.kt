/*
 * Uploads one photo of an order as a network request. setParams stores the order ID and an
 * IndividualPhoto, shouldRun rejects the request unless both are present and the file exists,
 * networkParams turns the photo fields into form values, and onSuccess maps the server reply to a
 * result code through markResult.
 */
package lorvario.task.aoi.single.submit

import android.text.TextUtils
import com.autonavi.floor.android.kotlin.extension.stringOf
import com.prinefen.router.logic.annotation.Logic
import lorvario.task.aoi.base.network.BaseNetworkLogic
import lorvario.task.aoi.base.network.CommunityUrls
import lorvario.task.aoi.pkg.submit.util.PictureManagerUtil
import lorvario.taskdb.database.entity.IndividualPhoto
import org.json.JSONObject
import java.io.File

@Logic("区域.单点.提交.网络请求.上传一张照片")
class SubmitOnePhotoLogic : BaseNetworkLogic() {

    private var orderID: String? = null
    private var photo: IndividualPhoto? = null

    /**
     * Status 0 maps to "0" and every other value to "1".
     */
    private fun photoStatusCode(photo: IndividualPhoto): String {
        return if (photo.photoStatus == 0) "0" else "1"
    }

    /**
     * Returns an empty map when no photo is set. Numbers are sent as strings, and width and height
     * are read from the image file at filePath.
     */
    override fun networkParams(): Map<*, *> {
        val params = HashMap<String, Any?>(16)
        val photo = this.photo
        if (photo != null) {
            val widthHeight =
                PictureManagerUtil.getBitmapWidthHeightFromFilePath(photo.filePath)
            params["order_id"] = orderID
            params["pic_file"] = File(photo.filePath!!)
            params["pic_id"] = photo.picID
            params["number"] = photo.number.toString()
            params["valid"] = photoStatusCode(photo)
            params["lng"] = photo.lng.toString()
            params["lat"] = photo.lat.toString()
            params["shoot_time"] = photo.timestamp.toString()
            params["accuracy"] = photo.accuracy.toString()
            params["mode"] = photo.locationMode.toString()
            params["shoot_orient"] = photo.orientation.toString()
            params["rotate"] = photo.rotation.toString()
            params["width"] = widthHeight[0].toString()
            params["height"] = widthHeight[1].toString()
            params["shoot_auto"] = photo.captureMode.toString()
            params["shoot_interval"] = photo.autoCaptureInterval.toString()
        }
        return params
    }

    override fun onSuccess(jsonString: String) {
        try {
            if (TextUtils.isEmpty(jsonString)) {
                markResult(5, "服务端返回失败！")
                return
            }

            val json = JSONObject(jsonString)
            // A missing code defaults to -1, so only an explicit 200 counts; for example
            // {"code":500} marks 5 with a message.
            if (json.optInt("code", -1) != 200) {
                markResult(5, "服务端返回失败！")
                return
            }
            markResult(4, null)
        } catch (e: Exception) {
            e.printStackTrace()
            markResult(5, null)
        }
    }

    override fun setParams(params: Map<*, *>) {
        orderID = stringOf(params, "orderID")
        // A value of another type leaves photo null, which makes shouldRun return false.
        photo = params["photo"] as? IndividualPhoto
    }

    override fun shouldRun(): Boolean {
        if (!super.shouldRun()) {
            return false
        }

        if (orderID.isNullOrEmpty()) {
            return false
        }

        val photo = this.photo ?: return false
        val fileName = photo.filePath
        if (fileName.isNullOrEmpty()) {
            return false
        }

        // The last check requires the file to exist on disk at the moment shouldRun is called.
        return File(fileName).exists()
    }

    override fun path(): String {
        return "/order/picture/submit"
    }

    override fun requestType(): Int {
        return 1
    }

    override fun host(): String {
        return CommunityUrls.getServerHost()
    }

}

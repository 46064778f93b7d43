/*
 * Tracks a single selected point of interest: notifyOnSelected selects a bundle and deselects the
 * one held in the shared companion field. Each bundle notifies one cell and one map observer, and
 * a newly set observer gets the current state at once.
 */
package lorvario.task.region.work.model.entity

import android.text.TextUtils
import com.amap.api.maps.model.LatLng

class PoiBundle(var productId: String, var price: Double, var name: String?, var address: String?, var latLng: LatLng?) {

    interface OnClickCallback {
        fun onSelectStateChange(bundle: PoiBundle, isSelected: Boolean)
    }

    var isSelected: Boolean = false

    private var cellObserver: OnClickCallback? = null
    private var mapObserver: OnClickCallback? = null

    private fun select() {
        isSelected = true
        cellObserver?.onSelectStateChange(this, true)
        mapObserver?.onSelectStateChange(this, true)
    }

    private fun deselect() {
        isSelected = false
        cellObserver?.onSelectStateChange(this, false)
        mapObserver?.onSelectStateChange(this, false)
    }

    fun setCellObserver(observer: OnClickCallback) {
        cellObserver = observer
        observer?.onSelectStateChange(this, isSelected)
    }

    fun setMapObserver(observer: OnClickCallback) {
        mapObserver = observer
        observer?.onSelectStateChange(this, isSelected)
    }

    companion object {
        fun notifyOnSelected(bundle: PoiBundle) {
            // Selecting first means the new bundle's observers fire before the old one deselects.
            bundle.select()

            // 检查是否是同一个
            if (TextUtils.equals(bundle.productId, currentSelectedBundle?.productId)) {
                // A matching productId only swaps the reference, so an older instance with that id
                // stays selected.
                currentSelectedBundle = bundle
                return
            }

            // 之前的取消选中
            currentSelectedBundle?.deselect()
            currentSelectedBundle = bundle
        }

        var currentSelectedBundle: PoiBundle? = null
    }
}

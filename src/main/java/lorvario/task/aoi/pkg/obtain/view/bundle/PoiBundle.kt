/*
 * Holds one point of interest that can be selected from both a list cell and a map. The companion
 * keeps the current selection shared across all instances. notifyOnSelected selects the new bundle
 * and deselects the one stored before it. Each select or deselect pushes the new state to
 * whichever of the two observers is registered.
 */
package lorvario.task.aoi.pkg.obtain.view.bundle

import android.text.TextUtils
import com.amap.api.maps.model.LatLng

class PoiBundle(
    var productId: String,
    var isNecessary: Boolean,
    var price: Double,
    var name: String?,
    var label: String?,
    var address: String?,
    var latLng: LatLng?,
    var isExplore: Boolean
) {
    var isSelected: Boolean = false

    private var cellObserver: OnClickCallback? = null
    private var mapObserver: OnClickCallback? = null

    companion object {

        /**
         * Shared across the process and null until the first notifyOnSelected call. It holds the
         * instance most recently passed in, even when that instance has the same productId as the
         * previous one.
         */
        var currentSelectedBundle: PoiBundle? = null

        /**
         * The given bundle is always marked selected first and becomes the stored one. The
         * previous one is deselected only when productId differs.
         */
        fun notifyOnSelected(bundle: PoiBundle) {
            bundle.select()

            // Same product already selected: store this instance without deselecting
            if (TextUtils.equals(bundle.productId,
                    currentSelectedBundle?.productId)) {
                this.currentSelectedBundle = bundle
                return
            }

            currentSelectedBundle?.deselect()

            this.currentSelectedBundle = bundle
        }
    }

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
        this.cellObserver = observer
        // Replays the current state right away, so a cell bound after selection still shows it.
        this.cellObserver!!.onSelectStateChange(this, this.isSelected)
    }

    fun setMapObserver(observer: OnClickCallback) {
        this.mapObserver = observer
        this.mapObserver!!.onSelectStateChange(this, this.isSelected)
    }
    interface OnClickCallback {

        fun onSelectStateChange(
            bundle: PoiBundle,
            isSelected: Boolean
        )
    }
}

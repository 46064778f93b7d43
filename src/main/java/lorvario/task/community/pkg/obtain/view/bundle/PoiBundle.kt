/*
 * Tracks which product bundle is selected through one selection shared by all PoiBundle instances.
 * Each select or deselect is pushed to up to two observers, a list cell and a map. Selection
 * changes go only through notifyOnSelected.
 */
package lorvario.task.community.pkg.obtain.view.bundle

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
){
    companion object{
        /**
         * Shared across all instances. It starts null, so the first notifyOnSelected call
         * deselects nothing.
         */
        var currentSelectedBundle:PoiBundle? = null

        /**
         * select runs before the id check, so tapping the current product again re-notifies its
         * observers. A bundle whose productId matches the current one returns early: nothing is
         * deselected and it becomes the stored reference.
         */
        fun notifyOnSelected(bundle:PoiBundle){
            bundle.select()
            val prevId = currentSelectedBundle?.productId
            if(TextUtils.equals(bundle.productId, prevId)){
                currentSelectedBundle = bundle
                return
            }
            // Example: with A current, selecting B notifies B's observers with true, then A's with
            // false, and B becomes current.
            currentSelectedBundle?.deselect()
            currentSelectedBundle = bundle
        }
    }


    var isSelected = false
    private var cellObserver: OnClickCallback? = null
    private var mapObserver: OnClickCallback? = null

    private fun deselect(){
        isSelected = false
        cellObserver?.onSelectStateChange(this,false)
        mapObserver?.onSelectStateChange(this,false)
    }

    private fun select(){
        isSelected = true
        cellObserver?.onSelectStateChange(this,true)
        mapObserver?.onSelectStateChange(this,true)
    }

    /**
     * Pushes the current state at once, so a newly bound observer shows the right state without
     * waiting for a change.
     */
    fun setCellObserver(observer: OnClickCallback){
        this.cellObserver = observer
        observer.onSelectStateChange(this,isSelected)
    }

    fun setMapObserver(observer: OnClickCallback){
        this.mapObserver = observer
        observer.onSelectStateChange(this,isSelected)
    }

    interface OnClickCallback{
        fun onSelectStateChange(bundle: PoiBundle, isSelected: Boolean )
    }
}

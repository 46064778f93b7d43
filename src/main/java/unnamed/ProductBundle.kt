/*
 * Holds one product's fields plus an availability flag, and pushes each availability change to up
 * to two observer slots. The companion tracks a single current bundle. replaceInstance marks the
 * incoming bundle available. When its id differs from the current one, it marks the old bundle
 * unavailable and swaps the new one in.
 */
package unnamed

import android.text.TextUtils
import com.amap.api.maps.model.LatLng

class ProductBundle(
    productId: String,
    productName: Boolean,
    productType: Double,
    productDesc: String?,
    productExt: String?,
    productCategory: String?,
    productAmount: LatLng?,
    productTag: Boolean
) {
    var productId = productId
    var productName = productName
    var productType = productType
    var productDesc = productDesc
    var productExt = productExt
    var productCategory = productCategory
    var productAmount = productAmount
    var productTag = productTag
    var available = false

    private var primaryObserver: Observer2? = null
    private var secondaryObserver: Observer2? = null

    /**
     * Registering replaces any earlier primary observer and reports the current flag right away,
     * so a late observer learns the state without waiting for the next dispatch.
     */
    fun setPrimaryObserver(observer: Observer2) {
        primaryObserver = observer
        observer.onAvailabilityChanged(this, available)
    }

    fun setSecondaryObserver(observer: Observer2) {
        secondaryObserver = observer
        observer.onAvailabilityChanged(this, available)
    }

    /** 标记为不可用并通知观察者 */
    fun dispatchUnavailable() {
        available = false
        primaryObserver?.onAvailabilityChanged(this, available)
        secondaryObserver?.onAvailabilityChanged(this, available)
    }

    fun dispatchAvailable() {
        available = true
        primaryObserver?.onAvailabilityChanged(this, available)
        secondaryObserver?.onAvailabilityChanged(this, available)
    }

    interface Observer2 {
        /**
         * 可用状态改变回调
         * @param dataBundle 当前 Bundle 实体
         * @param enabled 当前 Bundle 是否可用
         */
        fun onAvailabilityChanged(dataBundle: ProductBundle, enabled: Boolean)
    }

    companion object BundleManager {
        /** 当前正在使用的 Bundle 实例 */
        var instance: ProductBundle? = null

        /** 替换当前实例：先将新 Bundle 标记为可用，若 productId 不同则将原实例标记为不可用并替换。*/
        fun replaceInstance(bundle: ProductBundle) {
            bundle.dispatchAvailable()
            // When ids match, the previous object stays as instance and keeps its own flag, even
            // though the new object was just marked available; e.g. current id "A" and a new
            // bundle with id "A" leaves instance unchanged.
            if (TextUtils.equals(bundle.productId, instance?.productId)) {
                return
            }
            instance?.dispatchUnavailable()
            instance = bundle
        }
    }
}

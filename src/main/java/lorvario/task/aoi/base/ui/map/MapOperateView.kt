package lorvario.task.aoi.base.ui.map

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.alsavio.basic.widget.GGCView
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapView
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import unnamed.AppResources2

/**
 * 覆盖在地图上的操作层：定位、缩放、全览、检测及找不到按钮
 */
class MapOperateView : GGCView {

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Bottom offset used when centring on the user's location. Default is 16dp.
     */
    var marginBottomPx: Int = dpToPx(16f)

    /**
     * When set, this overrides marginBottomPx for the location move only.
     */
    var myLocationBottomPadding: Int? = null

    /**
     * Null until attachMapView is called. Until then, locate and zoom actions do nothing.
     */
    var mapView: MapView? = null
        private set

    private var onDetectClickListener: Runnable? = null
    private var onOverviewClickListener: Runnable? = null
    private var onCannotFoundClickListener: (() -> Unit)? = null

    override fun getLayoutId(): Int = AppResources2.layout.view_aoi_map_operate_buttons

    override fun parseAttributes(attrs: AttributeSet) {
    }

    override fun initData() {
    }

    override fun initListeners() {
        findViewById<View>(AppResources2.id.mapLocateView)?.setOnClickListener { performMyLocationClick() }
        findViewById<View>(AppResources2.id.mapZoomIn)?.setOnClickListener { mapView?.map?.moveCamera(CameraUpdateFactory.zoomIn()) }
        findViewById<View>(AppResources2.id.mapZoomOut)?.setOnClickListener { mapView?.map?.moveCamera(CameraUpdateFactory.zoomOut()) }
        // The listeners are read at click time, so one set after init still works.
        findViewById<View>(AppResources2.id.overviewView)?.setOnClickListener { onOverviewClickListener?.run() }
        findViewById<View>(AppResources2.id.detectView)?.setOnClickListener { onDetectClickListener?.run() }
        findViewById<View>(AppResources2.id.cannotFoundView)?.setOnClickListener { onCannotFoundClickListener?.invoke() }
    }

    fun attachMapView(mapView: MapView) {
        this.mapView = mapView
    }

    /**
     * 移动至我的位置
     */
    fun performMyLocationClick() {
        mapView?.map?.apply {
            myLocation?.run {
                val bounds = LatLngBounds.builder().include(LatLng(latitude, longitude)).build()
                moveCamera(CameraUpdateFactory.newLatLngBoundsRect(bounds, 0, 0, 0, myLocationBottomPadding ?: marginBottomPx))
            }
        }
    }

    fun setOnDetectClickListener(listener: Runnable) {
        onDetectClickListener = listener
    }

    fun setOnOverviewClickListener(listener: Runnable) {
        onOverviewClickListener = listener
    }

    fun setCannotFoundClickListener(block: () -> Unit) {
        onCannotFoundClickListener = block
    }

    fun zoomTo(value: Float) {
        mapView?.map?.moveCamera(CameraUpdateFactory.zoomTo(value))
    }

    fun setDetectButtonVisible(isVisible: Boolean) {
        // The detect button and its label are always shown or hidden together.
        val visibility = if (isVisible) View.VISIBLE else View.GONE
        findViewById<View>(AppResources2.id.detectView)?.visibility = visibility
        findViewById<View>(AppResources2.id.detectTextView)?.visibility = visibility
    }

    fun setCannotFoundButtonVisible(isVisible: Boolean) {
        findViewById<View>(AppResources2.id.cannotFoundView)?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Moves the locate button up by px and keeps later location moves clear of that inset.
     */
    fun updatePaddingBottom(px: Int) {
        val locateView = findViewById<View>(AppResources2.id.mapLocateView) ?: return
        (locateView.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            it.bottomMargin = px
            locateView.layoutParams = it
        }
        marginBottomPx = px
    }
}

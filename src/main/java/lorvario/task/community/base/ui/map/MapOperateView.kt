/*
 * Overlay of map controls (locate, zoom in and out, overview, detect, cannot-found) that drives
 * the camera of a MapView handed in through attachMapView. Every camera action goes through the
 * nullable mapView, so clicks before attachment do nothing. The locate move keeps the user's
 * position clear of a bottom band: myLocationBottomPadding if set, else marginBottomPx, which
 * updatePaddingBottom keeps in step with the locate button's bottom margin. Overview and detect
 * clicks call Runnables that callers register, and the cannot-found click is set directly on its
 * button.
 */
package lorvario.task.community.base.ui.map

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapView
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.autonavi.floor.android.ui.kotlin.extension.background
import com.autonavi.floor.android.ui.kotlin.extension.onClick
import com.autonavi.floor.android.ui.kotlin.extension.setGGCOnClickListener
import com.autonavi.floor.android.ui.kotlin.extension.setVisible
import com.autonavi.floor.android.ui.kotlin.extension.updateMargins
import com.autonavi.floor.android.ui.widget.GGCView
import lorvario.task.community.R
import lorvario.task.community.single.work.view.CannotFoundButton

class MapOperateView : GGCView {

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Default bottom band for the locate move, 16dp (at density 2: 16 * 2 + 0.5 = 32.5, so 32px);
     * only updatePaddingBottom changes it.
     */
    var marginBottomPx: Int = dip(16f)
        private set
    /**
     * When not null, this wins over marginBottomPx as the bottom padding of the locate move.
     */
    var myLocationBottomPadding: Int? = null

    var mapView: MapView? = null
        private set
    /**
     * Both listeners are read at click time, so they may be set after the views are initialised; a
     * null listener makes the click do nothing.
     */
    private var onDetectClickListener: Runnable? = null
    private var onOverviewClickListener: Runnable? = null

    override fun onReadAttributeSet(attrs: AttributeSet) {
    }

    override fun layoutID(): Int = R.layout.view_community_map_operate_buttons

    override fun onInitSelf() {
    }

    override fun onFindSubViews() {
    }

    override fun onInitSubViews() {
        // 8dp corner radius shared by the locate and zoom buttons; the other buttons compute the
        // same value again.
        val defaultRadius = dip(8)

        findViewById<ImageView>(R.id.mapLocateView).apply {
            // Uses the same private handler as performMyLocationClick, so tapping and calling it
            // in code move the camera identically.
            this.setGGCOnClickListener(this@MapOperateView::onLocationViewClick)
            background {
                setRadius(defaultRadius)
                setColor(Color.WHITE)
            }
        }

        findViewById<ImageView>(R.id.mapZoomIn).apply {
            // The zoom buttons use the plain Android click listener, unlike the other buttons
            // here.
            this.setOnClickListener { zoomInMap() }
            background {
                setColor(Color.WHITE)
                radius { setTop(defaultRadius.toFloat()) }
            }
        }

        findViewById<ImageView>(R.id.mapZoomOut).apply {
            this.setOnClickListener { zoomOutMap() }
            background {
                setColor(Color.WHITE)
                radius { setBottom(defaultRadius.toFloat()) }
            }
        }

        findViewById<ImageView>(R.id.overviewView).apply {
            this.setGGCOnClickListener { onOverviewClickListener?.run() }
            background {
                setRadius(dip(8))
                setColor(Color.WHITE)
            }
        }

        findViewById<ImageView>(R.id.detectView).apply {
            this.setGGCOnClickListener { onDetectClickListener?.run() }
            background {
                setRadius(dip(8))
                setColor(Color.WHITE)
            }
        }

        // Only the background is styled here; its click behaviour comes from
        // setCannotFoundClickListener.
        findViewById<CannotFoundButton>(R.id.cannotFoundView).apply {
            this.background {
                setRadius(dip(8))
                setColor(Color.WHITE)
            }
        }
    }

    fun attachMapView(mapView: MapView) {
        this.mapView = mapView
    }

    fun performMyLocationClick() {
        onLocationViewClick()
    }

    fun setOnDetectClickListener(listener: Runnable) {
        onDetectClickListener = listener
    }

    fun setOnOverviewClickListener(listener: Runnable) {
        onOverviewClickListener = listener
    }

    fun setCannotFoundClickListener(block: () -> Unit) {
        findViewById<CannotFoundButton>(R.id.cannotFoundView).onClick(false, block)
    }

    /**
     * 移动至我的位置
     */
    private fun onLocationViewClick() {
        // Nothing happens if no map is attached or the map has no current location yet.
        mapView?.map?.apply {
            myLocation?.run {
                val latLng = LatLng(latitude, longitude)
                // Bounds around the single current point; the padding below, 0 on the left, right
                // and top, puts the point inside the area above the bottom band, e.g.
                // myLocationBottomPadding null with marginBottomPx 32 leaves 32px at the bottom.
                val bounds = LatLngBounds.builder().include(latLng).build()
                moveCamera(
                    CameraUpdateFactory.newLatLngBoundsRect(
                        bounds,
                        0,
                        0,
                        0,
                        myLocationBottomPadding ?: marginBottomPx
                    )
                )
            }
        }
    }

    private fun zoomInMap() {
        // Zooms in by one level from the current camera.
        mapView?.map?.moveCamera(CameraUpdateFactory.zoomIn())
    }

    private fun zoomOutMap() {
        mapView?.map?.moveCamera(CameraUpdateFactory.zoomOut())
    }

    fun onZoomTo(value: Float) {
        // Sets an absolute zoom level, unlike the one-step zoom buttons.
        mapView?.map?.moveCamera(CameraUpdateFactory.zoomTo(value))
    }

    fun setDetectButtonVisible(isVisible: Boolean) {
        // The detect icon and its text label are shown or hidden together.
        findViewById<View>(R.id.detectView).apply {
            setVisible(isVisible)
        }
        findViewById<View>(R.id.detectTextView).apply {
            setVisible(isVisible)
        }
    }

    fun setCannotFoundButtonVisible(isVisible: Boolean) {
        findViewById<View>(R.id.cannotFoundView).setVisible(isVisible)
    }

    fun updatePaddingBottom(px: Int) {
        // Only the bottom argument carries a real value; Int.MIN_VALUE is passed for the left, top
        // and right margins.
        findViewById<View>(R.id.mapLocateView).updateMargins(Int.MIN_VALUE, Int.MIN_VALUE, Int.MIN_VALUE, px)
        // Stored as well, so later locate moves use the same bottom band unless
        // myLocationBottomPadding is set.
        this.marginBottomPx = px
    }
}

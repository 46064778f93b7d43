/*
 * Turns taps on a pair of zoom buttons into zoom steps on a map view that is supplied from
 * outside. attachMapView must be called before the taps have any effect, because both zoom
 * handlers go through the stored reference and do nothing while it is null. onInitSubViews gives
 * the two image views white backgrounds with 8dp corner rounding and binds their click handlers.
 */
package lorvario.task.overview.view.map.buttons

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.ImageView
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.TextureMapView
import com.autonavi.floor.android.ui.kotlin.extension.background
import com.autonavi.floor.android.ui.kotlin.extension.onClick
import com.autonavi.floor.android.ui.widget.kotlin.GGCView
import lorvario.task.overview.R

class ZoomMapButton : GGCView {

    /**
     * Null until attachMapView is called. While it is null, or while its map is null, the safe
     * calls make zoom taps do nothing.
     */
    private var mapView: TextureMapView? = null

    private fun zoomIn(){
        // Animates the camera by one zoom step instead of jumping, using the map taken from the
        // attached view.
        mapView?.map?.animateCamera(CameraUpdateFactory.zoomIn())
    }

    private fun zoomOut(){
        mapView?.map?.animateCamera(CameraUpdateFactory.zoomOut())
    }

    fun attachMapView(mapView: TextureMapView){
        this.mapView = mapView
    }

    override fun layoutID(): Int = R.layout.map_view_operate_button_zoom

    override fun onFindSubViews() {

    }

    override fun onInitSelf() {

    }

    override fun onInitSubViews() {

        val radius = this.dip(8).toFloat()

        findViewById<ImageView>(R.id.zoomInButton).apply {
            background {
                color = Color.WHITE
                radius {
                    // round only the top corners
                    top = radius
                }
            }
            onClick {
                zoomIn()
            }
        }

        findViewById<ImageView>(R.id.zoomOutButton).apply {
            background {
                color = Color.WHITE
                radius {
                    // round only the bottom corners
                    bottom = radius
                }
            }
            onClick {
                zoomOut()
            }
        }

    }

    override fun onReadAttributeSet(attrs: AttributeSet) {

    }

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}

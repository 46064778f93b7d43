/*
 * Shows a remote image with rounded 8dp corners, a small caption label and a hint text that
 * replaces the image when it is empty. Both updateImage overloads go through loadImage, which
 * hides the hint, shows the label, installs a ripple-wrapping drawable callback and starts a Glide
 * load. markEmpty reverses each of those steps, so the two methods can be called in any order on
 * the same view.
 */
package lorvario.task.aoi.single.work.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.TextView
import com.autonavi.floor.android.kotlin.extension.toArrayWithSize
import com.autonavi.floor.android.ui.drawable.drawable
import com.autonavi.floor.android.ui.kotlin.extension.background
import com.autonavi.floor.android.ui.kotlin.extension.createRippleDrawable
import com.autonavi.floor.android.ui.kotlin.extension.letGone
import com.autonavi.floor.android.ui.kotlin.extension.letVisible
import com.autonavi.floor.android.ui.kotlin.extension.updateTextAndVisible
import com.autonavi.floor.android.ui.widget.kotlin.GGCView
import com.autonavi.gxdtaojin.base.others.glide.PhotoInfoWrapper
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import me.prinefen.lib.widgets.primary.ImageView
import lorvario.task.aoi.R
import lorvario.task.aoi.pkg.work.model.utility.CornerRadiusTransformer

/**
 * 图片、文本控件
 */
class ComplexImageView : GGCView {
    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun layoutID(): Int = R.layout.aoi_single_work_complex_image_view

    override fun onFindSubViews() {
    }

    override fun onInitSubViews() {
        // The label keeps rounded corners only at top-left and bottom-right; #80000000 is black at
        // 128/255 alpha, about half transparent.
        val dip8 = dip(8).toFloat()
        val label = findViewById<TextView>(R.id.rightBottomLabel)
        label.background {
            setColor(Color.parseColor("#80000000"))
            radius {
                setTopLeft(dip8)
                setBottomRight(dip8)
            }
        }
    }

    override fun onInitSelf() {
        background { setRadius(dip(8)) }
    }

    override fun onReadAttributeSet(attrs: AttributeSet) {

    }

    /**
     * Takes Any because Glide's load accepts several model types; the two public overloads pass a
     * PhotoInfoWrapper or a URL string.
     */
    private fun loadImage(any: Any) {
        val hintTextView = findViewById<TextView>(R.id.hintTextView)
        hintTextView.letGone()
        val imageHolder = findViewById<TextView>(R.id.rightBottomLabel)
        imageHolder.letVisible()

        val radius = dip(8)

        // The callback is set again on every load because markEmpty sets it to null.
        val imageView = findViewById<ImageView>(R.id.imageView)
        // Wrap every drawable set on the image in a ripple with rounded corners
        imageView.onWillSetDrawableCallback = {
            it?.createRippleDrawable(radii = radius.toFloat().toArrayWithSize(8))
        }

        // Same color and radius as the empty-state drawable in markEmpty, so the loading
        // placeholder and the empty state look alike.
        val dr = drawable {
            setColor(Color.parseColor("#F8F8F8"))
            setRadius(radius)
        }

        val options = RequestOptions()
            .placeholder(dr)
            .transform(CornerRadiusTransformer(dip(8)))

        // Glide.with(this) ties the request to this view, and into(imageView) replaces any earlier
        // request on the same ImageView.
        Glide.with(this)
            .load(any)
            .apply(options)
            .into(imageView)
    }

    /**
     * 标记为空状态
     */
    fun markEmpty(hint:String) {
        val imageView = findViewById<ImageView>(R.id.imageView)
        // Clearing first cancels a pending load, so it cannot later overwrite the empty
        // placeholder; the callback is removed so that placeholder is not wrapped in a ripple.
        Glide.with(this).clear(imageView)
        imageView.onWillSetDrawableCallback = null
        val dr = drawable {
            setColor(Color.parseColor("#F8F8F8"))
            setRadius(dip(8))
        }
        imageView.setImageDrawable(dr)

        val hintTextView = findViewById<TextView>(R.id.hintTextView)
        hintTextView.updateTextAndVisible(hint)

        // Hidden while empty; the next loadImage call shows it again.
        val imageHolder = findViewById<TextView>(R.id.rightBottomLabel)
        imageHolder.letGone()
    }

    fun updateImage(image: PhotoInfoWrapper) {
        loadImage(image)
    }

    fun updateImage(url: String) {
        loadImage(url)
    }

    /**
     * A null label clears the text but leaves the label's visibility unchanged.
     */
    fun updateLabelTitle(label: String?) {
        val imageHolder = findViewById<TextView>(R.id.rightBottomLabel)
        imageHolder.text = label
    }
}

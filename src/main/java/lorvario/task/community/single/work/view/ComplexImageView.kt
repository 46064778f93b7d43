/*
 * Shows an image with rounded corners that is either loaded through Glide or replaced by a flat
 * empty state with a hint text. Both updateImage overloads pass their argument to loadImage.
 * loadImage installs a drawable callback on imageView, adds a light skeleton placeholder and a
 * corner-radius transform, and shows the label in place of the hint. markEmpty undoes each of
 * those steps, and updateLabelTitle changes only the label text.
 */
package lorvario.task.community.single.work.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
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
import kotlinx.android.synthetic.main.community_single_work_complex_image_view.*
import lorvario.task.community.R
import lorvario.task.aoi.pkg.work.model.utility.CornerRadiusTransformer

class ComplexImageView : GGCView {
    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun layoutID(): Int = R.layout.community_single_work_complex_image_view

    override fun onFindSubViews() {
    }

    override fun onReadAttributeSet(attrs: AttributeSet) {
    }

    override fun onInitSelf() {
        // Rounds the view itself with the same 8dp radius used for the image and the placeholder,
        // so all the corners line up.
        background {
            radius = dip(8)
        }
    }

    /**
     * Half-transparent black label background with only the top-left and bottom-right corners
     * rounded, so it sits flush in the card's bottom-right corner.
     */
    override fun onInitSubViews() = with(rightBottomLabel) {
        val cornerRadius = dip(8).toFloat()
        background {
            color = Color.parseColor("#80000000")
            radius {
                topLeft = cornerRadius
                bottomRight = cornerRadius
            }
        }
    }

    /**
     * Takes Any? so the String and PhotoInfoWrapper overloads can share one path, and Glide
     * resolves the model type.
     */
    private fun loadImage(imagePath: Any?) {
        // Reverses the visibility changes made by markEmpty, so a view that was once empty can
        // show an image again.
        hintTextView.letGone()
        rightBottomLabel.letVisible()

        val cornerRadius = dip(8)

        // Each drawable passes through createRippleDrawable before it is set, using eight radii
        // (an x/y pair per corner), all dip(8). A null drawable stays null.
        imageView.onWillSetDrawableCallback = { originDrawable ->
            originDrawable?.createRippleDrawable(radii = cornerRadius.toFloat().toArrayWithSize(8))
        }
        val skeleton = drawable {
            color = Color.parseColor("#F8F8F8")
            radius = cornerRadius
        }
        // The skeleton shows while loading, and CornerRadiusTransformer rounds the loaded image
        // itself.
        val options = RequestOptions().placeholder(skeleton).transform(CornerRadiusTransformer(dip(8)))
        Glide.with(this).load(imagePath).apply(options).into(imageView)
    }

    fun markEmpty(hint: String) {
        // Cancels any pending load so a late result cannot replace the empty drawable, then
        // removes the callback that loadImage installed.
        Glide.with(this).clear(imageView)
        imageView.onWillSetDrawableCallback = null
        imageView.setImageDrawable(drawable {
            color = Color.parseColor("#F8F8F8")
            radius = dip(8)
        })
        hintTextView.updateTextAndVisible(hint)
        rightBottomLabel.letGone()
    }

    fun updateImage(image: PhotoInfoWrapper) {
        loadImage(image)
    }

    fun updateImage(url: String) {
        loadImage(url)
    }

    fun updateLabelTitle(label: String?) {
        rightBottomLabel.text = label
    }
}

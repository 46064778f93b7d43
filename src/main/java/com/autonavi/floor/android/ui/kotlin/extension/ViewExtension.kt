/*
 * Kotlin extension helpers for Android views that find ancestor containers, fade views in and out,
 * report height changes, wrap click listeners, set padding, size and margins, and build
 * backgrounds. Each helper works on its own receiver view with no shared state, but several lean
 * on the view's current layoutParams, so the size, margin and wrap/match helpers read and write
 * whatever parameters the parent assigned. Sizes given in dp go through dip before they reach the
 * pixel setters.
 */
package com.autonavi.floor.android.ui.kotlin.extension

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.graphics.Color
import android.graphics.drawable.StateListDrawable
import android.view.View
import android.view.ViewGroup
import com.autonavi.floor.android.log.KxLog
import com.autonavi.floor.android.ui.drawable.DrawableInitializer
import com.autonavi.floor.android.ui.shape.DrawableCreator
import com.autonavi.floor.android.ui.wrapper.GGCOnClickListener

/**
 * 传给 updateMargins 时表示保持该方向原有的 margin 不变
 */
const val KEEP = Int.MIN_VALUE

/**
 * Climbs the parent chain for as long as each parent is a ViewGroup and returns the last one
 * reached; logs and returns null while the view has no parent.
 */
fun View.decorView() : ViewGroup?{
    if(this.parent == null){
        KxLog.e(
            "View.decorView()",
            "当前 View 尚未加入到父布局中。[$this]"
        )
        return null
    }
    var current = this
    while(current.parent is ViewGroup){
        current = current.parent as ViewGroup
    }
    return current as ViewGroup
}
/**
 * Returns the nearest ancestor whose id is android.R.id.content, or null if the climb runs out of
 * ViewGroup parents without meeting it.
 */
fun View.contentView() : ViewGroup?{
    if(this.parent == null){
        KxLog.e(
            "View.contentView()",
            "当前 View 尚未加入到父布局中。[$this]"
        )
        return null
    }
    var current = this
    while(current.parent is ViewGroup){
        val parent = current.parent as ViewGroup
        if(parent.id == android.R.id.content){
            return parent
        }
        current = parent
    }
    return null
}

//<editor-fold desc="动画">
fun View.alphaShow(duration : Long = 50,onEnd : (()->Unit)? = null){
    // Made visible before the animator starts so the fade from alpha 0 can be seen; alpha always
    // starts at 0 whatever its current value.
    visibility = View.VISIBLE
    val animator = ObjectAnimator.ofFloat(
        this,
        "alpha",
        0f,
        1f
    )
    animator.setDuration(duration)
    animator.addListener(
        object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // Set again at the end so a change of visibility made during the fade is
                // overridden once the fade finishes.
                visibility = View.VISIBLE
                onEnd?.invoke()
            }
        }
    )
    animator.start()
}

fun View.alphaHide(duration : Long = 50,onEnd : (()->Unit)? = null){
    // An already gone view is left untouched and onEnd is not invoked in that case.
    if(visibility == View.GONE)return
    val animator = ObjectAnimator.ofFloat(
        this,
        "alpha",
        1f,
        0f
    )
    animator.setDuration(duration)
    animator.addListener(
        object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // Alpha stays at 0 after the fade, which alphaShow copes with because it restarts
                // from 0.
                visibility = View.GONE
                onEnd?.invoke()
            }
        }
    )
    animator.start()
}
//</editor-fold>

/**
 * 高度变化时回调变化前与变化后的高度
 * 当高度没有改变时，不会执行回调
 */
inline fun View.addHeightChangedListener(crossinline listener: (old:Int,new:Int) -> Unit){
    // crossinline lets the inlined lambda be called from inside this anonymous listener object.
    val layoutChangeListener:View.OnLayoutChangeListener = object : View.OnLayoutChangeListener{
        override fun onLayoutChange(
            v: View?,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int
        ) {
            // Heights come from the reported bounds, e.g. oldTop 0, oldBottom 100, top 0, bottom
            // 150 gives listener(100, 150); a pure move with the same height is skipped.
            val oldHeight = oldBottom-oldTop
            val newHeight = bottom-top
            if(oldHeight==newHeight)return
            listener(oldHeight,newHeight)
        }
    }
    addOnLayoutChangeListener(layoutChangeListener)
}

fun ViewGroup.addViewAsMatchParent(view: View){
    addView(
        view,
        ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    )
}

fun View.setGGCOnClickListener(listener:Runnable){
    setOnClickListener(GGCOnClickListener(listener))
}
/**
 * The lambda is adapted to a Runnable so both overloads share one GGCOnClickListener wrapper.
 */
fun View.setGGCOnClickListener(listener: ()->Unit){
    setOnClickListener(GGCOnClickListener(Runnable {
        listener()
    }))
}
/**
 * @param needMinInterval    是否通过 GGCOnClickListener 设置点击监听（限制连续点击的最小间隔）
 * @param listener           为 null 时清除点击监听
 */
fun View.onClick(needMinInterval : Boolean = true, listener : (()->Unit)?){
    // A null listener clears any click listener, whichever needMinInterval is passed.
    if(listener == null){
        setOnClickListener(null)
        return
    }
    if(needMinInterval){
        setGGCOnClickListener { listener() }
    }
    else{
        setOnClickListener { listener() }
    }
}

/**
 * Reads true only for VISIBLE, so an INVISIBLE view reads false; writing false sets GONE, never
 * INVISIBLE.
 */
var View.isVisible : Boolean
    get() = visibility == View.VISIBLE
    set(value) {
        updateVisibilityByBool(value)
    }
fun View.letVisible(){
    visibility = View.VISIBLE
}
fun View.letGone(){
    visibility = View.GONE
}
fun View.hide(){
    visibility = View.GONE
}

/**
 * Does nothing when the view has no parent or its parent is not a ViewGroup.
 */
fun View.removeFromSuper(){
    val parent = this.parent
    if(parent is ViewGroup){parent.removeView(this)}
}

/**
 * Uses relative padding, so start and end follow layout direction; e.g. setPaddingHorizontal(8)
 * sets start and end to 8 and keeps top and bottom.
 */
fun View.setPaddingHorizontal(padding : Int){
    setPaddingRelative(padding , paddingTop , padding , paddingBottom)
}
fun View.setPaddingVertical(padding : Int){
    setPaddingRelative(paddingStart , padding , paddingEnd , padding)
}
fun View.setPaddingStart(padding : Int){
    setPaddingRelative(padding , paddingTop , paddingEnd , paddingBottom)
}
fun View.setPaddingTop(padding : Int){
    setPaddingRelative(paddingStart , padding , paddingEnd , paddingBottom)
}
fun View.setPaddingEnd(padding : Int){
    setPaddingRelative(paddingStart , paddingTop , padding , paddingBottom)
}
fun View.setPaddingBottom(padding : Int){
    setPaddingRelative(paddingStart , paddingTop , paddingEnd , padding)
}

/**
 * The product is truncated toward zero by toInt, e.g. density 2.75 and 3 dp give 8.25, which
 * becomes 8 px.
 */
fun View.dip(dp : Int):Int{
    return (resources.displayMetrics.density * dp).toInt()
}
fun View.dip(dp : Float):Int{
    return (resources.displayMetrics.density * dp).toInt()
}

/**
 * Expects layoutParams to be already set, as when the view has been added to a parent; assigning
 * it back makes the view lay out again.
 */
fun View.updateHeightPX(h : Int){
    val layoutParams = this.layoutParams
    layoutParams.height = h
    this.layoutParams = layoutParams
}
fun View.updateHeightDP(h : Float){
    this.updateHeightPX(this.dip(h))
}
fun View.updateWidthPX(w : Int){
    val layoutParams = this.layoutParams
    layoutParams.width = w
    this.layoutParams = layoutParams
}
fun View.updateWidthDP(w : Float){
    this.updateWidthPX(this.dip(w))
}

fun View.updateMargins(leftPx:Int,topPx:Int,rightPx:Int,bottomPx:Int){
    // The check is false only when layoutParams is a MarginLayoutParams; null or any other type
    // makes it true and returns early with nothing changed.
    if(layoutParams?.let { it !is ViewGroup.MarginLayoutParams } != false)return
    val params : ViewGroup.MarginLayoutParams = (this.layoutParams as ViewGroup.MarginLayoutParams)
    // Any argument equal to KEEP leaves that side's margin as it was, e.g. updateMargins(KEEP, 16,
    // KEEP, KEEP) changes only the top margin.
    if(topPx != KEEP)
        params.topMargin = topPx
    // left and right map to marginStart and marginEnd, so in right-to-left layouts they land on
    // the opposite physical sides.
    if(leftPx != KEEP)
        params.marginStart = leftPx
    if(rightPx != KEEP)
        params.marginEnd = rightPx
    if(bottomPx != KEEP)
        params.bottomMargin = bottomPx
    layoutParams = params
    requestLayout()
}
/**
 * This and the three margin properties below read 0 and ignore writes when layoutParams is not a
 * MarginLayoutParams.
 */
var View.startMargin : Int
    get() = (layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart ?: 0
    set(value) {
        (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            it.marginStart = value
            layoutParams = it
        }
    }

var View.topMargin : Int
    get() = (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
    set(value) {
        (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            it.topMargin = value
            layoutParams = it
        }
    }

var View.endMargin : Int
    get() = (layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd ?: 0
    set(value) {
        (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            it.marginEnd = value
            layoutParams = it
        }
    }

var View.bottomMargin : Int
    get() = (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
    set(value) {
        (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            it.bottomMargin = value
            layoutParams = it
        }
    }

fun View.setScale(scale : Float){
    this.scaleX = scale
    this.scaleY = scale
}

fun View.updateVisibilityByBool(isVisible:Boolean){
    this.visibility = if(isVisible)View.VISIBLE else View.GONE
}

fun View.background(needRipple : Boolean = true , rippleColor : Int = Color.parseColor("#20000000") ,  initializer : DrawableInitializer.()->Unit){
    // The caller's block configures the initializer first, then create builds the plain drawable
    // from that configuration.
    val drawableInitializer = DrawableInitializer().apply { initializer(this) }
    val drawable = drawableInitializer.create()
    if(!needRipple){
        background = drawable
    }
    else{
        // The ripple takes the initializer's corner radii so its shape matches the rounded
        // background beneath it.
        val rippleDrawable = drawable.createRippleDrawable(rippleColor , drawableInitializer.createCornerRadii())
        background = rippleDrawable
    }
}

//<editor-fold desc="兼容方法">
//设置背景圆角的兼容方式
fun View.setRoundRectBackground(color : Int , radiusDP:Float){
    // The round-rect overloads differ only in what they add to the builder: stroke colour as an
    // int or as a colour string, and stroke width in dp.
    this.background = DrawableCreator().setSolidColor(color).setCornerRadiusDp(radiusDP).build(context)
}
fun View.setRoundRectBackground(color : Int , radiusDP:Float , strokeColor:Int , strokeWithDP:Float){
    this.background = DrawableCreator().setSolidColor(color).setCornerRadiusDp(radiusDP).setStrokeColor(strokeColor).setStrokeWidthDp(strokeWithDP).build(context)
}
fun View.setRoundRectBackground(color : Int , radiusDP:Float , strokeColor:String , strokeWithDP:Float){
    this.background = DrawableCreator().setSolidColor(color).setCornerRadiusDp(radiusDP).setStrokeColor(strokeColor).setStrokeWidthDp(strokeWithDP).build(context)
}

fun View.setRoundRectBackground(radiusDP:Float,enableColor:Int,disableColor:Int){
    val drawable = DrawableCreator().setSolidColor(enableColor).setCornerRadiusDp(radiusDP).build(this.context)
    val disableDrawable = DrawableCreator().setSolidColor(disableColor).setCornerRadiusDp(radiusDP).build(this.context)
    val stateListDrawable = StateListDrawable()
    // The two state sets are complementary, so each view state matches exactly one entry: disabled
    // shows disableColor, enabled shows enableColor.
    stateListDrawable.addState(intArrayOf(-android.R.attr.state_enabled), disableDrawable)
    stateListDrawable.addState(intArrayOf(android.R.attr.state_enabled), drawable)
    this.background = stateListDrawable
}
//</editor-fold>

//将 height 设置为 WRAP_CONTENT
fun View.makeHeightWrapContent(){
    // Like the pixel setters, this and the three helpers below expect layoutParams to be already
    // set.
    val layoutParams = this.layoutParams
    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
    this.layoutParams = layoutParams
}
fun View.makeWidthWrapContent(){
    val layoutParams = this.layoutParams
    layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
    this.layoutParams = layoutParams
}
fun View.makeHeightMatchParent(){
    val layoutParams = this.layoutParams
    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
    this.layoutParams = layoutParams
}
fun View.makeWidthMatchParent(){
    val layoutParams = this.layoutParams
    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
    this.layoutParams = layoutParams
}

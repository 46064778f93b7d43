/*
 * Holds a focus area in pixels: a centre, width, height and weight, plus the matching edges and a
 * Rect. Either constructor sets every field once, and the getters only read them back.
 */
package unnamed

import android.graphics.Rect

class FocusArea {
    private var bottom: Int = 0
    private var centerX: Int = 0
    private var centerY: Int = 0
    private var  height: Int = 0
    private  var left: Int = 0
    private var  top: Int = 0
    private  var right: Int = 0
    private var  weight: Int = 0
    private var  width: Int = 0
    private var bounds: Rect

    /**
     * 焦点区域对象，
     * 参数单位为px
     * centerX 中心点x坐标
     * centerY 中心点y坐标
     * width 宽度
     * height 高度
     * weight 权重
     */
    constructor( x: Int,  y: Int,  w: Int, h: Int = w,  weight: Int = 1000) {
        this.centerX = x
        this.centerY = y
        this.width = w
        this.height = h
        this.weight = weight

        // Integer halving rounds odd sizes down on each side, so the Rect is one pixel smaller
        // than requested: x=100, w=51 gives left 75 and right 125 (width 50), while getWidth still
        // returns 51. height already holds h here.
        this.left = x - w / 2
        this.top = y - height / 2
        this.right = x + w / 2
        this.bottom = y + height / 2
        this.bounds = Rect(this.left, this.top, this.right, this.bottom)
    }

    constructor(regions: Rect,  weight: Int = 1000) {
        // The caller's Rect is stored as is, so changing it later alters getBounds but not the
        // edge and size fields copied below.
        bounds = regions
        this.weight = weight
        this.centerX = regions.centerX()
        this.centerY = regions.centerY()
        this.width = regions.width()
        this.height = regions.height()
        this.left = regions.left
        this.top = regions.top
        this.right = regions.right
        this.bottom = regions.bottom
    }

    fun getBottom(): Int {
        return this.bottom
    }

    fun getCenterX(): Int {
        return this.centerX
    }

    fun getCenterY(): Int {
        return this.centerY
    }

    fun getHeight(): Int {
        return this.height
    }

    fun getLeft(): Int {
        return this.left
    }

    fun getBounds(): Rect {
        return this.bounds
    }

    fun getRight(): Int {
        return this.right
    }

    fun getTop(): Int {
        return this.top
    }

    fun getWeight(): Int {
        return this.weight
    }

    fun getWidth(): Int {
        return this.width
    }
}

/*
 * Describes a rectangular region of the preview together with a weight, 1000 by default. It can be
 * built in two ways: from an existing Rect, or from a center point and a size, where the height
 * defaults to the width so the region is square. Each edge, the center and the size are copied
 * into Int fields when the object is built. Those fields do not follow later changes to the Rect.
 */
package com.autonavi.collection.camera.extension.impl.preview

import android.graphics.Rect

class FocusRegion {
    val rect: Rect
    val centerX: Int
    val centerY: Int
    val width: Int
    val height: Int
    val weight: Int
    val left: Int
    val top: Int
    val right: Int
    val bottom: Int

    /**
     * The passed Rect object is kept as rect itself, but the numbers are copied now. If the caller
     * changes that Rect later, rect shows the change while centerX, width and the edge fields keep
     * their old values.
     */
    constructor(regions: Rect, weight: Int = 1000) {
        this.rect = regions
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

    constructor(centerX: Int, centerY: Int, width: Int, height: Int = width, weight: Int = 1000) {
        this.centerX = centerX
        this.centerY = centerY
        this.width = width
        this.height = height
        this.weight = weight

        // Integer division halves the size. For example, center 500 with width 101 gives left 450
        // and right 550, so the built Rect is 100 wide while width stays 101.
        this.left = centerX - width / 2
        this.top = centerY - height / 2
        this.right = centerX + width / 2
        this.bottom = centerY + height / 2

        this.rect = Rect(left, top, right, bottom)
    }
}

package com.autonavi.collection.camera.camera2module

import android.view.View

/**
 * 宽度约束、高度的约束
 */
class SizeConstraint(val owner: View, var value: Int = 0)

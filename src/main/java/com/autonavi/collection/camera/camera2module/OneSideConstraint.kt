package com.autonavi.collection.camera.camera2module

import android.view.View

/**
 * 一侧的约束
 */
class OneSideConstraint(

    /**
     * constraint 的属主
     */
    val owner: View,

    /**
     * owner 的哪一侧
     */
    val ownerSide: Int,

    /**
     * 目标
     */
    var target: View? = null,

    /**
     * 目标的什么位置
     */
    var targetSide: Int? = null,

    /**
     * 相对控件的间距
     */
    var margin: Int = 0,
)

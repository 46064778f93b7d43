/*
 * Holds one side's link: the owner view and side, the target view and side, and the margin.
 */
package com.autonavi.collection.camera.support.utils

import android.view.View

class OneSideConstraint(
        val owner: View,
        val ownerSide: Int,
        var target: View? = null,
        var targetSide: Int? = null,
        var margin: Int = 0
)

/*
 * Pairs a ConstraintSet side constant with its view, for use with to(side).
 */
package com.autonavi.collection.camera.support.utils

import android.view.View

class Side(val type: Int, val owner: View)

/*
 * Holds a view's pixel size; zero means match-constraint sizing in ConstraintSet.
 */
package com.autonavi.collection.camera.support.utils

import android.view.View

class SizeConstraint(val owner: View, var value: Int = 0)

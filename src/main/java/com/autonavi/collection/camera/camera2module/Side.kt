/*
 * Pairs a View with a SIDE_ constant for OneSideConstraint.to(Side).
 */
package com.autonavi.collection.camera.camera2module

import android.view.View

class Side(val type: Int, val owner: View)

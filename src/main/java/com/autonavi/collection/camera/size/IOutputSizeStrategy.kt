/*
 * Contract for choosing one output size from candidates; null means none was chosen.
 */
package com.autonavi.collection.camera.size

import android.util.Size

interface IOutputSizeStrategy {
    fun choose( sizes : Array<Size> ) : Size?
}

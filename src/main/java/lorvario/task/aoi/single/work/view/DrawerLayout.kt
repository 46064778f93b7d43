/*
 * Extends GTDrawerLayout only to supply OnGestureListener(true) as its gesture listener; all three
 * constructors pass their arguments unchanged to the parent.
 */
package lorvario.task.aoi.single.work.view

import android.content.Context
import android.util.AttributeSet
import com.autonavi.floor.android.ui.widget.drawerlayout.GTDrawerLayout

class DrawerLayout : GTDrawerLayout {
    constructor(context: Context?) : super(context)

    override fun createOnGestureListener(): OnGestureListener {
        return OnGestureListener(true)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )
}

/*
 * Drawer layout that keeps all three GTDrawerLayout constructors and changes only one thing: it
 * creates its gesture listener as OnGestureListener(true).
 */
package lorvario.task.community.single.work.view

import android.content.Context
import android.util.AttributeSet
import com.autonavi.floor.android.ui.widget.drawerlayout.GTDrawerLayout

class DrawerLayout : GTDrawerLayout {
    constructor(context: Context?) : super(context) {
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
    }

    override fun createOnGestureListener(): OnGestureListener {
        return OnGestureListener(true)
    }
}

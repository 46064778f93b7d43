/*
 * A bottom bar view on GGCShowEnableView that names its layout through getLayoutId and looks up
 * its delete button in onAfterInit, leaving the other hooks empty so callers wire up the button
 * themselves.
 */
package lorvario.task.aoi.pkg.record.list.view.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button

import com.alsavio.basic.widget.GGCShowEnableView

import unnamed.AppResources2

class BottomDeleteView : GGCShowEnableView {
    /**
     * Assigned only in onAfterInit; reading it before that runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var deleteButton: Button

    constructor(context: Context?) : super(context) {}

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {}

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
    }

    override fun getLayoutId(): Int {
        return AppResources2.layout.view_aoi_record_bottom_delete
    }

    override fun initListeners() {
    }

    override fun parseAttributes(attrs: AttributeSet) {
    }

    override fun onAfterInit() {
        deleteButton = findViewById<View>(AppResources2.id.deleteButton) as Button
    }

    override fun initData() {
    }
}

/*
 * Provides a bottom bar inflated from a fixed layout, and exposes its delete button once setup is
 * finished.
 */
package lorvario.task.region.record.view.views

import android.content.Context
import android.util.AttributeSet
import android.widget.Button

import com.alsavio.basic.widget.GGCShowEnableView

class BottomDeleteView : GGCShowEnableView {
    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * deleteButton stays null until onAfterInit has run, so listeners should be attached only
     * after that.
     */
    var deleteButton: Button? = null
        private set
    override fun initData() {

    }

    override fun getLayoutId() = unnamed.R.layout.view_aoi_record_bottom_delete

    override fun initListeners() {

    }

    override fun parseAttributes(attrs: AttributeSet) {

    }

    /**
     * The button is looked up here, after the layout is in place.
     */
    override fun onAfterInit() {
        deleteButton = findViewById(unnamed.R.id.deleteButton)
    }


}

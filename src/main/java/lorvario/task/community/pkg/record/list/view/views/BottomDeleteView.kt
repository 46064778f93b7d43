/*
 * A bottom bar view that inflates the layout named in layoutID and exposes its delete button to
 * callers. All of its setup hooks are empty, so it adds no behaviour beyond the base view.
 */
package lorvario.task.community.pkg.record.list.view.views

import android.content.Context
import android.util.AttributeSet
import android.widget.Button

import com.autonavi.floor.android.ui.widget.GGCShowEnableView

import lorvario.task.community.R

class BottomDeleteView : GGCShowEnableView {

    /**
     * Looks the button up in the inflated layout on every call; nothing is cached.
     */
    fun getDeleteButton(): Button {
        return findViewById(R.id.deleteButton)
    }

    override fun layoutID(): Int = R.layout.view_community_record_bottom_delete

    override fun onFindSubViews() {}

    override fun onInitSelf() {}

    override fun onInitSubViews() {}

    override fun onReadAttributeSet(attrs: AttributeSet) {}

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

}

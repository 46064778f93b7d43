/*
 * A toolbar view that inflates a layout holding a back icon, a title text and a help icon, binds
 * those three views in onAfterInit, and lets callers attach click actions and set the title. The
 * fields stay null until onAfterInit has run, so the setters below have no effect if called before
 * that.
 */
package lorvario.task.aoi.base.ui.toolbar

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import com.alsavio.basic.widget.GGCView
import lorvario.task.aoi.AoiCommunityModule
import unnamed.AppResources2

class CustomToolbar : GGCView {
    var backImageView: ImageView? = null
    var titleView: TextView? = null
    var helpImageView: ImageView? = null
    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    override fun getLayoutId(): Int {
        return AppResources2.layout.layout_aoi_tool_bar
    }

    override fun onAfterInit() {
        backImageView = findViewById(AppResources2.id.backImageView)
        titleView = findViewById(AppResources2.id.textView)
        helpImageView = findViewById(AppResources2.id.helpImageView)
    }

    override fun initListeners() {

    }

    override fun initData() {

    }

    override fun parseAttributes(attrs: AttributeSet) {

    }

    /**
     * Clicking the help icon opens the given url in a web view through the community module's
     * navigator, with a fixed page title; the passed context is cast to Activity for that call.
     */
    fun setOnHelpClick(
        context: Context,
        url: String
    ){
        helpImageView?.let {
            it.setOnClickListener {
                AoiCommunityModule.getWebNavigator().openWebView(context as Activity?, url, "楼栋号")
            }
        }
    }

    fun setOnBackClick(
        action: () -> Unit
    ) {
        // Each call replaces the previous listener, so only the latest action runs.
        backImageView?.setOnClickListener {
            action()
        }
    }

    fun setTitle(
        title: String?
    ) {
        titleView?.text = title
    }
}

/*
 * Toolbar view built from the layout returned by layoutID, with empty GGCView hooks. Setup happens
 * only through the setters, which look up the back button, help button and title text by id. They
 * wire these views to the listener classes in this package.
 */
package lorvario.task.community.base.ui.toolbar

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import com.autonavi.floor.android.ui.widget.GGCView
import lorvario.task.community.R

/**
 * Toolbar
 */
class CustomToolbar : GGCView {

    constructor(context: Context?) : super(context) {

    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {

    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {

    }


    override fun onReadAttributeSet(attrs: AttributeSet) {

    }

    override fun onInitSelf() {

    }

    override fun onFindSubViews() {

    }

    override fun onInitSubViews() {

    }

    override fun layoutID(): Int {
        return R.layout.layout_community_tool_bar
    }

    /**
     * 跳转帮助页面
     */
    fun setHelpUrl(context: Context, url: String) {
        // Setting a listener replaces any earlier one on this view, so a click opens only the
        // latest url.
        val helpImageView = findViewById<ImageView>(R.id.helpImageView)
        val listener = HelpClickListener(url)
        helpImageView.setOnClickListener(listener)
    }

    /**
     * 设置返回
     */
    fun setOnBackClick(action: () -> Unit) {
        val backImageView = findViewById<ImageView>(R.id.backImageView);
        val listener = BackClickListener(action)
        backImageView.setOnClickListener(listener)
    }

    /**
     * 设置标题
     */
    fun setTitle(title: String?) {

        // A null title leaves the text empty.
        val textView = findViewById<TextView>(R.id.textView);
        textView.text = title
    }
}

/*
 * A toolbar view built on GGCView that shows a back button, a task name, an optional task address
 * and a help button from its own layout. onAfterInit looks up the four child views and stores them
 * in lateinit fields, and every setter below reads those fields. So callers must wait until
 * onAfterInit has run before calling any setter. The help button opens a web page route carrying
 * the given URL.
 */
package lorvario.task.region.base.ui.toolbar

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import com.alsavio.basic.widget.GGCView
import unnamed.AppResources3
import unnamed.RouterHelper

class CustomToolbar : GGCView {
    private val context: Context


    constructor(context: Context) : super(context) {
        this.context = context
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.context = context
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        this.context = context
    }

    override fun getLayoutId(): Int {
        return AppResources3.Layout.layout_region_tool_bar
    }

    override fun parseAttributes(attrs: AttributeSet) {

    }

    override fun onAfterInit() {
        // Each !! throws if the layout lacks that id; calling a setter before these assignments
        // throws UninitializedPropertyAccessException.
        backImageView=findViewById<ImageView>(AppResources3.Id.backImageView)!!
        task_name_text_view=findViewById<TextView>(AppResources3.Id.task_name_text_view)!!
        task_address_text_view=findViewById<TextView>(AppResources3.Id.task_address_text_view)!!
        helpImageView=findViewById<ImageView>(AppResources3.Id.helpImageView)!!
    }

    override fun initData() {
    }

    override fun initListeners() {

    }

    fun setOnBackClick(action: (() -> Unit)) {
        // Each call replaces the previous click listener, so only the last action runs.
        backImageView.setOnClickListener {
            action.invoke()
        }
    }


    fun setTitle(
        taskName: String?,
    ) {
        task_name_text_view.text = taskName
        // setTaskInfo never makes the address visible again, so after setTitle a later setTaskInfo
        // text stays hidden and the name keeps size 16.
        task_address_text_view.visibility= GONE
        task_name_text_view.setTextSize(16F)
    }

    fun setTaskInfo(
        taskName: String?,
        taskAddress: String?,
    ) {
        task_name_text_view.text = taskName
        task_address_text_view.text = taskAddress
    }


    fun setOnHelpClick(context: Context, url:String) {
        helpImageView.setOnClickListener {
            // The URL travels under the key "key_url" to the route "/app/WebViewActivity".
            RouterHelper.navigate(
                "/app/WebViewActivity",
                hashMapOf(
                    "key_url" to url
                )
            )
        }
    }

lateinit var backImageView: ImageView

lateinit var  task_name_text_view: TextView

lateinit var  task_address_text_view: TextView

lateinit var  helpImageView:ImageView
}

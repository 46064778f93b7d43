/*
 * Opens the help url in the web view activity through the router, with a fixed title.
 */
package lorvario.task.community.base.ui.toolbar

import android.view.View
import com.autonavi.gxdtaojin.router.RouterUtils

class HelpClickListener internal constructor(private val url: String) : View.OnClickListener {

    override fun onClick(v: View?) {
        val params: HashMap<String, String> = HashMap()
        // WebViewActivity
        params["key_url"] = url
        // The title stays the same whatever url is passed.
        params["key_title"] = "院内包任务"
        RouterUtils.startActivity("/app/WebViewActivity", params)
    }
}

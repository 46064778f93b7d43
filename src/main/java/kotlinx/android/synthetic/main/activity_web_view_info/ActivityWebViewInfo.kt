// Accessors for the views of layout activity_web_view_info: what the retired kotlin-android-extensions plugin
// generated for this import, written out as plain findViewById lookups.
package kotlinx.android.synthetic.main.activity_web_view_info

import android.app.Activity
import com.autonavi.gxdtaojin.R

val Activity.mInfoToolbar: androidx.appcompat.widget.Toolbar
    get() = findViewById<androidx.appcompat.widget.Toolbar>(R.id.mInfoToolbar)!!

val Activity.mInfoWebView: android.webkit.WebView
    get() = findViewById<android.webkit.WebView>(R.id.mInfoWebView)!!

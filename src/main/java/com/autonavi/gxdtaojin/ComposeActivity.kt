/*
 * Shows a Compose screen reachable through the route below, with its whole content taken from
 * ComposeActivityContent; it keeps no state of its own.
 */
package com.autonavi.gxdtaojin

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.text.TextRange
import com.alibaba.android.arouter.facade.annotation.Route
import unnamed.ComposeActivityContent

@Route(path = "/app/ComposeActivity")
class ComposeActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        TextRange(1)
        setContent(content = ComposeActivityContent.INSTANCE.content())
    }
}

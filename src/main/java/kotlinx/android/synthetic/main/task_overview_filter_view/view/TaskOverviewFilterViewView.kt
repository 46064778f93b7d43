// Accessors for the views of layout task_overview_filter_view: what the retired kotlin-android-extensions plugin
// generated for this import, written out as plain findViewById lookups.
package kotlinx.android.synthetic.main.task_overview_filter_view.view

import android.view.View
import com.autonavi.gxdtaojin.R

val View.allButton: lorvario.task.overview.view.FilterItemView
    get() = findViewById<lorvario.task.overview.view.FilterItemView>(R.id.allButton)!!

val View.backgroundView: android.view.View
    get() = findViewById<android.view.View>(R.id.backgroundView)!!

val View.closeButton: android.view.View
    get() = findViewById<android.view.View>(R.id.closeButton)!!

val View.finishedButton: lorvario.task.overview.view.FilterItemView
    get() = findViewById<lorvario.task.overview.view.FilterItemView>(R.id.finishedButton)!!

val View.notFinishButton: lorvario.task.overview.view.FilterItemView
    get() = findViewById<lorvario.task.overview.view.FilterItemView>(R.id.notFinishButton)!!

// Accessors for the views of layout activity_task_overview: what the retired kotlin-android-extensions plugin
// generated for this import, written out as plain findViewById lookups.
package kotlinx.android.synthetic.main.activity_task_overview

import androidx.fragment.app.Fragment
import com.autonavi.gxdtaojin.R

val Fragment.backButton: lorvario.task.overview.view.CircularBackButton
    get() = requireView().findViewById<lorvario.task.overview.view.CircularBackButton>(R.id.backButton)!!

val Fragment.filterButton: lorvario.task.overview.view.FilterButton
    get() = requireView().findViewById<lorvario.task.overview.view.FilterButton>(R.id.filterButton)!!

val Fragment.gpsFixedButton: lorvario.task.overview.view.map.buttons.GpsMapButton
    get() = requireView().findViewById<lorvario.task.overview.view.map.buttons.GpsMapButton>(R.id.gpsFixedButton)!!

val Fragment.mapContainer: android.view.ViewGroup
    get() = requireView().findViewById<android.view.ViewGroup>(R.id.mapContainer)!!

val Fragment.zoomButton: lorvario.task.overview.view.map.buttons.ZoomMapButton
    get() = requireView().findViewById<lorvario.task.overview.view.map.buttons.ZoomMapButton>(R.id.zoomButton)!!

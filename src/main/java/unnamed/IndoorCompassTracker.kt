/*
 * Draws a building outline on an AMap, activates the indoor floor whose name matches floorName,
 * and checks the device heading against a line parsed from coordinateText. Two Handlers drive it:
 * handler keeps running checkRunnable, which reads the sensor azimuth into orientationRadians, and
 * traceHandler runs tickRunnable every 50 ms to pass the last heading result to the listener and
 * record it in validList. updateHeading computes that result and isStable turns the recorded list
 * into a pass ratio. coordinateText, floorName and floorIndex are read during attachMap, and start
 * with skipTrace false builds the line that updateHeading projects onto.
 */
package unnamed

import com.autonavi.gxdtaojin.toolbox.location.CPCoodrsParser

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.text.TextUtils
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.IndoorBuildingInfo
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Polygon
import com.amap.api.maps.model.PolygonOptions
import com.autonavi.gxdtaojin.toolbox.map.MapUtils
import com.alsavio.basic.utils.FloorFormatUtils
import com.alsavio.slam.managers.JniGetEnvironmentData
import com.vividsolutions.jts.geom.Coordinate
import com.vividsolutions.jts.geom.GeometryFactory
import com.vividsolutions.jts.geom.LineString
import com.vividsolutions.jts.geom.Point
import com.vividsolutions.jts.io.ParseException
import java.util.Arrays

class IndoorCompassTracker(private val callback: OrientationListener) {

    interface OrientationListener {
        fun onOrientation(valid: Boolean, heading: Float, azimuth: Float)
    }

    // 方向传感器
    private val orientationSensor = SensorOrientationTracker()

    lateinit var aMap: AMap
    var coordinateText: String? = null
    var floorText: String? = null
    lateinit var startPosition: LatLng
    val positions = ArrayList<LatLng>()
    /**
     * Null until the sensor gives an azimuth or setOrientation is called, and checkRunnable polls
     * faster while it is null.
     */
    private var orientationRadians: Double? = null

    fun getOrientation(): Double? = orientationRadians

    fun setOrientation(radians: Double) {
        orientationRadians = radians
    }

    val positionCount: Int
        get() = positions.size
    var floorIndex: Int? = null
    var floorName = ""
    var tracing = false

    private var polygon: Polygon? = null
    private var lineString: LineString? = null
    private var orientationValid = false

    private var heading: Float = 0f
    lateinit var builder: StringBuilder

    private var point: Point? = null

    val geometryFactory = GeometryFactory()
    var skipTrace = true
    private var currentPosition: LatLng? = null
    private val distanceFilter = AngleFilter()
    var jumpCount = 0

    private var validList = ArrayList<Boolean>()

    val handler = Handler()
    /**
     * Repeats every 50 ms while orientationRadians is null and every 500 ms once it is set.
     */
    var checkRunnable: Runnable = object : Runnable {
        override fun run() {
            onTick()
            if (orientationRadians == null) {
                updateOrientation()
                handler.postDelayed(this, 50)
            } else {
                handler.postDelayed(this, 500)
            }
        }
    }

    fun updateOrientation() {
        val azimuth = orientationSensor.getAzimuth()

        if (azimuth != null) {
            // Adds 90 and converts to radians, so an azimuth of 0 gives π/2 and an azimuth of 90
            // gives π; a null azimuth keeps the old value.
            orientationRadians = Math.toRadians(90.0 + azimuth)
        }
    }

    var traceHandler = Handler()
    var tickRunnable: Runnable = object : Runnable {
        override fun run() {
            // Roll plus 90 goes out as the listener's azimuth argument, together with the heading
            // and validity that updateHeading last computed.
            val rotation = orientationSensor.rotationRoll + 90
            callback.onOrientation(orientationValid, heading, rotation)
            Logger6.log("orientation", "orientation valid=$orientationValid")
            validList.add(orientationValid)
            traceHandler.postDelayed(this, 50)
        }
    }

    fun reset() {
        // This clears handler's queue and the tick runnable on traceHandler.
        handler.removeCallbacksAndMessages(null)
        traceHandler.removeCallbacks(tickRunnable)
        orientationSensor.stop()
    }

    fun onTick() {
    }

    fun attachMap(aMap: AMap) {
        this.aMap = aMap
        configureMap()
    }

    fun initPosition(startPosition: LatLng) {
        this.startPosition = startPosition
        // Stores a copy of the start point and appends it to positions, so each call adds one
        // entry.
        currentPosition = LatLng(startPosition.latitude, startPosition.longitude)
        positions.add(currentPosition!!)
    }

    /**
     * Needs aMap to be set, so it is reached through attachMap. After it switches off controls and
     * gestures, it moves the camera, which also installs the floor listener, and then draws the
     * outline.
     */
    fun configureMap() {
        aMap.uiSettings.isMyLocationButtonEnabled = false
        aMap.uiSettings.isZoomControlsEnabled = false
        aMap.uiSettings.isCompassEnabled = false
        aMap.uiSettings.isScaleControlsEnabled = false
        aMap.uiSettings.isRotateGesturesEnabled = false
        aMap.uiSettings.isTiltGesturesEnabled = false
        aMap.showIndoorMap(true)
        aMap.uiSettings.isIndoorSwitchEnabled = false
        aMap.showBuildings(false)
        moveToBounds()
        buildPolygon()
    }

    fun moveToBounds() {
        LocationSourceManager.getInstance().checkLocation()
        val bounds = GeoUtils2.boundsOf(coordinateText)
        val margin = DisplayUtils.dipToPx(50)
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, margin))
        listenForFloorChanges()
    }

    fun listenForFloorChanges() {
        aMap.setOnIndoorBuildingActiveListener { indoorBuildingInfo: IndoorBuildingInfo? ->
            switchFloor(
                indoorBuildingInfo
            )
        }
    }

    private fun switchFloor(info: IndoorBuildingInfo?) {
        info ?: return
        // Both sides are normalised by FloorFormatUtils.parseFloor and the first match wins.
        // floor_indexs holds the index to activate at the same position.
        val count = info.floor_names.size
        var indexWanted: Int? = null
        for (i in 0 until count) {
            if (FloorFormatUtils.parseFloor(info.floor_names[i]) == FloorFormatUtils.parseFloor(floorName)) {
                indexWanted = i
                break
            }
        }
        // When no floor matches, a toast lists every floor name and the active floor stays as it
        // was.
        indexWanted ?: let {
            val floors = Arrays.toString(info.floor_names)
            ToastUtils.showInfo("未找到楼层:" + floorName + ", " + floors)
            return
        }

        ToastUtils.showInfo("切换至:" + info.floor_names[indexWanted])
        info.activeFloorIndex = info.floor_indexs[indexWanted]
        info.activeFloorName = (info.floor_names[indexWanted])
        aMap.setIndoorBuildingInfo(info)
    }

    fun buildPolygon() {
        if (TextUtils.isEmpty(coordinateText)) {
            return
        }
        try {
            // If AppContext.isEnabled() is false and floorIndex is null, this line throws; the
            // catch below turns that into the error toast and polygon stays unset.
            val fb: Double = if (AppContext.isEnabled()) 0.0 else floorIndex!!.toDouble()
            floorText = GeoUtils2.buffer(coordinateText, fb)
            val options = PolygonOptions()
            options.addAll(CPCoodrsParser.parse(floorText))
            // The fill uses the same colour as the stroke with a lower alpha.
            options.strokeWidth(5f).strokeColor(Color.parseColor("#1A66FF"))
                .fillColor(Color.parseColor("#331A66FF")).addHoles()
            polygon = aMap.addPolygon(options)
        } catch (e: java.lang.Exception) {
            ToastUtils.showError("楼栋buffer 数据解析失败！！！")
        }
    }

    fun buildLine() {
        val list = CPCoodrsParser.parse(coordinateText)
        // JTS coordinates take x before y, so longitude goes first.
        val coordinates = Array(list.size) { i: Int ->
            Coordinate(list[i].longitude, list[i].latitude)
        }
        lineString = geometryFactory.createLineString(coordinates)
        builder = StringBuilder()
    }

    fun updateHeading(angle: Int, headingAccuracy: Int) {
        // lastAngle starts at -10001, so the first call takes that reading as the reference. After
        // that, lastAngle changes only through the jump rule below.
        if (lastAngle < -10000) lastAngle = angle.toDouble()
        val currentAngle = angle.toDouble()
        // The difference between the current angle and the last recorded angle.
        val sensorLagDifference: Double = GeoMath2.angleDifference(currentAngle, lastAngle)
        // A reading further than maximumDifference from lastAngle is dropped and counted. Readings
        // within range never lower jumpCount, so the counted jumps need not be consecutive.
        if (sensorLagDifference > maximumDifference) {
            jumpCount++
            if (jumpCount >= downSamplePeakEvery) {
                // After repeated jumps the current angle becomes the new reference.
                jumpCount = 0
                lastAngle = currentAngle
            }
            return
        }
        // A rejected reading, a missing best location or a failed projection leaves heading and
        // orientationValid unchanged.
        if (!distanceFilter.accept(angle)) {
            return
        }
        val currentPosition = LocationSourceManager.getInstance().bestLocation
                ?: return

        point = geometryFactory.createPoint(Coordinate(currentPosition.longitude, currentPosition.latitude))
        val headingPoint = GeoUtils2.projectPointOnLine(
            geometryFactory.createPoint(Coordinate(currentPosition.longitude, currentPosition.latitude)), lineString
        ) ?: return
        val positionHeading = MapUtils.bearing(
            currentPosition.longitude, currentPosition.latitude, headingPoint.x, headingPoint.y
        )
        val reader = com.vividsolutions.jts.io.WKTReader()
        try {
            // Commas become spaces and semicolons become commas, so "120,30;121,31" turns into
            // POLYGON ((120 30,121 31)).
            val board = reader.read("POLYGON ((" + (coordinateText ?: "").replace(Regex(","), " ")
                .replace(Regex(";"), ",") + "))")
            val invert = (board as com.vividsolutions.jts.geom.Polygon).contains(this.point)
            // Inside the outline the bearing is turned by 180 degrees, for example 30 becomes 210.
            val reference = if (invert) (positionHeading + 180) % 360 else positionHeading
            // For example, reference 90 and angle 80 give 350, which is above 345 with
            // headingAccuracy 15 and so counts as valid. Reference 80 and angle 90 give 370 % 360
            // = 10, which is also valid.
            heading = (360f - (reference - currentAngle).toFloat()) % 360f
            orientationValid = heading < headingAccuracy || heading > 360 - headingAccuracy
        } catch (e: ParseException) {
            e.printStackTrace()
        }
    }

    fun onNewLines(newLines: FloatArray) {
    }

    val maximumDifference = 30.0
    private val downSamplePeakEvery = 10
    private var lastAngle = -10001.0

    fun startTrace() {
        // With skipTrace set no samples are taken, and isStable returns true.
        if (skipTrace) {
            return
        }
        Logger6.log("ontick", "startTrace")
        // The first sample comes after 100 ms, and the list is emptied so that isStable counts
        // only this run.
        traceHandler.postDelayed(tickRunnable, 100)
        validList.clear()
    }

    fun isStable(rate: Float): Boolean {
        if (skipTrace) {
            return true
        }
        return if (validList.size > 0) {
            Logger6.log("ontick", "orientationValidList size=" + validList.size)
            var validCount = 0
            for (value in validList) {
                if (value) {
                    validCount++
                }
            }
            // For example, 30 valid samples out of 40 give 0.75, which fails a rate of 0.8.
            val percent = 1.0f * validCount / validList.size
            if (percent < rate) {
                Logger6.log("ontick", "percent=$percent")
                false
            } else {
                true
            }
        } else {
            // Tracing with no recorded samples counts as unstable.
            ToastUtils.showError("户外采集距离为0")
            false
        }
    }

    fun start(context: Context, skipTrace: Boolean) {
        orientationSensor.init(context)
        // The first orientation poll runs 2 s after start. skipTrace is stored only after the
        // sensor starts, and the line is built only when tracing.
        handler.postDelayed(checkRunnable, 2000)
        JniGetEnvironmentData.setDataManager(orientationSensor)
        orientationSensor.start()
        this.skipTrace = skipTrace
        if (!skipTrace) {
            buildLine()
        }
    }
}

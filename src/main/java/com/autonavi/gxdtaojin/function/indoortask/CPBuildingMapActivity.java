/*
 * Shows one building on its own map screen. show starts the activity with latitude, longitude and
 * name extras, and onCreate attaches the MapView. initData then builds a CPBuildingMapController
 * on that map and sets its callbacks, initView wires the buttons, and initTitle fills the title
 * bar. Map lifecycle calls are forwarded to the MapView. Orientation sensors are registered in
 * onResume and released in onPause, so azimuth updates rotate the location marker only while the
 * screen is in the foreground. The controller joins LocationSourceObserver in initData and leaves
 * it in onDestroy.
 */
package com.autonavi.gxdtaojin.function.indoortask;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.BaseTitleLayout;
import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.autonavi.gxdtaojin.toolbox.location.LocationSourceObserver;
import com.autonavi.gxdtaojin.toolbox.orientation.CPMyOrientationSensorManager;
import com.autonavi.gxdtaojin.toolbox.orientation.OrientationCheckBiz;
import com.autonavi.gxdtaojin.toolbox.utils.ScaleLine;

public class CPBuildingMapActivity extends CPBaseActivity
  implements CPMyOrientationSensorManager.DirectionSensorListener
{
  /**
   * Static, so the 800 ms guard in show applies across all callers, not per activity instance.
   */
  private static long lastShowTime;
  private static final String EXTRA_LAT = "lat";
  private static final String EXTRA_LNG = "lng";
  private static final String EXTRA_NAME = "name";
  private MapView mapView;
  private CPBuildingMapController controller;
  private FrameLayout titleLayout;
  private ImageButton zoomInButton;
  private ImageButton zoomOutButton;
  private TextView scaleText;
  private ImageView scaleImage;
  private ImageButton gpsButton;
  private ImageButton taskButton;
  private Context context;
  private double latitude;
  private double longitude;
  private String buildingName;
  private OrientationCheckBiz orientationCheckBiz = new OrientationCheckBiz();

  /**
   * For example, a call at 1000 ms after one at 500 ms is dropped because 500 < 800. Only calls
   * that pass the guard update lastShowTime. The activity is started for a result under
   * requestCode.
   */
  public static void show(Activity activity, double lat, double lng, String name, int requestCode)
  {
    // Ignore repeated calls within 800 ms
    if (System.currentTimeMillis() - lastShowTime < 800L)
      return;
    lastShowTime = System.currentTimeMillis();
    Intent intent = new Intent(activity.getApplicationContext(), CPBuildingMapActivity.class);
    intent.putExtra(EXTRA_LAT, lat);
    intent.putExtra(EXTRA_LNG, lng);
    intent.putExtra(EXTRA_NAME, name);
    activity.startActivityForResult(intent, requestCode);
  }

  /**
   * ScaleLine turns the controller's scale per pixel into a bar width in pixels and a label text.
   * The bar image keeps the label's height, so the two stay aligned.
   */
  private void updateScaleLine()
  {
    int scaleWidth = ScaleLine.getScaleWidth(this.controller.getScalePerPixel());
    this.scaleText.setText(ScaleLine.getDesc(this.controller.getScalePerPixel()));
    this.scaleImage.setLayoutParams(new LinearLayout.LayoutParams(scaleWidth, this.scaleText.getLayoutParams().height));
  }

  private void initTitle()
  {
    BaseTitleLayout titleBar = new BaseTitleLayout(this.context, this.titleLayout);
    TextView titleMiddle = titleBar.getTitleMiddle();
    titleBar.setTitleLeftListener(new BaseTitleLayout.TitleLeftListener()
    {
      @Override
      public void onLeftClickListener()
      {
        CPBuildingMapActivity.this.onBackPressed();
      }
    });
    titleMiddle.setText(this.buildingName);
  }

  /**
   * Registers with the singleton sensor manager from onResume; unregisterOrientationSensors undoes
   * this from onPause.
   */
  private void registerOrientationSensors()
  {
    CPMyOrientationSensorManager.getInstance(this.context).registerSensors();
    CPMyOrientationSensorManager.getInstance(this.context).setDirValueListener(this);
  }

  private void unregisterOrientationSensors()
  {
    CPMyOrientationSensorManager.getInstance(this.context).unRegisterSensors();
    CPMyOrientationSensorManager.getInstance(this.context).removeDirValueListener(this);
  }

  /**
   * Must run after mapView is set in onCreate, because the controller is built on
   * mapView.getMap(). Missing extras default to 0.0, which the map-ready callback and the task
   * button both treat as having no target position.
   */
  public void initData()
  {
    this.latitude = getIntent().getDoubleExtra(EXTRA_LAT, 0.0D);
    this.longitude = getIntent().getDoubleExtra(EXTRA_LNG, 0.0D);
    this.buildingName = getIntent().getStringExtra(EXTRA_NAME);
    this.controller = new CPBuildingMapController(this.context, this.mapView.getMap());
    this.controller.initViewLocationMarker(this.context, (ImageView)findViewById(R.id.ivLocationMarker));
    // Lets the controller receive location updates until onDestroy unregisters it.
    LocationSourceObserver.getInstance().registorObserver(this.controller);
    CPBuildingMapController.BuildControllerCallback buildControllerCallback = new CPBuildingMapController.BuildControllerCallback()
    {
      @Override
      public void cameraChangeFinish(CameraPosition targetPosition)
      {
        // Disable zoom buttons at the zoom limits
        if (targetPosition.zoom == CPBuildingMapActivity.this.controller.getMinZoomLevel())
          CPBuildingMapActivity.this.zoomOutButton.setEnabled(false);
        else
          CPBuildingMapActivity.this.zoomOutButton.setEnabled(true);
        if (targetPosition.zoom == CPBuildingMapActivity.this.controller.getMaxZoomLevel())
          CPBuildingMapActivity.this.zoomInButton.setEnabled(false);
        else
          CPBuildingMapActivity.this.zoomInButton.setEnabled(true);
        // The scale bar is refreshed whenever the controller reports a finished camera change, so
        // it stays current after button or gesture zooms.
        CPBuildingMapActivity.this.updateScaleLine();
      }
    };
    this.controller.setBuildControllerCallback(buildControllerCallback);
    CPBuildingMapController.OnMapReadyListener onMapReadyListener = new CPBuildingMapController.OnMapReadyListener()
    {
      @Override
      public void onMapReady()
      {
        // Centers on and marks the building only when both coordinates are non-zero; if either
        // coordinate is exactly 0, nothing is drawn.
        if ((CPBuildingMapActivity.this.latitude != 0.0D) && (CPBuildingMapActivity.this.longitude != 0.0D))
        {
          CPBuildingMapActivity.this.controller.moveCamera(new LatLng(CPBuildingMapActivity.this.latitude, CPBuildingMapActivity.this.longitude));
          CPBuildingMapActivity.this.controller.drawBuildingMarker(CPBuildingMapActivity.this.latitude, CPBuildingMapActivity.this.longitude, CPBuildingMapActivity.this.buildingName);
        }
      }
    };
    this.controller.setOnMapReadyListener(onMapReadyListener);
  }

  public void initView()
  {
    this.titleLayout = ((FrameLayout)findViewById(R.id.title_layout));
    this.zoomInButton = ((ImageButton)findViewById(R.id.imgBtnZoomIn));
    this.zoomOutButton = ((ImageButton)findViewById(R.id.imgBtnZoomOut));
    this.scaleText = ((TextView)findViewById(R.id.tvScaleValue));
    this.scaleImage = ((ImageView)findViewById(R.id.ivScale));
    this.gpsButton = ((ImageButton)findViewById(R.id.imgBtnGps));
    this.taskButton = ((ImageButton)findViewById(R.id.imgBtnTask));
    this.zoomInButton.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View view)
      {
        CPBuildingMapActivity.this.controller.zoomIn();
      }
    });
    this.zoomOutButton.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View view)
      {
        CPBuildingMapActivity.this.controller.zoomOut();
      }
    });
    this.gpsButton.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View view)
      {
        // The camera moves to the user's position only when isConnected reports a connection;
        // otherwise the tap does nothing.
        if (CPBuildingMapActivity.this.isConnected())
          CPBuildingMapActivity.this.controller.moveCamera2Position();
      }
    });
    this.taskButton.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View view)
      {
        // Re-centers on the building, using the same non-zero check as onMapReady.
        if ((CPBuildingMapActivity.this.latitude != 0.0D) && (CPBuildingMapActivity.this.longitude != 0.0D))
          CPBuildingMapActivity.this.controller.moveCamera(new LatLng(CPBuildingMapActivity.this.latitude, CPBuildingMapActivity.this.longitude));
      }
    });
  }

  @Override
  public void onBackPressed()
  {
    super.onBackPressed();
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.indoor_building_map_layout);
    this.context = this;
    this.mapView = ((MapView)findViewById(R.id.building_common_mapview));
    // The MapView has to receive onCreate, with any saved state, before initData asks it for its
    // map.
    this.mapView.onCreate(savedInstanceState);
    initData();
    initView();
    initTitle();
  }

  @Override
  public void onDestroy()
  {
    // Clears and destroys the controller and removes it from LocationSourceObserver, the
    // counterpart of the registration in initData.
    super.onDestroy();
    this.mapView.onDestroy();
    this.controller.clearMarkers();
    this.controller.destroy();
    LocationSourceObserver.getInstance().unRegistorObserver(this.controller);
  }

  @Override
  public void onDirValueChanged(final int azimuth, int y, int z, float[] rotationMatrix, boolean isLowAccuracy)
  {
    // Readings rejected by orientationCheckBiz are dropped, and nothing happens until the
    // controller has a location marker view.
    if (!this.orientationCheckBiz.isOrientationNormal(azimuth))
      return;
    ImageView locationMarker = this.controller.mViewLocationMarker;
    if (locationMarker == null)
      return;
    // View.post queues the rotation so setRotation runs on the UI thread, whatever thread delivers
    // the sensor value. The marker field is read again when the runnable runs.
    locationMarker.post(new Runnable()
    {
      @Override
      public void run()
      {
        CPBuildingMapActivity.this.controller.mViewLocationMarker.setRotation(azimuth);
      }
    });
  }

  @Override
  public void onPause()
  {
    super.onPause();
    this.mapView.onPause();
    // Releasing the sensors here stops azimuth updates while the screen is in the background.
    unregisterOrientationSensors();
  }

  @Override
  public void onRestoreInstanceState(Bundle savedInstanceState)
  {
    super.onRestoreInstanceState(savedInstanceState);
  }

  @Override
  public void onResume()
  {
    super.onResume();
    this.mapView.onResume();
    registerOrientationSensors();
  }

  @Override
  public void onSaveInstanceState(Bundle outState)
  {
    super.onSaveInstanceState(outState);
    // Forwarding to the MapView lets it restore its state from the bundle later passed to
    // mapView.onCreate.
    this.mapView.onSaveInstanceState(outState);
  }
}

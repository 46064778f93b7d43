/*
 * Wraps an AMap instance with camera, projection and text-label helpers, and registers itself for
 * every map callback it implements; the callback bodies and clearMarkers are left to subclasses.
 * Each constructor takes a map and then calls setupMap. setupMap turns off most built-in controls
 * and gestures and attaches this object as the location source and as the listener. drawText turns
 * pixel sizes into coordinate deltas through getOffsetLatLng, which caches its results in
 * screenLatLngCache. getVisibleRegion remembers the last region with usable bounds in
 * lastVisibleRegion.
 */
package com.autonavi.gxdtaojin.function.indoortask;

import android.graphics.Point;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.AdapterView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.Projection;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Text;
import com.amap.api.maps.model.TextOptions;
import com.amap.api.maps.model.VisibleRegion;
import com.autonavi.gxdtaojin.base.fragment.SingleMapFragment;
import com.autonavi.gxdtaojin.toolbox.location.LocationSourceObserver;
import com.autonavi.gxdtaojin.toolbox.utils.GTAMapUtils;

import java.util.HashMap;

public abstract class AbstractMapOperator
  implements AdapterView.OnItemClickListener, AMap.OnMarkerClickListener, AMap.OnInfoWindowClickListener, AMap.InfoWindowAdapter, AMap.OnMapClickListener, AMap.OnMapLoadedListener, AMap.OnCameraChangeListener, LocationSource, LocationSourceObserver.ILocationSourceObserver, AMap.OnMarkerDragListener
{
  /**
   * Last region whose bounds passed isValidBounds; it is null until such a region has been seen.
   */
  private VisibleRegion lastVisibleRegion;
  // Screen offset (as "x" + "y") -> map position, computed once per offset
  public HashMap<String, LatLng> screenLatLngCache = new HashMap<>();
  public AMap aMap;

  /**
   * Takes the map from the shared SingleMapFragment map view, so that view must already exist when
   * a subclass is constructed.
   */
  public AbstractMapOperator()
  {
    this.aMap = SingleMapFragment.getMapView().getMap();
    setupMap();
  }

  public AbstractMapOperator(AMap aMap)
  {
    this.aMap = aMap;
    setupMap();
  }

  // Shortens texts longer than 8 characters and appends "..."
  private String ellipsize(String input)
  {
    if (TextUtils.isEmpty(input))
      return input;
    return input.length() > 8 ? input.substring(0, 8) + "..." : input;
  }

  /**
   * Projects the screen point (x/2, 3y/4) to a map position and stores it under a key built from x
   * and y. Later calls with the same key return the stored value without asking the projection
   * again. For example, x=40 and y=60 project the pixel (20, 45).
   */
  private LatLng getOffsetLatLng(int x, int y)
  {
    String key = "" + x + y;
    LatLng latLng = this.screenLatLngCache.get(key);
    if (latLng == null)
    {
      latLng = this.aMap.getProjection().fromScreenLocation(new Point(x / 2, y * 3 / 4));
      this.screenLatLngCache.put(key, latLng);
    }
    return latLng;
  }

  // True when both corners exist and they are not all zero
  private boolean isValidBounds(LatLngBounds bounds)
  {
    boolean valid = false;
    if (bounds != null)
    {
      LatLng southwest = bounds.southwest;
      if (southwest != null)
      {
        LatLng northeast = bounds.northeast;
        // One non-zero coordinate is enough; a null bounds or a null corner gives false.
        if ((northeast != null) && ((southwest.latitude != 0.0D) || (southwest.longitude != 0.0D) || (northeast.latitude != 0.0D) || (northeast.longitude != 0.0D)))
          valid = true;
      }
    }
    return valid;
  }

  public void cleanUpMap()
  {
    this.aMap.clear();
  }

  public abstract void clearMarkers();

  /**
   * Offsets the label from poiPosition by the coordinate span of a bitmap-sized screen offset.
   * With width 40 and height 60, the helper projects pixel (20, 45) against pixel (0, 0). Screen y
   * grows downward, so origin latitude minus offset latitude is positive. The text therefore lands
   * about 45 pixels north and 20 pixels east of the point, which holds because setupMap disables
   * rotation and tilt.
   */
  public Text drawText(LatLng poiPosition, int bitmapWidth, int bitmapHeight, String text)
  {
    LatLng originLatLng = getOffsetLatLng(0, 0);
    LatLng offsetLatLng = getOffsetLatLng(bitmapWidth, bitmapHeight);
    LatLng textPosition = new LatLng(poiPosition.latitude + (originLatLng.latitude - offsetLatLng.latitude), poiPosition.longitude + (offsetLatLng.longitude - originLatLng.longitude));
    TextOptions textOptions = new TextOptions().position(textPosition).text(ellipsize(text)).fontColor(-16776961).backgroundColor(0).fontSize(24).rotate(45.0F).align(1, 16).zIndex(1.0F).typeface(Typeface.DEFAULT);
    return this.aMap.addText(textOptions);
  }

  public final float getMaxZoomLevel()
  {
    return this.aMap.getMaxZoomLevel();
  }

  public final float getMinZoomLevel()
  {
    return this.aMap.getMinZoomLevel();
  }

  public final Projection getProjection()
  {
    return this.aMap.getProjection();
  }

  public final float getScalePerPixel()
  {
    return this.aMap.getScalePerPixel();
  }

  // Falls back to the last valid region while the current bounds are empty
  public final VisibleRegion getVisibleRegion()
  {
    // A null region is stored and returned as it is. Only a non-null region with missing or
    // all-zero corners falls back, and that fallback is null if no valid region has been seen yet.
    VisibleRegion visibleRegion = getProjection().getVisibleRegion();
    if ((visibleRegion != null) && (!isValidBounds(visibleRegion.latLngBounds)))
      return this.lastVisibleRegion;
    this.lastVisibleRegion = visibleRegion;
    return visibleRegion;
  }

  public final void moveCamera(float targetZoom, boolean animate)
  {
    CameraUpdate cameraUpdate = CameraUpdateFactory.zoomTo(targetZoom);
    moveCamera(cameraUpdate, animate);
  }

  /**
   * Every other camera helper here ends in this overload, which picks animateCamera or an
   * immediate moveCamera.
   */
  public final void moveCamera(CameraUpdate cameraUpdate, boolean animate)
  {
    if (animate)
      this.aMap.animateCamera(cameraUpdate);
    else
      this.aMap.moveCamera(cameraUpdate);
  }

  public final void moveCamera(LatLng latLng, float targetZoom, boolean animate)
  {
    CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, targetZoom);
    moveCamera(cameraUpdate, animate);
  }

  public final void moveCamera(CameraPosition cameraPosition, boolean animate)
  {
    CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition);
    moveCamera(cameraUpdate, animate);
  }

  public final void moveCamera(LatLng latLng, boolean animate)
  {
    CameraUpdate cameraUpdate = CameraUpdateFactory.changeLatLng(latLng);
    moveCamera(cameraUpdate, animate);
  }

  /**
   * The bounds pass through GTAMapUtils.amend first, gap is the padding given to newLatLngBounds,
   * and this move is never animated.
   */
  public final void moveCamera(LatLngBounds bounds, int gap)
  {
    CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(GTAMapUtils.amend(bounds), gap);
    moveCamera(cameraUpdate, false);
  }

  /**
   * Runs from both constructors, before any subclass field initializer or constructor body, so an
   * override must not rely on subclass fields. It enables the my-location layer with this object
   * as LocationSource while hiding the location button, zoom, compass and scale controls, and it
   * disables rotate and tilt gestures.
   */
  public void setupMap()
  {
    this.aMap.setLocationSource(this);
    this.aMap.getUiSettings().setMyLocationButtonEnabled(false);
    this.aMap.setMyLocationEnabled(true);
    this.aMap.setOnMarkerClickListener(this);
    this.aMap.setOnInfoWindowClickListener(this);
    this.aMap.setInfoWindowAdapter(this);
    this.aMap.getUiSettings().setZoomControlsEnabled(false);
    this.aMap.getUiSettings().setCompassEnabled(false);
    this.aMap.getUiSettings().setRotateGesturesEnabled(false);
    this.aMap.getUiSettings().setTiltGesturesEnabled(false);
    this.aMap.setOnMapClickListener(this);
    this.aMap.setOnCameraChangeListener(this);
    this.aMap.getUiSettings().setScaleControlsEnabled(false);
    this.aMap.setOnMapLoadedListener(this);
    this.aMap.setOnMarkerDragListener(this);
  }

  public final Point toScreenLocation(LatLng latLng)
  {
    return getProjection().toScreenLocation(latLng);
  }

  /**
   * zoomIn and zoomOut always animate.
   */
  public final void zoomIn()
  {
    CameraUpdate cameraUpdate = CameraUpdateFactory.zoomIn();
    moveCamera(cameraUpdate, true);
  }

  public final void zoomOut()
  {
    CameraUpdate cameraUpdate = CameraUpdateFactory.zoomOut();
    moveCamera(cameraUpdate, true);
  }
}

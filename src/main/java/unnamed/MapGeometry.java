/*
 * Static helpers for the map view. padBounds keeps a bounding box from collapsing after rounding.
 * isRoadVisible tests whether any road touches the camera's visible region, using
 * segmentsIntersect and crossProduct. parseRoad turns a coordinate string into a two-point
 * CPPolyline.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.VisibleRegion;
import com.autonavi.gxdtaojin.function.map.areareward.CPPolyline;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * 地图几何相关的工具方法
 */
public class MapGeometry {
	public static final double epsilon = 0.00001;
	
	//四舍五入后若包围盒的宽或高为0，则稍微扩大，避免出现退化的包围盒
	public static LatLngBounds padBounds(LatLngBounds latLngBounds) {
		if (latLngBounds == null) {
			return latLngBounds;
		}
		//修正包围盒
		double south = latLngBounds.southwest.latitude;
		double west = latLngBounds.southwest.longitude;
		double north = latLngBounds.northeast.latitude;
		double east = latLngBounds.northeast.longitude;

		south = roundToFourDecimals(south);
		west = roundToFourDecimals(west);
		north = roundToFourDecimals(north);
		east = roundToFourDecimals(east);

		// The rounded values are used only in this branch; a box whose rounded width and height
		// are both non-zero is returned unrounded. Example: latitudes 39.90001 and 39.90004 both
		// round to 39.9, so south becomes 39.90001 and the rebuilt box spans 39.9 to 39.90001.
		if (south == north || west == east) {
			LatLngBounds.Builder builder = new LatLngBounds.Builder();
			if (south == north) {
				south = south + epsilon;
			}
			if (west == east) {
				west = west + epsilon;
			}
			builder.include(new LatLng(south, west));
			builder.include(new LatLng(north, east));

			return builder.build();
		}

		return latLngBounds;
	}

	/** 判断当前视野内是否有道路可见 */
	public static boolean isRoadVisible(AMap aMap, ArrayList<CPPolyline> roadPolylineList) {
		if (aMap != null && roadPolylineList != null && roadPolylineList.size() != 0) {
			VisibleRegion visibleRegion = aMap.getProjection().getVisibleRegion();

			// The view is treated as an axis-aligned box. Its top latitude comes from farLeft, its
			// bottom from nearLeft, and its left and right longitudes from nearLeft and nearRight.
			double lat1 = visibleRegion.farLeft.latitude;
			double lat2 = visibleRegion.nearLeft.latitude;
			double lon1 = visibleRegion.nearLeft.longitude;
			double lon2 = visibleRegion.nearRight.longitude;

			LatLng point1 = visibleRegion.farLeft;
			LatLng point2 = visibleRegion.farRight;
			LatLng point3 = visibleRegion.nearRight;
			LatLng point4 = visibleRegion.nearLeft;

			for (CPPolyline road : roadPolylineList) {
				if (road != null) {
					CPPolyline.LatLng roadPoint1 = road.getStartPoint();
					CPPolyline.LatLng roadPoint2 = road.getEndPoint();

					// One endpoint strictly inside that box is enough. A point exactly on an edge
					// falls through to the segment tests.
					if (roadPoint1.getmLatitude() > lat2 && roadPoint1.getmLatitude() < lat1
								&& roadPoint1.getmLongitude() > lon1 && roadPoint1.getmLongitude() < lon2) {
						return true;
					}

					if (roadPoint2.getmLatitude() > lat2 && roadPoint2.getmLatitude() < lat1
								&& roadPoint2.getmLongitude() > lon1 && roadPoint2.getmLongitude() < lon2) {
						return true;
					}


					// Otherwise the road must cross one of the four sides of the visible
					// quadrilateral: left, top, right or bottom.
					if (segmentsIntersect(roadPoint1, roadPoint2, point4, point1) || segmentsIntersect(roadPoint1, roadPoint2, point1, point2) ||
								segmentsIntersect(roadPoint1, roadPoint2, point3, point2) || segmentsIntersect(roadPoint1, roadPoint2, point4, point3)) {
						return true;
					}

				}
			}
		}
		return false;
	}


	public static double crossProduct(double x1, double y1, double x2, double y2) {
		return x1 * y2 - y1 * x2;
	}

	public static boolean segmentsIntersect(CPPolyline.LatLng p1, CPPolyline.LatLng p2, LatLng p3, LatLng p4) {
		// crossProduct is called as (dxA, dxB, dyA, dyB), which gives dxA*dyB - dxB*dyA. d1 is
		// that value for the road p2-p1 and the edge vector p3-p4. By Cramer's rule, r is the
		// fraction along the road and s the fraction along the edge from p3 toward p4. Example, as
		// (lon,lat): road (0,0)-(2,2) and edge (0,2)-(2,0) give d1 = 8, r = 4/8 and s = 4/8, so
		// they meet at (1,1).
		double d1 = crossProduct(p2.getmLongitude() - p1.getmLongitude(), p3.longitude - p4.longitude, p2.getmLatitude() - p1.getmLatitude(), p3.latitude - p4.latitude);
		double r = crossProduct(p3.longitude - p1.getmLongitude(), p3.longitude - p4.longitude, p3.latitude - p1.getmLatitude(), p3.latitude - p4.latitude) / d1;

		if (r > 1 || r < 0) {
			return false;
		}

		double s = crossProduct(p2.getmLongitude() - p1.getmLongitude(), p3.longitude - p1.getmLongitude(), p2.getmLatitude() - p1.getmLatitude(), p3.latitude - p1.getmLatitude()) / d1;

		if (s > 1 || s < 0) {
			return false;
		}

		return true;
	}


	//四舍五入到小数点的第四位
	public static double roundToFourDecimals(double value) {
		// new BigDecimal(double) keeps the exact binary value, which is then rounded HALF_UP to 4
		// places: 39.12346 becomes 39.1235.
		BigDecimal decimal = new BigDecimal(value).setScale(4, BigDecimal.ROUND_HALF_UP);

		return decimal.doubleValue();
	}

	@Nullable
	public static CPPolyline parseRoad(String roadCoordStr, String mRoadId) {
		if (TextUtils.isEmpty(roadCoordStr)) {
			return null;
		}
		
		CPPolyline item = new CPPolyline();
		
		//将各道路的坐标拆分出来
		String mRoadCoord[] = roadCoordStr.split(";");
		if (mRoadCoord != null && mRoadCoord.length >= 2) {
			String startPoint = mRoadCoord[0];
			String endPoint = mRoadCoord[1];
			
			String []startPoints = startPoint.split(",");
			String []endPoints = endPoint.split(",");
			
			if (startPoints != null && startPoints.length >= 2 
						&& endPoints != null && endPoints.length >= 2) {
				item.setStartPoint(new CPPolyline.LatLng(StringNumberUtils.parseDoubleOrZero(startPoints[1]), StringNumberUtils.parseDoubleOrZero(startPoints[0])));
				item.setEndPoint(new CPPolyline.LatLng(StringNumberUtils.parseDoubleOrZero(endPoints[1]), StringNumberUtils.parseDoubleOrZero(endPoints[0])));
				item.setRoadId(mRoadId);
				
				return item;
			}
		}
		
		
		return null;
	}
}

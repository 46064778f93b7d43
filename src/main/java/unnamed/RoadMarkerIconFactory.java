/*
 * Builds a map marker icon for a road task. It inflates a layout, picks backgrounds for the marker
 * shape and the price bubble, sets the price text and renders the view into a BitmapDescriptor.
 * Clusters pick drawables by space type and task type. Single markers pick them by task color
 * through markerDrawables, which returns the marker drawable at index 0 and the bubble drawable at
 * index 1.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.map.main_map_new.markerinfo.RoadMarkerInfo;
import com.autonavi.gxdtaojin.function.map.main_map_new.markerinfo.SpaceType;

public class RoadMarkerIconFactory implements MarkerIconFactory<RoadMarkerInfo> {
	@Override
	public BitmapDescriptor createIcon(Context context, RoadMarkerInfo data, MarkerRenderer renderer) {
		View markerView = LayoutInflater.from(context).inflate(R.layout.point_marker_layout, null);
		TextView priceTv = (TextView) markerView.findViewById(R.id.marker_price_tv);
		View mkView = markerView.findViewById(R.id.marker_type_icon);
		if (data.isCluster()) {
			priceTv.setText(priceText(data));
			int mkBkId = R.drawable.marker_cluster_road;
			int mkTextBkId = R.drawable.icon_marker_bubble_bg_green;
			// Later checks override earlier ones: an INNER cluster with task type 1 ends up with
			// the award marker and yellow bubble, not the inner marker and red bubble.
			if (data.getSpaceType() == SpaceType.INNER) {
				mkBkId = R.drawable.marker_cluster_road_inner;
				mkTextBkId = R.drawable.icon_marker_bubble_bg_red;
			}
			if (data.getTaskType() == 1) {
				mkBkId = R.drawable.marker_cluster_road_award;
				mkTextBkId = R.drawable.icon_marker_bubble_bg_yellow;
			}
			priceTv.setBackgroundResource(mkTextBkId);
			mkView.setBackgroundResource(mkBkId);
		} else {
			// Hiding the bubble only changes visibility; its text and background are still set
			// below.
			if (!data.isNeedShowBubble()) {
				priceTv.setVisibility(View.GONE);
			}
			
			int[] mks = markerDrawables(data);
			mkView.setBackgroundResource(mks[0]);
			priceTv.setText(priceText(data));
			// Text is black for an empty, grey or purple color. For other colors it is white only
			// with the solid info window; for example, green outside INNER with solid set gives
			// white text on the solid green bubble.
			if (TextUtils.isEmpty(data.getTaskColor()) || data.getTaskColor().equals("grey") || data.getTaskColor().equals("purple")) {
				priceTv.setTextColor(Color.BLACK);
			} else {
				priceTv.setTextColor(data.isUseSolidInfoWindow() ? Color.WHITE : Color.BLACK);
			}
			priceTv.setBackgroundResource(mks[1]);
		}
		return BitmapDescriptorFactory.fromView(markerView);
	}
	
	public final String priceText(RoadMarkerInfo data) {
		return data.getFormattedPrice();
	}
	
	public final int[] markerDrawables(RoadMarkerInfo data) {
		int[] drawables = new int[2];
		if (data != null && !TextUtils.isEmpty(data.getTaskColor())) {
			// Matching is exact and case-sensitive, so a value such as "Green" falls through to
			// the default branch.
			switch (data.getTaskColor()) {
			case "grey":
				drawables[0] = R.drawable.marker_poi_road_distribution_grey;
				drawables[1] = R.drawable.icon_marker_bubble_bg_grey;
				break;
			case "green":
				// Inside spaces get red drawables even though the color is green; the solid flag
				// only chooses between bubble variants.
				if (data.getSpaceType() == SpaceType.INNER) {
					drawables[0] = R.drawable.marker_poi_road_distribution_red;
					drawables[1] = data.isUseSolidInfoWindow() ? R.drawable.icon_marker_bubble_bg_solid_red : R.drawable.icon_marker_bubble_bg_red;
				} else {
					drawables[0] = R.drawable.marker_poi_road_distribution;
					drawables[1] = data.isUseSolidInfoWindow() ? R.drawable.icon_marker_bubble_bg_solid_green : R.drawable.icon_marker_bubble_bg_green;
				}
				break;
			case "yellow":
				if (data.getSpaceType() == SpaceType.INNER) {
					drawables[0] = R.drawable.marker_gaojia_red;
					drawables[1] = data.isUseSolidInfoWindow() ? R.drawable.icon_marker_bubble_bg_solid_red : R.drawable.icon_marker_bubble_bg_red;
				} else {
					drawables[0] = R.drawable.marker_poi_road_distribution_orange;
					drawables[1] = data.isUseSolidInfoWindow() ? R.drawable.icon_marker_bubble_bg_solid_yellow : R.drawable.icon_marker_bubble_bg_yellow;
				}
				break;
			case "purple":
				drawables[0] = R.drawable.marker_poi_road_distribution_purple;
				drawables[1] = R.drawable.icon_marker_bubble_bg_grey;
				break;
			default:
				drawables[0] = R.drawable.marker_poi_road_distribution;
				drawables[1] = data.isUseSolidInfoWindow() ? R.drawable.icon_marker_bubble_bg_solid_green : R.drawable.icon_marker_bubble_bg_green;
				break;
			}
		} else {
			// Unlike the default case, a missing color ignores the solid flag and always uses the
			// plain green bubble.
			drawables[0] = R.drawable.marker_poi_road_distribution;
			drawables[1] = R.drawable.icon_marker_bubble_bg_green;
		}
		return drawables;
	}
	
}

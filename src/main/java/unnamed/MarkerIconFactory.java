package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;

/**
 * Draws a task map's price marker from its MarkerIconOptions: the label on a bubble, orange while
 * selected, green for an area cluster, blue otherwise.
 */
public class MarkerIconFactory {

    private static final MarkerIconFactory INSTANCE = new MarkerIconFactory();

    public static MarkerIconFactory getInstance() {
        return INSTANCE;
    }

    public BitmapDescriptor createIcon(Context context, MarkerIconOptions options) {
        TextView view = new TextView(context);
        int padding = DensityUtil.dip2px(context, 4);
        view.setPadding(padding * 2, padding, padding * 2, padding);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setText(options.label);
        if (options.selected) {
            view.setBackgroundColor(Color.rgb(255, 128, 0));
        } else if (options.areaStyle) {
            view.setBackgroundColor(Color.rgb(0, 160, 90));
        } else {
            view.setBackgroundColor(Color.rgb(40, 120, 240));
        }
        return BitmapDescriptorFactory.fromView(view);
    }
}

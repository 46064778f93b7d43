/*
 * bind inflates the button layout and sends each button's tap to whichever action listener is set
 * at tap time, so the listener may be set before or after bind. The map itself is not in this
 * layout: getMapLayout and moveToLocation go to SingleMapFragment's shared map view and map. The
 * other methods read views of the bound layout, so bind must run before them.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.fragment.SingleMapFragment;

/**
 * The main map's buttons, laid over the shared map of SingleMapFragment: search box, category
 * filter, records, refresh, locate and zoom. Each tap goes to the page's action listener.
 */
public class MainMapView implements MainMapContract.MapView {

    private View contentView;
    private MainMapContract.MapView.ActionListener actionListener;

    @Override
    public void bind(Context context) {
        // Inflated with no parent, so the page must attach getContentView itself.
        contentView = LayoutInflater.from(context).inflate(R.layout.fragment_task_shop, null);
        contentView.findViewById(R.id.imgBtnGps).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap made before a listener is set is ignored.
                if (actionListener != null) {
                    actionListener.onLocateClick();
                }
            }
        });
        contentView.findViewById(R.id.ivMyrecord).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onRecordClick();
                }
            }
        });
        contentView.findViewById(R.id.imgBtnRefresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onRefreshPressed();
                }
            }
        });
        contentView.findViewById(R.id.title_default_search_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onSearchClick();
                }
            }
        });
        contentView.findViewById(R.id.tvCategory).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onFilterClick();
                }
            }
        });
    }

    @Override
    public View getContentView() {
        return contentView;
    }

    @Override
    public void setActionListener(MainMapContract.MapView.ActionListener listener) {
        this.actionListener = listener;
    }

    @Override
    public com.amap.api.maps.MapView getMapLayout() {
        // Read from SingleMapFragment rather than contentView, so it does not depend on bind.
        return SingleMapFragment.getMapView();
    }

    @Override
    public View getLocateButton() {
        // Each call looks the view up again; before bind contentView is null and this throws.
        return contentView.findViewById(R.id.imgBtnGps);
    }

    /** The view that holds the zoom-in and zoom-out buttons. */
    @Override
    public View getZoomControls() {
        // The parent of the zoom-in button; MapController.setZoomControls finds both zoom buttons
        // by id beneath the view it is given, so zoom-out must sit under this parent too.
        return (View) contentView.findViewById(R.id.imgBtnZoomin).getParent();
    }

    @Override
    public void reset() {
        contentView.findViewById(R.id.imgBtnZoomin).setEnabled(true);
        contentView.findViewById(R.id.imgBtnZoomout).setEnabled(true);
        contentView.findViewById(R.id.tvCategory).setVisibility(View.VISIBLE);
    }

    @Override
    public void moveToLocation() {
        // Does nothing without a fix or a map; unlike MapController.moveToMyLocation it keeps the
        // current zoom and changes only the centre.
        AMapLocation location = LocationManager.getInstance().getLastAMapLocation();
        AMap map = SingleMapFragment.getMap();
        if (location != null && map != null) {
            map.animateCamera(CameraUpdateFactory.changeLatLng(new LatLng(location.getLatitude(), location.getLongitude())));
        }
    }

    @Override
    public void show() {
        // Only makes the content visible; it does not attach it to any parent.
        contentView.setVisibility(View.VISIBLE);
    }
}

/*
 * Inflates the result map layout in bind, keeps its root, map view and searched-text view, and
 * forwards the add, back, home and list buttons and a lift on the searched text to the listener.
 * bind must run before any other method, since each one uses the views it sets. setListener may
 * come before or after bind because each handler reads the listener when it fires.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.search.CPSearchFragment;

/**
 * The search result map's view (layout search_result_map): the searched text in the title, the map,
 * the zoom and locate buttons, and the add, list, back and home buttons, which go to the listener.
 */
public class SearchView implements SearchContract.View {

    private View contentView;
    private MapView mapView;
    private TextView searchText;
    private SearchContract.View.Listener listener;

    @Override
    public void bind(Context context) {
        contentView = LayoutInflater.from(context).inflate(R.layout.search_result_map, null);
        mapView = (MapView) contentView.findViewById(R.id.search_result_map_view);
        // The map view's lifecycle starts here with no saved state, before the view is shown.
        mapView.onCreate(null);
        searchText = (TextView) contentView.findViewById(R.id.search_text);
        contentView.findViewById(R.id.add_steet_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks before setListener do nothing, here and in the other buttons.
                if (listener != null) {
                    listener.onAddClick();
                }
            }
        });
        contentView.findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onBackClick();
                }
            }
        });
        contentView.findViewById(R.id.title_left_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onHomeClick();
                }
            }
        });
        contentView.findViewById(R.id.list_show_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.openSearchList();
                }
            }
        });
        // Touching the searched text goes back to the search screen, as on the result activity.
        searchText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only a lift is passed on, and the touch counts as handled only when the listener
                // returns true; down and move events return false and go on to the text view's own
                // handling.
                return listener != null && event.getAction() == MotionEvent.ACTION_UP
                        && listener.onMapTouch(v, event);
            }
        });
    }

    @Override
    public View getContentView() {
        return contentView;
    }

    @Override
    public void setListener(SearchContract.View.Listener listener) {
        this.listener = listener;
    }

    @Override
    public void bindParams(Bundle params) {
        // A null Bundle clears the text; otherwise the text stored under SEARCH_TEXT_KEY is shown.
        searchText.setText(params == null ? "" : params.getString(CPSearchFragment.SEARCH_TEXT_KEY));
    }

    @Override
    public View getView() {
        // Gives the same root as getContentView.
        return contentView;
    }

    @Override
    public MapView getMapView() {
        return mapView;
    }

    @Override
    public View getZoomView() {
        return contentView;
    }

    @Override
    public View getLocateView() {
        // The locate button is looked up in the root on every call.
        return contentView.findViewById(R.id.gpsButton);
    }
}

/*
 * List adapter that shows one row per offline-map city, with its name, size in megabytes and
 * download state. Rows are recycled through a ViewHolder stored in the view's tag. On each bind
 * the download button gets a fresh listener. That listener marks the row as downloading and asks
 * OfflineMapManager to download that city by name. getState picks the status text, and only state
 * 6 shows the download button. The list starts empty and setCities swaps in a new list reference.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.AMapException;
import com.amap.api.maps.offlinemap.OfflineMapActivity;
import com.amap.api.maps.offlinemap.OfflineMapCity;
import com.amap.api.maps.offlinemap.OfflineMapManager;
import com.autonavi.gxdtaojin.R;

import java.util.ArrayList;
import java.util.List;

public final class OfflineMapCityAdapter extends BaseAdapter {

    public OfflineMapManager mapManager;
    /**
     * Starts as an empty list, so getCount returns 0 before setCities is called.
     */
    public List<OfflineMapCity> cities = new ArrayList<>();
    public Activity activity;

    public OfflineMapCityAdapter(OfflineMapManager mapManager, OfflineMapActivity activity) {
        this.mapManager = mapManager;
        this.activity = activity;
    }

    public void setCities(List<OfflineMapCity> cities) {
        this.cities = cities;
    }

    public int getCount() {
        return cities.size();
    }

    public Object getItem(int position) {
        return cities.get(position);
    }

    /**
     * Returns the position it is given, so ids are only stable while the list order does not
     * change.
     */
    public long getItemId(int id) {
        return id;
    }

    public View getView(int p, View view, ViewGroup parent) {
        try {
            ViewHolder holder;
            final OfflineMapCity city = cities.get(p);
            // A new row is inflated and its four child views are looked up once and cached in the
            // tag. A recycled row reuses the cached holder.
            if (view == null) {
                holder = new ViewHolder();
                view = ViewInflater.inflate(activity, R.array.first_time_task);
                holder.cityNameView = view
                        .findViewById(com.taobao.sophix.R.dimen.abc_action_bar_subtitle_bottom_margin_material);
                holder.sizeView = view.findViewById(com.taobao.sophix.R.dimen.abc_action_button_min_width_overflow_material);
                holder.statusView = view.findViewById(com.taobao.sophix.R.dimen.abc_action_button_min_height_material);
                holder.downloadButton = view.findViewById(com.taobao.sophix.R.dimen.abc_action_button_min_width_material);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            // A final copy so the anonymous listener can reach this row's views.
            final ViewHolder holderRef = holder;
            // The listener is replaced on every bind, so a recycled row downloads the city now
            // shown in it and not the one it held before.
            holder.downloadButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The row switches to "downloading" before the request is made; on
                    // AMapException the stack trace is printed and the row shows the download
                    // button again.
                    holderRef.downloadButton.setVisibility(View.GONE);
                    holderRef.statusView.setVisibility(View.VISIBLE);
                    holderRef.statusView.setText("下载中");
                    try {
                        mapManager.downloadByCityName(city.getCity());
                    } catch (AMapException e) {
                        e.printStackTrace();
                        holderRef.statusView.setVisibility(View.GONE);
                        holderRef.downloadButton.setVisibility(View.VISIBLE);
                    }
                }
            });
            // Made visible again on each bind, because a recycled row may have had it hidden by
            // state 6.
            holder.statusView.setVisibility(View.VISIBLE);
            holder.cityNameView.setText(city.getCity());
            // Truncates to two decimals, it does not round. For example, 1,500,000 bytes is 1.4305
            // MB, times 100 is 143.05, cast to int is 143, and the result is 1.43.
            double size = (int) (city.getSize() / 1024d / 1024d * 100) / 100d;
            holder.sizeView.setText(String.valueOf(size) + " M");
            int state = city.getState();
            // State 6 is the only case that shows the button and hides the status. A state not
            // listed here leaves the button visibility and status text as the recycled row had
            // them.
            switch (state) {
                case 0:
                case 1:
                    holder.downloadButton.setVisibility(View.GONE);
                    holder.statusView.setText("下载中");
                    break;
                case 3:
                    holder.downloadButton.setVisibility(View.GONE);
                    holder.statusView.setText("暂停中");
                    break;
                case 2:
                    holder.downloadButton.setVisibility(View.GONE);
                    holder.statusView.setText("等待下载");
                    break;
                case 4:
                    holder.downloadButton.setVisibility(View.GONE);
                    holder.statusView.setText("已下载");
                    break;
                case 101:
                case 102:
                case 103:
                    holder.downloadButton.setVisibility(View.GONE);
                    holder.statusView.setText("下载失败");
                    break;
                case -1:
                    holder.downloadButton.setVisibility(View.GONE);
                    holder.statusView.setText("下载失败");
                    break;
                case 6:
                    holder.downloadButton.setVisibility(View.VISIBLE);
                    holder.statusView.setVisibility(View.GONE);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    public final class ViewHolder {
        public TextView cityNameView;
        public TextView sizeView;
        public TextView statusView;
        public ImageView downloadButton;
    }

}

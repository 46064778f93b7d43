/*
 * Builds one plain text row per offline-map city from a list the adapter shares with its caller.
 * Each row shows the city's name, its size in megabytes and a label for its state. For some states
 * it also shows a percentage. Tapping or long-pressing a row calls back into the city object with
 * its adcode.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.autonavi.gxdtaojin.function.offlinemap.datastruct.CityObjBase;

import java.util.List;

/**
 * Offline-map city rows: name, size and download state. A tap drives the city's download, a long
 * press deletes its map.
 */
public class CityListAdapter extends BaseAdapter {
    /**
     * Indexed by the city's state digit, so the label's position must match the state numbering
     * used by CityObjBase.
     */
    private static final String[] STATES = {"下载", "下载失败", "下载", "已下载", "解压中", "下载中", "暂停中", "等待下载", "有更新"};

    private final Activity activity;
    private final List<CityObjBase> cities;

    public CityListAdapter(Activity activity, List<CityObjBase> cities) {
        this.activity = activity;
        this.cities = cities;
    }

    @Override
    public int getCount() {
        return cities.size();
    }

    @Override
    public Object getItem(int position) {
        return cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        return cityRow(activity, view, cities.get(position));
    }

    /**
     * Reuses the recycled view only when it is a TextView. Both listeners are set again on every
     * call, so a recycled row always acts on the city it currently shows.
     */
    static View cityRow(Context context, View view, final CityObjBase city) {
        TextView row = view instanceof TextView ? (TextView) view : new TextView(context);
        row.setPadding(40, 30, 40, 30);
        String state = String.valueOf(city.getState());
        // Size is divided by 1024 twice and truncated to two decimals. For example, 1,600,000
        // gives 1.5259, then 152.59, then 152, then 1.52, so the row shows "1.52M".
        String text = city.getName() + "  " + (int) (city.getSize() / 1024d / 1024d * 100) / 100d + "M  ";
        // A label is added only when the state is a single decimal digit. Any other value leaves
        // the row without a state label.
        if (state.length() == 1 && Character.isDigit(state.charAt(0))) {
            text += STATES[state.charAt(0) - '0'];
        }
        // State 5 adds the shown download progress, and state 4 adds the unzip progress. Every
        // other state shows no percentage.
        if ("5".equals(state)) {
            text += " " + city.getShownProgressBar() + "%";
        } else if ("4".equals(state)) {
            text += " " + city.getUnzipProgress() + "%";
        }
        row.setText(text);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                city.clickedBtn(city.getAdcode());
            }
        });
        row.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                city.cancleOrDeleteMap(city.getAdcode());
                // Returning true consumes the long press, so the ordinary click handler does not
                // also run.
                return true;
            }
        });
        return row;
    }
}

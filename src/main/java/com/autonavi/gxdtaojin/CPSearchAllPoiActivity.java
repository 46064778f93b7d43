/*
 * Screen that loads a list of CityInfo entries for the caller's coordinates and shows each entry's
 * mDName and mPNum in a two-column grid. onCreate reads the coordinates, builds the views, shows
 * loading and calls loadPoi, which sends a task-type 8005 request through RequestDataEngine. On
 * success, onRequestSuccess reads the shared CPGetCityPoiTaskModelManager registered under 8005,
 * copies its mCityPoiInfos into poiList and refreshes PoiAdapter. A failure hides loading and
 * shows a toast. A pull-refresh calls loadPoi again.
 */
package com.autonavi.gxdtaojin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.autonavi.gxdtaojin.base.TitleBar;
import com.autonavi.gxdtaojin.data.CityInfo;
import com.autonavi.gxdtaojin.model.CPGetCityPoiTaskModelManager;
import com.autonavi.gxdtaojin.model.ModelManagerBase;
import com.autonavi.gxdtaojin.toolbox.engine.RequestDataEngine;
import com.autonavi.gxdtaojin.utils.ActivityHelper;
import com.autonavi.gxdtaojin.view.XListView;

import java.util.ArrayList;

import unnamed.BackClickListener;

/**
 * onRefresh reloads the first page of entries.
 */
public class CPSearchAllPoiActivity extends CPBaseActivity implements XListView.PullRefreshListener {

    Context context;
    private TitleBar titleBar;
    private FrameLayout titleLayout;
    private GridView gridView;
    private LayoutInflater inflater;
    private PoiAdapter poiAdapter;

    /**
     * The list PoiAdapter reads from; its contents are replaced in place on each successful load.
     */
    private ArrayList<CityInfo> poiList = new ArrayList<CityInfo>();
    private double myLat;
    private double myLng;
    /**
     * Taken from the manager's getTotal on each successful load.
     */
    private double totalPrice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.searchallpoi_activity);

        context = this;
        ActivityHelper.get(context).init();

        // Both are created before initViews, which sets poiAdapter on the grid; getView later uses
        // inflater.
        inflater = LayoutInflater.from(context);
        poiAdapter = new PoiAdapter();

        // Missing extras give 0, which requestPoi sends as-is.
        myLat = getIntent().getDoubleExtra("my_location_lat", 0);
        myLng = getIntent().getDoubleExtra("my_location_lng", 0);

        initViews();
        initTitleBar();
        // The loading indicator is removed in both onRequestSuccess and onRequestFailed.
        showLoading(context.getResources().getString(R.string.cppoidetailsactivity_get));
        loadPoi();
    }

    private void initViews() {
        titleLayout = (FrameLayout) findViewById(R.id.title_layout);
        gridView = (GridView) findViewById(R.id.pull_down_view);

        gridView.setAdapter(poiAdapter);
        gridView.setNumColumns(2);
        gridView.setOnItemClickListener(new PoiItemClickListener(this));
    }

    private void initTitleBar() {
        titleBar = new TitleBar(context, titleLayout);
        TextView titleTextView = titleBar.getTitleTextView();
        titleBar.getLeftView().setOnClickListener(new BackClickListener(this));
        titleTextView.setText("金矿分布");
    }

    /**
     * Passes no location extras, so onCreate reads 0 for both coordinates.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, CPSearchAllPoiActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onRequestFailed(int jobId, Object param) {
        hideLoading();
        showErrorToast("网络连接失败，请稍后再试");
    }

    @Override
    protected boolean onRequestSuccess(int jobId, Object param) {
        hideLoading();
        ModelManagerBase.ReqInfoTaskBase resp = (ModelManagerBase.ReqInfoTaskBase) param;
        resp.getModelManagerType();
        // Results are read from the shared manager instance registered under 8005, not from param.
        CPGetCityPoiTaskModelManager task = (CPGetCityPoiTaskModelManager) RequestDataEngine.getInstance().findByInfo(8005);
        totalPrice = task.getTotal();
        // Clearing first means a refresh replaces the list instead of appending to it.
        poiList.clear();
        poiList.addAll(task.mCityPoiInfos);

        poiAdapter.notifyDataSetChanged();
        return true;
    }

    protected int loadPoi() {
        return requestPoi(1);
    }

    @Override
    public void onRefresh() {
        loadPoi();
    }

    @Override
    public void onLoadMore() {

    }

    /**
     * Offsets 1, 2 and 4 build identical requests apart from the offSet argument; any other value
     * leaves req null, and that null is what gets passed to RequestData.
     */
    protected int requestPoi(int offSet) {
        CPGetCityPoiTaskModelManager.CityPoiReqInfoTask req = null;

        switch (offSet) {
            case 1: {
                CPGetCityPoiTaskModelManager task = (CPGetCityPoiTaskModelManager) RequestDataEngine.getInstance().findByInfo(8005);
                // Puts the longitude string in the manager's input map as a key, with the latitude
                // string as its value, before the request is built.
                task.mInput.put(String.valueOf(myLng), String.valueOf(myLat));
                req = new CPGetCityPoiTaskModelManager.CityPoiReqInfoTask(8005, offSet, 20,
                        -1L, taskHandler, 1);
                break;
            }
            case 2: {
                CPGetCityPoiTaskModelManager task = (CPGetCityPoiTaskModelManager) RequestDataEngine.getInstance().findByInfo(8005);
                task.mInput.put(String.valueOf(myLng), String.valueOf(myLat));
                req = new CPGetCityPoiTaskModelManager.CityPoiReqInfoTask(8005, offSet, 20,
                        -1L, taskHandler, 1);
                break;
            }
            case 4: {
                CPGetCityPoiTaskModelManager task = (CPGetCityPoiTaskModelManager) RequestDataEngine.getInstance().findByInfo(8005);
                task.mInput.put(String.valueOf(myLng), String.valueOf(myLat));
                req = new CPGetCityPoiTaskModelManager.CityPoiReqInfoTask(8005, offSet, 20,
                        -1L, taskHandler, 1);
                break;
            }
            default:
                break;
        }

        // The engine's return value is passed back to loadPoi's caller.
        return RequestDataEngine.getInstance().RequestData(req);
    }

    /**
     * Caches a row's two TextViews in its tag, so recycled rows skip findViewById.
     */
    private class PoiViewHolder {
        TextView nameText;
        TextView numText;
    }

    public class PoiAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return poiList.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, not the CityInfo.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            PoiViewHolder hold = null;
            // Inflates and tags a new row only when no recycled view is given; otherwise it reuses
            // the holder stored in the tag.
            if (convertView == null) {
                hold = new PoiViewHolder();
                convertView = inflater.inflate(R.layout.searchallpoi_item, null);
                hold.nameText = (TextView) convertView.findViewById(R.id.name_text);
                hold.numText = (TextView) convertView.findViewById(R.id.num_text);
                convertView.setTag(hold);
            } else {
                hold = (PoiViewHolder) convertView.getTag();
            }
            final CityInfo poi = poiList.get(position);

            hold.nameText.setText(poi.mDName);
            // Concatenating with an empty string hands setText text rather than a number.
            hold.numText.setText(poi.mPNum+"");
            // A new listener is set on every bind, so a recycled row acts on the entry it now
            // shows.
            convertView.setOnClickListener(new PoiClickListener(this, poi));
            return convertView;
        }

    }

}

/*
 * Fetches new-shop tasks around the current location and publishes them as one list bundle through
 * LiveData. loadNewPois creates the request logic on first use, reads the location and starts the
 * request. The success callback either reports failure or hands off to convertResponse, which maps
 * each response item into a bundle tagged with the stored source. Failures publish null and show a
 * short toast, so observers of getPoiList must accept null.
 */
package com.autonavi.gxdtaojin.function.discovernew.viewmodel;

import android.app.Application;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.autonavi.gxdtaojin.function.discovernew.bundle.NewPoiBundle;
import com.alsavio.basic.modules.mvvm.viewmodel.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

import com.autonavi.gxdtaojin.function.discovernew.logic.QueryNewPoiListLogic;
import com.autonavi.gxdtaojin.function.discovernew.logic.QueryNewPoiListResponse;
import unnamed.LocationManager;
import com.autonavi.gxdtaojin.function.discovernew.bundle.PoiListInfoBundle;
import unnamed.LocationInfo;
import unnamed.Logger;

/**
 * 发现新店列表ViewModel
 */
public class DiscoverNewPoiListViewModel extends BaseViewModel {

    /**
     * Created lazily by loadNewPois and reused for later requests.
     */
    public QueryNewPoiListLogic poiRepository;
    /**
     * Set on each load and read when the response is converted, so a response is tagged with
     * whatever source the latest call stored.
     */
    public String source;

    public MutableLiveData<PoiListInfoBundle> poiListLiveData = new MutableLiveData<>();

    public DiscoverNewPoiListViewModel(@NonNull Application application) {
        super(application);
    }

    @NonNull
    public LiveData<PoiListInfoBundle> getPoiList() {
        return poiListLiveData;
    }

    public void loadNewPois(String source) {
        if (null == poiRepository) {
            poiRepository = new QueryNewPoiListLogic();
        }

        // Without a location, nothing is requested, no toast appears and the LiveData keeps its
        // previous value.
        LocationInfo locationInfo = LocationManager.getInstance().getCurrentLocation();
        if (locationInfo == null) {
            return;
        }

        this.source = source;
        poiRepository.requestNewPoiListTaskDetail(
                String.valueOf(locationInfo.longitude),
                String.valueOf(locationInfo.latitude),
                this::handlePoiResponse,
                this::handleError);
    }

    private void handlePoiResponse(QueryNewPoiListResponse response) {
        // A null response or a null item list counts as failure, handled the same way as the error
        // callback.
        if (response == null || response.poiItemList == null) {
            poiListLiveData.postValue(null);

            Toast.makeText(getApplication(), "获取新店列表失败 T_T", Toast.LENGTH_SHORT).show();

            return;
        }

        convertResponse(response);
    }

    private void handleError(int status, String message) {
        poiListLiveData.postValue(null);

        Toast.makeText(getApplication(), "获取新店列表失败 T_T", Toast.LENGTH_SHORT).show();
    }

    /**
     * Copies the city name and total task count, then builds one bundle per item; postValue lets
     * this publish from a callback thread.
     */
    public void convertResponse(QueryNewPoiListResponse response) {
        PoiListInfoBundle poiListData = new PoiListInfoBundle();
        poiListData.totalPoiNum = response.cityTaskNum;
        poiListData.cityName = response.city;

        List<NewPoiBundle> bundles = new ArrayList<>();
        // Through handlePoiResponse this branch is never taken, since that method filters out a
        // null list; a direct call with a null list still posts a bundle with an empty list.
        if (response.poiItemList == null) {
            Logger.e("DiscoverNewPoiListViewModel", "发现新店列表, 请求时返回的列表为空");
        } else {
            for (QueryNewPoiListResponse.PoiItem item : response.poiItemList) {
                NewPoiBundle bundle = new NewPoiBundle();
                bundle.poiId = item.poiid;
                bundle.addr = item.addr;
                bundle.lat = item.lat;
                bundle.lng = item.lng;
                bundle.distance = item.distance;
                bundle.name = item.name;
                bundle.price = item.price;
                bundle.product = item.product;
                bundle.collectTaskId = item.collectTaskId;
                bundle.source = source;

                bundles.add(bundle);
            }
        }
        poiListData.newPoiBundleList = bundles;

        poiListLiveData.postValue(poiListData);
    }
}

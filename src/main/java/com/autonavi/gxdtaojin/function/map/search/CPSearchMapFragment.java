/*
 * Shows search results as markers on a map and reacts to taps on markers, the toolbar and the zoom
 * controls. createView and createModel supply a SearchView and a SearchModelImpl. The
 * setupViewHolder and setupDataManager overrides make this fragment the view's listener and load
 * the arguments into the model. onCreateView builds a SearchPresenter, whose controllers handle
 * the map, zoom, locate button and markers. Results are shown once, under the resultsLoaded guard,
 * and markers are redrawn after each resume. The static SearchState.pendingRestore flag makes the
 * fragment close itself after a state restore or after a return from the camera or main verify
 * screens.
 */
package com.autonavi.gxdtaojin.function.map.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.Marker;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.HomeRootFragmentActivity;
import com.autonavi.gxdtaojin.function.map.main_map_new.base.CPBaseFragment;
import com.autonavi.gxdtaojin.function.map.main_map_new.base.IDataManager;
import com.autonavi.gxdtaojin.function.map.main_map_new.base.IViewHolder;
import com.autonavi.gxdtaojin.function.search.CPSearchListActivity;
import com.autonavi.gxdtaojin.function.search.CPSearchListNullActivity;
import com.autonavi.gxdtaojin.function.verifypoi.CPVerifyCellActivity;
import com.autonavi.gxdtaojin.function.verifypoi.CPVerifyMainPoiActivity;
import com.autonavi.gxdtaojin.function.verifypoi.CPVerifyRightPoiActivity;
import com.autonavi.gxdtaojin.function.verifypoi.unitedcollection.UCTLaneMarkerFragment;
import com.autonavi.gxdtaojin.function.welcome.CPMainActivity;
import com.autonavi.gxdtaojin.toolbox.camera.CameraActivity;
import com.autonavi.gxdtaojin.toolbox.manager.PictureWifiManager;
import com.autonavi.gxdtaojin.toolbox.utils.UUIDUtil;
import com.autonavi.mapcontroller.view.MapZoomSwitchView;

import java.io.Serializable;

import unnamed.PathManager;
import unnamed.PoiItem;
import unnamed.SearchContract;
import unnamed.SearchMapCallback;
import unnamed.SearchModelImpl;
import unnamed.SearchPresenter;
import unnamed.SearchState;
import unnamed.SearchView;
import unnamed.StatisticsUtils;
import unnamed.UserSession;
import com.autonavi.gxdtaojin.application.ActivityStackUtils;

public class CPSearchMapFragment extends CPBaseFragment implements SearchContract.View.Listener, SearchMapCallback {

    /**
     * Intent extra keys that launchCamera puts into the camera intent.
     */
    public static final String SHOOTED_DISTANCE = "shootedDistance";
    public static final String NEED_LOCATION = "isNeedLocation";
    public static final String SEARCH_MAP_CALL = "isSearchMapCall";

    public static final String SEARCH_MAP_ACTIVITY_NAME = "CPSearchReslutMapShowActivity";

    /**
     * Used both for the camera launch and for the main POI verify screen, so results from both
     * pass through the same branch of onActivityResult.
     */
    private static final int REQUEST_CODE_CAMERA = 21;

    private SearchPresenter presenter;
    private Context context;
    /**
     * Becomes true after the first showSearchResults call and never resets. Later calls to
     * loadResultsOnce and onLocationUpdated therefore neither redraw the results nor repeat the
     * empty-results toast.
     */
    private boolean resultsLoaded = false;

    @Override
    public IViewHolder createViewHolder() {
        return createView();
    }

    @Override
    public IDataManager createDataManager() {
        return createModel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flag is static and shared, so a fresh creation clears any value left by an earlier
        // instance. On recreation it is kept, and onViewStateRestored reads it.
        if (savedInstanceState == null) {
            SearchState.pendingRestore = false;
        }
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // If the flag is still set when state is restored, the fragment closes instead of showing
        // a restored screen.
        if (SearchState.pendingRestore) {
            finishFragment();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // context is captured first because later steps use it. initMapControls asks the presenter
        // for its controllers, so the presenter must be built and initialised before it runs.
        // loadResultsOnce then draws markers through the marker controller.
        context = getActivity();
        presenter = new SearchPresenter(this);
        presenter.init();
        initMapControls();
        loadResultsOnce();
        StatisticsUtils.onEvent(context, "TJ20_SEARCH_RESULT_SHOW");
        ((SearchContract.View) getViewHolder()).bindParams(((SearchContract.Model) getDataManager()).getSearchParams());
        return ((SearchContract.View) getViewHolder()).getView();
    }

    @Override
    public void setupViewHolder() {
        super.setupViewHolder();
        ((SearchContract.View) getViewHolder()).setListener(this);
    }

    @Override
    public void setupDataManager() {
        super.setupDataManager();
        ((SearchContract.Model) getDataManager()).loadArguments(getArguments());
    }

    private void initMapControls() {
        presenter.getMapControls().bindMapView(((SearchContract.View) getViewHolder()).getMapView());
        // This listener only records a statistics event for zoom in or zoom out; any other action
        // is ignored.
        presenter.getMapControls().bindZoomSwitch(((SearchContract.View) getViewHolder()).getZoomView(), new MapZoomSwitchView.OnSwitchClickListener() {
            @Override
            public void onSwitchClick(int action) {
                switch (action) {
                    case MapZoomSwitchView.ZOOM_IN:
                        StatisticsUtils.onEvent(context, "ID_CP_MAIN_BIG");
                        break;

                    case MapZoomSwitchView.ZOOM_OUT:
                        StatisticsUtils.onEvent(context, "ID_CP_MAIN_SMALL");
                        break;
                }
            }
        });
        presenter.getMapControls().bindLocateView(((SearchContract.View) getViewHolder()).getLocateView());
    }


    private void launchCamera() {

        // Returns without a word when the fragment is detached, when the model says shooting is
        // not allowed, or when location is blocked or not yet ready.
        if (!isAdded() || !((SearchContract.Model) getDataManager()).canShoot() || isLocationBlocked(context) || !isLocationReady(context)) {
            return;
        }

        Intent intent = new Intent();
        intent.setClass(context, CameraActivity.class);
        intent.putExtra("extra_need_wifi", true);
        PictureWifiManager.getInstance().setCurrUUID(UUIDUtil.getUUID(), true);
        intent.putExtra("search_text", getArguments().getString("search_text"));
        intent.putExtra("search_result_list_price", ((SearchContract.Model) getDataManager()).getSearchPrice());
        // accuracy is a string that is parsed here. A non-numeric value throws
        // NumberFormatException, and then the camera is not started.
        intent.putExtra("shootedAccuracy", Integer.parseInt(((SearchContract.Model) getDataManager()).getShootConfig().params.accuracy));
        intent.putExtra("compress_value", ((SearchContract.Model) getDataManager()).getShootConfig().params.compressValue);
        intent.putExtra(SHOOTED_DISTANCE, -1);
        intent.putExtra(NEED_LOCATION, true);
        intent.putExtra(SEARCH_MAP_CALL, SEARCH_MAP_CALL);
        intent.putExtra("takePicPath", PathManager.getInstance().getPicturePath());
        // The result arrives in onActivityResult under REQUEST_CODE_CAMERA.
        startActivityForResult(intent, REQUEST_CODE_CAMERA);

        StatisticsUtils.onEvent(context, "TJ20_MINING_XZ_CLICK");
    }

    private void showSearchResults() {
        // A null list and an empty list both show the toast. showMarkers still receives the same
        // list afterwards.
        if (((SearchContract.Model) getDataManager()).getResults() == null || ((SearchContract.Model) getDataManager()).getResults().size() == 0) {
            showToast("恭喜，发现新增金矿");
        }

        presenter.getMarkerController().showMarkers(((SearchContract.Model) getDataManager()).getResults());
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();

        // Posted to handler, so the redraw runs on a later main-thread pass after onResume
        // returns. It repeats on every resume, regardless of resultsLoaded.
        handler.post(new Runnable() {
            @Override
            public void run() {
                presenter.getMarkerController().showMarkers(((SearchContract.Model) getDataManager()).getResults());
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
        System.gc();

    }

    /**
     * Protected factory hooks through which createViewHolder and createDataManager get their
     * instances, so a subclass can supply other implementations.
     */
    protected SearchContract.View createView() {
        return new SearchView();
    }

    protected SearchContract.Model createModel() {
        return new SearchModelImpl();
    }

    @Override
    public Context getViewContext() {
        return context;
    }

    @Override
    public void onAddClick() {
        launchCamera();
        StatisticsUtils.onEvent(context, "GXD_ID_CP_XZ_CLICK");
    }

    @Override
    public void onBackClick() {
        finishFragment();
    }

    @Override
    public void onHomeClick() {
        // A logged-in user closes this fragment if a HomeRootFragmentActivity is already on the
        // activity stack, or otherwise starts one with page 0. A logged-out user goes to
        // CPMainActivity.
        if (UserSession.getInstance().isLoggedIn()) {
            if (ActivityStackUtils.hasActivityPushedStack(HomeRootFragmentActivity.class)) {
                finishFragment();
            } else {
                HomeRootFragmentActivity.startWithPage(context, 0);
            }
        } else {
            Intent intent = new Intent(context, CPMainActivity.class);
            context.startActivity(intent);
        }
    }

    @Override
    public boolean onMapTouch(View view, MotionEvent event) {
        // Any touch on the map closes this fragment.
        finishFragment();
        return false;
    }

    @Override
    public void openSearchList() {
        if (!isAdded()) {
            return;
        }

        // A non-empty list opens the list screen with the results. Otherwise the empty-list screen
        // receives only the search text and the prices. Both use request code 20, which
        // onActivityResult checks. The Serializable casts throw ClassCastException if the model's
        // objects are not serializable.
        if (((SearchContract.Model) getDataManager()).getResults() != null && ((SearchContract.Model) getDataManager()).getResults().size() != 0) {
            Intent intent = new Intent(context, CPSearchListActivity.class);
            intent.putExtra("search_result_list", (Serializable) ((SearchContract.Model) getDataManager()).getResults());
            intent.putExtra("search_text", getArguments().getString("search_text"));
            intent.putExtra("search_result_list_price", (Serializable) ((SearchContract.Model) getDataManager()).getPrices());
            startActivityForResult(intent, 20);
        } else {
            Intent intent = new Intent(context, CPSearchListNullActivity.class);
            intent.putExtra("search_text", getArguments().getString("search_text"));
            intent.putExtra("search_result_list_price", (Serializable) ((SearchContract.Model) getDataManager()).getPrices());
            startActivityForResult(intent, 20);
        }
        StatisticsUtils.onEvent(context, "TJ20_SEARCH_RESULT_LISTSHOW");
    }

    @Override
    public void onMarkerClick(Marker marker) {
        if (!isAdded()) {
            return;
        }

        StatisticsUtils.onEvent(context, "TJ20_SEARCH_RESULT_POI_CLICK", "1");
        // Each marker carries its PoiItem as its attached object. A marker with no object shows
        // the request-failed toast instead.
        PoiItem verifyPoiItem = (PoiItem) marker.getObject();
        if (verifyPoiItem != null) {
            // Types 20 and 22 open the right-POI screen, and type 21 opens a lane marker fragment
            // with the item under the key data. Any other type is marked with verifyFlag 1 and
            // then opens the cell screen when cellId is non-empty, or the main verify screen
            // otherwise.
            switch (verifyPoiItem.poiType) {
                case 20:
                case 22:
                    Intent intent = new Intent(context, CPVerifyRightPoiActivity.class);
                    intent.putExtra("verify_poi_object", verifyPoiItem);
                    startActivity(intent);
                    break;
                case 21:
                    UCTLaneMarkerFragment uctLaneMarkerFragment = new UCTLaneMarkerFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", verifyPoiItem);
                    uctLaneMarkerFragment.setArguments(bundle);
                    startFragment(uctLaneMarkerFragment);
                    break;
                default:
                    verifyPoiItem.verifyFlag = 1;
                    if (!TextUtils.isEmpty(verifyPoiItem.cellId)) {
                        CPVerifyCellActivity.show(getActivity(), verifyPoiItem);
                        break;
                    }
                    Intent mainIntent = new Intent();
                    mainIntent.setClass(context, CPVerifyMainPoiActivity.class);
                    mainIntent.putExtra("verify_poi_object", verifyPoiItem);
                    // Reuses REQUEST_CODE_CAMERA, so returning from this screen also closes the
                    // fragment when pendingRestore is set.
                    startActivityForResult(mainIntent, REQUEST_CODE_CAMERA);
                    break;
            }
        } else {
            Toast.makeText(context, getResources().getString(R.string.poi_request_failed), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onLocationUpdated(AMapLocation location) {
        // Usually does nothing, because onCreateView has already called loadResultsOnce and set
        // the guard. It uses the same guarded step, so results are never shown twice.
        if (!resultsLoaded) {
            showSearchResults();
            resultsLoaded = true;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {

            case REQUEST_CODE_CAMERA:
                if (SearchState.pendingRestore) {
                    finishFragment();
                }
                break;

            case 20:
                // Only result code 21 from either list screen closes this map. Any other result
                // leaves it open.
                if (resultCode == 21) {
                    finishFragment();
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void loadResultsOnce() {
        // Called from onCreateView, and through the listener interface as well. The guard keeps
        // the empty-results toast from appearing more than once.
        if (!resultsLoaded) {
            showSearchResults();
            resultsLoaded = true;
        }
    }

}

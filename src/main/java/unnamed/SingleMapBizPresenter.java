/*
 * Presenter that ties a controller to the map shared through SingleMapFragment. On pause it
 * unregisters from the fragment and pauses the controller's map, and on resume it registers and
 * resumes; both run after the superclass call. getMap returns the fragment's static map.
 */
package unnamed;

import com.amap.api.maps.AMap;
import com.autonavi.gxdtaojin.base.fragment.SingleMapFragment;

public class SingleMapBizPresenter<D extends BizData, C extends MapBizController>
        extends BaseBizPresenter<D, BizViewState, MapBizView, MapBizModel, C> {

    public SingleMapBizPresenter(MapConfig bizContext) {
        super(bizContext);
    }

    @Override
    public void onPause() {
        super.onPause();
        SingleMapFragment.unregister();
        ((MapBizController) getController()).pauseMap();
    }

    @Override
    public void onResume() {
        super.onResume();
        SingleMapFragment.register();
        ((MapBizController) getController()).resumeMap();
    }

    @Override
    public AMap getMap() {
        return SingleMapFragment.getMap();
    }
}

package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.autonavi.gxdlib.anynetwork.AnyNetworkManager;
import com.autonavi.gxdlib.anynetwork.AnyRequest;
import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.function.main.tasks.road.RoadTaskFilterInfo;
import com.autonavi.gxdtaojin.toolbox.retrofit.AnyAsyncCallback;

/**
 * Fetches the road tab's task types and award note (Urls.dlRoadTaskFilter) into TaskFilter before
 * the tab asks for a region's roads, so the request carries a type the server knows.
 */
public class TaskLoader {

    public interface Callback {
        void onLoaded();
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The callback runs on the main thread once the answer is in, and after a failure too: the
     * roads are then asked for with the types last known.
     */
    public void load(final Callback callback) {
        AnyRequest request = new AnyRequest();
        request.setRequestType(0);
        request.setUrl(Urls.dlRoadTaskFilter);
        AnyNetworkManager.getInstance().getGlobalAnyNetwork().asyncRequest(request, new AnyAsyncCallback<RoadTaskFilterInfo>() {
            @Override
            public void onRequestSuccess(RoadTaskFilterInfo data) {
                if (data != null) {
                    TaskFilter.getInstance().setFilterInfo(data);
                }
                finish(callback);
            }

            @Override
            public void onRequestFailure(Throwable t) {
                finish(callback);
            }
        });
    }

    private void finish(final Callback callback) {
        if (callback != null) {
            mainHandler.post(callback::onLoaded);
        }
    }
}

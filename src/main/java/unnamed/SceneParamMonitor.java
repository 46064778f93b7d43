/*
 * Tracks a scene number pushed through host parameter changes and reports whether it equals the
 * scene given at construction. start and stop add and remove the parameter listener. Each change
 * is posted to the inherited handler and parsed as JSON, and its "loc_scene" value is stored in
 * pendingTaskId. The inherited listener is told only when that value differs from lastTaskId, and
 * isRunning compares pendingTaskId with targetScene.
 */
package unnamed;

import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.icecream.IcecreamHostUtils;
import com.amap.location.support.icecream.IcecreamParamListener;
import com.amap.location.support.log.ALLog;

import org.json.JSONObject;

public class SceneParamMonitor extends IceGatherer {
    public int targetScene;

    public IcecreamParamListener paramListener = new IcecreamParamListener() {
        @Override
        public void onParamChanged(String param) {
            // Read once into a local so the null check and the post use the same handler; with no
            // handler the change is dropped.
            AmapHandler currentHandler = handler;
            if (currentHandler!=null) {
                currentHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject json = new JSONObject(param);
                            // -100023 marks a missing scene value
                            int key = json.optInt("loc_scene", -100023);
                            // A missing key, or a value that is not a number, leaves both ids
                            // unchanged; malformed JSON is caught and logged below.
                            if(key == -100023){
                                return;
                            }
                            pendingTaskId = key;
                            if(lastTaskId!=pendingTaskId){
                                listener.onSceneChanged();
                            }
                            lastTaskId = pendingTaskId;

                        } catch (Exception e) {
                            ALLog.d(e);
                        }
                    }
                });
            }
        }
    };


    public SceneParamMonitor(AmapLooper direct, GatherSource source, int targetScene) {
        super(direct, source);
        this.targetScene = targetScene;
    }


    @Override
    public void start() {
        IcecreamHostUtils.addParamListener(paramListener);
    }

    @Override
    public void stop() {
        IcecreamHostUtils.removeParamListener(paramListener);
    }

    @Override
    public boolean isRunning() {
        return pendingTaskId == targetScene;
    }
}

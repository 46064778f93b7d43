/*
 * Watches the scene attribute of incoming locations; once the same scene has held for three
 * consecutive updates, it decides whether that scene equals targetScene with confidence at least
 * minConfidence. start and stop add and remove the listener through IcecreamHostUtils. The
 * decision goes into the inherited currentTaskId, the listener's onChanged runs only when the
 * decision flips, and isRunning is true while it is 1.
 */
package unnamed;

import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.icecream.IcecreamHostUtils;
import com.amap.location.support.signal.gnss.AmapLocationListener;

public class SceneLocationStrategy extends IceGatherer
{
  public int lastScene;
  public AmapLocationListener locationListener = new AmapLocationListener("gather_stgy")
  {
    public int stableCount = 3;

    @Override
    public void onLocationChanged(AmapLocation location)
    {
      if (location == null) {
        return;
      }

      int scene = location.getOptAttrInt("scence", -1);
      int confidence = location.getOptAttrInt("confidence", 0);

      // 场景编号转为位掩码
      int mask = (scene == -1) ? -1 : 1 << scene - 1;

      // Shift binds looser than minus, so scene 3 gives mask 1 << 2 = 4, and targetScene must be
      // given in this mask form. Any change of mask restarts the count.
      if (lastScene != mask) {
        stableCount = 0;
      }

      this.stableCount += 1;

      // Example: masks 4, 4, 4 give counts 1, 2, 3, so the third update decides; each later 4
      // decides again.
      if (this.stableCount >= 3) {
        SceneLocationStrategy.this.currentTaskId = (mask == SceneLocationStrategy.this.targetScene) && (confidence >= SceneLocationStrategy.this.minConfidence) ? 1 : 0;

        if (SceneLocationStrategy.this.lastTaskId != SceneLocationStrategy.this.currentTaskId) {
          SceneLocationStrategy.this.listener.onChanged();
        }
        SceneLocationStrategy.this.lastTaskId = SceneLocationStrategy.this.currentTaskId;
      }
      lastScene = mask;
    }

    @Override
    public void onProviderDisabled(String provider)
    {
    }

    @Override
    public void onProviderEnabled(String provider)
    {
    }

    @Override
    public void onStatusChanged(String provider, int status) {
    }
  };
  public int targetScene;
  public int minConfidence;

  public SceneLocationStrategy(AmapLooper looper, GatherCallback listener, int targetScene, int minConfidence)
  {
    super(looper, listener);
    this.targetScene = targetScene;
    this.minConfidence = minConfidence;
  }

  @Override
  public void start()
  {
    IcecreamHostUtils.addLocationListener(this.locationListener);
  }

  @Override
  public void stop()
  {
    IcecreamHostUtils.removeLocationListener(this.locationListener);
  }

  @Override
  public boolean isRunning()
  {
    return this.currentTaskId == 1;
  }
}

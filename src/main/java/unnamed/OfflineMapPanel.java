/*
 * Base for offline map panels: subclasses supply data loading, layout creation, view binding and
 * release, while the base keeps the host activity given to setActivity.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;

import com.amap.api.maps.offlinemap.OfflineMapActivity;

public abstract class OfflineMapPanel {

  public OfflineMapActivity activity = null;

  public abstract void initData();

  public abstract RelativeLayout createLayout();

  public abstract void bindView(View view);

  public abstract void release();

  public boolean isEnabled() {
    return true;
  }

  public final int dpToPx(float dpValue) {
    if (activity != null) {
      // Scales by densityDpi/160 and rounds half up; for example, 10dp at 480 dpi gives 10*3+0.5,
      // which truncates to 30.
      final float scale = activity.getResources().getDisplayMetrics().densityDpi / 160F;
      return (int) (dpValue * scale + 0.5f);

    } else {
      return (int) dpValue;
    }
  }

  public final void showScreen() {
    activity.showScr();
  }

  public final void setActivity(OfflineMapActivity activity) {
    this.activity = activity;
  }
}

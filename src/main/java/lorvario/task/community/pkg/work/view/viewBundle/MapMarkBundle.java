/*
 * Data for one map mark: either the main point, or a photo location with its submit state and
 * shooting orientation.
 */
package lorvario.task.community.pkg.work.view.viewBundle;

import com.amap.api.maps.model.LatLng;

public class MapMarkBundle {

    public LatLng latLng;

    /**
     * 提交状态
     */
    public int submitState;

    /**
     * 是否为点位
     */
    public boolean isShowPoint;

    /**
     * 主点状态
     */
    public int mainPointStatus;

    /**
     * 拍摄方位角
     */
    public double shootOrientation;
}

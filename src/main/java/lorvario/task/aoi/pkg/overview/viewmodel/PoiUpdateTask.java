/*
 * Writes shoot distances from a camera-distance response into the matching stored SinglePoi rows.
 * run looks up each entry by order id through SinglePoiDao, sets its shoot distance, and updates
 * every found row in one call; entries with no stored point are skipped.
 */
package lorvario.task.aoi.pkg.overview.viewmodel;

import java.util.ArrayList;
import java.util.List;

import lorvario.taskdb.database.CommunityDatabase;
import lorvario.taskdb.database.entity.SinglePoi;

import lorvario.task.aoi.pkg.overview.model.entity.CameraDistanceResponse;
import lorvario.taskdb.database.dao.SinglePoiDao;

public class PoiUpdateTask implements Runnable {

    public final OverviewViewModel owner;
    /**
     * A raw list. Each element must be a CameraDistanceResponse.ShootDistances, or run throws
     * ClassCastException.
     */
    public final List pois;

    public PoiUpdateTask(OverviewViewModel owner, List pois) {
        this.owner = owner;
        this.pois = pois;
    }

    @Override
    public void run() {
        if (pois!=null&&pois.size()>0){
            SinglePoiDao dao =  CommunityDatabase.getInstance().getSinglePoiDao();
            List<SinglePoi> list = new ArrayList<>();
            for (int i = 0;i<pois.size();i++) {
                SinglePoi singlePoi = dao.querySinglePoiWithOrderID(((CameraDistanceResponse.ShootDistances)pois.get(i)).orderId);
                if (singlePoi!=null){
                    singlePoi.setShootDistance(((CameraDistanceResponse.ShootDistances) pois.get(i)).shootDistance);
                    list.add(singlePoi);
                }
            }
            // No update call is made when no order id matched.
            if (list.size()>0){
                dao.updateSinglePoiList(list);
            }
        }
    }
}

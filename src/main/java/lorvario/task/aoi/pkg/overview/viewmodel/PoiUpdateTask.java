package lorvario.task.aoi.pkg.overview.viewmodel;

import java.util.ArrayList;
import java.util.List;

import lorvario.taskdb.database.CommunityDatabase;
import lorvario.taskdb.database.entity.SinglePoi;

import unnamed.ShootDistanceInfo;
import unnamed.SinglePoiDao;

/**
 * Copies server shoot distances onto stored points. Ids with no stored row are skipped, and all
 * matches are saved in one batch update, which is skipped when nothing matched.
 */
public class PoiUpdateTask implements Runnable {

    public final OverviewViewModel owner;
    public final List pois;

    public PoiUpdateTask(OverviewViewModel owner, List pois) {
        this.owner = owner;
        this.pois = pois;
    }

    @Override
    public void run() {
        if (pois!=null&&pois.size()>0){
            SinglePoiDao dao =  CommunityDatabase.getInstance().getSyncDao();
            List<SinglePoi> list = new ArrayList<>();
            for (int i = 0;i<pois.size();i++) {
                SinglePoi singlePoi = dao.getById(((ShootDistanceInfo.Item)pois.get(i)).poiId);
                if (singlePoi!=null){
                    singlePoi.setShootDistance(((ShootDistanceInfo.Item) pois.get(i)).distance);
                    list.add(singlePoi);
                }
            }
            if (list.size()>0){
                dao.updateAll(list);
            }
        }
    }
}

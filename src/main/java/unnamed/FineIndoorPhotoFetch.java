/*
 * A router task that reads fine indoor photos for one zhudian from the FineIndoorDatabase photo
 * DAO, choosing the query by photo type. parseParams fills the fields from the keyword map,
 * checkParams requires a zhudian id, and execute passes the fields to getPhotos and wraps the list
 * with buildResult. countPhotos uses the same type dispatch but returns a row count.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.prinefen.router.logic.annotation.Logic;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lorvario.taskdb.database.fineindoor.FineIndoorDatabase;
import lorvario.taskdb.database.fineindoor.entity.FineIndoorPhoto;

@Logic("精细化室内.获取所有照片")
public class FineIndoorPhotoFetch extends BaseTask {

    public final static String ZHUDIAN_ID_KEY = "zhudian_id";
    public final static String FLOOR_NAME_KEY = "floor_name";
    public final static String SHOP_ID_KEY = "shop_id";
    public final static String PHOTO_TYPE_KEY = "photo_type";

    public String zhudianId;
    public String floorName;
    public String shopId;

    public int photoType;

    public FineIndoorPhotoFetch() {

    }

    public static List<FineIndoorPhoto> getPhotos(String zhudianId,
                                                  String floorName,
                                                  String shopId,
                                                  int photoType) {
        // A photo type outside 1 to 5 matches no case, so the method returns this empty list
        // rather than null.
        List<FineIndoorPhoto> photos = new ArrayList<>();
        switch (photoType) {
            case 1:
            case 2: {
                // Types 1 and 2 filter only by zhudian id and type; floorName and shopId are
                // ignored.
                photos = FineIndoorDatabase.getInstance().getPhotoDao().getByType(zhudianId, photoType);
            }
            break;
            case 3:
            case 4: {
                // For type 3 a null or empty floor name is passed as "", while type 4 passes
                // floorName unchanged, null included.
                if (photoType == 3) {
                    if (TextUtils.isEmpty(floorName)) {
                        photos = FineIndoorDatabase.getInstance().getPhotoDao().getByFloor(zhudianId, "", photoType);
                    } else {
                        photos = FineIndoorDatabase.getInstance().getPhotoDao().getByFloor(zhudianId, floorName, photoType);
                    }
                } else {
                    photos = FineIndoorDatabase.getInstance().getPhotoDao().getByFloor(zhudianId, floorName, photoType);
                }
            }
            break;
            case 5: {
                // Type 5 filters by zhudian and shop only; photoType is not passed to the query.
                photos = FineIndoorDatabase.getInstance().getPhotoDao().getByShop(zhudianId, shopId);
            }
            break;
        }
        return photos;
    }

    public static int countPhotos(String zhudianId,
                                  String floorName,
                                  String shopId,
                                  int photoType) {
        // An unknown photo type skips every case and returns 0.
        int count = 0;
        switch (photoType) {
            case 1:
            case 2: {
                count = FineIndoorDatabase.getInstance().getPhotoDao().countByType(zhudianId, photoType);
            }
            break;
            case 3:
            case 4: {
                // Unlike getPhotos, type 3 passes floorName here without turning null into "".
                count = FineIndoorDatabase.getInstance().getPhotoDao().countByFloor(zhudianId, floorName, photoType);
            }
            break;
            case 5: {
                count = FineIndoorDatabase.getInstance().getPhotoDao().countByShop(zhudianId, shopId);
            }
            break;
        }
        return count;
    }

    @Override
    public void parseParams(@NonNull Map kwargs) {
        super.parseParams(kwargs);
        zhudianId = getString(kwargs, ZHUDIAN_ID_KEY);
        floorName = getString(kwargs, FLOOR_NAME_KEY);
        shopId = getString(kwargs, SHOP_ID_KEY);
        photoType = getInt(kwargs, PHOTO_TYPE_KEY);
    }

    @Override
    public boolean checkParams() {
        // Only zhudianId is required; floorName and shopId may stay null, and photoType is
        // whatever getInt returned.
        return super.checkParams() && zhudianId != null;
    }

    @NonNull
    @Override
    public ResultState execute() {
        List<FineIndoorPhoto> photos = getPhotos(zhudianId, floorName, shopId, photoType);
        return buildResult(4, photos);
    }
}

/*
 * Data access for pack task pictures in table pack_taskdata_list, through a dao fetched from
 * ServiceLocator2 when the eagerly built singleton is created. It counts pictures, saves them with
 * encoded content, deletes them and sums tag counts for the current user. The static picture cache
 * keyed by picture id is only pruned here.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.autonavi.gxdtaojin.data.PackTaskDataInfo;
import com.autonavi.gxdtaojin.toolbox.database.PackTaskDataSqlInfo;

import java.util.HashMap;

public class PackTaskDataManager {

    public static PackTaskDataManager INSTANCE = new PackTaskDataManager();

    public final PackTaskDataDao dao = ServiceLocator2.getInstance().getService(PackTaskDataDao.class);

    public static HashMap<String, PackTaskDataInfo> pictureCache = new HashMap<String, PackTaskDataInfo>();
    
    public static PackTaskDataManager getInstance() {
	return INSTANCE;
    }
	

    public int getPictureCount(String taskID){
    	// A missing dao yields 0 rather than a failure.
    	if (dao==null) {
			return 0;
		}
    	int count=dao.countPictures(taskID);
		return count;
    }
    
    public long savePackTask(PackTaskDataInfo packTaskDataInfo) {
    	
    	try {
    		PackTaskDataSqlInfo sqlInfo=packTaskDataInfo.generateSqlInfo();
    		// The picture content is replaced by its CipherHelper encoding before the insert; any
    		// exception, including one from encoding, makes the method return -1.
    		sqlInfo.mPictureContent=CipherHelper.getInstance().encode(sqlInfo.mPictureContent);
    		return dao.insert(sqlInfo);
    	} catch (Exception e) {
			e.printStackTrace();
		}
	
		return -1;
    }
    
    public void deletePicture(final String taskID, final String pictureID) {
    	
    	try {
			dao.deletePicture(taskID, pictureID);
			// The cache entry is dropped only after the database delete returns without throwing.
			pictureCache.remove(pictureID);
		} catch (Exception e) {
			e.printStackTrace();
		}
	
    }
    public int sumTagCount(String taskID,StringBuilder deletePictureIDBulider) {
		int tag_count=0;
		Cursor cursor=null;
		try {
			SQLiteDatabase db = dao.getDatabase();
			StringBuilder sb=new StringBuilder();
			
			sb.append("task_id").append(" = ?");
			sb.append(" and ");
			sb.append("road_event").append("=0");//非道路事件
			sb.append(" and ");
			sb.append("user_id").append(" = ?");
			String userId = String.valueOf(UserInfoManager.getInstance().getUserInfoId());
			sb.append(" and ");
			sb.append("street_gate").append("!=1");
			// The builder's text is appended verbatim after "not in", so it must already be a
			// parenthesized list such as ('a','b'); two characters or fewer, like (), skip the
			// clause.
			if(deletePictureIDBulider.length()>2){
				sb.append(" and ");
				sb.append("pic_id").append(" not in ").append(deletePictureIDBulider);
			}
			  
				String[] selectionArgs = {String.valueOf(taskID), userId};
				cursor = db.query("pack_taskdata_list", null,sb.toString(), selectionArgs, null,null, null);
				if (cursor != null) {  

					while (cursor.moveToNext()) {
						
						tag_count+=cursor.getInt(cursor.getColumnIndex("tag_count"));
					}
					
					// Sum of tag_count over the matching rows; 0 when the query gives no cursor,
					// and the partial sum reached so far if an exception interrupts the loop.
					return tag_count;
				}  
	    } catch (Exception e) {
		e.printStackTrace();
		return tag_count;
	    } finally {
		if (cursor != null) {
		    cursor.close();
		}
	    }

	return 0;
    }
    

}

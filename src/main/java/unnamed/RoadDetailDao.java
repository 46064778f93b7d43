/*
 * Data access for PoiRoadDetailSql rows keyed by task id and picture id, built on BaseDAO. Each
 * query method builds a literal SQL where clause, passing every value through escape, and hands it
 * to the inherited query, update, delete or count helpers. The list and count methods also
 * restrict rows to the current user's id from UserInfoManager.
 */
package unnamed;

import android.content.ContentValues;

import com.alsavio.gxddb.BaseDBTable;
import com.alsavio.gxddb.dao.BaseDAO;
import com.alsavio.gxddb.orm.ORMUtil;

import com.autonavi.gxdtaojin.toolbox.database.PoiRoadDetailSql;

import java.util.List;

public class RoadDetailDao extends BaseDAO {

    public RoadDetailDao(BaseDBTable table) {
        super(table);
    }

    // 转义单引号，防止SQL注入
    private static String escape(Object value) {
        // Doubles each single quote so a value stays inside its quoted literal, e.g. it's becomes
        // it''s; String.valueOf turns null into the text null.
        return String.valueOf(value).replace("'", "''");
    }

    /**
     * @param tId 任务id
     * @param pId 图片id
     */
    public PoiRoadDetailSql findByPicture(final String tId, final String pId) {
        String whereClause = new StringBuffer()
                .append("pic_id = '")
                .append(escape(pId))
                .append("'")
                .append(" AND ")
                .append("task_id = '")
                .append(escape(tId))
                .append("'")
                .toString();

        // Yields a single PoiRoadDetailSql for the picture within the task.
        return mQuery.query(null, whereClause, null, null, null, PoiRoadDetailSql.class);
    }

    public List<PoiRoadDetailSql> findUnsubmitted(final String tId) {

        // Matches rows for this task and the current user whose isSubmitted column is 0.
        String whereClause = new StringBuffer()
                .append("task_id = '")
                .append(escape(tId))
                .append("'")
                .append(" AND ")
                .append("user_id = '")
                .append(escape(UserInfoManager.getInstance().getUserInfoId()))
                .append("'")
                .append(" AND ")
                .append("isSubmitted = 0")
                .toString();

        return mQuery.queryAll(null, whereClause, null, null, null, PoiRoadDetailSql.class);
    }

    public int updateByPicture(PoiRoadDetailSql poi) {
        StringBuilder where = new StringBuilder("pic_id = '")
                .append(escape(poi.mPictureId))
                .append("'")
                .append(" AND ")
                .append("task_id = '")
                .append(escape(poi.mTaskId))
                .append("'");

        // Matches by the picture and task ids held in poi and writes the values from
        // poi.toValues(); returns the count from update.
        return update(where.toString(), poi.toValues());
    }

    public void deleteAll() {
        // Passes no where clause to the inherited delete.
        delete(null);
    }

    /**
     * @param tId 任务id
     * @param pId 图片id
     */
    public void deleteByPicture(final String tId, final String pId) {
        String whereClause = new StringBuffer()
                .append("pic_id = '")
                .append(escape(pId))
                .append("'")
                .append(" AND ")
                .append("task_id = '")
                .append(escape(tId))
                .append("'")
                .toString();

        super.delete(whereClause);
    }

    public void deleteByTask(final String tId) {
        String whereClause = new StringBuffer()
                .append("task_id = '")
                .append(escape(tId))
                .append("'")
                .toString();

        super.delete(whereClause);
    }

    public int countByTask(final String tId) {
        String whereClause = new StringBuffer()
                .append("task_id = '")
                .append(escape(tId))
                .append("'")
                .append(" AND ")
                .append("user_id = '")
                .append(escape(UserInfoManager.getInstance().getUserInfoId()))
                .append("'")
                .toString();
        // Counts every row of the task for the current user, submitted or not, unlike
        // countUnsubmitted.
        return super.querySumCount(whereClause);
    }

    public int countUnsubmitted(final String tId) {
        String whereClause = new StringBuffer()
                .append("task_id = '")
                .append(escape(tId))
                .append("'")
                .append(" AND ")
                .append("user_id = '")
                .append(escape(UserInfoManager.getInstance().getUserInfoId()))
                .append("'")
                .append(" AND ")
                .append("isSubmitted = 0")
                .toString();
        return super.querySumCount(whereClause);
    }

    public long insert(PoiRoadDetailSql pickedRoad) {
        ContentValues cv = new ContentValues();
        // ORMUtil fills the ContentValues from the object's runtime class before the insert; the
        // method returns mInsert's result.
        ORMUtil.getInstance().ormInsert(pickedRoad.getClass(), pickedRoad, cv);
        return mInsert.insert(cv);
    }
}

package com.autonavi.gxdtaojin.toolbox.database;

import com.alsavio.gxddb.dao.DAOFactoryImpl;

/**
 * This is the process-wide entry point to the statistics DAO, and it turns the DAO's numeric
 * results into booleans.
 */
public class GTRecordCountManager {

    /**
     * The instance is created eagerly when the class is first used, and the DAO is built at that
     * moment.
     */
    private static GTRecordCountManager sInstance = new GTRecordCountManager();

    public static GTRecordCountManager getInstance() {
        return sInstance;
    }

    private final GTRecordCountDAO recordCountDAO;

    private GTRecordCountManager() {
        // Every method checks recordCountDAO for null before use and returns null or false instead
        // of throwing.
        recordCountDAO = DAOFactoryImpl.getInstance().buildDAO(GTRecordCountDAO.class);
    }

    public GTRecordCountSqlInfo getInfoForUserId(String userId) {
        if (userId == null || recordCountDAO == null) {
            return null;
        }

        return recordCountDAO.getInfoForUserId(userId);
    }

    /**
     * 增加user统计数据
     *
     * @param mRecordCountSqlInfo
     * @return 增加用户统计数据的SQL操作返回值
     */
    public boolean insertSqlInfo(GTRecordCountSqlInfo mRecordCountSqlInfo) {
        // A null record is rejected here. An empty user id is filled in later by the DAO.
        if (mRecordCountSqlInfo == null || recordCountDAO == null) {
            return false;
        }
        long ret = recordCountDAO.insertSqlInfo(mRecordCountSqlInfo);

        // Any non-negative result counts as success.
        return (ret >= 0);
    }

    /**
     * 更新用户面块统计数据
     *
     * @param check 面块抽点量
     * @param result 面块合格量
     * @param userId 用户ID
     * @return true更新成功 false更新失败
     */
    public boolean updateAreaInfo(int check, int result, String userId) {
        if (userId == null || recordCountDAO == null) {
            return false;
        }

        // A DAO result of 0 also counts as success. Only the DAO's -1 for a null id maps to false.
        return (recordCountDAO.updateAreaInfo(check, result, userId) >= 0);
    }

    /**
     * 更新用户小区统计数据
     *
     * @param check 小区抽点量
     * @param result 小区合格量
     * @param userId 用户ID
     * @return true更新成功 false更新失败
     */
    public boolean updateCommunityPackInfo(int check, int result, String userId) {
        if (userId == null || recordCountDAO == null) {
            return false;
        }

        return (recordCountDAO.updateCommunityInfo(check, result, userId) >= 0);
    }

    /**
     * 更新用户编辑POI统计数据
     *
     * @param result POI编辑的数量
     * @param userId 用户ID
     * @return true更新成功 false更新失败
     */
    public boolean updateEditInfo(int result, String userId) {
        if (userId == null || recordCountDAO == null) {
            return false;
        }

        return (recordCountDAO.updateEditInfo(result, userId) >= 0);
    }

    /**
     * 更新用户室内统计数据
     *
     * @param check 室内抽点量
     * @param userId 用户ID
     * @return true更新成功 false更新失败
     */
    public boolean updateIndoorInfo(int check, int valid, int invalid, String userId) {
        if (userId == null || recordCountDAO == null) {
            return false;
        }

        // The arguments are passed on in the order check, valid, invalid, the same order the DAO
        // expects.
        return (recordCountDAO.updateIndoorInfo(check, valid, invalid, userId) >= 0);
    }

    /**
     * 更新用户POI统计数据
     *
     * @param check POI抽点量
     * @param valid POI合格点数量
     * @param invalid POI无效点数量
     * @param userId 用户ID
     * @return true更新成功 false更新失败
     */
    public boolean updatePoiInfo(int check, int valid, int invalid, String userId) {
        if (userId == null || recordCountDAO == null) {
            return false;
        }

        return (recordCountDAO.updatePoiInfo(check, valid, invalid, userId) >= 0);
    }

    /**
     * 更新用户道路统计数据
     *
     * @param check 道路抽点量
     * @param result 道路合格量
     * @param userId 用户ID
     * @return true更新成功 false更新失败
     */
    public boolean updateRoadInfo(int check, int result, String userId) {
        if (userId == null || recordCountDAO == null) {
            return false;
        }

        return (recordCountDAO.updateRoadInfo(check, result, userId) >= 0);
    }

    /**
     * 更新用户道路包统计数据
     *
     * @param check 道路包抽点量
     * @param result 道路包合格量
     * @param userId 用户ID
     * @return true更新成功 false更新失败
     */
    public boolean updateRoadpackInfo(int check, int result, String userId) {
        if (userId == null || recordCountDAO == null) {
            return false;
        }

        return (recordCountDAO.updateRoadpackInfo(check, result, userId) >= 0);
    }

    /**
     * 更新user统计数据
     *
     * @param mRecordCountSqlInfo
     * @return true更新成功 false更新失败
     */
    public boolean updateSqlInfo(GTRecordCountSqlInfo mRecordCountSqlInfo) {
        // A record whose mUserId is null passes this check, and the DAO then returns -1, which
        // gives false.
        if (mRecordCountSqlInfo == null || recordCountDAO == null) {
            return false;
        }

        long ret = recordCountDAO.updateSqlInfo(mRecordCountSqlInfo);

        return (ret >= 0);
    }

    /**
     * 更新圈地POI统计
     *
     * @param result 圈地POI数量
     * @param userId 用户ID
     * @return true更新成功 false更新失败
     */
    public boolean updateYardPoiInfo(int check, int result, String userId) {
        if (userId == null || recordCountDAO == null) {
            return false;
        }

        return (recordCountDAO.updateYardPoiInfo(check, result, userId) >= 0);
    }

}

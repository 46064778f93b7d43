/*
 * Deletes rows of the DAO's table that match a raw WHERE string; a null selection deletes every
 * row.
 */
package com.autonavi.gxdtaojin.database;

public class Delete extends Sql{

    public Delete(BaseDAO daoImpl) {
        super(daoImpl);
    }

    public long delete(String selection){
      return  mDao.getDatabase().delete(mDao.getTableName(), selection, null);
    }

}

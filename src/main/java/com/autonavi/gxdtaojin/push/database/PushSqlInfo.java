/*
 * Holds one row of the push table. Each @ORM field names its Push_Info_Column column, which the
 * DAO's ORM helper uses to build insert values, and query results come back as this type.
 */
package com.autonavi.gxdtaojin.push.database;

import com.autonavi.gxdtaojin.base.GlobalCacheKt;
import com.alsavio.gxddb.orm.ORM;

import java.io.Serializable;

/**
 * 数据库Push信息
 */
public class PushSqlInfo implements Serializable {
    public PushSqlInfo() {
        // Defaults to the logged-in user's ID; PushInfoDataManager overwrites it with the push
        // user ID when this is empty.
        userId = GlobalCacheKt.getUserInfo().mUserId;
    }

    @ORM(mappingColumn = Push_Info_Column.PUSH_BODY)
    public String pushBody;//推送消息主体

    @ORM(mappingColumn = Push_Info_Column.USER_ID)
    public String userId;//用户ID

    @ORM(mappingColumn = Push_Info_Column.PUSH_CONTENT)
    public String pushContent;//推送信息
    @ORM(mappingColumn = Push_Info_Column.PUSH_FEATURE_NAME)
    public String pushFeatureName;//特征值
    @ORM(mappingColumn = Push_Info_Column.PUSH_ID)
    public String pushId;//推送ID
    @ORM(mappingColumn = Push_Info_Column.PUSH_SRC_APP)
    public String pushSourceApp;//来源应用
    @ORM(mappingColumn = Push_Info_Column.PUSH_TIME)
    public long pushTime;//推送时间
    @ORM(mappingColumn = Push_Info_Column.PUSH_TITLE)
    public String pushTitle;//推送标题
    @ORM(mappingColumn = Push_Info_Column.PUSH_READ_STATUS)
    public int readStatus;//推送信息阅读状态

    private static final long serialVersionUID = 20160717L;//当前对象版本号
}

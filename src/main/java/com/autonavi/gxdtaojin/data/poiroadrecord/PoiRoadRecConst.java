/*
 * Shared string keys for reading and writing server fields of POI and road recording tasks, plus
 * int code and state constants and one stateless helper that maps a server status number to a
 * local one. Several key constants carry the same text, so either name reads the same field, and
 * several int constants share a value.
 */
package com.autonavi.gxdtaojin.data.poiroadrecord;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public final class PoiRoadRecConst
{
	// pic_url
	public static final String picUrl = "pic_url";
	// pic_seq
	public static final String picSeq = "pic_seq";
	// reason
	public static final String reason = "reason";
	/**
	 * nameValue and nameKey are both "name", so either constant addresses the same field.
	 */
	public static final String nameValue = "name";
	public static final String list = "list";

	// db_id
	public static final String dbId = "db_id";
	// name
	public static final String nameKey = "name";
	// p_final_time
	public static final String pFinalTime = "p_final_time";

	public static final String info = "info";
	public static final String taskId = "task_id";
	public static final String errno = "errno";
	public static final String errinfo = "errinfo";
	// 是否黑名单信息
	public static final String isMtBlack = "is_mt_black";
	public static final String tips = "tips";
	public static final String discount = "discount";
	public static final String discountContent = "discountContent";
	public static final String discountReason = "discount_reason";

	// money
	public static final String money = "money";
	// pic_id
	public static final String picId = "pic_id";
	// p_money
	public static final String pMoney = "p_money";

	public static final String taskType = "task_type";
	public static final String roadId = "road_id";
	public static final String isTrust = "is_trust";
	public static final String successNum = "success_num";
	public static final String failedNum = "failed_num";
	/**
	 * codeNone holds the key "task_num" and taskCount below holds "total_price"; the string, not
	 * the constant name, decides which field is read.
	 */
	public static final String codeNone = "task_num";

	public static final String titleInfo = "title_info";
	public static final String taskCount = "total_price";
	public static final String picNum = "pic_num";
	
	public static final String packageNum = "package_num";
	public static final String packageId = "package_id";
	public static final String packageName = "package_name";
	public static final String todoNum = "todo_num";

	public static final String locX = "loc_x";
	public static final String locY = "loc_y";
	public static final String linjieDoorFlag = "linjie_door_flag";

	// 是否关店
	public static final String closedShop = "closed_shop";
	public static final String sdkInfo = "sdk_info";

	public static final String pnum = "pnum";
	public static final String passFlag = "pass_flag";

	public static final String rotate = "rotate";
	public static final String width = "width";
	public static final String height = "height";
	public static final String shootInterval = "shoot_interval";
	public static final String actualShootInterval = "actual_shoot_interval";
	public static final String lng = "lng";
	public static final String lat = "lat";
	
	public static final String time = "time";
	
	public static final String isMock = "is_mock";
	
	//审核失败原因
    public final static String audit_reason = "audit_reason";
    /**
     * Same text as money above, so both constants address one field.
     */
    public final static String moneyAlt = "money";
    public final static String auditType = "audit_type";
    public final static String finishRate = "finish_rate";
    public final static String eventRate = "event_rate";
    public final static String editOrigName = "edit_orig_name";
    public final static String editAuditReason = "edit_audit_reason";
    public final static String finishTime = "finish_time";
    
    public static final String poiNum = "poi_num";
    public static final String shootAuto = "shoot_auto";
	public static final String mode = "mode";
	public static final String totalLength = "total_length";
	public static final String totalMile = "total_mile";
	public static final String priceMode = "price_mode";
	public static final String shootTime = "shoot_time";
	public static final String accuracy = "accuracy";
	public static final String shootOrient = "shoot_orient";
	/**
	 * shootLng and shootLat repeat the text of lng and lat, so shot coordinates and other
	 * coordinates share keys.
	 */
	public static final String shootLng = "lng";
	public static final String shootLat = "lat";
	public static final String nameList = "name_list";
	public static final String op = "op";
	public static final String picNo = "pic_no";
	public static final String caijiType = "caiji_type";
	public static final String picInfo = "pic_info";
	public static final String cameraParam = "camera_param";

    public final static String taskList = "task_list";


	/**
	 * codeZero to codeSix hold 0 to 6 in order.
	 */
	public static final int codeZero = 0;
	public static final int codeOne = 1;
	public static final int codeTwo = 2;
	public static final int codeThree = 3;
	public static final int codeFour = 4;
	public static final int codeFive = 5;
	/**
	 * flagOne, flagFour and flagFive repeat the values of codeOne, codeFour and codeFive.
	 */
	public static final int flagOne = 1;
	public static final int flagFour = 4;
	public static final int flagFive = 5;
	public static final int codeSix = 6;


	/**
	 * Source retention drops the annotation from class files, so it only marks fields and
	 * parameters for readers and source tools and cannot be found by reflection at run time; it
	 * has no members.
	 */
	@Retention(RetentionPolicy.SOURCE)
	@Target({ElementType.FIELD, ElementType.PARAMETER})
	public @interface CheckStatus {
	}

	// 服务器数据转化为本地的状态
	public static int convertServerStatus(int serverStatus) {
		// Any server value not matched below keeps this default, so 0, 1, 4 or a negative number
		// all give 0.
		int status = PoiRoadRecConst.codeZero;

		switch (serverStatus) {
		// Server 2 keeps its value: the result is codeTwo, which is 2.
		case 2:
			status = PoiRoadRecConst.codeTwo;
			break;
		// Server 3 maps down to codeOne, so 3 becomes 1; these two cases are the only ones with a
		// non-zero result.
		case 3:
			status = PoiRoadRecConst.codeOne;
			break;
		}

		return status;
	}

	public static final int stateNone = 0;
	public static final int stateOne = 1;
	public static final int stateTwo = 2;
	/**
	 * stateDone equals stateTwo, so a check against either matches the other, and both cannot be
	 * case labels in one switch, which would not compile.
	 */
	public static final int stateDone = 2;
	public static final int stateSkip = 3;
}

package com.autonavi.gxdtaojin.toolbox.database;

import com.alsavio.gxddb.orm.ORM;

import java.io.Serializable;

/**
 * 获取任务数据库对应结构类
 *
 */
public class RoadpackTaskSql implements Serializable{
	private static final long serialVersionUID = -1643187025769322343L;

	@ORM(mappingColumn = "user_id")
	public String userId;

	// roadPack Id
	@ORM(mappingColumn = "task_id")
	public String taskId;
	// roadPack name
	@ORM(mappingColumn = "package_name")
	public String roadpackName;
	// total mile
	@ORM(mappingColumn = "total_mile")
	public int totalMile;
	// reward road num
	@ORM(mappingColumn = "reward_road_num")
	public int rewardRoadsNum;
	// total roads num
	@ORM(mappingColumn = "total_road_num")
	public int totalRoadsNum;
	// task lat
	@ORM(mappingColumn = "task_lat")
	public String taskLat;
	// task lng
	@ORM(mappingColumn = "task_lng")
	public String taskLng;
	// expire time
	@ORM(mappingColumn = "expire_time")
	public long expireTime;
	// total price
	@ORM(mappingColumn = "total_price")
	public String totalPrice;
	// task state: 0:未领取, 1:已领取，2:待提交，3：接近过期，4：已过期
	@ORM(mappingColumn = "task_state")
	public int taskState;
	// submit task state 0:失败，1：成功，2: 未上传
	@ORM(mappingColumn = "submit_state")
	public int submitState;
	// submit failed code
	@ORM(mappingColumn = "submit_failed_code")
	public int submitFailedCode;

}

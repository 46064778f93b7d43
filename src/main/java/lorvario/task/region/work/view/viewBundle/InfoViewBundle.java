package lorvario.task.region.work.view.viewBundle;

/**
 * 信息界面包
 */
public class InfoViewBundle {

	/** 任务ID */
	public String packageOrderId;

	/** 订单ID */
	public String orderId;

	/** 建筑物ID */
	public String buildingId;

	/** 建筑物地址 */
	public String buildingAddress;

	/** 建筑物位置 */
	public double lat;
	/** 建筑物位置 */
	public double lng;

	/** 是否呈现不存在视图 */
	public boolean isNotExistence;

	/** 是否呈现无法到达视图 */
	public boolean isUnableApproach;
	
	/** 是否呈现未找到正确Poi */
	public boolean isNoPoi;

	/** 过期时间 */
	public long expireTimeSeconds;
	
	/** 建筑物范围点集 */
	public String building_coord;
	
	/** 建筑物范围的缓冲区 缓冲距离为: 10米 */
	public String building_coord_buffer_10m;
	
	/** 建筑物范围的缓冲区 缓冲距离为: 20米 */
	public String building_coord_buffer_20m;
	
	/** 追踪地图元数据 */
    public String tracedMap;
    
  	/** 要求 */
  	public String tips;

	/** 拍照数量 */
	public int takedPicCount;
}

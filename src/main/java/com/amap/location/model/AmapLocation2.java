package com.amap.location.model;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 定位结果类
 *
 */
public class AmapLocation2 implements Serializable {

    /**
     * Serializing also writes mOptAttrs, so every value stored there must itself be Serializable
     * or writing the object throws.
     */
    private static final long serialVersionUID = 1L;

    protected String mProvider;
    protected int mType;
    protected int mSubType;
    protected long mLocationUtcTime;
    protected long mLocationTickTime;
    protected double mLatitude;
    protected double mLongitude;
    protected double mAltitude;
    protected float mSpeed;
    protected float mBearing;
    protected float mAccuracy;
    protected float mVerticalAccuracyMeters;
    protected float mSpeedAccuracyMetersPerSecond;
    protected float mBearingAccuracyDegrees;

    /**
     * POI编号
     */
    protected String mPoiid;

    /**
     * 楼层值
     */
    protected int mFloor;

    /**
     * 楼层字符串标识编码
     */
    protected String mFloorName;

    /**
     * 定位结果来源
     */
    protected String mSource;

    /**
     * 定位诊断类型
     */
    protected int mDiagnosisType;

    protected boolean mDim;

    /**
     * -1 is the default for both IOD fields, unlike the other numeric fields, which start at 0.
     */
    protected int mIod = -1;

    protected int mIodConfidence = -1;

    /**
     * 定位点所在位置的语义描述
     */
    protected String mSemantics;

    /**
     * true表示定位里面的速度是km/h
     */
    protected boolean mSpeedKmh;

    /**
     * 定位结果是否可以直接用于地图显示的一个标志
     */
    protected boolean mCoorCanUseInMap;

    /**
     * 定位Provider的优先级
     */
    protected int mPriority;

    /**
     * 预留的可选属性
     */
    protected HashMap<String, Object> mOptAttrs;

    /**
     * 预留的其他可选内容
     */
    protected String mOptContent;

    /**
     * @param provider provider
     * @param type type
     */
    public AmapLocation2(String provider, int type, int subType) {
        mProvider = provider;
        mType = type;
        mSubType = subType;
        // Every new instance starts with this source. The copy constructor then overwrites it with
        // the other object's source.
        mSource = "amap";
    }

    /**
     * 清空Location自定义属性.
     *
     */
    public synchronized void clearOptAttrs() {
        // Empties the map but keeps the same instance.
        try {
            if (mOptAttrs != null) {
                mOptAttrs.clear();
            }
        } catch (Exception e) {
        }
    }

    /**
     * 克隆自定义属性哈希表.
     *
     * @return 属性表的副本，没有属性时为null
     */
    public synchronized HashMap<String, Object> cloneOptAttrs() {
        // Returns null rather than an empty map when there is nothing to copy. The copy is
        // shallow, so values are shared with this object.
        if ((mOptAttrs != null) && (mOptAttrs.size() > 0)) {
            return new HashMap<String, Object>(mOptAttrs);
        }

        return null;
    }

    /**
     * 获取fix的精度.
     *
     * @return 精度
     */
    public float getAccuracy() {
        // Only the optional-attribute methods lock on the instance. This and the other plain
        // getters and setters read and write fields without synchronization.
        return mAccuracy;
    }

    /**
     * 获取fix的海拔.
     *
     * @return 海拔
     */
    public double getAltitude() {
        return mAltitude;
    }

    /**
     * 获取fix的方向.
     *
     * @return 方向
     */
    public float getBearing() {
        return mBearing;
    }

    /**
     * 获取方位角的精度(单位：度)
     *
     * @return float 方位角的精度
     */
    public float getBearingAccuracyDegrees() {
        return mBearingAccuracyDegrees;
    }

    public int getDiagnosisType() {
        return mDiagnosisType;
    }

    /**
     * 楼层值
     *
     * @return int
     */
    public int getFloor() {
        return mFloor;
    }

    /**
     * 获得楼层字符串标识编码
     *
     * @return String
     */
    public String getFloorName() {
        return mFloorName;
    }

    public int getIod() {
        return mIod;
    }

    public int getIodConfidence() {
        return mIodConfidence;
    }

    /**
     * 纬度
     *
     * @return double
     */
    public double getLatitude() {
        return mLatitude;
    }

    /**
     * 定位ticktime
     *
     * @return long 定位ticktime
     */
    public long getLocationTickTime() {
        return mLocationTickTime;
    }

    /**
     * 定位utctime
     *
     * @return long 定位utctime
     */
    public long getLocationUtcTime() {
        return mLocationUtcTime;
    }

    /**
     * 经度
     *
     * @return double
     */
    public double getLongitude() {
        return mLongitude;
    }

    /**
     * 获取预留可选属性variable.
     *
     * @param key key
     * @return 属性variable
     */
    public synchronized Object getOptAttr(String key) {
        // A key mapped to null is treated the same as a missing key.
        if ((mOptAttrs != null) && (mOptAttrs.get(key) != null)) {
            try {
                return mOptAttrs.get(key);
            } catch (Exception e) {
            }
        }

        return null;
    }

    /**
     * getOptAttrBoolean.
     *
     * @param key key
     * @param defaultValue  默认值
     * @return boolean
     */
    public synchronized boolean getOptAttrBoolean(String key, boolean defaultValue) {
        if (has(key)) {
            try {
                Object obj = mOptAttrs.get(key);

                if (obj != null) {
                    // Any text other than "true", ignoring case, yields false rather than
                    // defaultValue. For example, "yes" gives false.
                    return Boolean.parseBoolean(obj.toString());
                }
            } catch (Exception localException) {
            }
        }

        return defaultValue;
    }

    /**
     * getOptAttrDouble.
     *
     * @param key key
     * @param defaultValue defaultValue
     * @return double
     */
    public synchronized double getOptAttrDouble(String key, double defaultValue) {
        if (has(key)) {
            try {
                Object obj = mOptAttrs.get(key);

                if (obj != null) {
                    // Works for both String and Number values through toString. For example, "1.5"
                    // gives 1.5, while "abc" falls back to defaultValue.
                    return Double.parseDouble(obj.toString());
                }
            } catch (Exception localException) {
            }
        }

        return defaultValue;
    }

    /**
     * getOptAttrFloat.
     *
     * @param key key
     * @param defaultValue defaultValue
     * @return float
     */
    public synchronized float getOptAttrFloat(String key, float defaultValue) {
        if (has(key)) {
            try {
                Object obj = mOptAttrs.get(key);

                if (obj != null) {
                    // Accepts both "3" and "3.0". An unparsable value falls back to defaultValue.
                    return Float.parseFloat(obj.toString());
                }
            } catch (Exception localException) {
            }
        }

        return defaultValue;
    }

    /**
     * getOptAttrInt.
     *
     * @param key key
     * @param defaultValue defaultValue
     * @return int
     */
    public synchronized int getOptAttrInt(String key, int defaultValue) {
        if (has(key)) {
            try {
                Object obj = mOptAttrs.get(key);

                if (obj != null) {
                    // The text must be a plain integer. A Double 3.0 prints as "3.0" and falls
                    // back to defaultValue, as does a value above 2147483647.
                    return Integer.parseInt(obj.toString());
                }
            } catch (Exception localException) {
            }
        }

        return defaultValue;
    }

    /**
     * getOptAttrLong.
     *
     * @param key key
     * @param defaultValue defaultValue
     * @return long
     */
    public synchronized long getOptAttrLong(String key, long defaultValue) {
        if (has(key)) {
            try {
                Object obj = mOptAttrs.get(key);

                if (obj != null) {
                    // An Integer value parses fine, but "3.0" or any decimal text falls back to
                    // defaultValue.
                    return Long.parseLong(obj.toString());
                }
            } catch (Exception localException) {
            }
        }

        return defaultValue;
    }

    /**
     * getOptAttrString.
     *
     * @param key key
     * @param defaultValue  默认值
     * @return java.lang.String
     */
    public synchronized String getOptAttrString(String key, String defaultValue) {
        if (has(key)) {
            try {
                // This casts instead of calling toString. A stored Integer 5 throws
                // ClassCastException, which is caught, so the caller gets defaultValue rather than
                // "5".
                return (String) mOptAttrs.get(key);
            } catch (Exception localException) {
            }
        }

        return defaultValue;
    }

    /**
     * 预留的其他可选内容
     *
     * @return String
     */
    public String getOptContent() {
        return mOptContent;
    }

    /**
     * 获取POI编号.
     *
     * @return poi信息
     */
    public String getPoiid() {
        return mPoiid;
    }

    /**
     * 定位Provider的优先级
     *
     * @return int
     */
    public int getPriority() {
        return mPriority;
    }

    /**
     * 获取fix的provider名称.
     *
     * @return provider名称
     */
    public String getProvider() {
        return mProvider;
    }

    /**
     * 定位点所在位置的语义描述
     *
     * @return java.lang.String
     */
    public String getSemantics() {
        return mSemantics;
    }

    /**
     * 返回定位结果来源
     *
     * @return String
     */
    public String getSource() {
        return mSource;
    }

    /**
     * 获取fix的速度.
     *
     * @return 速度
     */
    public float getSpeed() {
        return mSpeed;
    }

    /**
     * 获取速度的精度(单位：米/秒)
     *
     * @return float 速度的精度
     */
    public float getSpeedAccuracyMetersPerSecond() {
        return mSpeedAccuracyMetersPerSecond;
    }

    public int getSubType() {
        return mSubType;
    }

    /**
     * 获取fix的类型.
     *
     * @return fix的类型
     */
    public int getType() {
        return mType;
    }

    /**
     * 获取垂直方向上的精度(单位：米)
     *
     * @return float 垂直方向上的精度
     */
    public float getVerticalAccuracyMeters() {
        return mVerticalAccuracyMeters;
    }

    /**
     * 判断是否有预留可选属性variable.
     *
     * @param key key
     * @return boolean
     */
    public synchronized boolean has(String key) {
        // A key stored with a null value reports false here, even though the map holds an entry
        // for it.
        return (mOptAttrs != null) && (mOptAttrs.get(key) != null);
    }

    /**
     * 定位结果是否可以直接用于地图显示.
     *
     * @return boolean
     */
    public boolean isCoorCanUseInMap() {
        return mCoorCanUseInMap;
    }

    public boolean isDim() {
        return mDim;
    }

    /**
     * 定位里面的速度是否是km/h
     *
     * @return boolean
     */
    public boolean isSpeedKmh() {
        return mSpeedKmh;
    }

    /**
     * 添加预留属性variable.
     *
     * @param key 属性key
     * @param value 属性值
     */
    public synchronized void putOptAttr(String key, Object value) {
        // The map is created lazily on the first put, so every reader must handle mOptAttrs being
        // null.
        if (mOptAttrs == null) {
            mOptAttrs = new HashMap<String, Object>();
        }

        // A null value is stored as an entry, but has and every getter treat it as absent.
        mOptAttrs.put(key, value);
    }

    /**
     * 删除key代表的属性variable.
     *
     * @param key 属性key
     */
    public synchronized void removeOptAttr(String key) {
        try {
            if (mOptAttrs != null) {
                mOptAttrs.remove(key);
            }
        } catch (Exception localException) {
        }
    }

    /**
     * 设置fix的精度.
     *
     * @param accuracy 精度
     */
    public void setAccuracy(float accuracy) {
        mAccuracy = accuracy;
    }

    /**
     * 设置fix的海拔.
     *
     * @param altitude 海拔
     */
    public void setAltitude(double altitude) {
        mAltitude = altitude;
    }

    /**
     * 设置fix的方向.
     *
     * @param bearing 方向
     */
    public void setBearing(float bearing) {
        mBearing = bearing;
    }

    /**
     * 设置方位角的精度(单位：度)
     *
     * @param bearingAccuracyDegrees 方位角的精度
     */
    public void setBearingAccuracyDegrees(float bearingAccuracyDegrees) {
        mBearingAccuracyDegrees = bearingAccuracyDegrees;
    }

    /**
     * 设置定位结果是否可以直接用于地图显示
     *
     * @param coorCanUseInMap coorCanUseInMap
     */
    public void setCoorCanUseInMap(boolean coorCanUseInMap) {
        mCoorCanUseInMap = coorCanUseInMap;
    }

    public void setDiagnosisType(int diagnosisType) {
        mDiagnosisType = diagnosisType;
    }

    public void setDim(boolean dim) {
        mDim = dim;
    }

    /**
     * 设置楼层值
     *
     * @param floor floor
     */
    public void setFloor(int floor) {
        mFloor = floor;
    }

    /**
     *  设置楼层字符串标识编码
     *
     * @param floorName floorName
     */
    public void setFloorName(String floorName) {
        mFloorName = floorName;
    }

    public void setIod(int iod) {
        mIod = iod;
    }

    public void setIodConfidence(int iodConfidence) {
        mIodConfidence = iodConfidence;
    }

    /**
     * 纬度
     *
     * @param latitude latitude
     */
    public void setLatitude(double latitude) {
        mLatitude = latitude;
    }

    /**
     * 定位ticktime
     *
     * @param locationTickTime locationTickTime
     */
    public void setLocationTickTime(long locationTickTime) {
        mLocationTickTime = locationTickTime;
    }

    /**
     * 定位utctime
     *
     * @param locationUtcTime locationUtcTime
     */
    public void setLocationUtcTime(long locationUtcTime) {
        mLocationUtcTime = locationUtcTime;
    }

    /**
     * 经度
     *
     * @param longitude longitude
     */
    public void setLongitude(double longitude) {
        mLongitude = longitude;
    }

    /**
     * 预留的其他可选内容
     *
     * @param optContent optContent
     */
    public void setOptContent(String optContent) {
        mOptContent = optContent;
    }

    /**
     * 设置POI编号
     *
     * @param poiid poiid
     */
    public void setPoiid(String poiid) {
        mPoiid = poiid;
    }

    /**
     * 定位Provider的优先级
     *
     * @param priority priority
     */
    public void setPriority(int priority) {
        mPriority = priority;
    }

    /**
     * 设置provider的名称.
     *
     * @param provider provider名称
     */
    public void setProvider(String provider) {
        mProvider = provider;
    }

    /**
     * 设置定位点所在位置的语义描述
     *
     * @param semantics semantics
     */
    public void setSemantics(String semantics) {
        mSemantics = semantics;
    }

    /**
     * 设置定位结果的来源
     *
     * @param source source
     */
    public void setSource(String source) {
        mSource = source;
    }

    /**
     * 设置fix的速度.
     *
     * @param speed 速度
     */
    public void setSpeed(float speed) {
        mSpeed = speed;
    }

    /**
     * 设置速度的精度(单位：米/秒)
     *
     * @param speedAccuracyMetersPerSecond 速度的精度
     */
    public void setSpeedAccuracyMetersPerSecond(float speedAccuracyMetersPerSecond) {
        mSpeedAccuracyMetersPerSecond = speedAccuracyMetersPerSecond;
    }

    /**
     * true表示定位里面的速度是km/h
     *
     * @param speedKmh speedKmh
     */
    public void setSpeedKmh(boolean speedKmh) {
        mSpeedKmh = speedKmh;
    }

    public void setSubType(int subType) {
        mSubType = subType;
    }

    /**
     * 设置fix的类型.
     *
     * @param type fix的类型
     */
    public void setType(int type) {
        mType = type;
    }

    /**
     * 设置垂直方向上的精度(单位：米)
     *
     * @param verticalAccuracyMeters 垂直方向上的精度
     */
    public void setVerticalAccuracyMeters(float verticalAccuracyMeters) {
        mVerticalAccuracyMeters = verticalAccuracyMeters;
    }

    /**
     * 直接copy
     *
     * @param other other
     */
    public AmapLocation2(AmapLocation2 other) {
        // Provider, type and subType go through the main constructor, which also sets the source
        // to "amap" until the source is copied below.
        this(other.mProvider, other.mType, other.mSubType);
        mLocationUtcTime = other.mLocationUtcTime;
        mLocationTickTime = other.mLocationTickTime;
        mLatitude = other.mLatitude;
        mLongitude = other.mLongitude;
        mAltitude = other.mAltitude;
        mSpeed = other.mSpeed;
        mBearing = other.mBearing;
        mAccuracy = other.mAccuracy;
        mVerticalAccuracyMeters = other.mVerticalAccuracyMeters;
        mSpeedAccuracyMetersPerSecond = other.mSpeedAccuracyMetersPerSecond;
        mBearingAccuracyDegrees = other.mBearingAccuracyDegrees;

        mPoiid = other.mPoiid;
        mFloor = other.mFloor;
        mFloorName = other.mFloorName;
        mSource = other.mSource;
        mDiagnosisType = other.mDiagnosisType;
        mDim = other.mDim;
        mIod = other.mIod;
        mIodConfidence = other.mIodConfidence;
        mSemantics = other.mSemantics;
        mSpeedKmh = other.mSpeedKmh;
        mCoorCanUseInMap = other.mCoorCanUseInMap;
        mPriority = other.mPriority;
        mOptContent = other.mOptContent;
        // The copy gets its own map, so a put, remove or clear through one object does not show in
        // the other. The values themselves are shared.
        mOptAttrs = other.cloneOptAttrs();
    }
}

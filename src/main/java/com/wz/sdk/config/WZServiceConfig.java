/*
 * Holds the SDK's settings for talking to its server (host, ports, protocol, path, HTTP method,
 * timeouts, signing, compression, charsets), for location updates (provider, minimum time and
 * distance) and for the inertial algorithms (versions, start list, rules, masks, log switches).
 * Callers fill it through setters, and then init() gives a default to any unset value it covers.
 * isValid() judges the config only by the algorithm start list. Lists, maps and the signing key
 * are stored and handed back as the same objects, so a change made through a returned reference
 * shows up in the config.
 */
package com.wz.sdk.config;

import android.location.LocationManager;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import unnamed.TextUtil;

public class WZServiceConfig implements Serializable {

	/**
	 * Fixed identifier for the serialized form; changing it makes instances serialized earlier
	 * fail to deserialize.
	 */
	private static final long serialVersionUID = -5222098041690878503L;
	
	private String appKey;

	/**
	 * The setter stores this array and the getter returns it without copying, so editing the array
	 * elsewhere changes the config.
	 */
	private byte[] signingKey;

    /**
     * 平台标记
     */
    private String rootPath;

    /**
     * 服务请求的host
     */
    private String serverHost;

	/**
	 * 服务请求的port
	 */
	private int port;

	/**
	 * 是否使用ssl
	 */
	private boolean useSSL;

	/**
	 * 服务请求的https port
	 */
	private int sslPort;

	/**
	 * 网络访问协议, 如rest, http, https.
	 */
	private String protocol;

	/**
	 * 请求服务器的路径, 如/sample/servlet.do
	 */
	private String document;

	/**
	 * 请求服务器的Http访问方式, 如POST
	 */
	private String getOrPost;

	/**
	 * 是否使用签名
	 */
	private boolean useSignture;

	/**
	 * 超过该字节则对http请求进行压缩
	 */
	private int requestCompressThreshold;

	/**
	 * 是否支持响应压缩
	 */
	private boolean responseCompress;

	/**
	 * 是否刷新缓存
	 */
	private boolean refreshCache;

	/**
	 * init() gives this no default, so it stays null unless set.
	 */
	private String contentCharset;

	/**
	 * query string的字符集
	 */
	private String queryStringCharset;

	/**
	 * 是否发送时间戳
	 */
	private boolean requestSendTimestamp;

	/**
	 * 连接超时
	 */
	private int connTimeout;

	/**
	 * 读取超时
	 */
	private int readTimeout;

	/**
	 * 网络超时
	 */
	private int networkTimeout;

	/**
	 * 定位更新的最小时间间隔
	 */
	private long minTime;

	/**
	 * init() turns zero or any negative value into 1, e.g. -2.5f becomes 1.0f.
	 */
	private float minDistance;

	/**
	 * init() falls back to LocationManager.GPS_PROVIDER when this is empty.
	 */
	private String provider;

	private boolean writeLog;

	private String appVersion;

	private String algorithmVersion;

	private String configVersion;

	private Map<String, Boolean> logMap;

	/**
	 * Only this list decides isValid(): null or empty makes the config invalid.
	 */
	private List<Integer> algorithmStartList;

	private List<Integer> algorithmRules;

	private Map<String, Object> futureMap;

	private int inertialType; // 安装位置

	private int diffWaitTime;

	/**
	 * This 200 and the one below come from field initializers at construction. init() never
	 * touches diffTime or shadow3d, so a value of 0 set later stays 0.
	 */
	private long diffTime = 200;

	private long shadow3d = 200;

	private int availableSensorsMask; // 可用的传感器掩码

	private int availableRatesMask; // 可用的频率掩码

	public List<Integer> getAlgorithmRules()
	{
		return algorithmRules;
	}

	public List<Integer> getAlgorithmStartList()
	{
		return algorithmStartList;
	}

	public String getAlgorithmVersion()
	{
		return algorithmVersion;
	}

	public String getAppKey()
	{
		return appKey;
	}

	public String getAppVersion()
	{
		return appVersion;
	}

	public int getAvailableRatesMask()
	{
		return availableRatesMask;
	}

	public int getAvailableSensorsMask()
	{
		return availableSensorsMask;
	}

	public String getConfigVersion()
	{
		return configVersion;
	}

	public int getConnTimeout() {
		return connTimeout;
	}

	public String getContentCharset()
	{
		return contentCharset;
	}

	public long getDiffTime()
	{
		return diffTime;
	}

	public int getDiffWaitTime()
	{
		return diffWaitTime;
	}

	public String getDocument() {
		return document;
	}

	public Map<String, Object> getFutureMap()
	{
		return futureMap;
	}

	public String getGetOrPost() {
		return getOrPost;
	}

	public int getInertialType()
	{
		return inertialType;
	}

	public Map<String, Boolean> getLogMap()
	{
		return logMap;
	}

	public float getMinDistance()
	{
		return minDistance;
	}

	public long getMinTime()
	{
		return minTime;
	}

	public int getNetworkTimeout() {
		return networkTimeout;
	}

	public int getPort() {
		return port;
	}

	public String getProtocol() {
		return protocol;
	}

	public String getProvider()
	{
		return provider;
	}

	public String getQueryStringCharset() {
		return queryStringCharset;
	}

	public int getReadTimeout() {
		return readTimeout;
	}

	public int getRequestCompressThreshold() {
		return requestCompressThreshold;
	}

    public String getRootPath() {
        return rootPath;
    }

    public String getServerHost() {
		return serverHost;
	}

	public long getShadow3d()
	{
		return shadow3d;
	}

	public byte[] getSigningKey() {
		return signingKey;
	}

	public int getSslPort() {
		return sslPort;
	}

	/**
	 * Applies defaults field by field, only where the current value is empty or zero (for minTime
	 * and minDistance, zero or negative), so values set earlier win; call it after the setters.
	 * Because 0 counts as unset, a port or timeout of 0 cannot be kept: setConnTimeout(0) followed
	 * by init() gives 3000. It leaves sslPort, document, the charsets, signingKey, the booleans
	 * and the lists and maps as they are.
	 */
	public void init()
	{
		try
		{
			if (TextUtil.isEmpty(this.serverHost))
				this.serverHost = "service.example";
			// Only the plain port is defaulted; sslPort keeps whatever was set, or 0 if nothing
			// was.
			if (this.port == 0)
				this.port = 8000;
			if (TextUtil.isEmpty(this.protocol))
				this.protocol = "rest";

			// Each timeout is defaulted on its own, so setting only readTimeout still leaves
			// connTimeout at 3000 and networkTimeout at 5000.
			if (this.connTimeout == 0)
				this.connTimeout = 3000;
			if (this.readTimeout == 0)
				this.readTimeout = 3000;
			if (this.networkTimeout== 0)
				this.networkTimeout = 5000;

			if (TextUtil.isEmpty(this.getOrPost))
				this.getOrPost = "POST";

			if (TextUtil.isEmpty(this.provider))
				this.provider = LocationManager.GPS_PROVIDER;
			// The test is <= 0 rather than == 0, so a negative interval such as -500 also becomes
			// 1000.
			if (this.minTime <= 0)
				this.minTime = 1000;
			if (this.minDistance <= 0.0f)
				this.minDistance = 1;

			// Each of the three version strings falls back to "1.0.0" separately from the others.
			if (TextUtil.isEmpty(this.appVersion))
				this.appVersion = "1.0.0";
			if (TextUtil.isEmpty(this.algorithmVersion))
				this.algorithmVersion = "1.0.0";
			if (TextUtil.isEmpty(this.configVersion))
				this.configVersion = "1.0.0";
		}
		catch (Exception ex)
		{
		}
	}

	public boolean isRefreshCache() {
		return refreshCache;
	}

	public boolean isRequestSendTimestamp() {
		return requestSendTimestamp;
	}

	public boolean isResponseCompress() {
		return responseCompress;
	}

	public boolean isUseSSL() { return useSSL; }

	public boolean isUseSignture() {
		return useSignture;
	}

	/**
	 * Returns true only for a non-null list with at least one element. The elements are not
	 * checked, so a list holding just 0 still counts as valid, and no other field, not even
	 * serverHost or appKey, affects the result.
	 */
	public boolean isValid()
	{
		try
		{
			if (this.algorithmStartList != null && this.algorithmStartList.size() > 0)
				return true;
			else
				return false;
		}
		catch (Exception ex)
		{
		}
		return false;
	}

	public boolean isWriteLog()
	{
		return writeLog;
	}

	public void setAlgorithmRules(List<Integer> algorithmRules)
	{
		this.algorithmRules = algorithmRules;
	}

	public void setAlgorithmStartList(List<Integer> algorithmStartList)
	{
		this.algorithmStartList = algorithmStartList;
	}

	public void setAlgorithmVersion(String algorithmVersion)
	{
		this.algorithmVersion = algorithmVersion;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public void setAppVersion(String appVersion)
	{
		this.appVersion = appVersion;
	}

	public void setAvailableRatesMask(int availableRatesMask)
	{
		this.availableRatesMask = availableRatesMask;
	}

	public void setAvailableSensorsMask(int availableSensorsMask)
	{
		this.availableSensorsMask = availableSensorsMask;
	}

	public void setConfigVersion(String configVersion)
	{
		this.configVersion = configVersion;
	}

	public void setConnTimeout(int connTimeout) {
		this.connTimeout = connTimeout;
	}

	public void setContentCharset(String contentCharset) {
		this.contentCharset = contentCharset;
	}

	public void setDiffTime(long diffTime)
	{
		this.diffTime = diffTime;
	}

	public void setDiffWaitTime(int diffWaitTime)
	{
		this.diffWaitTime = diffWaitTime;
	}

	public void setDocument(String document) {
		this.document = document;
	}

	public void setFutureMap(Map<String, Object> futureMap)
	{
		this.futureMap = futureMap;
	}

	public void setGetOrPost(String getOrPost) {
		this.getOrPost = getOrPost;
	}

	public void setInertialType(int inertialType)
	{
		this.inertialType = inertialType;
	}

	public void setLogMap(Map<String, Boolean> logMap)
	{
		this.logMap = logMap;
	}

	public void setMinDistance(float minDistance)
	{
		this.minDistance = minDistance;
	}

	public void setMinTime(long minTime)
	{
		this.minTime = minTime;
	}

	public void setNetworkTimeout(int networkTimeout) {
		this.networkTimeout = networkTimeout;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public void setProtocol(String protocol) {
		this.protocol = protocol;
	}

	public void setProvider(String provider)
	{
		this.provider = provider;
	}

	public void setQueryStringCharset(String queryStringCharset) {
		this.queryStringCharset = queryStringCharset;
	}

	public void setReadTimeout(int readTimeout) {
		this.readTimeout = readTimeout;
	}

	public void setRefreshCache(boolean refreshCache) {
		this.refreshCache = refreshCache;
	}

	public void setRequestCompressThreshold(int requestCompressThreshold) {
		this.requestCompressThreshold = requestCompressThreshold;
	}

	public void setRequestSendTimestamp(boolean requestSendTimestamp) {
		this.requestSendTimestamp = requestSendTimestamp;
	}

	public void setResponseCompress(boolean responseCompress) {
		this.responseCompress = responseCompress;
	}

    public void setRootPath(String rootPath) {
        this.rootPath = rootPath;
    }

    public void setServerHost(String serverHost) {
		this.serverHost = serverHost;
	}

	public void setShadow3d(long shadow3d)
	{
		this.shadow3d = shadow3d;
	}

	public void setSigningKey(byte[] signingKey) {
		this.signingKey = signingKey;
	}

	public void setSslPort(int sslPort) {
		this.sslPort = sslPort;
	}

	public void setUseSSL(boolean useSSL) { this.useSSL = useSSL; }

	public void setUseSignture(boolean useSignture) {
		this.useSignture = useSignture;
	}

	public void setWriteLog(boolean writeLog)
	{
		this.writeLog = writeLog;
	}
}

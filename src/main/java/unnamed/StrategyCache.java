/*
 * Contract for a per-host IP strategy cache. It is initialised with a Context, fed host strategies
 * and registered tables, and queried for candidate or filtered IP lists and host redirections. It
 * can also remove single hosts, clear everything and persist entries.
 */
package unnamed;

import android.content.Context;

import java.util.List;

/**
 * IP策略缓存接口
 */
public interface StrategyCache {

    /**
     * 初始化缓存
     */
    void initialize(Context context);

    @Deprecated
    String getLegacyHost(final String host);

    /**
     * 根据策略表更新host的ip候选列表
     */
    void updateHost(final String host, HostStrategy hostStrategy, final UpdateStrategy updateStrategy);

    /**
     * 清理所有host的ip缓存
     */
    void clear();

    /**
     * 将Host缓存持久化到本地存储
     */
    void persist();

    /**
     * 根据策略表选取候选IP
     */
    List<HostStrategy> getCandidates(String host, boolean hasBucket, int tbNetSpeed);

    /**
     * 指定host查找IP列表
     */
    List<HostStrategy> getIpList(String host);

    /**
     * Returns HostStrategy entries for one host, alongside getIpList, which has the same
     * signature.
     */
    List<HostStrategy> getIpByHost(String host);

    String lookupHost(final String host);

    /**
     * 获取Host版本号
     */
    String getVersion();

    /**
     * 获取host对应的重定向host
     */
    String getRealHost(String host);

    /**
     * 获取CNAME重定向Host
     */
    String getCname(String host);

    /**
     * 过滤IP
     */
    List<HostStrategy> getCandidatesWithFilter(String host, CandidateFilter candidateFilter);

    /**
     * 删除Host缓存
     */
    void removeHost(String host);

    /**
     * Resolves a host, for a given scheme, to a single string.
     */
    String getIpFor(String host, String scheme);

    /**
     * 注册策略表到Host上
     */
    void registerTable(anet.channel.strategy.a table);

    /**
     * 取消注册策略表
     */
    void unregisterTable(anet.channel.strategy.a table);

    boolean containsIp(String host, String ip);

}

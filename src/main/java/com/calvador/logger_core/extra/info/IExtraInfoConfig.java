package com.calvador.logger_core.extra.info;

/**
 * 扩展信息接口
 */
public interface IExtraInfoConfig {
    /**
     * 返回拓展信息
     */
    String config();
}

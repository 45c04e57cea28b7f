/*
 * Describes a response that can report whether it succeeded and can supply the key, expiry, date
 * and string data needed to cache it.
 */
package com.common.bean;

public interface IBaseResponse {

    boolean isSuccess();

    String cacheKeyValue();

    long localExpireValue();

    /**
     * 本地缓存日期
     */
    String fromCacheDate();

    /**
     * 是否允许缓存
     */
    boolean isCache();

    /**
     * 需要缓存的数据
     *
     * @return 结果类型必须是String
     */
    String toCacheData();
}

/*
 * Holds a response code, message, success and cache flags and a typed payload, and converts the
 * cacheable part to and from a database row. getContentValues writes the cache key, the timestamp
 * and the serialized payload under the KEY, LOCAL_EXPIRE and DATA column names. parseCursorToBean
 * reads those same three columns back into a new instance, so both methods depend on the table
 * using exactly these names.
 */
package com.common.bean;

import android.content.ContentValues;
import android.database.Cursor;

import com.common.utils.IOUtils;

public class CommonResponse<DATA> {
    public int code;
    public String message;
    //以下字段是用来标记当前Response的缓存key和数据类型等的，方便缓存
    public static final String HEAD = "head";
    public static final String DATA = "data";
    public static final String KEY = "key";
    public static final String LOCAL_EXPIRE = "localExpire";
    
    //请求的结果
    private boolean isSuccess;
    //如果有缓存，是否要加载缓存
    private boolean isCache;
    //缓存key，用来标记是那个缓存
    private String cacheKey;
    //本地过期数据
    public long timestamp;
    private DATA data;

    public String getCacheKey() {
        return cacheKey;
    }

    public void setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public boolean isCache() {
        return isCache;
    }

    public void setCache(boolean cache) {
        isCache = cache;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public DATA getData() {
        return data;
    }

    public void setData(DATA data) {
        this.data = data;
    }


    public static <T> ContentValues getContentValues(CommonResponse<T> response) {
        ContentValues values = new ContentValues();
        values.put(CommonResponse.KEY, response.getCacheKey());
        values.put(CommonResponse.LOCAL_EXPIRE, response.getTimestamp());
        // The payload is stored as a blob made by IOUtils.toByteArray, and parseCursorToBean turns
        // it back into an object with IOUtils.toObject, so the payload type must survive that
        // round trip.
        values.put(CommonResponse.DATA, IOUtils.toByteArray(response.getData()));
        return values;
    }

    public static <T> CommonResponse<T> parseCursorToBean(Cursor cursor) {
        CommonResponse<T> response = new CommonResponse<>();
        response.setCacheKey(cursor.getString(cursor.getColumnIndex(CommonResponse.KEY)));
        response.setTimestamp(cursor.getLong(cursor.getColumnIndex(CommonResponse.LOCAL_EXPIRE)));
        // The cast to T is unchecked, so a row read as the wrong payload type fails only where the
        // caller uses the data. code, message, isSuccess and isCache are not stored, so they come
        // back as 0, null, false and false.
        response.setData((T) IOUtils.toObject(cursor.getBlob(cursor.getColumnIndex(CommonResponse.DATA))));
        return response;
    }
}

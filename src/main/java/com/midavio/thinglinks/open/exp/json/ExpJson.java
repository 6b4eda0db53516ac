package com.midavio.thinglinks.open.exp.json;

import java.util.Collection;

/**
 * <p>
 * Json
 * </p>
 */
public interface ExpJson {

    /**
     * 序列化
     */
    String toJson(Object object);

    /**
     * 反序列化
     */
    <T> T toObj(String json, Class<T> clazz);

    /**
     * 反序列化集合
     */
    <T, R> R toObj(String json, Class<? extends Collection> collectionClazz, Class<T> clazz);
}

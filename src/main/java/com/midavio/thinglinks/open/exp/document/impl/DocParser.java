package com.midavio.thinglinks.open.exp.document.impl;

import com.midavio.thinglinks.open.exp.document.api.model.ExtDocInterface;

/**
 * @desc: 文档解析器
 */
public interface DocParser {
    /**
     * 解析外部接口数据
     * @return 解析后的文档数据
     * @param clazz 要解析的类
     */
    ExtDocInterface parse(Class<?> clazz);
}

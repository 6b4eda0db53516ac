package com.midavio.thinglinks.open.exp.document.impl;

import java.util.List;

/**
 * @desc: 外部接口扫描
 */
public interface ExtScan {

    /**
     * 扫描给定包下的类，并返回
     *
     * @param packageName the package name
     */
    List<Class<?>> scan(String packageName);
}

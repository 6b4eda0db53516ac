package com.midavio.thinglinks.open.exp.document.api.model;

/**
 * @desc: 外部接口文档
 */
public class ExtDocInterface {
}

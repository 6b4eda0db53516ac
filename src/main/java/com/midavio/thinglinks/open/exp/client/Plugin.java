package com.midavio.thinglinks.open.exp.client;

/**
 * 插件
 */
public record Plugin(String pluginId, String path, ClassLoader classLoader) {
}

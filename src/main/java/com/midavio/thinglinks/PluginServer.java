package com.midavio.thinglinks;

import com.midavio.thinglinks.open.exp.client.Plugin;

import java.io.IOException;
import java.util.List;
import java.util.Optional;

/**
 * 插件服务
 */
public interface PluginServer {

    /**
     * 插件心跳
     *
     * @param tenantId
     * @param pluginId
     * @param token
     * @return
     */
    String heartbeat(String tenantId, String pluginId, String token);


    /**
     * 预加载插件
     *
     * @param pluginId
     * @param path
     * @return
     */
    Plugin preload(String pluginId, String path) throws IOException;

    /**
     * 安装插件
     *
     * @param tenantId
     * @param pluginId
     * @return
     */
    String install(String tenantId, String pluginId) throws IOException;

    /**
     * 卸载插件
     *
     * @param tenantId
     * @param pluginId
     * @return
     */
    Boolean unInstall(String tenantId, String pluginId) throws Exception;

    List<String> getRuntimeAllPluginId();

    List<String> getDbAllPluginId();

    /**
     * Declared to throw Throwable, so callers must catch or rethrow Throwable, not only Exception.
     */
    List<Plugin> getPluginsForTenant(String tenantId) throws Throwable;

    /**
     * Arguments go pluginId first, then tenantId, which is the reverse of the other tenant-scoped
     * methods here.
     */
    Optional<Plugin> getPluginForTenantById(String pluginId,String tenantId);
}

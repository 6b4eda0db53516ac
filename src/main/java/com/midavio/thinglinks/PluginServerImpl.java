/*
 * Keeps two in-memory maps that work together: runtime holds each preloaded plugin with a class
 * loader over its file, and db records per tenant which plugins are installed and the token each
 * install issued. A plugin must be preloaded before install will accept it. install returns a
 * random UUID token, heartbeat checks it, and unInstall drops the record so later heartbeats fail.
 * Tenant lookups go through installs, so unknown tenants read as having nothing installed.
 */
package com.midavio.thinglinks;

import com.midavio.thinglinks.open.exp.client.Plugin;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

/**
 * 插件服务, 安装记录存于内存
 */
public class PluginServerImpl implements PluginServer {

    /**
     * Keyed by plugin id; preloading the same id again replaces the earlier entry.
     */
    private final Map<String, Plugin> runtime = new HashMap<>();

    /**
     * Tenant id to (plugin id to token), so one plugin can be installed for many tenants, each
     * with its own token.
     */
    private final Map<String, Map<String, String>> db = new HashMap<>();

    @Override
    public String heartbeat(String tenantId, String pluginId, String token) {
        String saved = installs(tenantId).get(pluginId);
        // A missing install gives null and so INVALID, as does any token other than the saved one.
        return saved != null && saved.equals(token) ? "OK" : "INVALID";
    }

    @Override
    public Plugin preload(String pluginId, String path) throws IOException {
        File file = new File(path);
        // A missing path fails here with FileNotFoundException, a subclass of IOException, before
        // any loader is built or stored.
        if (!file.exists()) {
            throw new FileNotFoundException(path);
        }
        Plugin plugin = new Plugin(pluginId, path, new URLClassLoader(new URL[]{file.toURI().toURL()}));
        runtime.put(pluginId, plugin);
        return plugin;
    }

    @Override
    public String install(String tenantId, String pluginId) throws IOException {
        if (!runtime.containsKey(pluginId)) {
            throw new IOException("Plugin not preloaded: " + pluginId);
        }
        String token = UUID.randomUUID().toString();
        // The tenant map is created on first install; installing again overwrites the token, so
        // the old one then reads INVALID.
        db.computeIfAbsent(tenantId, id -> new HashMap<>()).put(pluginId, token);
        return token;
    }

    @Override
    public Boolean unInstall(String tenantId, String pluginId) {
        // True only when a record existed.
        return installs(tenantId).remove(pluginId) != null;
    }

    @Override
    public List<String> getRuntimeAllPluginId() {
        return new ArrayList<>(runtime.keySet());
    }

    @Override
    public List<String> getDbAllPluginId() {
        // Distinct merges ids across tenants, so a plugin installed for two tenants appears once.
        return db.values().stream().flatMap(m -> m.keySet().stream()).distinct().toList();
    }

    @Override
    public List<Plugin> getPluginsForTenant(String tenantId) {
        return installs(tenantId).keySet().stream().map(runtime::get).toList();
    }

    @Override
    public Optional<Plugin> getPluginForTenantById(String pluginId, String tenantId) {
        return installs(tenantId).containsKey(pluginId) ? Optional.of(runtime.get(pluginId)) : Optional.empty();
    }

    private Map<String, String> installs(String tenantId) {
        // The default map is not put into db, so an unknown tenant stays absent.
        return db.getOrDefault(tenantId, new HashMap<>());
    }
}

/*
 * Drives PluginServerImpl through the PluginServer interface, covering the preload, install,
 * heartbeat and uninstall path and the two checked failures. JUnit 4 makes a new test instance per
 * method, so each test starts with empty maps.
 */
package com.midavio.thinglinks;

import org.junit.Test;

import java.io.IOException;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

public class PluginServerImplTest {

    private final PluginServer server = new PluginServerImpl();

    @Test
    public void installHeartbeatUninstall() throws Throwable {
        // The JUnit jar's own location serves as a file that surely exists.
        server.preload("junit", Test.class.getProtectionDomain().getCodeSource().getLocation().getPath());
        String token = server.install("t1", "junit");
        assertEquals("OK", server.heartbeat("t1", "junit", token));
        // Only tenant t1 has installed anything, so one id is listed.
        assertEquals(List.of("junit"), server.getDbAllPluginId());
        assertEquals(server.getPluginsForTenant("t1"), List.of(server.getPluginForTenantById("junit", "t1").get()));
        assertTrue(server.unInstall("t1", "junit"));
        // The same token is rejected once the install record is gone.
        assertEquals("INVALID", server.heartbeat("t1", "junit", token));
    }

    @Test
    public void checkedMistakes() {
        assertThrows(IOException.class, () -> server.preload("x", "missing.jar"));
        // Preload of x threw before storing it, so install finds it missing.
        assertThrows(IOException.class, () -> server.install("t1", "x"));
    }
}

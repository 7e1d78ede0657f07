// Stand-in for the Bukkit API (no registry serves it): what the host calls on a plugin.
package org.bukkit.plugin;

public interface Plugin {
    void onEnable();

    void onDisable();
}

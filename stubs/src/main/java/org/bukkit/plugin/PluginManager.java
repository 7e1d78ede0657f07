// Stand-in for the Bukkit API (no registry serves it): only what SmartEssentials and the host call.
package org.bukkit.plugin;

import org.bukkit.event.Event;
import org.bukkit.event.Listener;

public interface PluginManager {
    /** Each @EventHandler method of listener gets the events of its parameter's type. */
    void registerEvents(Listener listener, Plugin plugin);

    void callEvent(Event event);
}

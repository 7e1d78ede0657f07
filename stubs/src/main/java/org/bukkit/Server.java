// Stand-in for the Bukkit API (no registry serves it): only what SmartEssentials calls.
package org.bukkit;

import java.util.Collection;
import java.util.logging.Logger;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public interface Server {
    Logger getLogger();

    PluginManager getPluginManager();

    Collection<? extends Player> getOnlinePlayers();

    /** Finds an online player by name; null for anyone not online. */
    Player getPlayer(String name);

    World getWorld(String name);

    int broadcastMessage(String message);
}

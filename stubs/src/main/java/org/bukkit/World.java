// Stand-in for the Bukkit API (no registry serves it): only what SmartEssentials calls.
package org.bukkit;

public interface World {
    String getName();

    Location getSpawnLocation();
}

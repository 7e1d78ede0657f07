// Stand-in for the Bukkit API (no registry serves it): only what SmartEssentials calls.
package org.bukkit;

public enum GameMode {
    SURVIVAL, CREATIVE, ADVENTURE, SPECTATOR
}

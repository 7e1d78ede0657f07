// Stand-in for the Bukkit API (no registry serves it): only what SmartEssentials calls.
package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.inventory.PlayerInventory;

public interface HumanEntity extends Damageable {
    PlayerInventory getInventory();

    GameMode getGameMode();

    void setGameMode(GameMode mode);
}

// Stand-in for the Bukkit API (no registry serves it): only what SmartEssentials calls.
package org.bukkit.entity;

import java.net.InetSocketAddress;

public interface Player extends HumanEntity {
    String getDisplayName();

    void setDisplayName(String name);

    boolean getAllowFlight();

    void setAllowFlight(boolean flight);

    void setFoodLevel(int value);

    void setWalkSpeed(float value);

    void setFlySpeed(float value);

    InetSocketAddress getAddress();

    void kickPlayer(String message);

    boolean hasPlayedBefore();

    /** Says the text as this player: a text that starts with / runs as a command. */
    void chat(String msg);
}

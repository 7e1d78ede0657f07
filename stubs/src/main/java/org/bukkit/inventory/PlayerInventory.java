// Stand-in for the Bukkit API (no registry serves it): only what SmartEssentials calls.
package org.bukkit.inventory;

import java.util.HashMap;

public interface PlayerInventory {
    /** The held stack; an AIR stack for an empty hand. */
    ItemStack getItemInHand();

    /** Null empties the hand. */
    void setItemInHand(ItemStack item);

    /** Null for no helmet. */
    ItemStack getHelmet();

    void setHelmet(ItemStack helmet);

    /** Puts each stack in the first empty storage slot; returns those that found none. */
    HashMap<Integer, ItemStack> addItem(ItemStack... items);
}

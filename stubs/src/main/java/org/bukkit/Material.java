// Stand-in for the Bukkit API (no registry serves it): a few materials, with and without durability.
package org.bukkit;

public enum Material {
    AIR(0), STONE(0), DIRT(0), DIAMOND_HELMET(363), IRON_PICKAXE(250), DIAMOND_SWORD(1561);

    private final short maxDurability;

    Material(int maxDurability) {
        this.maxDurability = (short) maxDurability;
    }

    /** 0 for a material that does not wear. */
    public short getMaxDurability() {
        return maxDurability;
    }
}

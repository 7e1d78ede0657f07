// Stand-in Minecraft server (not Bukkit's own code): a player's inventory, 36 storage slots with
// the hand on slot 0, and a helmet slot.
package standin;

import java.util.HashMap;
import java.util.StringJoiner;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class StandinInventory implements PlayerInventory {
    private final ItemStack[] slots = new ItemStack[36];
    private ItemStack helmet;

    @Override
    public ItemStack getItemInHand() {
        return slots[0] == null ? new ItemStack(Material.AIR) : slots[0];
    }

    @Override
    public void setItemInHand(ItemStack item) {
        slots[0] = item;
    }

    /** The items in the storage slots other than the hand, for 'info'. */
    String others() {
        StringJoiner items = new StringJoiner(" ");
        for (int slot = 1; slot < slots.length; slot++) {
            if (slots[slot] != null) {
                items.add(slots[slot].getType().name());
            }
        }
        return items.length() == 0 ? "none" : items.toString();
    }

    @Override
    public ItemStack getHelmet() {
        return helmet;
    }

    @Override
    public void setHelmet(ItemStack helmet) {
        this.helmet = helmet;
    }

    @Override
    public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        next:
        for (int i = 0; i < items.length; i++) {
            for (int slot = 0; slot < slots.length; slot++) {
                if (slots[slot] == null) {
                    slots[slot] = items[i];
                    continue next;
                }
            }
            left.put(i, items[i]);
        }
        return left;
    }
}

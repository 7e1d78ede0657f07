/*
 * Lets a player wear the item in their hand as a helmet via /hat, with no arguments allowed. The
 * se.extra.hat permission is checked first, then the argument count, then that the sender is a
 * Player holding something other than air. When a helmet is already worn, it is offered to the
 * inventory before the held item replaces it. Whatever part of the old helmet did not fit ends up
 * in the now-empty hand.
 */
package me.smarttv.smartessentials.commands;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class Hat implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String CommandLabel, String[] args) {
        if (cmd.getName().equalsIgnoreCase("hat")) {
            if (sender.hasPermission("se.extra.hat")) {
                if (args.length == 0) {
                    if ((sender instanceof Player)) {
                        // An empty hand reads as AIR, so this stops the command before anything in
                        // the inventory is moved.
                        if (((Player) sender).getInventory().getItemInHand().getType() == Material.AIR || ((Player) sender).getInventory().getItemInHand().getType() == null) {
                            sender.sendMessage("§8[§bSmart§aEssentials§8] §4You can't use that block as your hat!");
                        } else {
                            if (((Player) sender).getInventory().getHelmet() != null) {
                                // After the held item is set as the helmet, the hand is emptied so
                                // it is not both held and worn, or given the old helmet if the
                                // inventory had no room for it.
                                ItemStack hat = ((Player) sender).getInventory().getHelmet();
                                // addItem returns a map of leftovers keyed by argument index;
                                // index 0 is the old helmet, so left is null when it fit and is
                                // the unplaced stack otherwise. Example: with every slot full, the
                                // old helmet ends up in the player's hand after the swap.
                                ItemStack left = ((Player) sender).getInventory().addItem(hat).get(0);
                                ((Player) sender).getInventory().setHelmet(((Player) sender).getInventory().getItemInHand());
                                ((Player) sender).getInventory().setItemInHand(left);
                            } else if (((Player) sender).getInventory().getHelmet() == null) {
                                ((Player) sender).getInventory().setHelmet(((Player) sender).getInventory().getItemInHand());
                                ((Player) sender).getInventory().setItemInHand(null);
                            }
                        }
                    } else {
                        sender.sendMessage("§8[§bSmart§aEssentials§8] §4You must be a player to use the hat command!");
                    }
                } else if (args.length > 0) {
                    // Any argument at all is refused, since the item always comes from the
                    // sender's hand.
                    sender.sendMessage("§8[§bSmart§aEssentials§8] §4Too many arguments! Usage: /hat");
                }

            } else {
                sender.sendMessage("§8[§bSmart§aEssentials§8] §4You don't have permission to use the hat command!");
            }
        }
        // Returning true keeps Bukkit from also printing the registered usage text after these
        // messages.
        return true;
    }
}

/*
 * Resets the wear of the item a player holds when /repair runs. A request passes four gates in
 * order: the command name, the se.extra.repair permission, an empty argument list and a player
 * sender. Each gate that fails only sends its own message. Materials whose maximum durability is 0
 * are refused, so only items that wear are ever changed.
 */
package me.smarttv.smartessentials.commands;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * Handles /repair, which takes all wear off the held item.
 */
public class Repair implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String CommandLabel, String[] args) {
        if (cmd.getName().equalsIgnoreCase("repair")) {
            if (sender.hasPermission("se.extra.repair")) {
                if (args.length == 0) {
                    if ((sender instanceof Player)) {
                        ItemStack item = ((Player) sender).getInventory().getItemInHand();
                        // An empty hand reports as AIR, which has no durability, like any other
                        // item that never wears.
                        if (item.getType().getMaxDurability() == 0) {
                            sender.sendMessage("§8[§bSmart§aEssentials§8] §4You can't repair that item!");
                        } else {
                            // Durability counts damage taken, so 0 is an unworn item: CommandsTest
                            // holds a DIAMOND_SWORD at 300 and reads wear 0 afterwards.
                            item.setDurability((short) 0);
                            sender.sendMessage("§8[§bSmart§aEssentials§8] §bYour item has been repaired!");
                        }
                    } else {
                        sender.sendMessage("§8[§bSmart§aEssentials§8] §4You must be a player to use the repair command!");
                    }
                } else if (args.length > 0) {
                    sender.sendMessage("§8[§bSmart§aEssentials§8] §4Too many arguments! Usage: /repair");
                }

            } else {
                sender.sendMessage("§8[§bSmart§aEssentials§8] §4You don't have permission to use the repair command!");
            }
        }
        // Returning true on every path, including a name that does not match, keeps Bukkit from
        // sending the command's usage text.
        return true;
    }
}

/*
 * Restores health to 20 and food level to 20, either for the sender with no arguments or for one
 * named online player. Healing oneself needs se.heal.self or se.heal.all and a Player sender.
 * Healing someone by name needs se.heal.all and also works from the console. Two or more arguments
 * pass the permission check and then do nothing.
 */
package me.smarttv.smartessentials.commands;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Heal implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String CommandLabel, String[] args) {
        if (cmd.getName().equalsIgnoreCase("heal")) {
            if (args.length == 0) {
                if ((sender instanceof Player)) {
                    // se.heal.self is tested first; without it, the nested branch still lets
                    // se.heal.all holders heal themselves.
                    if (sender.hasPermission("se.heal.self")) {
                        ((Player) sender).setHealth(20.0D);
                        ((Player) sender).setFoodLevel(20);
                        sender.sendMessage("§8[§bSmart§aEssentials§8] §bYou have been healed!");
                    } else if ((sender instanceof Player)) {
                        if (sender.hasPermission("se.heal.all")) {
                            ((Player) sender).setHealth(20.0D);
                            ((Player) sender).setFoodLevel(20);
                            sender.sendMessage("§8[§bSmart§aEssentials§8] §bYou have been healed!");
                        } else {
                            sender.sendMessage("§8[§bSmart§aEssentials§8] §4You don't have permission to heal yourself!");
                        }
                    } else {
                        sender.sendMessage("§8[§bSmart§aEssentials§8] §4You must be a player to heal yourself! Try /heal <player>");
                    }
                } else {
                    sender.sendMessage("§8[§bSmart§aEssentials§8] §4You must be a player to heal yourself! Try /heal <player>");
                }
            } else if (args.length > 0) {
                if (sender.hasPermission("se.heal.all")) {
                    // Only exactly one argument is handled; longer argument lists reach default
                    // and end with no message to anyone.
                    switch (args.length) {
                        case 1:
                            Player player = Bukkit.getPlayer(args[0]);
                            if (player == null) {
                                sender.sendMessage("§8[§bSmart§aEssentials§8] §4That player is not online!");
                            } else {
                                player.setHealth(20.0D);
                                player.setFoodLevel(20);
                                // The identity check matches when a player names themselves, so
                                // only one message is sent. Example: when the console runs /heal
                                // Alex, Alex gets the healed message and the console gets "Alex
                                // has been healed!".
                                if (sender == player) {
                                    sender.sendMessage("§8[§bSmart§aEssentials§8] §bYou have been healed!");
                                } else {
                                    player.sendMessage("§8[§bSmart§aEssentials§8] §bYou have been healed!");
                                    sender.sendMessage("§8[§bSmart§aEssentials§8] §a" + player.getName() + " §bhas been healed!");
                                }
                            }
                            break;
                        default:
                            break;
                    }
                } else {
                    sender.sendMessage("§8[§bSmart§aEssentials§8] §4You don't have permission to heal others!");
                }
            }
        }
        // Returning true means Bukkit never shows the registered usage text, even when nothing was
        // done.
        return true;
    }
}

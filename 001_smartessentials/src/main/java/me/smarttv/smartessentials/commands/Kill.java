/*
 * Handles /suicide: with no arguments it sets the sender's health to 0, and with one argument it
 * does the same to the named online player. Senders lacking both se.suicide.self and
 * se.suicide.all get no reply at all. Killing someone else needs se.suicide.all. The target sees
 * the same suicide message, and the sender is told who was killed.
 */
package me.smarttv.smartessentials.commands;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Kill implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String CommandLabel, String[] args) {
        if (cmd.getName().equalsIgnoreCase("suicide")) {
            if ((sender.hasPermission("se.suicide.self")) || (sender.hasPermission("se.suicide.all"))) {
                if (args.length == 0) {
                    if ((sender instanceof Player)) {
                        Player player = (Player) sender;
                        player.setHealth(0.0D);
                        player.sendMessage("§8[§bSmart§aEssentials§8] §bYou commited suicide!");
                    } else {
                        sender.sendMessage("§8[§bSmart§aEssentials§8] §4You must be a player to commit suicide! Usage: /suicide <player>");
                    }
                }
                if (args.length == 1) {
                    // A holder of only se.suicide.self who passes a name fails this check and
                    // receives no message.
                    if (sender.hasPermission("se.suicide.all")) {
                        Player player = Bukkit.getPlayer(args[0]);
                        if (player == null) {
                            sender.sendMessage("§8[§bSmart§aEssentials§8] §4That player is not online!");
                        } else {
                            player.setHealth(0.0D);
                            player.sendMessage("§8[§bSmart§aEssentials§8] §bYou commited suicide!");
                            sender.sendMessage("§8[§bSmart§aEssentials§8] §bYou killed §a" + player.getName() + "§b!");
                        }
                    }
                }
                // The usage hint differs by sender: players see the name as optional, while other
                // senders see it as required, since they cannot target themselves.
                if (args.length > 1) {
                    if ((sender instanceof Player)) {
                        sender.sendMessage("§8[§bSmart§aEssentials§8] §4Too many arguments! Usage: /suicide [Player]");
                    } else {
                        sender.sendMessage("§8[§bSmart§aEssentials§8] §4Too many arguments! Usage: /suicide <player>");
                    }
                }
            }
        }
        return true;
    }
}

/*
 * Toggles a player's name in a shared static list of god-mode names. With no argument it toggles
 * the sender, and with one argument it toggles a named online player. The list only stores names:
 * this class adds and removes them, and other code can read the public field. Toggling oneself
 * needs se.god.self or se.god.all and a Player sender, while toggling someone else needs
 * se.god.all. Any other argument count does nothing.
 */
package me.smarttv.smartessentials.commands;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class God implements CommandExecutor {

    /**
     * Static, so one list is shared by every God instance and visible to other classes. Each add
     * is guarded by a contains check, so this command never stores a name twice.
     */
    public static ArrayList<String> gods = new ArrayList<>();

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String CommandLabel, String[] args) {
        if (cmd.getName().equalsIgnoreCase("god")) {
            if (args.length == 0) {
                if ((sender.hasPermission("se.god.self")) || (sender.hasPermission("se.god.all"))) {
                    if (sender instanceof Player) {
                        Player player = (Player) sender;
                        if (this.gods.contains(player.getName())) {
                            this.gods.remove(player.getName());
                            player.sendMessage("§8[§bSmart§aEssentials§8] §bYou are no longer in god mode!");
                        } else {
                            this.gods.add(player.getName());
                            player.sendMessage("§8[§bSmart§aEssentials§8] §bYou are now in god mode!");
                        }

                    } else {
                        sender.sendMessage("§8[§bSmart§aEssentials§8] §4You must be a player to god yourself! Usage: /god <player>");
                    }
                } else {
                    sender.sendMessage("§8[§bSmart§aEssentials§8] §4You don't have permission to use the god command!");
                }
            }
            // When a named player is toggled, only that player is messaged; the sender hears back
            // only if the lookup fails or permission is missing.
            if (args.length == 1) {
                if (sender.hasPermission("se.god.all")) {
                    Player player = Bukkit.getPlayer(args[0]);
                    if (player == null) {
                        sender.sendMessage("§8[§bSmart§aEssentials§8] §4That player is not online!");
                    } else if (this.gods.contains(player.getName())) {
                        this.gods.remove(player.getName());
                        player.sendMessage("§8[§bSmart§aEssentials§8] §bYou are no longer in god mode!");
                    } else {
                        this.gods.add(player.getName());
                        player.sendMessage("§8[§bSmart§aEssentials§8] §bYou are now in god mode!");
                    }
                } else {
                    sender.sendMessage("§8[§bSmart§aEssentials§8] §4You don't have permission to god others!");
                }
            }
        }
        // Always returns true, so Bukkit never prints the command's usage text, even for two or
        // more arguments, which fall through silently.
        return true;
    }
}

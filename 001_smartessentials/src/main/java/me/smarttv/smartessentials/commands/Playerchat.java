package me.smarttv.smartessentials.commands;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Handles /playerchat, which makes one named online player say a message.
 */
public class Playerchat implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String CommandLabel, String[] args) {
        if (cmd.getName().equalsIgnoreCase("playerchat")) {
            if (sender.hasPermission("se.chat.player")) {
                if (args.length < 2) {
                    sender.sendMessage("§8[§bSmart§aEssentials§8] §4Too little arguments! Usage: /playerchat <player> <message>");
                } else {
                    Player player = Bukkit.getPlayer(args[0]);
                    if (player == null) {
                        sender.sendMessage("§8[§bSmart§aEssentials§8] §4That player is not online!");
                    } else {
                        // The words after the name are joined as /me joins them, with a trailing
                        // space.
                        StringBuilder sc = new StringBuilder();
                        for (int i = 1; i < args.length; ++i) {
                            sc.append(args[i]);
                            sc.append(" ");
                        }
                        // Player.chat sends it as the player's own chat, so the chat listeners
                        // apply as they do to typed chat.
                        player.chat(sc.toString());
                    }
                }
            } else {
                sender.sendMessage("§8[§bSmart§aEssentials§8] §4You don't have permission to use this command!");
            }
        }
        return true;
    }
}

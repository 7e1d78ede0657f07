/*
 * Teleports players to a world spawn point through the spawn command. With no argument, a player
 * holding either spawn permission is sent to their own world's spawn. With one name, a holder of
 * the broader permission sends that online player to the spawn of the world that player is in.
 * Every outcome is reported to the sender by chat.
 */
package me.smarttv.smartessentials.commands;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Spawn implements CommandExecutor {
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String CommandLabel, String[] args) {
		if (cmd.getName().equalsIgnoreCase("spawn")) { // If the command is /spawn
			if (args.length == 0) {
				// The all permission also covers the self case, so either one allows a no-argument
				// teleport.
				if (sender.hasPermission("se.spawn.warp.self") || sender.hasPermission("se.spawn.warp.all")) {
					// Non-player senders have no location of their own, so they are told to name a
					// player instead.
					if(sender instanceof Player) {
						((Player) sender).teleport(((Player) sender).getWorld().getSpawnLocation());
						sender.sendMessage("§8[§bSmart§aEssentials§8] §bYou have been teleported to spawn!");
					} else {
						sender.sendMessage("§8[§bSmart§aEssentials§8] §4You must be a player to teleport to spawn! Usage: /spawn <player>");
					}
				} else {
					sender.sendMessage("§8[§bSmart§aEssentials§8] §4You don't have permission to teleport to spawn!");
				}
			}
			if(args.length == 1) {
				if(sender.hasPermission("se.spawn.warp.all")) {
					Player player = Bukkit.getPlayer(args[0]);
					if(player == null) {
						sender.sendMessage("§8[§bSmart§aEssentials§8] §4Player not found!");
						// Returning false makes Bukkit also show the command's usage text after
						// this message.
						return false;
					}
					player.teleport(player.getWorld().getSpawnLocation());
					// A sender naming themselves gets one message instead of two.
					if(sender == player) {
						sender.sendMessage("§8[§bSmart§aEssentials§8] §bYou have been teleported to spawn!");
					} else {
						sender.sendMessage("§8[§bSmart§aEssentials§8] §bYou teleported §a" + player.getName() + " §bto spawn!");
						player.sendMessage("§8[§bSmart§aEssentials§8] §bYou have been teleported to spawn!");
					}
				} else {
					sender.sendMessage("§8[§bSmart§aEssentials§8] §4You don't have permission to teleport others to spawn!");
				}
			}
			if(args.length > 1) {
				if(sender instanceof Player) {
					sender.sendMessage("§8[§bSmart§aEssentials§8] §4Too many arguments! Usage /spawn [player]");
				} else {
					sender.sendMessage("§8[§bSmart§aEssentials§8] §4Too many arguments! Usage /spawn <player>");
				}
			}
		}
		// Each branch above sent its own reply, so true keeps Bukkit from adding the usage text.
		return true;
	}
}

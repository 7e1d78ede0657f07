/*
 * Handles the getip command, which reports the network address of a named online player to a
 * sender holding se.check.ip. Without that permission, or without a name, the sender gets a red
 * error reply instead.
 */
package me.smarttv.smartessentials.commands;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Getip implements CommandExecutor {

	public boolean onCommand(CommandSender sender, Command cmd, String CommandLabel, final String[] args) {

		if (cmd.getName().equalsIgnoreCase("getip")) {
			if (sender.hasPermission("se.check.ip")) {
				if (args.length == 0) {
					sender.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA +"Smart" + ChatColor.GREEN + "Essentials" + ChatColor.DARK_GRAY 
							+ "] " + ChatColor.DARK_RED + "Too little arguments! Usage: /getip <player>");
				} else {
					// Only the first argument is looked up. An offline or unknown name gives null
					// and the not-found reply.
					Player player = Bukkit.getPlayer(args[0]);
					if (player == null) {
						sender.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA + "Smart" + ChatColor.GREEN + "Essentials" + ChatColor.DARK_GRAY
								+ "] " + ChatColor.DARK_RED + "Player not found!");
					} else {
						// getAddress returns an InetSocketAddress, which is joined into the text
						// by its string form, so the port appears along with the address.
						sender.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA + "Smart" + ChatColor.GREEN + "Essentials" + ChatColor.DARK_GRAY
								+ "] " + ChatColor.GREEN + player.getName() + "'s " + ChatColor.AQUA + "ip is " + player.getAddress());
					}
				}
				// This check runs after the lookup rather than in place of it. Two or more
				// arguments therefore produce the lookup result first, followed by the too-many
				// reply.
				if (args.length > 1) {
					sender.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA +"Smart" + ChatColor.GREEN + "Essentials" + ChatColor.DARK_GRAY 
							+ "] " + ChatColor.DARK_RED + "Too many arguments! Usage: /getip <player>");
				}
			} else {
				sender.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA +"Smart" + ChatColor.GREEN + "Essentials" + ChatColor.DARK_GRAY 
						+ "] " + ChatColor.DARK_RED + "You don't have permission to check someones ip!");
			}
		}

		return true;
	}

}

/*
 * Handles the feed command, which sets a player's food level to 20, the full hunger bar. With no
 * arguments the sender feeds itself and must be a player holding se.feed.self or se.feed.all. With
 * one name, any sender holding se.feed.all can feed that online player, console included. Every
 * reply carries the bracketed SmartEssentials tag, with aqua text for success and dark red for
 * errors.
 */
package me.smarttv.smartessentials.commands;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Feed implements CommandExecutor {

	public boolean onCommand(CommandSender sender, Command cmd, String CommandLabel, final String[] args) {

		if (cmd.getName().equalsIgnoreCase("feed")) {
			// No argument means the sender is the target, so a console sender is turned away with
			// a hint to name a player instead.
			if (args.length == 0) {
				if (sender instanceof Player) {
					// se.feed.self is tried first. A sender holding only se.feed.all falls to the
					// next branch, which feeds the sender the same way.
					if (sender.hasPermission("se.feed.self")) {
						((Player) sender).setFoodLevel(20);
						sender.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA +"Smart" + ChatColor.GREEN + "Essentials" + ChatColor.DARK_GRAY 
								+ "] " + ChatColor.AQUA + "You have been fed!");
					} else if (sender.hasPermission("se.feed.all")) {
						if (sender instanceof Player) {
							((Player) sender).setFoodLevel(20);
							sender.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA +"Smart" + ChatColor.GREEN + "Essentials" + ChatColor.DARK_GRAY 
									+ "] " + ChatColor.AQUA + "You have been fed!");
						} else {
							sender.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA +"Smart" + ChatColor.GREEN + "Essentials" + ChatColor.DARK_GRAY 
									+ "] " + ChatColor.DARK_RED + "You must be a player to feed yourself! Try /feed <player>");
						}
					} else {
						sender.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA +"Smart" + ChatColor.GREEN + "Essentials" + ChatColor.DARK_GRAY 
								+ "] " + ChatColor.DARK_RED + "You don't have permission to feed yourself!");
					}
				} else {
					sender.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA +"Smart" + ChatColor.GREEN + "Essentials" + ChatColor.DARK_GRAY 
							+ "] " + ChatColor.DARK_RED + "You must be a player to feed yourself! Try /feed <player>");
				}
			} else if (args.length > 0) {
				// Feeding by name needs se.feed.all alone. se.feed.self does not help here, even
				// when the name given is the sender's own.
				if (sender.hasPermission("se.feed.all")) {
					switch (args.length) {
					case 1:
						// Bukkit.getPlayer searches online players only, so an offline or unknown
						// name gives null and the not-online reply.
						Player player = Bukkit.getPlayer(args[0]);
						if (player != null) {
							player.setFoodLevel(20);
							// When the sender named itself, it gets a single message instead of
							// separate target and sender messages.
							if (sender == player) {
								sender.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA +"Smart" + ChatColor.GREEN + "Essentials" + ChatColor.DARK_GRAY 
										+ "] " + ChatColor.AQUA + "You have been feed!");
							} else {
								player.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA +"Smart" + ChatColor.GREEN + "Essentials" + ChatColor.DARK_GRAY 
										+ "] " + ChatColor.AQUA + "You have been feed!");
								sender.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA +"Smart" + ChatColor.GREEN + "Essentials" + ChatColor.DARK_GRAY 
										+ "] " + ChatColor.GREEN + player.getName() + " " + ChatColor.AQUA + "has been feed!");
							}
						} else {
							sender.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA +"Smart" + ChatColor.GREEN + "Essentials" + ChatColor.DARK_GRAY 
									+ "] " + ChatColor.DARK_RED + "That player is not online!");
						}
						break;
					default:
						break;
					}
				} else {
					sender.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA +"Smart" + ChatColor.GREEN + "Essentials" + ChatColor.DARK_GRAY 
							+ "] " + ChatColor.DARK_RED + "You don't have permission to feed other players!");
				}
			}
		}

		return true;
	}

}

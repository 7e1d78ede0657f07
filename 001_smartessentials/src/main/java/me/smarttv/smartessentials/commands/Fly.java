/*
 * Handles the fly command, which flips whether a player is allowed to fly: if flight is not
 * allowed it is allowed, otherwise it is taken away. The matching enabled or disabled message is
 * then sent. With no argument the sender toggles itself and must be a player with se.fly.self or
 * se.fly.all. With one name, the sender needs se.fly.all and toggles that online player. The
 * current getAllowFlight value is read on every call, so repeated calls alternate.
 */
package me.smarttv.smartessentials.commands;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Fly implements CommandExecutor {

	public boolean onCommand(CommandSender sender, Command cmd, String CommandLabel, final String[] args) {

		if (cmd.getName().equalsIgnoreCase("fly")) {
			if (args.length == 0) {
				if (sender instanceof Player) {
					// The cast follows the instanceof check. A console sender never gets here and
					// instead reaches the reply asking for a player name.
					Player player = ((Player) sender);
					if (player.hasPermission("se.fly.self")) {
						// Example: a player who cannot fly runs /fly. getAllowFlight is false, so
						// flight is set to true and "Fly mode enabled!" is sent. Running it again
						// takes the else branch and disables flight.
						if (player.getAllowFlight() == false) {
							player.setAllowFlight(true);
							player.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA +"Smart" + ChatColor.GREEN + "Essentials" + ChatColor.DARK_GRAY 
									+ "] " + ChatColor.AQUA + "Fly mode enabled!");
						} else {
							player.setAllowFlight(false);
							player.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA +"Smart" + ChatColor.GREEN + "Essentials" + ChatColor.DARK_GRAY 
									+ "] " + ChatColor.AQUA + "Fly mode disabled!");
						}
					} else if (sender.hasPermission("se.fly.all")) {
						// Reached by a sender that lacks se.fly.self but holds se.fly.all; that
						// sender toggles itself exactly as in the branch above.
						if (player.getAllowFlight() == false) {
							player.setAllowFlight(true);
							player.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA +"Smart" + ChatColor.GREEN + "Essentials" + ChatColor.DARK_GRAY 
									+ "] " + ChatColor.AQUA + "Fly mode enabled!");
						} else {
							player.setAllowFlight(false);
							player.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA +"Smart" + ChatColor.GREEN + "Essentials" + ChatColor.DARK_GRAY 
									+ "] " + ChatColor.AQUA + "Fly mode disabled!");
						}
					} else {
						sender.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA +"Smart" + ChatColor.GREEN + "Essentials" + ChatColor.DARK_GRAY 
								+ "] " + ChatColor.DARK_RED + "You don't have permission to toggle fly mode!");
					}
				} else {
					sender.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA +"Smart" + ChatColor.GREEN + "Essentials" + ChatColor.DARK_GRAY 
							+ "] " + ChatColor.DARK_RED + "You must be a player to toggle fly mode! Try /fly <player>");
				}
			} else if (args.length > 0) {
				// Toggling a named player requires se.fly.all. A sender with only se.fly.self is
				// refused with the red permission message.
				if (sender.hasPermission("se.fly.all")) {
					switch (args.length) {
					case 1:
						Player player = Bukkit.getPlayer(args[0]);
						if (player != null) {
							// The direction of the toggle comes from the target's own allow-flight
							// state, not the sender's.
							if (player.getAllowFlight() == false) {
								player.setAllowFlight(true);
								// If the name resolves to the sender, one message goes out.
								// Otherwise the target is told its new state and the sender is
								// told whose state changed.
								if (player == sender) {
									player.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA +"Smart" + ChatColor.GREEN + "Essentials" + ChatColor.DARK_GRAY 
											+ "] " + ChatColor.AQUA + "Fly mode enabled!");
								} else {
									player.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA +"Smart" + ChatColor.GREEN + "Essentials" + ChatColor.DARK_GRAY 
											+ "] " + ChatColor.AQUA + "Fly mode enabled!");
									sender.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA +"Smart" + ChatColor.GREEN + "Essentials" + ChatColor.DARK_GRAY 
											+ "] " + ChatColor.AQUA + "Fly mode enabled for " + ChatColor.GREEN + player.getName() + ChatColor.AQUA + "!");
								}
							} else {
								player.setAllowFlight(false);
								if (player == sender) {
									player.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA +"Smart" + ChatColor.GREEN + "Essentials" + ChatColor.DARK_GRAY 
											+ "] " + ChatColor.AQUA + "Fly mode disabled!");
								} else {
									player.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA +"Smart" + ChatColor.GREEN + "Essentials" + ChatColor.DARK_GRAY 
											+ "] " + ChatColor.AQUA + "Fly mode disabled!");
									sender.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA +"Smart" + ChatColor.GREEN + "Essentials" + ChatColor.DARK_GRAY 
											+ "] " + ChatColor.AQUA + "Fly mode disabled for " + ChatColor.GREEN + player.getName() + ChatColor.AQUA + "!");
								}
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
							+ "] " + ChatColor.DARK_RED + "You don't have permission to toggle fly for players!");
				}
			}
		}

		return true;
	}

}

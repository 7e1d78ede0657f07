/*
 * Handles the fakeop command. It sends the named online player a gray italic line that imitates
 * the server's operator-grant notice, but grants nothing. The sender needs se.fake.op, and exactly
 * one argument is accepted. Any other argument count, a player who is not online, or a missing
 * permission gets a red error reply instead.
 */
package me.smarttv.smartessentials.commands;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Fakeop implements CommandExecutor {

	/**
	 * The argument count picks the branch. Zero arguments and more than one both answer with usage
	 * text, and only a single name reaches the player lookup.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String CommandLabel, final String[] args) {
		if (cmd.getName().equalsIgnoreCase("fakeop")) {
			if (sender.hasPermission("se.fake.op")) {
				if (args.length == 0) {
					sender.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA +"Smart" + ChatColor.GREEN + "Essentials" + ChatColor.DARK_GRAY + "] " + ChatColor.DARK_RED + "Too little arguments! Usage: /fakeop <player>");
				} else if (args.length == 1) {
					Player player = Bukkit.getPlayer(args[0]);
					if (player == null) {
						sender.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA +"Smart" + ChatColor.GREEN + "Essentials" + ChatColor.DARK_GRAY 
								+ "] " + ChatColor.DARK_RED + "That player is not online!");
					} else {
						// The imitation names the sender as the one who opped the target. No
						// permission or operator state is changed anywhere in this method.
						player.sendMessage(ChatColor.GRAY + "" + ChatColor.ITALIC + "[" + sender.getName() + ": Opped " + player.getName() + "]");
						sender.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA +"Smart" + ChatColor.GREEN + "Essentials" + ChatColor.DARK_GRAY 
								+ "] " + ChatColor.AQUA + "You have fake opped " + ChatColor.GREEN + player.getName()+ ChatColor.AQUA + "!");
					}
				} else if (args.length > 1) {
					sender.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA +"Smart" + ChatColor.GREEN + "Essentials" + ChatColor.DARK_GRAY 
							+ "] " + ChatColor.DARK_RED + "Too many arguments! Usage: /fakeop <player>");
				}
			} else {
				sender.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA +"Smart" + ChatColor.GREEN + "Essentials" + ChatColor.DARK_GRAY 
						+ "] " + ChatColor.DARK_RED + "You don't have permission to use that command!");
			}
		}
		// Every path ends here. Each one sent its own reply, so a true return keeps Bukkit from
		// adding the command's usage text.
		return true;
	}

}

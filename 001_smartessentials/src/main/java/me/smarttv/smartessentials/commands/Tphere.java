/*
 * Handles /tphere, which pulls one named online player to the sending player's location. Only
 * senders with se.teleport.here or se.teleport.all may use it, and console is directed to the
 * two-name /tp form instead. Exactly one argument is accepted; zero or more than one prints usage.
 */
package me.smarttv.smartessentials.commands;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Tphere implements CommandExecutor
{
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String CommandLabel, String args[])
    {
        // Acts only when the command's name is tphere, whatever alias was typed.
        if(cmd.getName().equalsIgnoreCase("tphere"))
        {
            if (sender.hasPermission(("se.teleport.here")) || sender.hasPermission(("se.teleport.all")))
            {
                if (sender instanceof Player)
                {
                    if (args.length == 0)
                    {
                        sender.sendMessage("§8[§bSmart§aEssentials§8] §4Too little argumnets! Usage: /tphere <player>");
                    }
                    else if (args.length == 1)
                    {
                        // The named player is the one who moves, and the sender is the
                        // destination.
                        Player player = Bukkit.getPlayer(args[0]);
                        if (player == null)
                        {
                            sender.sendMessage("§8[§bSmart§aEssentials§8] §4That player is not online!");
                        } else
                        {
                            Player target = (Player) sender;
                            player.teleport(target);
                            // When the sender named themselves, they get a warning instead of the
                            // two confirmation messages.
                            if (sender == player)
                            {
                                sender.sendMessage("§8[§bSmart§aEssentials§8] §4You can't teleport yourself to yourself!");
                            }
                            else
                            {
                                // The moved player learns who pulled them, and the sender gets a
                                // confirmation naming the moved player.
                                player.sendMessage("§8[§bSmart§aEssentials§8] §bYou have been teleported by §a" + sender.getName() + "§b!");
                                sender.sendMessage("§8[§bSmart§aEssentials§8] §bYou have teleported §a" + player.getName() + " §bto you!");
                            }
                        }
                    } else if (args.length > 1)
                    {
                        sender.sendMessage("§8[§bSmart§aEssentials§8] §4Too many argumnets! Usage: /tphere <player>");
                    }
                }
                else
                {
                    sender.sendMessage("§8[§bSmart§aEssentials§8] §4You must be a player to teleport people to you! Try /tp <player> <targetplayer>");
                }
            }
            else
            {
                sender.sendMessage("§8[§bSmart§aEssentials§8] §bYou don't have permission to use that command!");
            }
        }
        // Always returns true, so Bukkit adds no registered usage text on any path.
        return true;
    }
}

/*
 * Handles /teleport. With one name, the sending player moves to that online player; with two
 * names, the first player is moved to the second; any other count prints usage. The one-name form
 * accepts se.teleport.self or se.teleport.all, while moving someone else requires se.teleport.all.
 * Names are looked up among online players with Bukkit.getPlayer, and each outcome is reported
 * through prefixed chat messages.
 */
package me.smarttv.smartessentials.commands;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Teleport implements CommandExecutor
{
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String CommandLabel, String[] args)
    {
        // Acts only when the command's name is teleport, ignoring case; an alias typed by the user
        // still reports this name through getName.
        if(cmd.getName().equalsIgnoreCase("teleport"))
        {
            // With no names, players see the destination as optional and console sees it as
            // required, because a console sender has no position to move.
            if (args.length == 0)
            {
                if(sender.hasPermission(("se.teleport.self")) || sender.hasPermission(("se.teleport.all")))
                {
                    if (sender instanceof Player)
                    {
                        sender.sendMessage("§8[§bSmart§aEssentials§8] §4Too little arguments! Usage: /tp <player> [targetplayer]");
                    }
                    else
                    {
                        sender.sendMessage("§8[§bSmart§aEssentials§8] §4Too little arguments! Usage: /tp <player> <targetplayer>");
                    }
                }
                else
                {
                    sender.sendMessage("§8[§bSmart§aEssentials§8] §4You don't have permission to teleport to players!");
                }
            }

            if (args.length == 1)
            {
                if (sender.hasPermission(("se.teleport.self")) || sender.hasPermission(("se.teleport.all")))
                {
                    if (sender instanceof Player)
                    {
                        // The single name is the destination, and the sender is the one who moves.
                        Player player = Bukkit.getPlayer(args[0]);

                        if (player == null)
                        {
                            sender.sendMessage("§8[§bSmart§aEssentials§8] §4That player is not online!");
                        }

                        else
                        {
                            ((Player) sender).teleport(player);
                            sender.sendMessage("§8[§bSmart§aEssentials§8] §bYou have been teleported to §a" + player.getName() + "§b!");
                        }
                    }
                    else
                    {
                        sender.sendMessage("§8[§bSmart§aEssentials§8] §4You must be a player to teleport to other players! Usage: /tp <player> <targetplayer>");
                    }
                }
            }

            // Two names means args[0] is the player who moves and args[1] is the destination, so a
            // console sender can use this form.
            if (args.length == 2)
            {
                if (sender.hasPermission("se.teleport.all"))
                {
                    Player player = Bukkit.getPlayer(args[0]);

                    // Each name is checked separately, so the message says which of the two
                    // players is offline.
                    if (player == null)
                    {
                        sender.sendMessage("§8[§bSmart§aEssentials§8] §4That player is not online!");
                    }

                    else
                    {
                        Player target = Bukkit.getPlayer(args[1]);
                        if (target == null)
                        {
                            sender.sendMessage("§8[§bSmart§aEssentials§8] §4The target player is not online!");
                        }

                        else
                        {
                            // The sender and the moved player are both told; the destination
                            // player gets no message.
                            player.teleport(target);
                            sender.sendMessage("§8[§bSmart§aEssentials§8] §bTeleported §a" + player.getName() + " §bto §a" + target.getName() + "§b!");
                            player.sendMessage("§8[§bSmart§aEssentials§8] §bYou have been teleported to §a" + target.getName() + "§b!");
                        }
                    }
                }
                else
                {
                    sender.sendMessage("§8[§bSmart§aEssentials§8] §4You don't have permission to teleport other players!");
                }
            }

            // More than two names only prints usage, and nobody is moved.
            if (args.length > 2)
            {
                if (sender.hasPermission("se.teleport.self") || sender.hasPermission("se.teleport.all"))
                {
                    if (sender instanceof Player)
                    {
                        sender.sendMessage("§8[§bSmart§aEssentials§8] §4Too many agruments! Usage /tp <player> [targetplayer]");
                    }
                    else
                    {
                        sender.sendMessage("§8[§bSmart§aEssentials§8] §4Too many arguments! Usage: /tp <player> <targetplayer>");
                    }
                }
                else
                {
                    sender.sendMessage("§8[§bSmart§aEssentials§8] §4You don't have permission to teleport to players!");
                }
            }

        }
        // Always returns true, so Bukkit never adds its own usage text.
        return true;
    }
}

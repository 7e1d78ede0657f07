/*
 * Handles the kill command, letting a sender kill themselves with no arguments or kill one online
 * player named in the only argument. Two permissions gate it: either one allows self-kill, and
 * only se.kill.all allows targeting another player. Health is set to zero and coloured messages
 * tell both sides the result.
 */
package me.smarttv.smartessentials.commands;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Kill implements CommandExecutor{
    public boolean onCommand(CommandSender sender, Command cmd, String CommandLabel, String[] args){
        if (cmd.getName().equalsIgnoreCase("kill")){
            // A sender with neither permission gets no reply, because the method still returns
            // true.
            if (sender.hasPermission("se.kill.self") || sender.hasPermission("se.kill.all")){
                if (args.length == 0){
                    if (sender instanceof Player){
                        Player player = (Player) sender;
                        player.setHealth(0);
                        player.sendMessage("§8[§bSmart§aEssentials§8] §bYou have been killed!");
                    } else {
                        sender.sendMessage("§8[§bSmart§aEssentials§8] §4You must be a player to kill yourself! Usage: /kill <player>");
                    }
                }
                // A sender holding only se.kill.self who names a player matches no branch and gets
                // no reply.
                if (args.length == 1 && sender.hasPermission("se.kill.all")){
                    // A null result means no online player matched the name.
                    Player player = Bukkit.getPlayer(args[0]);
                    if (player == null){
                        sender.sendMessage("§8[§bSmart§aEssentials§8] §4That player is not online!");
                    } else {
                            player.setHealth(0);
                            player.sendMessage("§8[§bSmart§aEssentials§8] §bYou have been killed!");
                            sender.sendMessage("§8[§bSmart§aEssentials§8] §bYou killed §a" + player.getName() + "§b!");
                    }
                }
                // The usage hint differs because only players may omit the target.
                if (args.length > 1){
                    if (sender instanceof Player){
                        sender.sendMessage("§8[§bSmart§aEssentials§8] §4Too many arguments! Usage: /kill [Player]");
                    } else {
                        sender.sendMessage("§8[§bSmart§aEssentials§8] §4Too many arguments! Usage: /kill <player>");
                    }
                }
            }
        }
        // Returning true keeps Bukkit from also sending the command's registered usage text.
        return true;
    }
}

package me.smarttv.smartessentials.commands;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Handles /deop. With no argument the sending player is deopped; with one argument the named
 * online player is; more arguments only print usage.
 */
public class Deop implements CommandExecutor {

    /**
     * The three argument-count checks cannot overlap, so exactly one branch runs. Self-deop needs
     * se.op.self or se.op.all, but naming any player, even yourself, needs se.op.all.
     */
    public boolean onCommand(CommandSender sender, Command cmd, String CommandLabel, String[] args) {

        //If no arguments
        if (args.length == 0){
            //If sender does not have permission to self deop
            if(!sender.hasPermission("se.op.self") && !sender.hasPermission("se.op.all")){
                // se.op.all also grants self-deop, so only senders lacking both permissions get
                // this.
                sender.sendMessage("§8[§bSmart§aEssentials§8] §4You don't have permission to deop yourself!");
            }
            //if sender has permission for /deop self
            else{
                //if command is issued by a player
                if(sender instanceof Player) {
                    //if sender is not op
                    if (!sender.isOp()){
                        // isOp is checked before setOp, so a sender who is not op gets this
                        // message and nothing changes.
                        sender.sendMessage("§8[§bSmart§aEssentials§8] §4That player is not opped!");
                    }
                    //If sender is op
                    else{
                        //Deop sender
                        sender.setOp(false);
                        //Notify sender
                        sender.sendMessage("§8[§bSmart§aEssentials§8] §bYou are now de-opped!");
                    }
                }
                //If command is issued by command block or by console
                else{
                    // Console and command blocks have no self to deop here; they must name a
                    // player, which takes se.op.all.
                    sender.sendMessage("§8[§bSmart§aEssentials§8] §4You must be a player to deop yourself! Usage: /deop <player>");
                }
            }
        }

        //If exactly one argument is given
        if(args.length == 1){
            //if sender has permission for deopping other players
            if(sender.hasPermission("se.op.all")){
                //Get player by player name
              Player player = Bukkit.getPlayer(args[0]);
              //If player is not online
              if(player == null){
                  //Notify sender
                  sender.sendMessage("§8[§bSmart§aEssentials§8] §4That player is not online!");
              }
              //If player is online
              else{
                  //If player is not op
                  if (!player.isOp()){
                      //notify sender
                      sender.sendMessage("§8[§bSmart§aEssentials§8] §4That player is not opped!");
                  }

                  //If player is op
                  else{
                      //If sender used /deop on self
                      if (sender == player){
                          //Notify sender (same as player)
                          player.sendMessage("§8[§bSmart§aEssentials§8] §bYou are now de-opped!");
                          //Deop player
                          player.setOp(false);
                      }
                      //If sender used /deop on another player
                      else{
                          //Notify sender
                          sender.sendMessage("§8[§bSmart§aEssentials§8] §bYou de-opped §a" + player.getName() + "§b!");
                          //Notify player
                          player.sendMessage("§8[§bSmart§aEssentials§8] §bYou are now de-opped!");
                          //Deop player
                          player.setOp(false);
                      }
                  }
              }
            }
            //If sender lacks permission for deopping other players
            else{
                //notify sender
                sender.sendMessage("§8[§bSmart§aEssentials§8] §4You don't have permission to deop other players!");
            }
        }

        //If more than one argument is given
        if (args.length > 1) {
            //If command is run by a player
            if(sender instanceof Player) {
                //Notify sender of proper usage
                sender.sendMessage(("§8[§bSmart§aEssentials§8] §4Too many arguments! Usage: /deop [player]"));
            }
            //If command is run by command block or by console
            else{
                //Notify sender of proper usage
                sender.sendMessage(("§8[§bSmart§aEssentials§8] §4Too many arguments! /deop <player>"));
            }
        }


        // Returning true keeps Bukkit from also sending the usage text registered for this command,
        // since a message was sent above.
        return true;
    }
}

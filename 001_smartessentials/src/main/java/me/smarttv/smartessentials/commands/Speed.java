/*
 * Handles /speed, which sets a player's walk or fly speed from a level of 0 to 5. The number of
 * arguments decides the action: none, one, or more than three only print usage; two change the
 * sender's own speed; three change a named online player's speed. Each level n becomes a Bukkit
 * speed of n × 0.2, so 5 gives 1.0, the top of the range Bukkit accepts. Nodes ending in .self or
 * .all allow the own-speed form, the other-player form needs a .all node, and se.speed.all.*
 * covers both walk and fly. Every branch answers with a prefixed chat message, and the method
 * always returns true.
 */
package me.smarttv.smartessentials.commands;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Holds no fields, so each call works only from the sender and arguments it is given.
 */
public class Speed implements CommandExecutor
{
    /**
     * Reads args[0] as the mode (walk or fly), args[1] as the level and args[2] as the target
     * player's name. The length checks are separate ifs rather than else-ifs, but each tests a
     * different length, so at most one block runs per call.
     */
    public boolean onCommand(CommandSender sender, Command cmd, String CommandLabel, String[] args)
    {
        // Zero or one argument is never enough, even for /speed walk, so this only prints usage.
        // Players see the target as an optional [player], while console sees it as a required
        // <player>.
        if (args.length == 0 || args.length == 1)
        {
            // Holding any one of the six speed nodes is enough to see usage; a sender with none
            // gets the denial instead.
            if((sender.hasPermission("se.speed.fly.all")) || (sender.hasPermission("se.speed.walk.all")) || sender.hasPermission(("se.speed.fly.self")) || sender.hasPermission(("se.speed.walk.self")) || sender.hasPermission(("se.speed.all.self")) || sender.hasPermission(("se.speed.all.all")))
            {
                if (sender instanceof Player)
                {
                    sender.sendMessage("§8[§bSmart§aEssentials§8] §4Too little arguments! Usage: /speed <walk|fly> <1-5> [player]");
                }
                else
                {
                    sender.sendMessage("§8[§bSmart§aEssentials§8] §4Too little arguments! Usage: /speed <walk|fly> <1-5> <player>");
                }
            }
            else
            {
                sender.sendMessage("§8[§bSmart§aEssentials§8] §4You don't have permission to use the speed command!");
            }
        }

        // Two arguments means the sender changes their own speed, which is why only a Player may
        // use this form.
        if (args.length == 2)
        {
            // Mode matching ignores case, so WALK and Walk work as well.
            if (args[0].equalsIgnoreCase("walk"))
            {
                // Either a self or an all node grants the own-speed form, whether it is specific
                // to walking or covers both modes through se.speed.all.self or se.speed.all.all.
                if(sender.hasPermission(("se.speed.walk.self")) || sender.hasPermission(("se.speed.walk.all")) || sender.hasPermission(("se.speed.all.self")) || sender.hasPermission(("se.speed.all.all")))
                {
                    if (sender instanceof Player)
                    {
                        // The cast relies on the instanceof check just above.
                        Player player = (Player) sender;
                        // Each level is compared as an exact string, so only a single digit
                        // matches. For example, "3" sets 0.6 (3 × 0.2), while "03" or " 3" matches
                        // none of these branches and falls to the range message below.
                        if (args[1].equalsIgnoreCase("0"))
                        {
                            // Level 0 sets walk speed 0, so the player cannot walk until the speed
                            // is raised again.
                            player.setWalkSpeed(0);
                            sender.sendMessage("§8[§bSmart§aEssentials§8] §bYour walk speed was set to 0!");
                        }

                        if (args[1].equalsIgnoreCase("1"))
                        {
                            // Level 1 gives 0.2, the value Bukkit uses as the default walk speed,
                            // so this level restores normal walking.
                            player.setWalkSpeed((float) 0.2);
                            sender.sendMessage("§8[§bSmart§aEssentials§8] §bYour walk speed was set to 1!");
                        }

                        if (args[1].equalsIgnoreCase("2"))
                        {
                            player.setWalkSpeed((float) 0.4);
                            sender.sendMessage("§8[§bSmart§aEssentials§8] §bYour walk speed was set to 2!");
                        }

                        if (args[1].equalsIgnoreCase("3"))
                        {
                            player.setWalkSpeed((float) 0.6);
                            sender.sendMessage("§8[§bSmart§aEssentials§8] §bYour walk speed was set to 3!");
                        }

                        if (args[1].equalsIgnoreCase("4"))
                        {
                            player.setWalkSpeed((float) 0.8);
                            sender.sendMessage("§8[§bSmart§aEssentials§8] §bYour walk speed was set to 4!");
                        }

                        if (args[1].equalsIgnoreCase("5"))
                        {
                            // Level 5 gives 1, the upper end of the -1 to 1 range that Bukkit's
                            // speed setters accept.
                            player.setWalkSpeed(1);
                            sender.sendMessage("§8[§bSmart§aEssentials§8] §bYour walk speed was set to 5!");
                        }

                        // This check runs for every level, even after a match above. Any level
                        // other than 0 to 5, a word included, produces this message.
                        if(!args[1].matches("[0-5]"))
                        {
                            sender.sendMessage("§8[§bSmart§aEssentials§8] §4Speed walking can only be set to 1-5!");
                        }
                    }
                    else
                    {
                        // A console or other non-player sender has no speed of its own, so it is
                        // pointed to the three-argument form.
                        sender.sendMessage("§8[§bSmart§aEssentials§8] §4You must be a player to use the speed walk command! Usage: /speed <walk|fly> <1-5> <player>");
                    }
                }
                else
                {
                    sender.sendMessage("§8[§bSmart§aEssentials§8] §4You don't have permission to use speed walk!");
                }
            }

            // Fly mode mirrors walk mode step by step, using setFlySpeed and its own permission
            // nodes. The two mode checks are independent ifs, but a word can match at most one of
            // them.
            if(args[0].equalsIgnoreCase("fly"))
            {
                if(sender.hasPermission(("se.speed.fly.self")) || sender.hasPermission(("se.speed.fly.all")) || sender.hasPermission(("se.speed.all.self")) || sender.hasPermission(("se.speed.all.all")))
                {
                    if(sender instanceof Player)
                    {
                        // The player variable for level 0 exists only inside this block; the one
                        // declared just below serves levels 1 to 5.
                        if (args[1].equalsIgnoreCase("0"))
                        {
                            Player player = (Player) sender;
                            player.setFlySpeed(0);
                            sender.sendMessage("§8[§bSmart§aEssentials§8] §bYour fly speed was set to 0!");
                        }
                        Player player = (Player) sender;

                        if (args[1].equalsIgnoreCase("1"))
                        {
                            player.setFlySpeed((float) 0.2);
                            sender.sendMessage("§8[§bSmart§aEssentials§8] §bYour fly speed was set to 1!");
                        }

                        if (args[1].equalsIgnoreCase("2"))
                        {
                            player.setFlySpeed((float) 0.4);
                            sender.sendMessage("§8[§bSmart§aEssentials§8] §bYour fly speed was set to 2!");
                        }

                        if (args[1].equalsIgnoreCase("3"))
                        {
                            player.setFlySpeed((float) 0.6);
                            sender.sendMessage("§8[§bSmart§aEssentials§8] §bYour fly speed was set to 3!");
                        }

                        if (args[1].equalsIgnoreCase("4"))
                        {
                            player.setFlySpeed((float) 0.8);
                            sender.sendMessage("§8[§bSmart§aEssentials§8] §bYour fly speed was set to 4!");
                        }

                        if (args[1].equalsIgnoreCase("5"))
                        {
                            // Fly speed uses the same 0 to 5 scale and the same -1 to 1 setter
                            // range as walking, so each level maps to the same number in both
                            // modes.
                            player.setFlySpeed(1);
                            sender.sendMessage("§8[§bSmart§aEssentials§8] §bYour fly speed was set to 5!");
                        }

                        // As in walk mode, a level that fails the pattern only gets this message
                        // and leaves the fly speed unchanged.
                        if(!args[1].matches("[0-5]"))
                        {
                            sender.sendMessage("§8[§bSmart§aEssentials§8] §4Speed flying can only be set to 1-5!");
                        }
                    }
                    else
                    {
                        sender.sendMessage("§8[§bSmart§aEssentials§8] §4You must be a player to use the speed fly command! Usage: /speed <walk|fly> <1-5> <player>");
                    }
                }
                else
                {
                    sender.sendMessage("§8[§bSmart§aEssentials§8] §4You don't have permission to use speed fly!");
                }
            }
        }

        // Three arguments means args[2] names the player whose speed changes, so a console sender
        // may use this form as well.
        if (args.length == 3)
        {
            if (args[0].equalsIgnoreCase("walk"))
            {
                // Changing someone else's speed needs a .all node. Unlike the two-argument form,
                // .self nodes are not enough here.
                if (sender.hasPermission(("se.speed.walk.all")) || sender.hasPermission(("se.speed.all.all")))
                {
                    // Bukkit.getPlayer returns null when no online player matches the name, and
                    // that case is caught next.
                    Player player = Bukkit.getPlayer(args[2]);
                    if (player == null)
                    {
                        sender.sendMessage("§8[§bSmart§aEssentials§8] §4That player is not online!");
                    }
                    else
                    {
                        // The level table is the same as in the own-speed form, but both sides are
                        // told: the target gets the new level, and the sender gets a confirmation
                        // naming the target.
                        if (args[1].equalsIgnoreCase("0"))
                        {
                            player.setWalkSpeed(0);
                            player.sendMessage("§8[§bSmart§aEssentials§8] §bYour walk speed was set to 0!");
                            sender.sendMessage("§8[§bSmart§aEssentials§8] §bYou set §a" + player.getName() + "'s §bwalk speed to 0!");
                        }

                        if (args[1].equalsIgnoreCase("1"))
                        {
                            player.setWalkSpeed((float) 0.2);
                            player.sendMessage("§8[§bSmart§aEssentials§8] §bYour walk speed was set to 1!");
                            sender.sendMessage("§8[§bSmart§aEssentials§8] §bYou set §a" + player.getName() + "'s §bwalk speed to 1!");
                        }

                        if (args[1].equalsIgnoreCase("2"))
                        {
                            player.setWalkSpeed((float) 0.4);
                            player.sendMessage("§8[§bSmart§aEssentials§8] §bYour walk speed was set to 2!");
                            sender.sendMessage("§8[§bSmart§aEssentials§8] §bYou set §a" + player.getName() + "'s §bwalk speed to 2!");
                        }

                        if (args[1].equalsIgnoreCase("3"))
                        {
                            player.setWalkSpeed((float) 0.6);
                            player.sendMessage("§8[§bSmart§aEssentials§8] §bYour walk speed was set to 3!");
                            sender.sendMessage("§8[§bSmart§aEssentials§8] §bYou set §a" + player.getName() + "'s §bwalk speed to 3!");
                        }

                        if (args[1].equalsIgnoreCase("4"))
                        {
                            player.setWalkSpeed((float) 0.8);
                            player.sendMessage("§8[§bSmart§aEssentials§8] §bYour walk speed was set to 4!");
                            sender.sendMessage("§8[§bSmart§aEssentials§8] §bYou set §a" + player.getName() + "'s §bwalk speed to 4!");
                        }

                        if (args[1].equalsIgnoreCase("5"))
                        {
                            player.setWalkSpeed(1);
                            player.sendMessage("§8[§bSmart§aEssentials§8] §bYour walk speed was set to 5!");
                            sender.sendMessage("§8[§bSmart§aEssentials§8] §bYou set §a" + player.getName() + "'s §bwalk speed to 5!");
                        }

                        // Only the sender is told about a bad level; the target gets no message
                        // and keeps their previous speed.
                        if(!args[1].matches("[0-5]"))
                        {
                            sender.sendMessage("§8[§bSmart§aEssentials§8] §4Speed walking can only be set to 1-5!");
                        }
                    }
                }
                else
                {
                    sender.sendMessage("§8[§bSmart§aEssentials§8] §4You don't have permission to set other players walk speed!");
                }
            }
            if (args[0].equalsIgnoreCase("fly"))
            {
                // This is the fly counterpart of the walk block above, gated by se.speed.fly.all
                // or se.speed.all.all.
                if (sender.hasPermission(("se.speed.fly.all")) || sender.hasPermission(("se.speed.all.all")))
                {
                    Player player = Bukkit.getPlayer(args[2]);

                    if (player == null)
                    {
                        sender.sendMessage("§8[§bSmart§aEssentials§8] §4That player is not online!");
                    }
                    else
                    {
                        // Each level n again becomes n × 0.2. For example, "4" sets fly speed 0.8
                        // and sends one message to the target and one to the sender.
                        if (args[1].equalsIgnoreCase("0"))
                        {
                            player.setFlySpeed(0);
                            player.sendMessage("§8[§bSmart§aEssentials§8] §bYour fly speed was set to 0!");
                            sender.sendMessage("§8[§bSmart§aEssentials§8] §bYou set §a" + player.getName() + "'s §bfly speed to 0!");
                        }

                        if (args[1].equalsIgnoreCase("1"))
                        {
                            player.setFlySpeed((float) 0.2);
                            player.sendMessage("§8[§bSmart§aEssentials§8] §bYour fly speed was set to 1!");
                            sender.sendMessage("§8[§bSmart§aEssentials§8] §bYou set §a" + player.getName() + "'s §bfly speed to 1!");
                        }

                        if (args[1].equalsIgnoreCase("2"))
                        {
                            player.setFlySpeed((float) 0.4);
                            player.sendMessage("§8[§bSmart§aEssentials§8] §bYour fly speed was set to 2!");
                            sender.sendMessage("§8[§bSmart§aEssentials§8] §bYou set §a" + player.getName() + "'s §bfly speed to 2!");
                        }

                        if (args[1].equalsIgnoreCase("3"))
                        {
                            player.setFlySpeed((float) 0.6);
                            player.sendMessage("§8[§bSmart§aEssentials§8] §bYour fly speed was set to 3!");
                            sender.sendMessage("§8[§bSmart§aEssentials§8] §bYou set §a" + player.getName() + "'s §bfly speed to 3!");
                        }

                        if (args[1].equalsIgnoreCase("4"))
                        {
                            player.setFlySpeed((float) 0.8);
                            player.sendMessage("§8[§bSmart§aEssentials§8] §bYour fly speed was set to 4!");
                            sender.sendMessage("§8[§bSmart§aEssentials§8] §bYou set §a" + player.getName() + "'s §bfly speed to 4!");
                        }

                        if (args[1].equalsIgnoreCase("5"))
                        {
                            player.setFlySpeed(1);
                            player.sendMessage("§8[§bSmart§aEssentials§8] §bYour fly speed was set to 5!");
                            sender.sendMessage("§8[§bSmart§aEssentials§8] §bYou set §a" + player.getName() + "'s §bfly speed to 5!");
                        }

                        if (!args[1].matches("[0-5]"))
                        {
                            sender.sendMessage("§8[§bSmart§aEssentials§8] §4Speed flying can only be set to 1-5!");
                        }
                    }
                }
                else
                {
                    sender.sendMessage("§8[§bSmart§aEssentials§8] §4You don't have permission to set other players fly speed!");
                }
            }
        }

        // Four or more arguments are rejected with usage text, behind the same six-node check as
        // the too-few case.
        if (args.length > 3)
        {
            if (sender.hasPermission("se.speed.fly.all") || sender.hasPermission("se.speed.walk.all") || sender.hasPermission("se.speed.fly.self") || sender.hasPermission("se.speed.walk.self") || sender.hasPermission("se.speed.all.self") || sender.hasPermission("se.speed.all.all"))
            {
                if (sender instanceof Player)
                {
                    sender.sendMessage("§8[§bSmart§aEssentials§8] §4Too many arguments! Usage: /speed <walk|fly> <1-5> [player]");
                }
                else
                {
                    sender.sendMessage("§8[§bSmart§aEssentials§8] §4Too many arguments! Usage: /speed <walk|fly> <1-5> <player>");
                }
            }
            else
            {
                sender.sendMessage("§8[§bSmart§aEssentials§8] §4You don't have permission to use the speed command!");
            }
        }

        // Returning true on every path, including denials and bad input, keeps Bukkit from also
        // printing the command's registered usage.
        return true;
    }
}

/*
 * Handles the gamemode command, which puts a player into survival, creative, adventure or
 * spectator. Each mode can be named by word or by the digits 0 to 3, matched without regard to
 * case. One argument changes the sender's own mode, and two arguments change the named online
 * player's mode. A sender must hold at least one of the ten se.gamemode permissions to pass the
 * outer gate, and each mode then checks its own narrower set. A player already in the requested
 * mode is told so and left unchanged.
 */
package me.smarttv.smartessentials.commands;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Gamemode implements CommandExecutor {

	
	/**
	 * Each mode has its own copy of the same checks and messages. A change to one mode's wording
	 * or permissions has to be repeated in the other three one-argument blocks and the other three
	 * two-argument blocks.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String CommandLabel, final String[] args) {
		
		// cmd.getName() gives the registered command name rather than the label typed, so any
		// alias registered for this command also passes the check.
		if (cmd.getName().equalsIgnoreCase("gamemode")) {
			// The gate is the union of every per-mode .self and .all permission plus
			// se.gamemode.all.self and se.gamemode.all.all. For example, a sender holding only
			// se.gamemode.creative.self passes here and is later refused for the other three
			// modes.
			if (sender.hasPermission("se.gamemode.survival.self") || sender.hasPermission("se.gamemode.creative.self") || sender.hasPermission("se.gamemode.adventure.self")
					|| sender.hasPermission("se.gamemode.spectator.self") || sender.hasPermission("se.gamemode.all.self") || sender.hasPermission("se.gamemode.all.all")
					|| sender.hasPermission("se.gamemode.survival.all") || sender.hasPermission("se.gamemode.creative.all") || sender.hasPermission("se.gamemode.adventure.all") 
					|| sender.hasPermission("se.gamemode.spectator.all")) {
				// Players and console get different usage text because only a player may leave out
				// the target name; the player's own mode is used then.
				if (args.length == 0) {
					if (sender instanceof Player) {
						sender.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA +"Smart" + ChatColor.GREEN + "Essentials" + ChatColor.DARK_GRAY 
								+ "] " + ChatColor.DARK_RED + "Usage: /gm <gamemode> [player]");
					} else {
						sender.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA +"Smart" + ChatColor.GREEN + "Essentials" + ChatColor.DARK_GRAY 
								+ "] " + ChatColor.DARK_RED + "Usage: /gm <gamemode> <player>");
					}
				} else {
					// The four one-argument blocks are tried in order. Each ends with return true,
					// so once a mode word or digit matches, nothing further down runs.
					if (args.length == 1) {
						if (args[0].equalsIgnoreCase("0") || args[0].equalsIgnoreCase("survival")) {
							// Changing one's own mode accepts the mode's .self or .all permission,
							// se.gamemode.all.self, or se.gamemode.all.all. Holding permission to
							// change others therefore also covers the sender itself.
							if (sender.hasPermission("se.gamemode.survival.self") || sender.hasPermission("se.gamemode.all.all") 
									|| sender.hasPermission("se.gamemode.survival.all") || sender.hasPermission("se.gamemode.all.self")) {
								// Only a player has a mode to change, so a console sender is
								// pointed to the two-argument form with this mode's digit.
								if (sender instanceof Player) {
									Player player = (Player) sender;
									// Example: a player already in survival who sends /gm 0 gets
									// the already-in-survival reply, and setGameMode is not
									// called.
									if (player.getGameMode() == GameMode.SURVIVAL) {
										sender.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA +"Smart" + ChatColor.GREEN + "Essentials" + ChatColor.DARK_GRAY 
												+ "] " + ChatColor.DARK_RED + "You are already in survival mode!");
									} else {
										// The mode is set before the confirmation, so the message
										// reports a change already made.
										player.setGameMode(GameMode.SURVIVAL);
										sender.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA + "Smart" + ChatColor.GREEN + "Essentials" + ChatColor.DARK_GRAY
												+ "] " + ChatColor.AQUA + "Your gamemode was changed to survival!");
									}
								} else {
									sender.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA +"Smart" + ChatColor.GREEN + "Essentials" + ChatColor.DARK_GRAY 
											+ "] " + ChatColor.DARK_RED + "You must be a player to go in survival mode! Try /gm 0 <player>");
								}
							} else {
								// Reached by a sender that passed the outer gate but lacks every
								// survival-capable permission, for example one holding only
								// se.gamemode.spectator.self.
								sender.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA +"Smart" + ChatColor.GREEN + "Essentials" + ChatColor.DARK_GRAY 
								+ "] " + ChatColor.DARK_RED + "You don't have permission to change your gamemode to survival!");
							}
							// Returning here ends the command at once. The two-argument and
							// too-many checks below are skipped outright rather than merely
							// failing to match.
							return true;
						}
						// Same steps as the survival block, using the creative permissions and
						// GameMode.CREATIVE.
						if (args[0].equalsIgnoreCase("1") || args[0].equalsIgnoreCase("creative")) {
							if (sender.hasPermission("se.gamemode.creative.self") || sender.hasPermission("se.gamemode.all.all") 
									|| sender.hasPermission("se.gamemode.creative.all") || sender.hasPermission("se.gamemode.all.self")) {
								if (sender instanceof Player) {
									Player player = (Player) sender;
									if (player.getGameMode() == GameMode.CREATIVE) {
										sender.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA +"Smart" + ChatColor.GREEN + "Essentials" + ChatColor.DARK_GRAY 
												+ "] " + ChatColor.DARK_RED + "You are already in creative mode!");
									} else {
										player.setGameMode(GameMode.CREATIVE);
										sender.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA + "Smart" + ChatColor.GREEN + "Essentials" + ChatColor.DARK_GRAY
												+ "] " + ChatColor.AQUA + "Your gamemode was changed to creative!");
									}
								} else {
									sender.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA +"Smart" + ChatColor.GREEN + "Essentials" + ChatColor.DARK_GRAY 
											+ "] " + ChatColor.DARK_RED + "You must be a player to go in creative mode! Try /gm 1 <player>");
								}
							} else {
								sender.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA +"Smart" + ChatColor.GREEN + "Essentials" + ChatColor.DARK_GRAY 
								+ "] " + ChatColor.DARK_RED + "You don't have permission to change your gamemode to creative!");
							}
							return true;
						}
						// Same steps as the survival block, using the adventure permissions and
						// GameMode.ADVENTURE.
						if (args[0].equalsIgnoreCase("2") || args[0].equalsIgnoreCase("adventure")) {
							if (sender.hasPermission("se.gamemode.adventure.self") || sender.hasPermission("se.gamemode.all.all") 
									|| sender.hasPermission("se.gamemode.adventure.all") || sender.hasPermission("se.gamemode.all.self")) {
								if (sender instanceof Player) {
									Player player = (Player) sender;
									if (player.getGameMode() == GameMode.ADVENTURE) {
										sender.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA +"Smart" + ChatColor.GREEN + "Essentials" + ChatColor.DARK_GRAY 
												+ "] " + ChatColor.DARK_RED + "You are already in adventure mode!");
									} else {
										player.setGameMode(GameMode.ADVENTURE);
										sender.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA + "Smart" + ChatColor.GREEN + "Essentials" + ChatColor.DARK_GRAY
												+ "] " + ChatColor.AQUA + "Your gamemode was changed to adventure!");
									}
								} else {
									sender.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA +"Smart" + ChatColor.GREEN + "Essentials" + ChatColor.DARK_GRAY 
											+ "] " + ChatColor.DARK_RED + "You must be a player to go in adventure mode! Try /gm 2 <player>");
								}
							} else {
								sender.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA +"Smart" + ChatColor.GREEN + "Essentials" + ChatColor.DARK_GRAY 
								+ "] " + ChatColor.DARK_RED + "You don't have permission to change your gamemode to adventure!");
							}
							return true;
						}
						// Same steps as the survival block, using the spectator permissions and
						// GameMode.SPECTATOR.
						if (args[0].equalsIgnoreCase("3") || args[0].equalsIgnoreCase("spectator")) {
							if (sender.hasPermission("se.gamemode.spectator.self") || sender.hasPermission("se.gamemode.all.all") 
									|| sender.hasPermission("se.gamemode.spectator.all") || sender.hasPermission("se.gamemode.all.self")) {
								if (sender instanceof Player) {
									Player player = (Player) sender;
									if (player.getGameMode() == GameMode.SPECTATOR) {
										sender.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA +"Smart" + ChatColor.GREEN + "Essentials" + ChatColor.DARK_GRAY 
												+ "] " + ChatColor.DARK_RED + "You are already in spectator mode!");
									} else {
										player.setGameMode(GameMode.SPECTATOR);
										sender.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA + "Smart" + ChatColor.GREEN + "Essentials" + ChatColor.DARK_GRAY
												+ "] " + ChatColor.AQUA + "Your gamemode was changed to spectator!");
									}
								} else {
									sender.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA +"Smart" + ChatColor.GREEN + "Essentials" + ChatColor.DARK_GRAY 
											+ "] " + ChatColor.DARK_RED + "You must be a player to go in spectator mode! Try /gm 3 <player>");
								}
							} else {
								sender.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA +"Smart" + ChatColor.GREEN + "Essentials" + ChatColor.DARK_GRAY 
								+ "] " + ChatColor.DARK_RED + "You don't have permission to change your gamemode to spector!");
							}
							return true;
						}
					}
					// The two-argument blocks are separate if statements rather than an else
					// chain. The first argument can match only one mode name or digit, so at most
					// one of them runs. Example: /gm creative Alex fails this survival test and is
					// handled by the creative block that follows.
					if (args.length == 2 && (args[0].equalsIgnoreCase("0") || args[0].equalsIgnoreCase("survival"))) {
						// Targeting a named player needs the mode's .all permission or
						// se.gamemode.all.all. The .self permissions and all.self do not count
						// here, even when the name is the sender's own.
						if (sender.hasPermission("se.gamemode.survival.all") || sender.hasPermission("se.gamemode.all.all")) {
							// The lookup covers online players only. A null result yields the
							// not-online reply before the target's mode is read.
							Player player = Bukkit.getPlayer(args[1]);
							if (player == null) {
								sender.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA +"Smart" + ChatColor.GREEN + "Essentials" + ChatColor.DARK_GRAY 
										+ "] " + ChatColor.DARK_RED + "That player is not online!");
							} else if (player.getGameMode() == GameMode.SURVIVAL) {
								// The already-in-mode check is made on the target. Asking to put a
								// survival player into survival therefore changes nothing, and
								// only the sender is told.
								sender.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA +"Smart" + ChatColor.GREEN + "Essentials" + ChatColor.DARK_GRAY 
										+ "] " + ChatColor.DARK_RED + "That player is already in survival mode!");
							} else {
								// Naming oneself gets a single first-person message; otherwise the
								// target and the sender each get one. In both cases the messages
								// are sent before setGameMode is called.
								if (sender == player) {
									sender.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA + "Smart" + ChatColor.GREEN + "Essentials" + ChatColor.DARK_GRAY
											+ "] " + ChatColor.AQUA + "Your gamemode was changed to survival!");
									player.setGameMode(GameMode.SURVIVAL);
								} else {
									player.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA + "Smart" + ChatColor.GREEN + "Essentials" + ChatColor.DARK_GRAY
											+ "] " + ChatColor.AQUA + "Your gamemode was changed to survival!");
									sender.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA + "Smart" + ChatColor.GREEN + "Essentials" + ChatColor.DARK_GRAY
											+ "] " + ChatColor.AQUA + "You changed " + ChatColor.GREEN + player.getName() + "'s " + ChatColor.AQUA + "gamemode to survival!");
									player.setGameMode(GameMode.SURVIVAL);
								}
							}
						} else {
							// This refusal is sent even to a sender holding the mode's .self
							// permission who named itself, because that permission is not checked
							// on this path.
							sender.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA +"Smart" + ChatColor.GREEN + "Essentials" + ChatColor.DARK_GRAY 
									+ "] " + ChatColor.DARK_RED + "You don't have permission to change gamemodes for other players!");
						}
					} if (args.length == 2 && (args[0].equalsIgnoreCase("1") || args[0].equalsIgnoreCase("creative"))) {
						// Creative counterpart of the survival target block above, with the same
						// lookup, already-in-mode check and message split.
						if (sender.hasPermission("se.gamemode.creative.all") || sender.hasPermission("se.gamemode.all.all")) {
							Player player = Bukkit.getPlayer(args[1]);
							if (player == null) {
								sender.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA +"Smart" + ChatColor.GREEN + "Essentials" + ChatColor.DARK_GRAY 
										+ "] " + ChatColor.DARK_RED + "That player is not online!");
							} else if (player.getGameMode() == GameMode.CREATIVE) {
								sender.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA +"Smart" + ChatColor.GREEN + "Essentials" + ChatColor.DARK_GRAY 
										+ "] " + ChatColor.DARK_RED + "That player is already in creative mode!");
							} else {
								if (sender == player) {
									sender.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA + "Smart" + ChatColor.GREEN + "Essentials" + ChatColor.DARK_GRAY
											+ "] " + ChatColor.AQUA + "Your gamemode was changed to creative!");
									player.setGameMode(GameMode.CREATIVE);
								} else {
									player.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA + "Smart" + ChatColor.GREEN + "Essentials" + ChatColor.DARK_GRAY
											+ "] " + ChatColor.AQUA + "Your gamemode was changed to creative!");
									sender.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA + "Smart" + ChatColor.GREEN + "Essentials" + ChatColor.DARK_GRAY
											+ "] " + ChatColor.AQUA + "You changed " + ChatColor.GREEN + player.getName() + "'s " + ChatColor.AQUA + "gamemode to creative!");
									player.setGameMode(GameMode.CREATIVE);
								}
							}
						} else {
							sender.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA +"Smart" + ChatColor.GREEN + "Essentials" + ChatColor.DARK_GRAY 
									+ "] " + ChatColor.DARK_RED + "You don't have permission to change gamemodes for other players!");
						}
					} if (args.length == 2 && (args[0].equalsIgnoreCase("2") || args[0].equalsIgnoreCase("adventure"))) {
						// Adventure counterpart of the same target block, gated by
						// se.gamemode.adventure.all or se.gamemode.all.all.
						if (sender.hasPermission("se.gamemode.adventure.all") || sender.hasPermission("se.gamemode.all.all")) {
							Player player = Bukkit.getPlayer(args[1]);
							if (player == null) {
								sender.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA +"Smart" + ChatColor.GREEN + "Essentials" + ChatColor.DARK_GRAY 
										+ "] " + ChatColor.DARK_RED + "That player is not online!");
							} else if (player.getGameMode() == GameMode.ADVENTURE) {
								sender.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA +"Smart" + ChatColor.GREEN + "Essentials" + ChatColor.DARK_GRAY 
										+ "] " + ChatColor.DARK_RED + "That player is already in adventure mode!");
							} else {
								if (sender == player) {
									sender.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA + "Smart" + ChatColor.GREEN + "Essentials" + ChatColor.DARK_GRAY
											+ "] " + ChatColor.AQUA + "Your gamemode was changed to adventure!");
									player.setGameMode(GameMode.ADVENTURE);
								} else {
									player.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA + "Smart" + ChatColor.GREEN + "Essentials" + ChatColor.DARK_GRAY
											+ "] " + ChatColor.AQUA + "Your gamemode was changed to adventure!");
									sender.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA + "Smart" + ChatColor.GREEN + "Essentials" + ChatColor.DARK_GRAY
											+ "] " + ChatColor.AQUA + "You changed " + ChatColor.GREEN + player.getName() + "'s " + ChatColor.AQUA + "gamemode to adventure!");
									player.setGameMode(GameMode.ADVENTURE);
								}
							}
						} else {
							sender.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA +"Smart" + ChatColor.GREEN + "Essentials" + ChatColor.DARK_GRAY 
									+ "] " + ChatColor.DARK_RED + "You don't have permission to change gamemodes for other players!");
						}
					} if (args.length == 2 && (args[0].equalsIgnoreCase("3") || args[0].equalsIgnoreCase("spectator"))) {
						// Spectator counterpart of the same target block, gated by
						// se.gamemode.spectator.all or se.gamemode.all.all.
						if (sender.hasPermission("se.gamemode.spectator.all") || sender.hasPermission("se.gamemode.all.all")) {
							Player player = Bukkit.getPlayer(args[1]);
							if (player == null) {
								sender.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA +"Smart" + ChatColor.GREEN + "Essentials" + ChatColor.DARK_GRAY 
										+ "] " + ChatColor.DARK_RED + "That player is not online!");
							} else if (player.getGameMode() == GameMode.SPECTATOR) {
								sender.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA +"Smart" + ChatColor.GREEN + "Essentials" + ChatColor.DARK_GRAY 
										+ "] " + ChatColor.DARK_RED + "That player is already in spectator mode!");
							} else {
								if (sender == player) {
									sender.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA + "Smart" + ChatColor.GREEN + "Essentials" + ChatColor.DARK_GRAY
											+ "] " + ChatColor.AQUA + "Your gamemode was changed to spectator!");
									player.setGameMode(GameMode.SPECTATOR);
								} else {
									player.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA + "Smart" + ChatColor.GREEN + "Essentials" + ChatColor.DARK_GRAY
											+ "] " + ChatColor.AQUA + "Your gamemode was changed to spectator!");
									sender.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA + "Smart" + ChatColor.GREEN + "Essentials" + ChatColor.DARK_GRAY
											+ "] " + ChatColor.AQUA + "You changed " + ChatColor.GREEN + player.getName() + "'s " + ChatColor.AQUA + "gamemode to spectator!");
									player.setGameMode(GameMode.SPECTATOR);
								}
							}
						} else {
							sender.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA +"Smart" + ChatColor.GREEN + "Essentials" + ChatColor.DARK_GRAY 
									+ "] " + ChatColor.DARK_RED + "You don't have permission to change gamemodes for other players!");
						}
					}
					// Three or more arguments match no mode block and get only this reply. The
					// usage hint shows the player name as optional for players and required for
					// console.
					if (args.length > 2) {
						if (sender instanceof Player) {
							sender.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA +"Smart" + ChatColor.GREEN + "Essentials" + ChatColor.DARK_GRAY 
									+ "] " + ChatColor.DARK_RED + "Too many arguments! Try /gm <gamemode> [player]");
						} else {
							sender.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA +"Smart" + ChatColor.GREEN + "Essentials" + ChatColor.DARK_GRAY 
									+ "] " + ChatColor.DARK_RED + "Too many arguments! Try /gm <gamemode> <player>");
						}
					}
				}
			} else {
				// Reached only when the sender holds none of the ten permissions listed in the
				// outer gate.
				sender.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.AQUA +"Smart" + ChatColor.GREEN + "Essentials" + ChatColor.DARK_GRAY 
						+ "] " + ChatColor.DARK_RED + "You don't have permission to change your gamemode!");
			}
			
		}

		// Every path returns true, including the early returns above, because each one sends its
		// own reply, so Bukkit adds no usage text.
		return true;
	}

}

/*
 * Runs the plugin's startup and shutdown and serves every command that is not handed to a separate
 * executor class. On enable it merges default values into the saved config, binds fourteen
 * commands to their own executors, registers this class for join events and constructs three
 * listener classes with the plugin. onCommand branches on the command name and reads or writes the
 * shared plugin config, so the spawn written by /setspawn is what /spawn reads back, and the
 * staff-only-join flag set by /close and /open is what onJoin checks on every login. PlayerJoin
 * greets returning players privately and announces first-time players to everyone.
 */
package me.smarttv.smartessentials;

import me.smarttv.smartessentials.commands.Fakeop;
import me.smarttv.smartessentials.commands.Feed;
import me.smarttv.smartessentials.commands.Fly;
import me.smarttv.smartessentials.commands.Gamemode;
import me.smarttv.smartessentials.commands.Getip;
import me.smarttv.smartessentials.commands.God;
import me.smarttv.smartessentials.commands.Hat;
import me.smarttv.smartessentials.commands.Heal;
import me.smarttv.smartessentials.commands.Kill;
import me.smarttv.smartessentials.commands.Playerchat;
import me.smarttv.smartessentials.commands.Repair;
import me.smarttv.smartessentials.commands.Speed;
import me.smarttv.smartessentials.commands.Teleport;
import me.smarttv.smartessentials.commands.Tphere;
import me.smarttv.smartessentials.events.ColorCodes;
import me.smarttv.smartessentials.events.GodListener;
import me.smarttv.smartessentials.events.JoinFlight;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class main extends JavaPlugin implements Listener {
	@Override
	public void onEnable() {
		Bukkit.getServer().getLogger().info("[SmartEssentials] Plugin has been enabled!");
		// With copyDefaults on, saveConfig writes any key that is in the bundled defaults but
		// missing from the saved file, so later getString calls find a value.
		getConfig().options().copyDefaults(true);
		saveConfig();
		Bukkit.getPluginManager().registerEvents(this, this);
		// Each name must be declared in plugin.yml, otherwise getCommand returns null and enabling
		// stops with an exception; commands declared but not bound here fall through to onCommand.
		this.getCommand("fly").setExecutor(new Fly());
		this.getCommand("heal").setExecutor(new Heal());
		this.getCommand("feed").setExecutor(new Feed());
		this.getCommand("gamemode").setExecutor(new Gamemode());
		this.getCommand("teleport").setExecutor(new Teleport());
		this.getCommand("getip").setExecutor(new Getip());
		this.getCommand("hat").setExecutor(new Hat());
		this.getCommand("repair").setExecutor(new Repair());
		this.getCommand("suicide").setExecutor(new Kill());
		this.getCommand("god").setExecutor(new God());
		this.getCommand("speed").setExecutor(new Speed());
		this.getCommand("playerchat").setExecutor(new Playerchat());
		this.getCommand("fakeop").setExecutor(new Fakeop());
		this.getCommand("tphere").setExecutor(new Tphere());
		new GodListener(this);
		new ColorCodes(this);
		new JoinFlight(this);
	}
	@Override
	public  void onDisable() {
		Bukkit.getServer().getLogger().info("[SmartEssentials] Plugin has been disabled!");
	}
	/**
	 * This handles every command that has no executor of its own, dispatching on cmd.getName() so
	 * aliases reach the same branch. Every path returns true, because each one sends its own reply,
	 * so Bukkit adds no usage text.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String CommandLabel, String[] args) {
		if(cmd.getName().equalsIgnoreCase("smartessentials")) {
			// With no arguments anyone may read the version, and the permission check only applies
			// once an argument is given.
			if(args.length == 0) {
				PluginDescriptionFile descriptionfile = this.getDescription();
				sender.sendMessage("§8[§bSmart§aEssentials§8] §bSmartEssentials is running on version "+descriptionfile.getVersion()+"");
			} else if (sender.hasPermission("se.config.reload")) {
				if(args[0].equalsIgnoreCase("reload")) {
					// The defaults flag is set before reloadConfig reads the file from disk again,
					// and saveConfig then writes the reloaded values back.
					sender.sendMessage("§8[§bSmart§aEssentials§8] §bPlugin Reloaded!");
					getConfig().options().copyDefaults(true);
					reloadConfig();
					saveConfig();
				}
			} else {
				sender.sendMessage("§8[§bSmart§aEssentials§8] §4You don't have permission to reload the configuration file!");}
			// This check runs after the permission branch, so a single unknown word gets this
			// reply in addition to either the reload result or the denial.
			if(args.length == 1 && !args[0].equalsIgnoreCase("reload")) {
				sender.sendMessage("§8[§bSmart§aEssentials§8] §4That is not a valid command!");
			}}
		if(cmd.getName().equalsIgnoreCase("me")) {
			if(sender.hasPermission("se.chat.me")) {
				if(sender instanceof Player) {
					if(args.length == 0) {
						sender.sendMessage("§8[§bSmart§aEssentials§8] §4Too little arguments! Usage: /me <action>");}
					// me_color holds a bare colour code character that is glued after the section
					// sign, for example "b" gives "§b".
					String color = getConfig().getString("me_color");
					if(args.length > 0) {
						StringBuilder sc = new StringBuilder();
						// Each argument is followed by a space, so ["waves", "hi"] becomes "waves
						// hi " and the broadcast reads "§b*Steve waves hi ".
						for(int i = 0; i < args.length; ++ i) {
							sc.append(args[i]);
							sc.append(" ");
						}
						String message = sc.toString();
						org.bukkit.Bukkit.getServer().broadcastMessage("§"+color+"*"+sender.getName()+" "+message); }
				}else {
					sender.sendMessage("§8[§bSmart§aEssentials§8] §4You must be a player to use this command!");}
			}else {
				sender.sendMessage("§8[§bSmart§aEssentials§8] §4You don't have permission to use this command!");}}
		if(cmd.getName().equalsIgnoreCase("broadcast")) {
			if(sender.hasPermission("se.chat.broadcast")) {
				if(args.length == 0) {
					sender.sendMessage("§8[§bSmart§aEssentials§8] §4Too little arguments! Usage: /broadcast <broadcast>");
				}
				String broadcast = getConfig().getString("broadcast_prefix");
				// The prefix is translated with Bukkit's '&' colour rules, while the message body
				// below swaps every '&' for '§' regardless of what follows it.
				String prefix = ChatColor.translateAlternateColorCodes('&', broadcast);
				if(args.length > 0) {
					StringBuilder sc = new StringBuilder();
					for(int i = 0; i < args.length; ++ i) {
						sc.append(args[i]);
						sc.append(" ");
					}
					String message = sc.toString();
					String coloredMessage = message.replace("&", "§");
					org.bukkit.Bukkit.getServer().broadcastMessage(prefix+" "+coloredMessage);}
			}else {
				sender.sendMessage("§8[§bSmart§aEssentials§8] §4You don't have permission to use this command!");}}
		if(cmd.getName().equalsIgnoreCase("fakejoin")) {
			if(sender.hasPermission("se.fake.join")) {
				if(args.length == 0) {
					sender.sendMessage("§8[§bSmart§aEssentials§8] §4Too little arguments! Usage: /fakejoin <player>");}
				// Exactly one argument is required, and the name is used as typed, without
				// checking whether such a player exists.
				if(args.length == 1) {
					String join = getConfig().getString("fakejoin");
					String fakejoin = ChatColor.translateAlternateColorCodes('&', join);
					// With fakejoin_name_color "e" and args ["Alex"] the broadcast is "§eAlex "
					// followed by the translated fakejoin text.
					org.bukkit.Bukkit.broadcastMessage("§"+getConfig().getString("fakejoin_name_color")+args[0]+" "+fakejoin);}
				if(args.length > 1){
					sender.sendMessage("§8[§bSmart§aEssentials§8] §4Too many arguments! Usage: /fakejoin <player>");}
			}else {
				sender.sendMessage("§8[§bSmart§aEssentials§8] §4You don't have permission to use this command!");}}
		if(cmd.getName().equalsIgnoreCase("fakequit")) {
			if(sender.hasPermission("se.fake.quit")) {
				if(args.length == 0) {
					sender.sendMessage("§8[§bSmart§aEssentials§8] §4Too little arguments! Usage: /fakequit <player>");}
				if(args.length == 1) {
					String quit = getConfig().getString("fakequit");
					String fakequit = ChatColor.translateAlternateColorCodes('&', quit);
					org.bukkit.Bukkit.broadcastMessage("§"+getConfig().getString("fakequit_name_color")+args[0]+" "+fakequit);}
				if(args.length > 1){
					sender.sendMessage("§8[§bSmart§aEssentials§8] §4Too many arguments! Usage: /fakequit <player>");}
			}else {
				sender.sendMessage("§8[§bSmart§aEssentials§8] §4You don't have permission to use this command!");}}
		if(cmd.getName().equalsIgnoreCase("staffchat")) {
			if(sender.hasPermission("se.chat.staff")) {
				if(args.length != 0) {
					// Only online players holding se.chat.staff receive the message, which
					// includes the sender whenever the sender is such a player.
					for (Player players : Bukkit.getServer().getOnlinePlayers()) {
						if (players.hasPermission("se.chat.staff")) {
							StringBuilder sc = new StringBuilder();
							for(int i = 0; i < args.length; ++ i) {
								sc.append(args[i]);
								sc.append(" ");}
							String message = sc.toString();
							String staffchat = getConfig().getString("staffchat");
							// {PLAYER} becomes the display name for players and the plain sender
							// name for the console; the '&' swap runs after that substitution.
							if (sender instanceof Player) {
								Player player = (Player) sender;
								String staffchatWithDisplayName = staffchat.replace("{PLAYER}", player.getDisplayName());
								players.sendMessage(staffchatWithDisplayName.replace("&", "§")+message);
							} else {
								String staffchatWithName = staffchat.replace("{PLAYER}", sender.getName());
								players.sendMessage(staffchatWithName.replace("&", "§")+message);}}}
				}else {
					sender.sendMessage("§8[§bSmart§aEssentials§8] §4Too little arguments! Usage: /sc <message>");}
			}else {
				sender.sendMessage("§8[§bSmart§aEssentials§8] §4You don't have permission to use this command!");}}
		if(cmd.getName().equalsIgnoreCase("setspawn")) {
			if(sender.hasPermission("se.spawn.set")) {
				if(sender instanceof Player) {
					Player player = (Player) sender;
					// All six values are stored under the spawn section, and saveConfig writes
					// them to disk so the spawn survives a restart.
					getConfig().set("spawn.world", player.getLocation().getWorld().getName());
					getConfig().set("spawn.yaw", player.getLocation().getYaw());
					getConfig().set("spawn.pitch", player.getLocation().getPitch());
					getConfig().set("spawn.x", player.getLocation().getX());
					getConfig().set("spawn.y", player.getLocation().getY());
					getConfig().set("spawn.z", player.getLocation().getZ());
					saveConfig();
					sender.sendMessage("§8[§bSmart§aEssentials§8] §bSet spawn to your current position!");
				} else {
					sender.sendMessage("§8[§bSmart§aEssentials§8] §4You must be a player to set spawn!");}
			}else {
				sender.sendMessage("§8[§bSmart§aEssentials§8] §4You don't have permission to use this command!");}
		}
		if(cmd.getName().equalsIgnoreCase("spawn")) {
			if(args.length == 0) {
				// Either permission lets a player teleport themselves, since se.spawn.all also
				// covers others.
				if(sender.hasPermission("se.spawn.self") || sender.hasPermission("se.spawn.all")) {
					if(sender instanceof Player) {
						// A null section means /setspawn has never been run, because it is the
						// only code here that writes under "spawn".
						if(getConfig().getConfigurationSection("spawn") == null) {
							sender.sendMessage("§8[§bSmart§aEssentials§8] §4The spawn has not been set!");
						} else {
							Player player = (Player) sender;
							
							// The world is looked up by its stored name; yaw and pitch were stored
							// as floats and are read back as doubles, then narrowed again.
							World world = Bukkit.getServer().getWorld(getConfig().getString("spawn.world"));
							double x = getConfig().getDouble("spawn.x");
							double y = getConfig().getDouble("spawn.y");
							double z = getConfig().getDouble("spawn.z");
							float yaw = (float) getConfig().getDouble("spawn.yaw");
							float pitch = (float) getConfig().getDouble("spawn.pitch");
							Location spawn = new Location(world, x, y, z, yaw, pitch);

							player.teleport(spawn);
							sender.sendMessage("§8[§bSmart§aEssentials§8] §bYou have been teleported to spawn!");}
					}else {
						sender.sendMessage("§8[§bSmart§aEssentials§8] §4You must be a player to teleport to spawn! Usage: /spawn <player>");}
				}else {
					sender.sendMessage("§8[§bSmart§aEssentials§8] §4You don't have permission to teleport to spawn!");}}
			// Naming a target needs se.spawn.all, and console senders only reach spawn through
			// this branch.
			if(args.length == 1) {
				if(sender.hasPermission("se.spawn.all")) {
						if(getConfig().getConfigurationSection("spawn") == null) {
							sender.sendMessage("§8[§bSmart§aEssentials§8] §4The spawn has not been set!");
						} else {
							Player player = Bukkit.getPlayer(args[0]);
							if(player == null) {
								sender.sendMessage("§8[§bSmart§aEssentials§8] §4That player is not online!");
							} else {
							World world = Bukkit.getServer().getWorld(getConfig().getString("spawn.world"));
							double x = getConfig().getDouble("spawn.x");
							double y = getConfig().getDouble("spawn.y");
							double z = getConfig().getDouble("spawn.z");
							float yaw = (float) getConfig().getDouble("spawn.yaw");
							float pitch = (float) getConfig().getDouble("spawn.pitch");
							Location spawn = new Location(world, x, y, z, yaw, pitch);

							player.teleport(spawn);
							// Comparing references tells a player who named themselves apart from
							// one moving someone else, so the target is not sent two messages.
							if(sender == player) {
								sender.sendMessage("§8[§bSmart§aEssentials§8] §bYou have been teleported to spawn!");
							}else {
								sender.sendMessage("§8[§bSmart§aEssentials§8] §bYou teleported §a"+player.getName()+" §bto spawn!");
								player.sendMessage("§8[§bSmart§aEssentials§8] §bYou have been teleported to spawn!");
							}}}
					}else {
						sender.sendMessage("§8[§bSmart§aEssentials§8] §4You don't have permission to teleport others to spawn!");}}
			if(args.length > 1) {
				if(sender instanceof Player) {
					sender.sendMessage("§8[§bSmart§aEssentials§8] §4Too many arguments! Usage /spawn [player]");
				} else {
					sender.sendMessage("§8[§bSmart§aEssentials§8] §4Too many arguments! Usage /spawn <player>");}}
		}
		if(cmd.getName().equalsIgnoreCase("close")) {
			if(sender.hasPermission("se.staff.join.set")) {
				// Only the literal string "true" counts as closed, so a missing or other value
				// lets the close proceed.
				if(!"true".equals(getConfig().getString("staff-only-join"))) {
					getConfig().set("staff-only-join", "true");
					saveConfig();
					sender.sendMessage("§8[§cStaff§8-§cOnly§8] §aYou have closed the server to regular players!");
					for (Player players : Bukkit.getServer().getOnlinePlayers()) {
						String rawReason = getConfig().getString("staff-only-join-kick-reason");
						String reason = rawReason.replace("&", "§");
						// Players holding both se.staff.join.allow and se.staff.join.set stay
						// online and everyone else is kicked with the config reason, its '&' codes
						// turned into '§'.
						if(players.hasPermission("se.staff.join.allow") && players.hasPermission("se.staff.join.set")) {}else {
							players.kickPlayer(reason);}}}
				else {
					sender.sendMessage("§8[§cStaff§8-§cOnly§8] §4The server is closed to all regular players!");}
			}else {
				sender.sendMessage("§8[§cStaff§8-§cOnly§8] §4You don't have permission to use this command!");}}
		if(cmd.getName().equalsIgnoreCase("open")) {
			if(sender.hasPermission("se.staff.join.set")) {
				// Only the literal string "false" counts as open, so a missing key is treated as
				// closed and gets set to "false".
				if("false".equals(getConfig().getString("staff-only-join"))) {
					sender.sendMessage("§8[§cStaff§8-§cOnly§8] §4The server is already open to all players!");
				} else {
					getConfig().set("staff-only-join", "false");
					saveConfig();
					sender.sendMessage("§8[§cStaff§8-§cOnly§8] §aYou have opened the server to all players!");
				}
			}else {
				sender.sendMessage("§8[§cStaff§8-§cOnly§8] §4You don't have permission to use this command!");
			}
		}
		return true;}
	@EventHandler
	public void onJoin(PlayerJoinEvent event) {
		// Runs on every join and uses the same two-permission rule as /close, so a closed server
		// stays closed to players who log in later.
		if("true".equals(getConfig().getString("staff-only-join"))) {
			if(event.getPlayer().hasPermission("se.staff.join.allow") && event.getPlayer().hasPermission("se.staff.join.set")) {}else {
				String rawReason = getConfig().getString("staff-only-join-kick-reason");
				String reason = rawReason.replace("&", "§");
				event.getPlayer().kickPlayer(reason);
			}
		}
	}
	@EventHandler
	public void PlayerJoin(PlayerJoinEvent event) {
		// hasPlayedBefore is false only on a player's first login, which picks between the private
		// motd and the public first-join announcement.
		if (event.getPlayer().hasPlayedBefore()) {
			if (event.getPlayer().hasPermission("se.chat.motd")) {
				String motd = getConfig().getString("motd");
				String message = ChatColor.translateAlternateColorCodes('&', motd);
				event.getPlayer().sendMessage(message);
			}
		} else {
			if (event.getPlayer().hasPermission("se.chat.firstjoin")) {
				String motd = getConfig().getString("firstjoin_motd");
				String message = ChatColor.translateAlternateColorCodes('&', motd);
				// The colour code from firstjoin_name_color is put in front of the player name,
				// followed by a space and the translated firstjoin_motd text.
				org.bukkit.Bukkit.broadcastMessage("§"+getConfig().getString("firstjoin_name_color")+event.getPlayer().getName()+" "+message);
			}}}}

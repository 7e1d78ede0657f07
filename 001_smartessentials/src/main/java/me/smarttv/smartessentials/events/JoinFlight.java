package me.smarttv.smartessentials.events;

import me.smarttv.smartessentials.main;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class JoinFlight implements Listener {

  public JoinFlight(main plugin) {
    plugin.getServer().getPluginManager().registerEvents(this, plugin);
  }

  @EventHandler
  public void PlayerJoin(PlayerJoinEvent e) {
    // A player holding se.fly.join may fly from the moment they join, and is told as /fly tells.
    if (e.getPlayer().hasPermission("se.fly.join")) {
      e.getPlayer().setAllowFlight(true);
      e.getPlayer().sendMessage("§8[§bSmart§aEssentials§8] §bFly mode enabled!");
    }
  }
}

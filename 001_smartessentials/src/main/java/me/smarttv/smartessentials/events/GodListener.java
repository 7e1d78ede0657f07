package me.smarttv.smartessentials.events;

import me.smarttv.smartessentials.main;
import me.smarttv.smartessentials.commands.God;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;

public class GodListener implements Listener {

  public GodListener(main plugin) {
    plugin.getServer().getPluginManager().registerEvents(this, plugin);
  }

  @EventHandler
  public void PlayerDamage(EntityDamageEvent e) {
    // God keeps its list by player name, so the damaged player is looked up the same way.
    if (e.getEntity() instanceof Player && God.gods.contains(((Player) e.getEntity()).getName())) {
      e.setCancelled(true);
    }
  }
}

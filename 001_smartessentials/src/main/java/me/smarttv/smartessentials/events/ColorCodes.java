/*
 * Converts ampersand color codes to section-sign formatting on each chat message: the sender's
 * display name is always converted, and the message text only for holders of se.chat.color.
 */
package me.smarttv.smartessentials.events;

import me.smarttv.smartessentials.main;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class ColorCodes implements Listener {

  public ColorCodes(main plugin) {
    // Registration happens in the constructor, so creating an instance is enough to start
    // receiving chat events.
    plugin.getServer().getPluginManager().registerEvents(this, plugin);
  }

  @EventHandler
  public void PlayerChat(AsyncPlayerChatEvent e) {
    if (e.getPlayer().getDisplayName().contains("&")) {
      // Each ampersand is replaced, and the changed name stays set on the player.
      e.getPlayer().setDisplayName(e.getPlayer().getDisplayName().replace("&", "§"));
    }
    if (e.getPlayer().hasPermission("se.chat.color") && e.getMessage().contains("&")) {
      e.setMessage(e.getMessage().replace("&", "§"));
    }
  }
}

// Stand-in for the Bukkit API (no registry serves it): the base of the events the host fires.
package org.bukkit.event;

public abstract class Event {
}

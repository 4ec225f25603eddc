// Stand-in for Bukkit's Event. Not the real API.
package org.bukkit.event;

public abstract class Event {
}

// Stand-in for Bukkit's PlayerCommandPreprocessEvent: the line a player typed, before its command
// runs. Not the real API.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * Unlike Bukkit's, this event cannot be cancelled and its message cannot be changed, so the typed
 * command always runs.
 */
public class PlayerCommandPreprocessEvent extends PlayerEvent {
	private final String message;

	public PlayerCommandPreprocessEvent(Player player, String message) {
		super(player);
		this.message = message;
	}

	public String getMessage() {
		return message;
	}
}

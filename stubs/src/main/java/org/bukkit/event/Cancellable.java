// Stand-in for Bukkit's Cancellable. Not the real API.
package org.bukkit.event;

public interface Cancellable {
	boolean isCancelled();

	void setCancelled(boolean cancel);
}

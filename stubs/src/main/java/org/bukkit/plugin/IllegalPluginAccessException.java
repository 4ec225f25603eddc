// Stand-in for Bukkit's IllegalPluginAccessException. Not the real API.
package org.bukkit.plugin;

public class IllegalPluginAccessException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public IllegalPluginAccessException(String message) {
		super(message);
	}
}

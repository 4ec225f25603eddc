// Stand-in for Bukkit's CommandSender: only the members the plug-in calls. Not the real API.
package org.bukkit.command;

public interface CommandSender {
	void sendMessage(String message);
}

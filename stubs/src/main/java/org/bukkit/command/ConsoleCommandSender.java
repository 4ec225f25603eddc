// Stand-in for the server console: prints what it is sent and keeps it. A plain class where the real
// API has an interface. Not the real server.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Server;

public class ConsoleCommandSender implements CommandSender {
	private final Server server;
	private final List<String> messages = new ArrayList<String>();

	public ConsoleCommandSender(Server server) {
		this.server = server;
	}

	@Override
	public void sendMessage(String message) {
		messages.add(message);
		server.out().println("[console] " + message);
	}

	/** Every line the console has shown, log lines included. */
	public List<String> getMessages() {
		return messages;
	}
}

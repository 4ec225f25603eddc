// Stand-in for ProtocolLib's PacketAdapter: a packet listener for the given packet types. Not the
// real ProtocolLib.
package com.comphenix.protocol.events;

import java.util.Arrays;
import java.util.List;

import org.bukkit.plugin.Plugin;

import com.comphenix.protocol.PacketType;

public abstract class PacketAdapter {
	private final Plugin plugin;
	private final List<PacketType> types;

	public PacketAdapter(Plugin plugin, ListenerPriority listenerPriority, PacketType... types) {
		// Priority ignored here; ProtocolLib keeps it.
		this.plugin = plugin;
		this.types = Arrays.asList(types);
	}

	public Plugin getPlugin() {
		return plugin;
	}

	public boolean listensTo(PacketType type) {
		return types.contains(type);
	}

	public void onPacketSending(PacketEvent event) {
	}
}

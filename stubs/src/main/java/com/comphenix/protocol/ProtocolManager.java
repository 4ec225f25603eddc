// Stand-in for ProtocolLib's ProtocolManager: passes each packet the server sends through the packet
// listeners that asked for its type. A plain class where the real one is an interface. Not the real
// ProtocolLib.
package com.comphenix.protocol;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

import com.comphenix.protocol.events.PacketAdapter;
import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.events.PacketEvent;

public class ProtocolManager {
	private final List<PacketAdapter> listeners = new ArrayList<PacketAdapter>();

	public void addPacketListener(PacketAdapter listener) {
		listeners.add(listener);
	}

	public void removePacketListeners(Plugin plugin) {
		for (Iterator<PacketAdapter> it = listeners.iterator(); it.hasNext();) {
			if (it.next().getPlugin() == plugin) {
				it.remove();
			}
		}
	}

	/** True when the packet goes out, false when a listener cancelled it. */
	public boolean sendServerPacket(Player receiver, PacketContainer packet) {
		PacketEvent event = new PacketEvent(packet, receiver);
		// Listeners run in the order added; ProtocolLib orders them by priority.
		for (PacketAdapter listener : new ArrayList<PacketAdapter>(listeners)) {
			if (listener.listensTo(packet.getType())) {
				listener.onPacketSending(event);
			}
		}
		return !event.isCancelled();
	}
}

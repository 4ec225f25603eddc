// Stand-in for ProtocolLib's PacketEvent. Not the real ProtocolLib.
package com.comphenix.protocol.events;

import org.bukkit.entity.Player;

import com.comphenix.protocol.PacketType;

/**
 * Keeps the receiver but, unlike ProtocolLib's PacketEvent, has no getPlayer.
 */
public class PacketEvent {
	private final PacketContainer packet;
	private final Player player;
	private boolean cancelled;

	public PacketEvent(PacketContainer packet, Player player) {
		this.packet = packet;
		this.player = player;
	}

	public PacketContainer getPacket() {
		return packet;
	}

	public PacketType getPacketType() {
		return packet.getType();
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		this.cancelled = cancel;
	}
}

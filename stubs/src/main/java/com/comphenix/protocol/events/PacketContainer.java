// Stand-in for ProtocolLib's PacketContainer: a packet's type and its string fields. Not the real
// ProtocolLib.
package com.comphenix.protocol.events;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.reflect.StructureModifier;

public class PacketContainer {
	private final PacketType type;
	private final StructureModifier<String> strings = new StructureModifier<String>();

	public PacketContainer(PacketType type) {
		this.type = type;
	}

	public PacketType getType() {
		return type;
	}

	public StructureModifier<String> getStrings() {
		return strings;
	}
}

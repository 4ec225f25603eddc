// Stand-in for ProtocolLib's PacketType: the packet type the plug-in listens to. Not the real
// ProtocolLib.
package com.comphenix.protocol;

public class PacketType {
	private final String name;

	private PacketType(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}

	public static class Play {
		public static class Server {
			public static final PacketType NAMED_SOUND_EFFECT = new PacketType("NAMED_SOUND_EFFECT");
		}
	}
}

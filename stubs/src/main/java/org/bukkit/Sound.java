// Stand-in for Bukkit's Sound: the anvil sound the plug-in's config names, under its 1.8 and its 1.9+
// constant, each with the name its sound packet carries. Not the real API.
package org.bukkit;

public enum Sound {
	ANVIL_USE("random.anvil_use"),
	BLOCK_ANVIL_USE("block.anvil.use");

	private final String packetName;

	Sound(String packetName) {
		this.packetName = packetName;
	}

	/** The name the client knows this sound by. */
	public String packetName() {
		return packetName;
	}
}

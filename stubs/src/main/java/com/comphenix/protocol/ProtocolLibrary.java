// Stand-in for ProtocolLib's entry point. Not the real ProtocolLib.
package com.comphenix.protocol;

public final class ProtocolLibrary {
	private static ProtocolManager manager = new ProtocolManager();

	private ProtocolLibrary() {
	}

	public static ProtocolManager getProtocolManager() {
		return manager;
	}

	/** A new host starts with no packet listeners. */
	public static void reset() {
		manager = new ProtocolManager();
	}
}

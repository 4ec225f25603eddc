// Stand-in for ProtocolLib's ListenerPriority. Not the real ProtocolLib.
package com.comphenix.protocol.events;

public enum ListenerPriority {
	/**
	 * Only NORMAL here; ProtocolLib has more.
	 */
	NORMAL
}

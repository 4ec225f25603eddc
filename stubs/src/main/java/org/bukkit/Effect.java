// Stand-in for Bukkit's Effect: the particle effects the plug-in shows. Not the real API.
package org.bukkit;

public enum Effect {
	CLOUD,
	CRIT,
	FLAME,
	HEART,
	LAVA_DRIP,
	PORTAL,
	SNOWBALL_BREAK
}

// Stand-in for Bukkit's EntityType: the types the plug-in and the host use. Not the real API.
package org.bukkit.entity;

public enum EntityType {
	ARMOR_STAND,
	PIG,
	PLAYER
}

// Stand-in for Bukkit's Material: the materials the plug-in uses. Not the real API.
package org.bukkit;

public enum Material {
	AIR,
	ENDER_PEARL,
	LEATHER_BOOTS,
	LEATHER_CHESTPLATE,
	LEATHER_LEGGINGS,
	SKULL_ITEM,
	SUGAR_CANE
}

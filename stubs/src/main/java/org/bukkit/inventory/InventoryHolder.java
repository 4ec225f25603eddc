// Stand-in for Bukkit's InventoryHolder. Not the real API.
package org.bukkit.inventory;

public interface InventoryHolder {
}

// Stand-in for a Bukkit HumanEntity: the inventory a player has open. Not the real server.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.inventory.Inventory;

public abstract class HumanEntity extends LivingEntity {
	private Inventory openInventory;

	protected HumanEntity(Server server, Location location) {
		super(server, location);
	}

	public void openInventory(Inventory inventory) {
		this.openInventory = inventory;
	}

	public void closeInventory() {
		this.openInventory = null;
	}

	/** The inventory open for this player, or null while none is. */
	public Inventory getOpenInventoryOrNull() {
		return openInventory;
	}
}

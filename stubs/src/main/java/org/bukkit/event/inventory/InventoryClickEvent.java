// Stand-in for Bukkit's InventoryClickEvent: a click on one slot of an open inventory, or outside its
// window (a negative slot, as the server's -999). Not the real API.
package org.bukkit.event.inventory;

import org.bukkit.Material;
import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event implements Cancellable {
	private final HumanEntity who;
	private final Inventory clicked;
	private final int slot;
	private boolean cancelled;

	public InventoryClickEvent(HumanEntity who, Inventory clicked, int slot) {
		this.who = who;
		this.clicked = clicked;
		this.slot = slot;
	}

	public HumanEntity getWhoClicked() {
		return who;
	}

	/** Null for a click outside the window. */
	public Inventory getClickedInventory() {
		return slot < 0 ? null : clicked;
	}

	/** The item in the clicked slot, air when it is empty, as a server reports it; null outside. */
	public ItemStack getCurrentItem() {
		if (slot < 0) {
			return null;
		}
		ItemStack item = clicked.getItem(slot);
		return item == null ? new ItemStack(Material.AIR) : item;
	}

	@Override
	public boolean isCancelled() {
		return cancelled;
	}

	@Override
	public void setCancelled(boolean cancel) {
		this.cancelled = cancel;
	}
}

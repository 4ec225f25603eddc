// Stand-in for Bukkit's EntityEquipment: what a living entity wears and holds; it keeps copies of
// the items it is given. Not the real server.
package org.bukkit.inventory;

public class EntityEquipment {
	private ItemStack helmet;
	private ItemStack chestplate;
	private ItemStack leggings;
	private ItemStack boots;
	private ItemStack itemInHand;

	private static ItemStack copy(ItemStack item) {
		return item == null ? null : new ItemStack(item);
	}

	public ItemStack getHelmet() {
		return copy(helmet);
	}

	public void setHelmet(ItemStack item) {
		helmet = copy(item);
	}

	public ItemStack getChestplate() {
		return copy(chestplate);
	}

	public void setChestplate(ItemStack item) {
		chestplate = copy(item);
	}

	public ItemStack getLeggings() {
		return copy(leggings);
	}

	public void setLeggings(ItemStack item) {
		leggings = copy(item);
	}

	public ItemStack getBoots() {
		return copy(boots);
	}

	public void setBoots(ItemStack item) {
		boots = copy(item);
	}

	public ItemStack getItemInHand() {
		return copy(itemInHand);
	}

	public void setItemInHand(ItemStack item) {
		itemInHand = copy(item);
	}
}

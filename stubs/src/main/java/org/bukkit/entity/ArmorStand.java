// Stand-in for a Bukkit ArmorStand: size, arms, base plate, visibility and worn items. Not the real
// server.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.inventory.ItemStack;

public class ArmorStand extends LivingEntity {
	private boolean small;
	private boolean arms;
	private boolean basePlate = true;
	private boolean visible = true;

	public ArmorStand(Server server, Location location) {
		super(server, location);
	}

	@Override
	public EntityType getType() {
		return EntityType.ARMOR_STAND;
	}

	public void setSmall(boolean small) {
		this.small = small;
	}

	public boolean isSmall() {
		return small;
	}

	public void setArms(boolean arms) {
		this.arms = arms;
	}

	public void setBasePlate(boolean basePlate) {
		this.basePlate = basePlate;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setHelmet(ItemStack item) {
		getEquipment().setHelmet(item);
	}

	public ItemStack getHelmet() {
		return getEquipment().getHelmet();
	}

	public void setChestplate(ItemStack item) {
		getEquipment().setChestplate(item);
	}

	public void setLeggings(ItemStack item) {
		getEquipment().setLeggings(item);
	}

	public void setBoots(ItemStack item) {
		getEquipment().setBoots(item);
	}
}

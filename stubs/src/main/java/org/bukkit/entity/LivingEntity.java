// Stand-in for a Bukkit LivingEntity: potion effects and equipment. Not the real server.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.potion.PotionEffect;

public abstract class LivingEntity extends Entity {
	private final List<PotionEffect> effects = new ArrayList<PotionEffect>();
	private final EntityEquipment equipment = new EntityEquipment();

	protected LivingEntity(Server server, Location location) {
		super(server, location);
	}

	/**
	 * Also adds a second effect of a type already held, where a 1.8 server refuses it and returns
	 * false.
	 */
	public boolean addPotionEffect(PotionEffect effect) {
		effects.add(effect);
		return true;
	}

	public List<PotionEffect> getActivePotionEffects() {
		return effects;
	}

	public EntityEquipment getEquipment() {
		return equipment;
	}
}

// Stand-in for a Bukkit World: spawns the entities the plug-in asks for and shows particles to the
// players near them. A plain class where the real API has an interface. Not the real server.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Pig;
import org.bukkit.entity.Player;

public class World {
	private final Server server;
	private final String name;
	private final List<Entity> entities = new ArrayList<Entity>();
	private final Spigot spigot = new Spigot();

	public World(Server server, String name) {
		this.server = server;
		this.name = name;
	}

	public Entity spawnEntity(Location location, EntityType type) {
		Entity entity;
		if (type == EntityType.PIG) {
			entity = new Pig(server, location);
		} else if (type == EntityType.ARMOR_STAND) {
			entity = new ArmorStand(server, location);
		} else {
			// Only pigs and armor stands spawn here; Bukkit spawns other types too.
			throw new IllegalArgumentException("Cannot spawn an entity of type " + type);
		}
		entities.add(entity);
		return entity;
	}

	/** The entities of this world; a removed one stays until the next tick. */
	public List<Entity> getEntities() {
		// The live list; Bukkit returns a copy.
		return entities;
	}

	public Spigot spigot() {
		return spigot;
	}

	public class Spigot {
		/**
		 * Shows particleCount particles of the effect at location to each player of this world within
		 * radius. A count of 0 still shows one particle, as a client does.
		 */
		public void playEffect(Location location, Effect effect, int id, int data, float offsetX, float offsetY,
				float offsetZ, float speed, int particleCount, int radius) {
			for (Player player : server.onlinePlayers()) {
				if (player.getWorld() == World.this && player.getLocation().distance(location) <= radius) {
					player.receiveParticles(effect, Math.max(1, particleCount));
				}
			}
		}
	}

	@Override
	public String toString() {
		return name;
	}
}

// Stand-in for a Bukkit Pig. Not the real server.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Server;

public class Pig extends LivingEntity {

	public Pig(Server server, Location location) {
		super(server, location);
	}

	@Override
	public EntityType getType() {
		return EntityType.PIG;
	}
}

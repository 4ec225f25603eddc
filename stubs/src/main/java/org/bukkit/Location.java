// Stand-in for Bukkit's Location: only the members the plug-in calls. Not the real API.
package org.bukkit;

import org.bukkit.util.Vector;

public class Location implements Cloneable {
	private World world;
	private double x;
	private double y;
	private double z;

	public Location(World world, double x, double y, double z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public World getWorld() {
		return world;
	}

	public double getX() {
		return x;
	}

	public Location add(double x, double y, double z) {
		this.x += x;
		this.y += y;
		this.z += z;
		return this;
	}

	public double distance(Location o) {
		// Two null worlds pass this check and are measured here, whereas Bukkit throws when either
		// world is null.
		if (o.world != world) {
			throw new IllegalArgumentException("Cannot measure distance between " + world + " and " + o.world);
		}
		return Math.sqrt((x - o.x) * (x - o.x) + (y - o.y) * (y - o.y) + (z - o.z) * (z - o.z));
	}

	public Vector toVector() {
		return new Vector(x, y, z);
	}

	@Override
	public Location clone() {
		return new Location(world, x, y, z);
	}

	@Override
	public String toString() {
		return world + " " + String.format(java.util.Locale.ROOT, "%.1f %.1f %.1f", x, y, z);
	}
}

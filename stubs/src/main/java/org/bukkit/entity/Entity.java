// Stand-in for a Bukkit Entity: location, custom name, passenger and vehicle, velocity, removal. A
// plain class where the real API has an interface. Not the real server.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.util.Vector;

public abstract class Entity {
	protected final Server server;
	private final int id;
	private Location location;
	private String customName;
	private boolean customNameVisible;
	private Entity passenger;
	private Entity vehicle;
	private Vector velocity = new Vector(0, 0, 0);
	private boolean dead;

	protected Entity(Server server, Location location) {
		this.server = server;
		this.id = server.nextEntityId();
		this.location = location.clone();
	}

	public abstract EntityType getType();

	public int getEntityId() {
		return id;
	}

	/** A copy: changing it moves nothing. A passenger is where its vehicle is. */
	public Location getLocation() {
		return vehicle != null ? vehicle.getLocation() : location.clone();
	}

	public World getWorld() {
		return getLocation().getWorld();
	}

	/** The custom name when one is set, else the type's name. */
	public String getName() {
		// Without a custom name this gives the enum name, such as PIG; Bukkit gives the display
		// name, such as Pig.
		return customName != null ? customName : getType().name();
	}

	public void setCustomName(String name) {
		this.customName = name;
	}

	public String getCustomName() {
		return customName;
	}

	public void setCustomNameVisible(boolean flag) {
		this.customNameVisible = flag;
	}

	public boolean setPassenger(Entity passenger) {
		eject();
		// A null passenger throws here; Bukkit returns false.
		if (passenger.vehicle != null) {
			passenger.vehicle.eject();
		}
		this.passenger = passenger;
		passenger.vehicle = this;
		return true;
	}

	public Entity getPassenger() {
		return passenger;
	}

	public Entity getVehicle() {
		return vehicle;
	}

	/** Lets the passenger off where the vehicle stands. */
	public boolean eject() {
		if (passenger == null) {
			return false;
		}
		passenger.location = getLocation();
		passenger.vehicle = null;
		passenger = null;
		return true;
	}

	/**
	 * As on a 1.8 server, an entity carrying a passenger, or a removed one, is not moved; one riding a
	 * vehicle gets off first.
	 */
	public boolean teleport(Location to) {
		if (passenger != null || dead) {
			return false;
		}
		if (vehicle != null) {
			vehicle.eject();
		}
		World from = location.getWorld();
		if (from != to.getWorld() && from.getEntities().remove(this)) {
			to.getWorld().getEntities().add(this);
		}
		location = to.clone();
		return true;
	}

	public void setVelocity(Vector velocity) {
		this.velocity = velocity.clone();
	}

	public boolean isDead() {
		return dead;
	}

	public void remove() {
		eject();
		if (vehicle != null) {
			vehicle.eject();
		}
		dead = true;
	}

	/** The host's tick: an entity on its own feet moves by its velocity, which is then spent. */
	public void tick() {
		if (!dead && vehicle == null) {
			location.add(velocity.getX(), velocity.getY(), velocity.getZ());
		}
		velocity = new Vector(0, 0, 0);
	}
}

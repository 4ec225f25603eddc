package ml.eldub.miniatures.utils;

import java.util.Iterator;

import ml.eldub.miniatures.Main;

import org.bukkit.Location;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Pig;
import org.bukkit.entity.Player;

/**
 * Removes a player's pet and keeps it with its owner. Each repeating task ends itself once its
 * entity is dead, so the tasks of a removed pet stop.
 */
public class PetUtils {

	/**
	 * Removes every live entity in the miniature map that carries the player's pet name, the pig and
	 * the stand riding it, and drops them from the map. A player without a pet is left as is.
	 */
	public static void killPet(Player p) {
		// Entries are dropped through the iterator, since removing from the map while walking it
		// would throw.
		Iterator<Entity> it = Main.getInstance().miniature.keySet().iterator();
		while (it.hasNext()) {
			Entity en = it.next();
			// Compared from the literal's side, so an entity with no custom name simply does not
			// match.
			if ((p.getName() + " cminiature").equals(en.getCustomName())) {
				if (!en.isDead()) {
					en.remove();
				}
				it.remove();
			}
		}
	}

	/**
	 * Once the owner is no longer online, the entity is removed with its map entry.
	 */
	public static void runnableLoop(final Player p, final Entity en) {
		// Every 20 ticks, once a second.
		whileAlive(new Runnable() {
			@Override
			public void run() {
				if (!p.isOnline()) {
					en.remove();
					Main.getInstance().miniature.remove(en);
				}
			}
		}, 20L, en);
	}

	/**
	 * Keeps the stand riding the pig: once it is no longer the pig's passenger, it is brought to the
	 * pig and mounted again.
	 */
	public static void runnableTP(final Player p, final Pig pig, final ArmorStand as) {
		whileAlive(new Runnable() {
			@Override
			public void run() {
				// Compared from the stand's side, so a pig with no passenger counts as not
				// mounted.
				if (!as.equals(pig.getPassenger())) {
					as.teleport(pig.getLocation());
					pig.setPassenger(as);
				}
			}
		}, 5L, pig, as);
	}

	/**
	 * Walks the pet towards its owner while it is farther than distance from them in the same world.
	 */
	public static void followPlayer(final Player p, final Entity en, final float distance) {
		whileAlive(new Runnable() {
			@Override
			public void run() {
				Location owner = p.getLocation();
				Location pet = en.getLocation();
				// The world check comes first because distance between two worlds throws.
				if (pet.getWorld().equals(owner.getWorld()) && pet.distance(owner) > distance) {
					// A step of 0.4 blocks a tick, shorter than distance, so it never walks past.
					en.setVelocity(owner.toVector().subtract(pet.toVector()).normalize().multiply(0.4));
				}
			}
		}, 1L, en);
	}

	/**
	 * Brings the pet back to its owner when it is in another world or too far behind to walk, more
	 * than 10 blocks away. A pig carrying its stand cannot be teleported, so the stand is let off
	 * first and runnableTP mounts it again.
	 */
	public static void followTP(final Player p, final Entity en, final float distance) {
		whileAlive(new Runnable() {
			@Override
			public void run() {
				Location owner = p.getLocation();
				Location pet = en.getLocation();
				// The || stops before distance when the worlds differ, which would throw.
				if (!pet.getWorld().equals(owner.getWorld()) || pet.distance(owner) > 10) {
					en.eject();
					// The owner's own spot is within distance of them.
					en.teleport(owner);
				}
			}
		}, 20L, en);
	}

	/**
	 * Runs work every period ticks, and ends the task once any of the entities is dead.
	 */
	static void whileAlive(final Runnable work, long period, final Entity... entities) {
		// A one-slot array lets the task read its own id, which is only known after scheduling.
		final int[] task = new int[1];
		task[0] = Main.getInstance().getServer().getScheduler().scheduleSyncRepeatingTask(Main.getInstance(),
				new Runnable() {
					@Override
					public void run() {
						for (Entity en : entities) {
							// Checked before work, so work never runs on a dead entity; with no
							// entities given, the task never ends itself.
							if (en.isDead()) {
								Main.getInstance().getServer().getScheduler().cancelTask(task[0]);
								return;
							}
						}
						work.run();
					}
				}, 0, period);
	}
}

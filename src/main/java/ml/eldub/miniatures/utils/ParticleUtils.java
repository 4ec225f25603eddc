/*
 * Shows particle effects for miniatures, each switched by a plugin config flag.
 * spawnMiniatureParticle shows one flame burst at spawn time. Each per-type method instead hands
 * PetUtils.whileAlive a Runnable, a period in ticks and the entity the effect belongs to. Every
 * Runnable reads its config flag and the entity's dead state on each run, so changing a flag in
 * the loaded config alters the effect without rescheduling, and a dead entity gets no particles.
 */
package ml.eldub.miniatures.utils;

import ml.eldub.miniatures.Main;
import ml.eldub.miniatures.particles.ParticleEffect;

import org.bukkit.entity.Entity;

public class ParticleUtils {

	public static void spawnMiniatureParticle(Entity en) {
		// The flag is checked once at spawn and nothing is scheduled, so later config changes do
		// not touch this burst.
		if (Main.getInstance().getConfig().getBoolean("options.particleOnSpawn")) {
			if (!en.isDead()) {
				// getLocation returns a new Location, so add(0,1,0) lifts only this copy by one
				// block, centring the burst on the miniature rather than its feet.
				ParticleEffect.FLAME.display(0.3F, 0.5F, 0.5F, 0, 8, en.getLocation().add(0,1,0), 100);
			}
		}
	}

	public static void astronautParticles(final Entity en) {
		// The period given after the Runnable is 20 ticks, one second at the normal rate of 20
		// ticks per second.
		PetUtils.whileAlive(
				new Runnable() {
					@Override
					public void run() {
						if (Main.getInstance().getConfig().getBoolean("particles.astronaut")) {
							if (!en.isDead()) {
								ParticleEffect.CLOUD.display(0.3F, 0.5F, 0.5F, 0, 5, en.getLocation().add(0,1,0), 100);

							}
						}
					}

				}, 20L, en);
	}

	public static void alienParticles(final Entity en) {
		PetUtils.whileAlive(
				new Runnable() {

					@Override
					public void run() {
						if (!en.isDead()) {
							if (Main.getInstance().getConfig().getBoolean("particles.alien")) {
								ParticleEffect.CRIT.display(0.3F, 0.5F, 0.5F, 0, 8, en.getLocation().add(0,1,0), 100);

							}
						}
					}
				}, 20L, en);
	}

	public static void dragonParticles(final Entity en) {
		PetUtils.whileAlive(
				new Runnable() {
					@Override
					public void run() {
						if (Main.getInstance().getConfig().getBoolean("particles.dragon")) {
							if (!en.isDead()) {
								// The dragon effect uses a 25-tick period and sits 1.2 blocks up,
								// with a wider spread than the others.
								ParticleEffect.DRIP_LAVA.display(0.5F, 0.6F, 0.5F, 0, 5, en.getLocation().add(0,1.2,0), 100);
							}
						}
					}
				}, 25L, en);
	}

	public static void ghostParticles(final Entity en) {
		PetUtils.whileAlive(
				new Runnable() {
					@Override
					public void run() {
						if (Main.getInstance().getConfig().getBoolean("particles.ghost")) {
							if (!en.isDead()) {
								ParticleEffect.SNOWBALL.display(0.3F, 0.5F, 0.5F, 0, 10, en.getLocation().add(0,1,0), 100);

							}
						}
					}
				}, 20L, en);
	}
	
	/**
	 * Like every effect here, the task runs on the main thread and ends once the entity is dead.
	 */
	public static void teddyHearts(final Entity en) {
		PetUtils.whileAlive(
				new Runnable() {
					@Override
					public void run() {
						if (Main.getInstance().getConfig().getBoolean("particles.teddybear")) {
							if (!en.isDead()) {
								// Each run displays the heart effect 360 times in one go before
								// the next period comes round.
								for (int i = 0; i < 360; i++)
						        {
								
								ParticleEffect.HEART.display(5F, 10F, 0, 0, 0, en.getLocation().add(0,1.3,0), 100);
								}
							
								
							}
						}
					}
				}, 20L, en);
	}

	public static void devilParticles(final Entity en) {
		PetUtils.whileAlive(
				new Runnable() {
					@Override
					public void run() {
						if (Main.getInstance().getConfig().getBoolean("particles.devil")) {
							if (!en.isDead()) {
								ParticleEffect.FLAME.display(0.3F, 0.5F, 0.5F, 0, 5, en.getLocation().add(0,1,0), 100);
							}
						}
					}
				}, 20L, en);
	}

	public static void enderParticles(final Entity en) {
		PetUtils.whileAlive(
				new Runnable() {

					@Override
					public void run() {
						if (Main.getInstance().getConfig().getBoolean("particles.ender")) {
							if (!en.isDead()) {
								// Like the dragon effect, this one lifts its point 1.2 blocks.
								ParticleEffect.PORTAL.display(0.3F, 0.5F, 0.5F, 0, 10, en.getLocation().add(0,1.2,0), 100);

							}
						}
					}
				}, 20L, en);
	}

}

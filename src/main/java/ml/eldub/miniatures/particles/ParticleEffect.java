package ml.eldub.miniatures.particles;

import org.bukkit.Effect;
import org.bukkit.Location;

/**
 * The particles the miniatures show, each through the 1.8 Spigot particle call of its kind.
 */
public enum ParticleEffect {
	FLAME(Effect.FLAME),
	CLOUD(Effect.CLOUD),
	CRIT(Effect.CRIT),
	DRIP_LAVA(Effect.LAVA_DRIP),
	SNOWBALL(Effect.SNOWBALL_BREAK),
	HEART(Effect.HEART),
	PORTAL(Effect.PORTAL);

	private final Effect effect;

	ParticleEffect(Effect effect) {
		this.effect = effect;
	}

	/**
	 * Shows amount particles at center, spread by the offsets, to every player in center's world
	 * within range.
	 */
	public void display(float offsetX, float offsetY, float offsetZ, float speed, int amount, Location center, double range) {
		// The two zeros are the effect's id and data; range is cut to whole blocks, so 15.9 acts
		// as 15.
		center.getWorld().spigot().playEffect(center, effect, 0, 0, offsetX, offsetY, offsetZ, speed, amount, (int) range);
	}
}

/*
 * Keeps each player's miniature in step with their session. On join and respawn, and on world
 * change when options.spawnOnWorldChange is true, it reads the saved type from the data source at
 * "players.<uuid>.type", removes any current miniature and spawns the matching class. Quit, death
 * and world change remove the miniature through PetUtils.killPet. A saved type that matches no
 * branch spawns nothing. It also warns a player who types a reload command, without blocking the
 * command.
 */
package ml.eldub.miniatures.events;

import ml.eldub.miniatures.Main;
import ml.eldub.miniatures.types.Alien;
import ml.eldub.miniatures.types.Astronaut;
import ml.eldub.miniatures.types.Creeper;
import ml.eldub.miniatures.types.Devil;
import ml.eldub.miniatures.types.Dragon;
import ml.eldub.miniatures.types.Ender;
import ml.eldub.miniatures.types.Ghost;
import ml.eldub.miniatures.types.Jake;
import ml.eldub.miniatures.types.Koala;
import ml.eldub.miniatures.types.Panda;
import ml.eldub.miniatures.types.Penguin;
import ml.eldub.miniatures.types.Pikachu;
import ml.eldub.miniatures.types.Sheep;
import ml.eldub.miniatures.types.TeddyBear;
import ml.eldub.miniatures.types.Zombie;
import ml.eldub.miniatures.utils.PetUtils;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;

public class PlayerEvents implements Listener {
	
	// Using main class for get data source, etc.
	private final Main plugin;

	/**
	 * The plugin is kept so the handlers can read saved types through getDataSource.
	 */
	public PlayerEvents(Main plugin) {
		this.plugin = plugin;
	}
	
	/**
	 * Removes the miniature when its owner leaves, so no named miniature stays in the world
	 * without an owner online.
	 */
	@EventHandler
	public void quitKillMiniature(PlayerQuitEvent e) {
		Player player = e.getPlayer();
		PetUtils.killPet(player);
	}
	
	@EventHandler
	public void joinSpawnMiniature(PlayerJoinEvent e) {
		Player player = e.getPlayer();
		// Once playerHasPet is true the saved type must be present, because toUpperCase is called
		// on it directly.
		if (Main.getInstance().playerHasPet(player)) {
			String type = plugin.getDataSource().getString("players." + player.getUniqueId().toString() + ".type");
			// The comparison ignores case, so a saved "pikachu" or "Pikachu" both spawn Pikachu.
			// An unknown string matches no branch, and in that case killPet is not called here
			// either.
			if(type.toUpperCase().equalsIgnoreCase("PIKACHU")) {
				// The miniature is killed before spawning so that one left from an earlier session
				// is not doubled.
				PetUtils.killPet(player);
				Pikachu.spawn(player);
			}
			if(type.toUpperCase().equalsIgnoreCase("ALIEN")) {
				PetUtils.killPet(player);
				Alien.spawn(player);
			}
			if(type.toUpperCase().equalsIgnoreCase("DEVIL")) {
				PetUtils.killPet(player);
				Devil.spawn(player);
			}
			if(type.toUpperCase().equalsIgnoreCase("GHOST")) {
				PetUtils.killPet(player);
				Ghost.spawn(player);
			}
			if(type.toUpperCase().equalsIgnoreCase("KOALA")) {
				PetUtils.killPet(player);
				Koala.spawn(player);
			}
			// "ENDERMAN" is spawned by the Ender class.
			if(type.toUpperCase().equalsIgnoreCase("ENDERMAN")) {
				PetUtils.killPet(player);
				Ender.spawn(player);
			}
			if(type.toUpperCase().equalsIgnoreCase("PANDA")) {
				PetUtils.killPet(player);
				Panda.spawn(player);
			}
			if(type.toUpperCase().equalsIgnoreCase("SHEEP")) {
				PetUtils.killPet(player);
				Sheep.spawn(player);
			}
			if(type.toUpperCase().equalsIgnoreCase("DRAGON")) {
				PetUtils.killPet(player);
				Dragon.spawn(player);
			}
			if(type.toUpperCase().equalsIgnoreCase("CREEPER")) {
				PetUtils.killPet(player);
				Creeper.spawn(player);
			}
			if(type.toUpperCase().equalsIgnoreCase("ZOMBIE")) {
				PetUtils.killPet(player);
				Zombie.spawn(player);
			}
			if(type.toUpperCase().equalsIgnoreCase("PENGUIN")) {
				PetUtils.killPet(player);
				Penguin.spawn(player);
			}
			if(type.toUpperCase().equalsIgnoreCase("ASTRONAUT")) {
				PetUtils.killPet(player);
				Astronaut.spawn(player);
			}
			// "JAKETHEDOG" is spawned by the Jake class.
			if(type.toUpperCase().equalsIgnoreCase("JAKETHEDOG")) {
				PetUtils.killPet(player);
				Jake.spawn(player);
			}
			if(type.toUpperCase().equalsIgnoreCase("TEDDYBEAR")) {
				PetUtils.killPet(player);
				TeddyBear.spawn(player);
			}
		}
	}
	
	@EventHandler
	public void onWorldChange(PlayerChangedWorldEvent e) {
		Player player = e.getPlayer();
		PetUtils.killPet(player);
		if (Main.getInstance().playerHasPet(player)) {
			// The config flag decides whether the saved miniature follows the player into the new
			// world.
			if (Main.getInstance().getConfig().getBoolean("options.spawnOnWorldChange")) {
				String type = plugin.getDataSource().getString("players." + player.getUniqueId().toString() + ".type");
				// Unlike the join and respawn handlers, these branches do not call killPet,
				// because it already ran above.
				if(type.toUpperCase().equalsIgnoreCase("PIKACHU")) {
					Pikachu.spawn(player);
				}
				if(type.toUpperCase().equalsIgnoreCase("ALIEN")) {
					Alien.spawn(player);
				}
				if(type.toUpperCase().equalsIgnoreCase("DEVIL")) {
					Devil.spawn(player);
				}
				if(type.toUpperCase().equalsIgnoreCase("KOALA")) {
					Koala.spawn(player);
				}
				if(type.toUpperCase().equalsIgnoreCase("ENDERMAN")) {
					Ender.spawn(player);
				}
				if(type.toUpperCase().equalsIgnoreCase("PANDA")) {
					Panda.spawn(player);
				}
				if(type.toUpperCase().equalsIgnoreCase("GHOST")) {
					Ghost.spawn(player);
				}
				if(type.toUpperCase().equalsIgnoreCase("SHEEP")) {
					Sheep.spawn(player);
				}
				if(type.toUpperCase().equalsIgnoreCase("DRAGON")) {
					Dragon.spawn(player);
				}
				if(type.toUpperCase().equalsIgnoreCase("CREEPER")) {
					Creeper.spawn(player);
				}
				if(type.toUpperCase().equalsIgnoreCase("ZOMBIE")) {
					Zombie.spawn(player);
				}
				if(type.toUpperCase().equalsIgnoreCase("PENGUIN")) {
					Penguin.spawn(player);
				}
				if(type.toUpperCase().equalsIgnoreCase("ASTRONAUT")) {
					Astronaut.spawn(player);
				}
				if(type.toUpperCase().equalsIgnoreCase("JAKETHEDOG")) {
					Jake.spawn(player);
				}
				if(type.toUpperCase().equalsIgnoreCase("TEDDYBEAR")) {
					TeddyBear.spawn(player);
				}
			}
		}
	}
	
	/**
	 * killPet runs once before the check and again inside the matching branch. A player with no
	 * saved pet is left without a miniature after respawning.
	 */
	@EventHandler
	public void onRespawn(PlayerRespawnEvent e) {
		Player player = e.getPlayer();
		PetUtils.killPet(player);
		if (Main.getInstance().playerHasPet(player)) {
			String type = plugin.getDataSource().getString("players." + player.getUniqueId().toString() + ".type");
			if(type.toUpperCase().equalsIgnoreCase("PIKACHU")) {
				PetUtils.killPet(player);
				Pikachu.spawn(player);
			}
			if(type.toUpperCase().equalsIgnoreCase("ALIEN")) {
				PetUtils.killPet(player);
				Alien.spawn(player);
			}
			if(type.toUpperCase().equalsIgnoreCase("DEVIL")) {
				PetUtils.killPet(player);
				Devil.spawn(player);
			}
			if(type.toUpperCase().equalsIgnoreCase("KOALA")) {
				PetUtils.killPet(player);
				Koala.spawn(player);
			}
			if(type.toUpperCase().equalsIgnoreCase("ENDERMAN")) {
				PetUtils.killPet(player);
				Ender.spawn(player);
			}
			if(type.toUpperCase().equalsIgnoreCase("PANDA")) {
				PetUtils.killPet(player);
				Panda.spawn(player);
			}
			if(type.toUpperCase().equalsIgnoreCase("GHOST")) {
				PetUtils.killPet(player);
				Ghost.spawn(player);
			}
			if(type.toUpperCase().equalsIgnoreCase("SHEEP")) {
				PetUtils.killPet(player);
				Sheep.spawn(player);
			}
			if(type.toUpperCase().equalsIgnoreCase("DRAGON")) {
				PetUtils.killPet(player);
				Dragon.spawn(player);
			}
			if(type.toUpperCase().equalsIgnoreCase("CREEPER")) {
				PetUtils.killPet(player);
				Creeper.spawn(player);
			}
			if(type.toUpperCase().equalsIgnoreCase("ZOMBIE")) {
				PetUtils.killPet(player);
				Zombie.spawn(player);
			}
			if(type.toUpperCase().equalsIgnoreCase("PENGUIN")) {
				PetUtils.killPet(player);
				Penguin.spawn(player);
			}
			if(type.toUpperCase().equalsIgnoreCase("ASTRONAUT")) {
				PetUtils.killPet(player);
				Astronaut.spawn(player);
			}
			if(type.toUpperCase().equalsIgnoreCase("JAKETHEDOG")) {
				PetUtils.killPet(player);
				Jake.spawn(player);
			}
			if(type.toUpperCase().equalsIgnoreCase("TEDDYBEAR")) {
				PetUtils.killPet(player);
				TeddyBear.spawn(player);
			}
		}
	}
	
	@EventHandler
	public void onDeath(PlayerDeathEvent e) {
		// For PlayerDeathEvent, getEntity is the player who died; their miniature is removed right
		// away and restored in onRespawn.
		Player player = e.getEntity();
		PetUtils.killPet(player);
	}
	
	/**
	 * The message must equal a listed command exactly, so "/RL" or "/reload confirm" get no
	 * warning. The command itself is not cancelled; only the sender sees the warning.
	 */
	@EventHandler
	public void onReload(PlayerCommandPreprocessEvent e) {
		String cmd = e.getMessage();
		Player player = e.getPlayer();
		if(cmd.equals("/reload") || cmd.equals("/rl") || cmd.equals("/bukkit:reload") || cmd.equals("/bukkit:rl")) {
			// ver is read from the plugin instance so the warning shows the running version.
			player.sendMessage(ChatColor.DARK_RED + "WARNING: CubeMiniatures v" + Main.getInstance().ver + " doesn't support reload, use restart or stop. The plugin will not work at all.");
		}
	}
}

/*
 * Gives callers one entry point to remove, spawn or save a player's miniature by MiniatureType.
 * Removal is passed to PetUtils.killPet, spawning to the static spawn method of the matching types
 * class, and saving to PlayerUtils.savePlayer with the constant's name as a string. Those saved
 * spellings are the same ones PlayerEvents compares against when it restores a miniature on join,
 * respawn or world change. The class keeps no state of its own, so any instance behaves the same.
 */
package ml.eldub.miniatures.api;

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
import ml.eldub.miniatures.utils.PlayerUtils;

import org.bukkit.entity.Player;

public class PlayerManager {
	
	/**
	 * Removes whatever miniature PetUtils tracks for this player; the same call is used by every
	 * removal path in PlayerEvents.
	 */
	public void killMiniature(Player p) {
		PetUtils.killPet(p);
		
	}
	
	/**
	 * Each branch is checked on its own, but enum constants are distinct, so exactly one spawn
	 * runs for a non-null type; a null type throws NullPointerException at the first equals. This
	 * method does not call killPet itself, whereas the PlayerEvents handlers do so before
	 * spawning.
	 */
	public void spawnMiniature(Player p, MiniatureType m) {
		if (m.equals(MiniatureType.PIKACHU)) {
			Pikachu.spawn(p);
		}
		if (m.equals(MiniatureType.ALIEN)) {
			Alien.spawn(p);
		}
		if (m.equals(MiniatureType.DEVIL)) {
			Devil.spawn(p);
		}
		if (m.equals(MiniatureType.KOALA)) {
			Koala.spawn(p);
		}
		if (m.equals(MiniatureType.PANDA)) {
			Panda.spawn(p);
		}
		// ENDERMAN is spawned by the Ender class.
		if (m.equals(MiniatureType.ENDERMAN)) {
			Ender.spawn(p);
		}
		// JAKETHEDOG is spawned by the Jake class.
		if (m.equals(MiniatureType.JAKETHEDOG)) {
			Jake.spawn(p);
		}
		if (m.equals(MiniatureType.SHEEP)) {
			Sheep.spawn(p);
		}
		if (m.equals(MiniatureType.GHOST)) {
			Ghost.spawn(p);
		}
		if (m.equals(MiniatureType.DRAGON)) {
			Dragon.spawn(p);
		}
		if (m.equals(MiniatureType.PENGUIN)) {
			Penguin.spawn(p);
		}
		if (m.equals(MiniatureType.ASTRONAUT)) {
			Astronaut.spawn(p);
		}
		if (m.equals(MiniatureType.ZOMBIE)) {
			Zombie.spawn(p);
		}
		if (m.equals(MiniatureType.CREEPER)) {
			Creeper.spawn(p);
		}
		if (m.equals(MiniatureType.TEDDYBEAR)) {
			TeddyBear.spawn(p);
		}
	}
	
	/**
	 * Stores the type under its constant name, so MiniatureType.DRAGON is saved as "DRAGON". That
	 * matches m.name() for every branch, and it is the text PlayerEvents later matches, ignoring
	 * case. As in spawnMiniature, a null type throws NullPointerException at the first equals.
	 */
	public void savePlayerData(Player p, MiniatureType m) {
		if (m.equals(MiniatureType.PIKACHU)) {
			PlayerUtils.savePlayer(p, "PIKACHU");
		}
		if (m.equals(MiniatureType.ALIEN)) {
			PlayerUtils.savePlayer(p, "ALIEN");
		}
		if (m.equals(MiniatureType.DEVIL)) {
			PlayerUtils.savePlayer(p, "DEVIL");
		}
		if (m.equals(MiniatureType.KOALA)) {
			PlayerUtils.savePlayer(p, "KOALA");
		}
		if (m.equals(MiniatureType.PANDA)) {
			PlayerUtils.savePlayer(p, "PANDA");
		}
		if (m.equals(MiniatureType.ENDERMAN)) {
			PlayerUtils.savePlayer(p, "ENDERMAN");
		}
		if (m.equals(MiniatureType.JAKETHEDOG)) {
			PlayerUtils.savePlayer(p, "JAKETHEDOG");
		}
		if (m.equals(MiniatureType.SHEEP)) {
			PlayerUtils.savePlayer(p, "SHEEP");
		}
		if (m.equals(MiniatureType.GHOST)) {
			PlayerUtils.savePlayer(p, "GHOST");
		}
		if (m.equals(MiniatureType.DRAGON)) {
			PlayerUtils.savePlayer(p, "DRAGON");
		}
		if (m.equals(MiniatureType.PENGUIN)) {
			PlayerUtils.savePlayer(p, "PENGUIN");
		}
		if (m.equals(MiniatureType.ASTRONAUT)) {
			PlayerUtils.savePlayer(p, "ASTRONAUT");
		}
		if (m.equals(MiniatureType.ZOMBIE)) {
			PlayerUtils.savePlayer(p, "ZOMBIE");
		}
		if (m.equals(MiniatureType.CREEPER)) {
			PlayerUtils.savePlayer(p, "CREEPER");
		}
		if (m.equals(MiniatureType.TEDDYBEAR)) {
			PlayerUtils.savePlayer(p, "TEDDYBEAR");
		}
	}
}

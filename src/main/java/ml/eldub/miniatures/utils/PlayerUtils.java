/*
 * Records whether a player has a miniature and which type, under players.<uuid>.pet and .type in
 * the data source, and calls saveData after each change.
 */
package ml.eldub.miniatures.utils;

import ml.eldub.miniatures.Main;

import org.bukkit.entity.Player;

public class PlayerUtils {

	public static void savePlayer(Player player, String type) {
		Main.getInstance().getDataSource().set(
				"players." + player.getUniqueId().toString() + ".pet",
				true);
		Main.getInstance().getDataSource().set(
				"players." + player.getUniqueId().toString() + ".type",
				type);
		Main.getInstance().saveData();
	}

	/**
	 * Clearing keeps the player's entry, setting pet to false and type to "none" instead of
	 * removing the keys.
	 */
	public static void removePlayer(Player player) {
		Main.getInstance().getDataSource().set(
				"players." + player.getUniqueId().toString() + ".pet",
				false);
		Main.getInstance().getDataSource().set(
				"players." + player.getUniqueId().toString() + ".type",
				"none");
		Main.getInstance().saveData();
	}
}

/*
 * Checks the plug-in's public API against a running server. PlayerManager is expected to spawn a
 * dressed pet, record its type, overwrite that type and remove the pet. Main is expected to tell
 * which players are stored and which of them have a pet. Each test joins its players through run
 * lines before calling the API.
 */
package ml.eldub.miniatures;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ml.eldub.miniatures.api.MiniatureType;
import ml.eldub.miniatures.api.PlayerManager;

import org.bukkit.Color;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.junit.jupiter.api.Test;

class ApiTest extends HostTestBase {

	@Test
	void playerManagerSpawnsSavesAndKills() throws Exception {
		run("join Alex");
		PlayerManager manager = new PlayerManager();
		manager.spawnMiniature(player("Alex"), MiniatureType.PANDA);
		// A panda's stand wears a black leather chestplate, read here through the chestplate's
		// meta.
		assertEquals(Color.BLACK, ((LeatherArmorMeta) stand("Alex").getEquipment().getChestplate().getItemMeta()).getColor());
		assertEquals("PANDA", storedType("Alex"));
		// Saving a new type only rewrites data.yml.
		manager.savePlayerData(player("Alex"), MiniatureType.JAKETHEDOG);
		assertEquals("JAKETHEDOG", storedType("Alex"));
		manager.killMiniature(player("Alex"));
		assertTrue(pet("Alex").isEmpty());
	}

	@Test
	void knowsStoredPlayersAndTheirPets() {
		run("join Alex op", "join Bob", "Alex /cm get koala");
		Main main = Main.getInstance();
		assertTrue(main.isValidPlayer(player("Alex")));
		assertTrue(main.playerHasPet(player("Alex")));
		// Bob joined but never took a pet, so he is neither stored nor reported as a pet owner.
		assertFalse(main.isValidPlayer(player("Bob")));
		assertFalse(main.playerHasPet(player("Bob")));
	}
}

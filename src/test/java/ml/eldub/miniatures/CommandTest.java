/*
 * Drives /cm through chat lines from joined players and from the console. It checks the replies,
 * the spawned pig and stand, and the type stored in data.yml. Messages are compared in their final
 * form, with colour codes as '§' and %prefix% filled, so changing a default text in config.yml
 * breaks these constants. Permissions come from the join line: op, a single node, or nothing.
 */
package ml.eldub.miniatures;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Pig;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.junit.jupiter.api.Test;

class CommandTest extends HostTestBase {
	/**
	 * '§b[CM]' is the config's '&b[CM]' prefix after colouring, and the greeting ends with the
	 * player's name.
	 */
	static final String SPAWNED_PIKACHU = "§b[CM] §aYour §ePikachu §aminiature is here, Alex!";
	static final String ALREADY = "§b[CM] §cYou already have this miniature.";
	static final String REMOVED = "§b[CM] §aYour miniature has been removed.";
	/**
	 * Carries no prefix and names the player, unlike the other replies.
	 */
	static final String NO_PERMISSION = "§cSorry Bob, you do not have permission to do that.";

	@Test
	void noArgumentsPointToHelpOrShowTheVersion() {
		// Alex holds the use node and gets the help hint. Bob holds no node and still gets the
		// version line. The console is refused.
		run("join Alex cubeminiatures.use", "join Bob", "Alex /cm", "Bob /cubeminiatures", "console cm");
		assertTrue(messages("Alex").contains("§b[CM] §6Type §e/cm help §6for help."));
		assertTrue(messages("Bob").contains("§b[CubeMiniatures] §3v1.0.2 by MiniDev"));
		assertTrue(Bukkit.getConsoleSender().getMessages().contains("ERROR: This command is only executable for players."));
	}

	@Test
	void getSpawnsADressedPetAndRecordsIt() throws Exception {
		run("join Alex op", "Alex /cm get pikachu");
		List<Entity> pet = pet("Alex");
		// A pet is two live entities named after its owner: a pig and the small stand riding it.
		assertEquals(2, pet.size());
		ArmorStand stand = stand("Alex");
		Pig pig = pig("Alex");
		assertSame(pig, stand.getVehicle());
		assertTrue(stand.isSmall());
		assertEquals(Material.SKULL_ITEM, stand.getHelmet().getType());
		assertEquals(Color.YELLOW, ((LeatherArmorMeta) stand.getEquipment().getChestplate().getItemMeta()).getColor());
		assertTrue(data().getBoolean("players." + player("Alex").getUniqueId() + ".pet"));
		assertEquals("PIKACHU", storedType("Alex"));
		assertTrue(messages("Alex").contains(SPAWNED_PIKACHU));

		// Asking again for the pet already out only gets a reply, and the same two entities stay.
		run("Alex /cm get pikachu");
		assertTrue(messages("Alex").contains(ALREADY));
		assertEquals(pet, pet("Alex"));

		run("Alex /cm get ghost");
		// Switching kills the old pig and spawns a new pet rather than redressing the old one.
		assertTrue(pig.isDead());
		assertNotSame(pig, pig("Alex"));
		assertEquals(Color.WHITE, ((LeatherArmorMeta) stand("Alex").getEquipment().getChestplate().getItemMeta()).getColor());
		assertEquals("GHOST", storedType("Alex"));
	}

	@Test
	void getTakesBothWordsOfJakeAndTeddy() throws Exception {
		// 'jake' and 'teddy' are accepted as short forms, and the long names count as the same
		// miniature, so each request with the long name is refused as already owned.
		run("join Alex op", "Alex /cm get jake");
		assertEquals("JAKETHEDOG", storedType("Alex"));
		run("Alex /cm get jakethedog");
		assertTrue(messages("Alex").contains("§b[CM] §cYou already have this miniature."));
		run("Alex /cm get teddy");
		assertEquals("TEDDYBEAR", storedType("Alex"));
		run("Alex /cm get teddybear");
		assertEquals(2, messages("Alex").stream().filter(ALREADY::equals).count());
	}

	@Test
	void getWithoutTheNodeIsDenied() {
		run("join Bob cubeminiatures.use", "Bob /cm get pikachu");
		// Bob has the use node but not the miniature's own node. The first refusal plays only the
		// anvil sound and sends no message. The second refusal plays it again and also sends the
		// message.
		assertEquals(Arrays.asList("random.anvil_use"), player("Bob").getSounds());
		assertFalse(messages("Bob").contains(NO_PERMISSION));
		run("Bob /cm get ghost");
		assertEquals(2, player("Bob").getSounds().size());
		assertTrue(messages("Bob").contains(NO_PERMISSION));
		assertTrue(pet("Bob").isEmpty());
	}

	@Test
	void removeTakesThePetAway() throws Exception {
		run("join Alex op", "Alex /cm get creeper", "Alex /cm remove");
		assertTrue(pet("Alex").isEmpty());
		// Removal clears the pet flag and sets the stored type to 'none'. A second remove is
		// answered that there is no pet.
		assertFalse(data().getBoolean("players." + player("Alex").getUniqueId() + ".pet"));
		assertEquals("none", storedType("Alex"));
		assertTrue(messages("Alex").contains(REMOVED));
		run("Alex /cm remove");
		assertTrue(messages("Alex").contains("§b[CM] §cYou do not have a miniature."));
	}

	@Test
	void helpListReloadAndInvalidUsage() throws Exception {
		run("join Alex op", "Alex /cm help", "Alex /cm list", "Alex /cm foo");
		assertTrue(messages("Alex").contains("§b[CM] §6/cm remove §8| §7Remove your current miniature"));
		assertTrue(messages("Alex").contains("§f- §7KOALA"));
		assertTrue(messages("Alex").contains("§b[CM]§c Invalid usage. Type /cm help for help."));

		run("Alex /cm get pikachu");
		// data.yml is emptied and koala disabled on disk before the reload. The list then drops
		// KOALA, and PIKACHU is still found in data.yml afterwards, which shows the plug-in wrote
		// its player data again.
		writeFile("data.yml", "");
		editConfig("enabled_miniatures.koala", false);
		// Cleared so that the contains checks below see only the answers to reload and list.
		messages("Alex").clear();
		run("Alex /cm reload", "Alex /cm list");
		assertTrue(messages("Alex").contains("§b[CM] §aConfig reloaded correctly."));
		assertFalse(messages("Alex").contains("§f- §7KOALA"));
		assertTrue(messages("Alex").contains("§f- §7PANDA"));
		assertEquals("PIKACHU", storedType("Alex"));
	}

	@Test
	void aSwitchOrRemovalLeavesNoStaleType() {
		// Jake, pikachu, jake must spawn Jake twice, and creeper, remove, creeper must spawn
		// Creeper twice. An 'already' reply would mean a stale type was kept after the switch or
		// the removal.
		run("join Alex op", "Alex /cm get jake", "Alex /cm get pikachu", "Alex /cm get jake");
		assertEquals(2, messages("Alex").stream().filter(m -> m.contains("Jake the Dog §aminiature is here")).count());
		run("Alex /cm get creeper", "Alex /cm remove", "Alex /cm get creeper");
		assertEquals(2, messages("Alex").stream().filter(m -> m.contains("Creeper §aminiature is here")).count());
		assertFalse(messages("Alex").contains(ALREADY));
	}

	@Test
	void everyMessageHasItsColoursAndPlaceholdersFilled() {
		// Reaches each reply path: get twice, remove twice, a click on slot 0 (pikachu) and on
		// slot 22 (remove) twice each, and Bob's denied get, his remove without a pet and his
		// menu.
		run("join Alex op", "Alex /cm get pikachu", "Alex /cm get pikachu", "Alex /cm remove", "Alex /cm remove",
				"Alex /cm menu", "click Alex 0", "Alex /cm menu", "click Alex 0", "Alex /cm menu", "click Alex 22",
				"Alex /cm menu", "click Alex 22", "join Bob", "Bob /cm get ghost", "Bob /cm remove", "Bob /cm menu");
		assertEquals(SPAWNED_PIKACHU, messages("Alex").get(0));
		// Eight answers, and the usage line after each of the eight commands.
		assertEquals(16, messages("Alex").size());
		for (String message : messages("Alex")) {
			// The message is passed as the failure text, so a leftover '&' or '%' shows the
			// offending line.
			assertFalse(message.contains("&") || message.contains("%"), message);
		}
		for (String message : messages("Bob")) {
			assertFalse(message.contains("&") || message.contains("%"), message);
		}
	}

	@Test
	void reloadIsWarnedAgainstAndStillRuns() {
		// Both /reload and /rl confirm are sent. The first line must be the warning and the second
		// the server's unknown-command reply, three lines in all.
		run("join Alex op", "Alex /reload", "Alex /rl confirm");
		assertEquals("§4WARNING: CubeMiniatures v1.0.2 doesn't support reload, use restart or stop. The plugin will not work at all.",
				messages("Alex").get(0));
		assertEquals("Unknown command. Type \"/help\" for help.", messages("Alex").get(1));
		assertEquals(3, messages("Alex").size());
	}
}

/*
 * Checks the pet's life outside the commands. It is expected to come back after rejoin, respawn
 * and world change, unless the config turns world change off. It must walk after its owner or be
 * teleported back, end its repeating tasks when removed, show particles, resist damage and
 * armour-stand taking, and have pig sounds filtered.
 */
package ml.eldub.miniatures;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Pig;
import org.junit.jupiter.api.Test;

class PetTest extends HostTestBase {

	@Test
	void thePetComesBackAfterQuitDeathAndWorldChange() throws Exception {
		// Quitting removes the pet, and joining again brings it back from the stored data.
		run("join Alex op", "Alex /cm get pikachu", "quit Alex");
		assertTrue(pet("Alex").isEmpty());
		run("join Alex op");
		assertEquals(2, pet("Alex").size());
		run("die Alex");
		assertTrue(pet("Alex").isEmpty());
		run("respawn Alex");
		assertEquals(2, pet("Alex").size());
		run("world Alex world_nether");
		assertSame(Bukkit.getServer().getWorld("world_nether"), pig("Alex").getWorld());

		// With spawnOnWorldChange off after a reload, moving back to 'world' leaves Alex with no
		// pet.
		editConfig("options.spawnOnWorldChange", false);
		run("Alex /cm reload", "world Alex world");
		assertTrue(pet("Alex").isEmpty());
	}

	@Test
	void thePetWalksOrIsBroughtBackToItsOwner() {
		// After 40 ticks to settle, Alex steps 6 blocks away, inside followTP's 10-block limit, so
		// the pig must walk. It must end within 2.5 blocks yet short of x=6, since followPlayer
		// stops once it is within distance.
		run("join Alex op", "Alex /cm get pikachu", "tick 40", "move Alex 6 64 0", "tick 40");
		Pig pig = pig("Alex");
		assertTrue(pig.getLocation().distance(player("Alex").getLocation()) <= 2.5);
		assertTrue(pig.getLocation().getX() < 6);

		// 30 blocks is past the 10-block limit, so the pig is teleported. runnableTP must then
		// remount the stand that followTP ejected.
		run("move Alex 30 64 0", "tick 100");
		assertTrue(pig.getLocation().distance(player("Alex").getLocation()) < 3);
		assertSame(pig, stand("Alex").getVehicle());
	}

	@Test
	void theTasksStopOnceThePetIsRemoved() {
		run("join Alex op", "Alex /cm get ghost", "tick 5");
		// Seven repeating tasks run while the ghost lives. After removal each cancels itself at
		// its next run, so 40 ticks, longer than the 20-tick period, leave none.
		assertEquals(7, Bukkit.getServer().getScheduler().pendingTasks());
		run("Alex /cm remove", "tick 40");
		assertEquals(0, Bukkit.getServer().getScheduler().pendingTasks());
	}

	@Test
	void particlesReachANearbyPlayerWhileTheirFlagIsOn() throws Exception {
		run("join Alex op", "join Bob", "Alex /cm get ghost", "tick 20");
		Map<Effect, Integer> seen = player("Bob").takeParticles();
		// Over 20 ticks Bob, standing near Alex, receives 8 flame and 10 snowball particles from
		// the ghost.
		assertEquals(8, seen.get(Effect.FLAME));
		assertEquals(10, seen.get(Effect.SNOWBALL_BREAK));

		editConfig("particles.ghost", false);
		run("Alex /cm reload", "tick 40");
		// With particles.ghost off after the reload, no snowball particles reach Bob; flame is not
		// checked.
		assertFalse(player("Bob").takeParticles().containsKey(Effect.SNOWBALL_BREAK));
	}

	@Test
	void onlyAPetOfAnOnlineOwnerIsProtected() {
		run("join Alex op", "Alex /cm get pikachu");
		Pig pig = pig("Alex");
		// Both the damage to the pig and Alex's attempt to take the stand's helmet must leave the
		// pet as it was.
		run("damage " + pig.getEntityId(), "manipulate Alex " + stand("Alex").getEntityId());
		assertFalse(pig.isDead());
		assertNotNull(stand("Alex").getHelmet());

		// A pig that is not a pet dies from the same damage, so the protection covers pets only.
		Entity stray = Bukkit.getServer().getWorld("world").spawnEntity(new Location(Bukkit.getServer().getWorld("world"), 5, 64, 5), EntityType.PIG);
		run("damage " + stray.getEntityId());
		assertTrue(stray.isDead());
	}

	@Test
	void pigSoundsAreMuted() {
		// Alex has no pet, yet the pig sound is dropped while the click sound passes.
		run("join Alex", "sound Alex mob.pig.say", "sound Alex random.click");
		assertEquals(1, player("Alex").getSounds().size());
		assertEquals("random.click", player("Alex").getSounds().get(0));
	}
}

/*
 * Checks the chest menu that /cm menu opens. It covers the title and buttons, and expects a
 * miniature button to spawn and store that pet and close the menu, and the remove button to remove
 * the pet. Clicks on an empty slot, outside the window or in another inventory must change nothing
 * else. Buttons are found by display name, the same way the plug-in tells them apart.
 */
package ml.eldub.miniatures;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import ml.eldub.miniatures.events.GuiEvents;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class MenuTest extends HostTestBase {

	/**
	 * Returns the first slot whose item has that display name, or throws AssertionError naming the
	 * button, so a renamed text fails clearly.
	 */
	int slotOf(Inventory menu, String buttonName) {
		for (int slot = 0; slot < menu.getSize(); slot++) {
			if (menu.getItem(slot) != null && buttonName.equals(menu.getItem(slot).getItemMeta().getDisplayName())) {
				return slot;
			}
		}
		throw new AssertionError("no button " + buttonName);
	}

	@Test
	void opensTheTitledMenuWithItsButtons() {
		run("join Alex op", "Alex /cm menu");
		Inventory menu = player("Alex").getOpenInventoryOrNull();
		assertEquals("§b[CM] §8Miniatures", menu.getName());
		List<String> buttons = new ArrayList<String>();
		for (int slot = 0; slot < menu.getSize(); slot++) {
			if (menu.getItem(slot) != null) {
				buttons.add(menu.getItem(slot).getItemMeta().getDisplayName());
			}
		}
		// Fifteen miniature buttons plus the remove button.
		assertEquals(16, buttons.size());
		assertTrue(buttons.contains("§cRemove miniature"));
		assertTrue(buttons.contains("§6Jake the Dog"));
	}

	@Test
	void aButtonSpawnsItsMiniatureAndTheRemoveButtonRemovesIt() throws Exception {
		run("join Alex op", "Alex /cm get ghost", "Alex /cm menu");
		Inventory menu = player("Alex").getOpenInventoryOrNull();
		run("click Alex " + slotOf(menu, "§ePikachu"));
		assertEquals("PIKACHU", storedType("Alex"));
		assertEquals(2, pet("Alex").size());
		assertNull(player("Alex").getOpenInventoryOrNull());
		// The button is still in the menu after the click, so the click did not take the item.
		assertNotNull(menu.getItem(slotOf(menu, "§ePikachu")));

		// Reuses the first menu to find the slot, relying on the menu having the same layout each
		// time it opens.
		run("Alex /cm menu", "click Alex " + slotOf(menu, "§cRemove miniature"));
		assertTrue(pet("Alex").isEmpty());
		assertEquals("none", storedType("Alex"));
		assertTrue(messages("Alex").contains("§b[CM] §aYour miniature has been removed."));
	}

	@Test
	void anEmptySlotIsCancelledAndAnotherInventoryOrOutsideLeftAlone() {
		run("join Alex op", "Alex /cm menu");
		// Slot 26 lies inside the 27-slot menu but holds nothing; the click is still cancelled.
		InventoryClickEvent emptySlot = new InventoryClickEvent(player("Alex"), player("Alex").getOpenInventoryOrNull(), 26);
		Bukkit.getPluginManager().callEvent(emptySlot);
		assertTrue(emptySlot.isCancelled());
		// -999 is Bukkit's slot for a click outside the window. The handler is called directly and
		// must leave that click uncancelled.
		InventoryClickEvent outside = new InventoryClickEvent(player("Alex"), player("Alex").getOpenInventoryOrNull(), -999);
		new GuiEvents(Main.getInstance()).onMenuClick(outside);
		assertFalse(outside.isCancelled());

		Inventory chest = Bukkit.createInventory(null, 9, "Chest");
		chest.setItem(0, new ItemStack(Material.ENDER_PEARL));
		player("Alex").openInventory(chest);
		run("click Alex 0");
		// The pearl left the slot, so the click in the other chest went through uncancelled.
		assertNull(chest.getItem(0));
		assertTrue(pet("Alex").isEmpty());
		// Only the usage line that followed /cm menu.
		assertEquals(1, messages("Alex").size());
	}
}

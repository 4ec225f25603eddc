package ml.eldub.miniatures.gui;

import ml.eldub.miniatures.Main;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * The miniatures menu. GuiEvents knows the menu and its buttons by their names alone, so each is
 * built here the way GuiEvents builds it: %prefix% filled first, then every '&' turned into '§'.
 */
public class Menu {

	/**
	 * Slot i holds MINIATURES[i], and each name is also the key under messages.gui for its
	 * button's name.
	 */
	private static final String[] MINIATURES = { "pikachu", "koala", "panda", "ender", "alien", "dragon", "ghost",
			"sheep", "zombie", "creeper", "penguin", "astronaut", "teddybear", "jake", "devil" };

	/**
	 * Opens a button for each miniature on the first rows, and the remove button at the bottom.
	 */
	public static void openMiniatureList(Player p) {
		// Three rows of nine slots; slot 22 is the middle of the bottom row.
		Inventory inv = Bukkit.createInventory(null, 27, text("messages.gui.guiName"));
		for (int i = 0; i < MINIATURES.length; i++) {
			inv.setItem(i, button(MINIATURES[i]));
		}
		// Set after the loop, so the remove button takes slot 22 even if the list grows that far.
		inv.setItem(22, button("remove"));
		p.openInventory(inv);
	}

	private static ItemStack button(String key) {
		ItemStack item = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(text("messages.gui." + key));
		item.setItemMeta(meta);
		return item;
	}

	private static String text(String path) {
		// %prefix% is filled first, so '&' codes inside the prefix become '§' as well.
		return Main.getInstance().getConfig().getString(path).replace("%prefix%", Main.getInstance().prefix).replace("&", "§");
	}
}

// Stand-in for the Bukkit Server: the state of the stand-in host (version, worlds, players, plug-ins,
// scheduler, console). A plain class where the real API has an interface. Not the real server.
package org.bukkit;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
	private final String minecraftVersion;
	private final PrintStream out;
	private final PluginManager pluginManager;
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final ConsoleCommandSender console;
	private final Map<String, World> worlds = new LinkedHashMap<String, World>();
	private final List<Player> players = new ArrayList<Player>();
	private int nextEntityId = 1;

	public Server(String minecraftVersion, boolean protocolLib, PrintStream out) {
		this.minecraftVersion = minecraftVersion;
		this.out = out;
		this.console = new ConsoleCommandSender(this);
		this.pluginManager = new PluginManager(this, protocolLib);
		worlds.put("world", new World(this, "world"));
		worlds.put("world_nether", new World(this, "world_nether"));
	}

	public String getVersion() {
		return "git-Standin-" + minecraftVersion + " (MC: " + minecraftVersion + ")";
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	public Collection<? extends Player> getOnlinePlayers() {
		// A snapshot, so later joins and quits do not show in it; CraftBukkit returns a live view.
		return Collections.unmodifiableList(new ArrayList<Player>(players));
	}

	public Inventory createInventory(InventoryHolder owner, int size, String title) {
		if (size % 9 != 0 || size <= 0) {
			throw new IllegalArgumentException("Size for custom inventory must be a multiple of 9");
		}
		// A 1.8 client cannot show a longer window title.
		if (title.length() > 32) {
			throw new IllegalArgumentException("Title must be no longer than 32 characters: " + title);
		}
		return new Inventory(title, size);
	}

	public World getWorld(String name) {
		// Case-sensitive here; CraftBukkit matches world names ignoring case.
		return worlds.get(name);
	}

	public Collection<World> getWorlds() {
		return worlds.values();
	}

	// What follows is the stand-in host's own machinery.

	/** Where every chat, sound and console line is printed as it happens. */
	public PrintStream out() {
		return out;
	}

	public int nextEntityId() {
		return nextEntityId++;
	}

	public List<Player> onlinePlayers() {
		return players;
	}

	public Player getPlayerExact(String name) {
		for (Player player : players) {
			if (player.getName().equals(name)) {
				return player;
			}
		}
		return null;
	}
}

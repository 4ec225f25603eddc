// Stand-in Minecraft server host: loads the plug-ins of a server folder's plugins/ as a server does,
// then is driven by lines on standard input (see the README). Not the real server.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerArmorStandManipulateEvent;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;

import com.comphenix.protocol.ProtocolLibrary;

public class Host {
	private static final Logger LOG = Logger.getLogger("Minecraft");
	private final File folder;
	private final Server server;
	private final PrintStream out;
	/** Each command under its name and its aliases, in lower case. */
	private final Map<String, Command> commands = new LinkedHashMap<String, Command>();
	/** The class loaders of the loaded plug-ins, in which each looks for the classes its jar lacks. */
	private final List<PluginClassLoader> loaders = new ArrayList<PluginClassLoader>();
	private boolean stopped;

	public Host(File folder, String minecraftVersion, boolean protocolLib, final PrintStream out) {
		this.folder = folder;
		this.out = out;
		this.server = new Server(minecraftVersion, protocolLib, out);
		Bukkit.setServer(server);
		ProtocolLibrary.reset();
		Logger root = Logger.getLogger("");
		for (Handler handler : root.getHandlers()) {
			root.removeHandler(handler);
		}
		// Log lines are console lines, printed as they happen.
		root.addHandler(new Handler() {
			@Override
			public void publish(LogRecord record) {
				String line = "[" + record.getLevel() + "] " + record.getMessage();
				if (record.getThrown() != null) {
					StringWriter trace = new StringWriter();
					record.getThrown().printStackTrace(new PrintWriter(trace));
					line += System.lineSeparator() + trace.toString().trim();
				}
				server.getConsoleSender().getMessages().add(line);
				out.println(line);
			}

			@Override
			public void flush() {
			}

			@Override
			public void close() {
			}
		});
	}

	public static void main(String[] args) throws Exception {
		String version = "1.8.8";
		boolean protocolLib = true;
		String folder = null;
		for (int i = 0; i < args.length; i++) {
			if (args[i].equals("--mc") && i + 1 < args.length) {
				version = args[++i];
			} else if (args[i].equals("--no-protocollib")) {
				protocolLib = false;
			} else {
				folder = args[i];
			}
		}
		if (folder == null) {
			System.err.println("usage: java -jar standin-server.jar [--mc VERSION] [--no-protocollib] SERVER_FOLDER");
			System.exit(2);
		}
		PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8");
		Host host = new Host(new File(folder), version, protocolLib, out);
		host.start();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String line;
		while (!host.stopped && (line = in.readLine()) != null) {
			host.run(line);
		}
		host.stop();
	}

	/** Loads each jar in plugins/, after the jars of the plug-ins it depends on, then enables them, as a server starts. */
	public void start() {
		File[] jars = new File(folder, "plugins").listFiles();
		if (jars != null) {
			Arrays.sort(jars);
			Map<String, File> named = new HashMap<String, File>();
			for (File jar : jars) {
				if (jar.getName().endsWith(".jar")) {
					named.put(String.valueOf(describe(jar).get("name")), jar);
				}
			}
			Set<File> loaded = new HashSet<File>();
			for (File jar : jars) {
				if (jar.getName().endsWith(".jar")) {
					loadAfterDependencies(jar, named, loaded);
				}
			}
		}
		enableAll();
		LOG.info("Done (" + Bukkit.getVersion() + ")");
	}

	private void loadAfterDependencies(File jar, Map<String, File> named, Set<File> loaded) {
		if (loaded.add(jar)) {
			for (String dependency : list(describe(jar).get("depend"))) {
				if (named.containsKey(dependency)) {
					loadAfterDependencies(named.get(dependency), named, loaded);
				}
			}
			load(jar);
		}
	}

	/** The plugin.yml of a jar, empty where it holds none. */
	private static Map<String, Object> describe(File jar) {
		try {
			return describe(new URL("jar:" + jar.toURI() + "!/plugin.yml"));
		} catch (IOException e) {
			return Collections.emptyMap();
		}
	}

	@SuppressWarnings("unchecked")
	private static Map<String, Object> describe(URL descriptionFile) throws IOException {
		InputStream in = descriptionFile.openStream();
		try {
			return (Map<String, Object>) new Yaml(new SafeConstructor(new LoaderOptions())).load(in);
		} finally {
			in.close();
		}
	}

	public void enableAll() {
		for (JavaPlugin plugin : server.getPluginManager().getPlugins()) {
			server.getPluginManager().enablePlugin(plugin);
		}
	}

	/**
	 * Loads one plug-in, a jar or a folder holding plugin.yml, as a server does: its dependencies
	 * must be there, then its main class is created with its data folder in plugins/NAME.
	 */
	@SuppressWarnings("unchecked")
	public JavaPlugin load(File file) {
		try {
			PluginClassLoader loader = new PluginClassLoader(file);
			URL descriptionFile = loader.findResource("plugin.yml");
			if (descriptionFile == null) {
				throw new IllegalArgumentException("it holds no plugin.yml");
			}
			Map<String, Object> description = describe(descriptionFile);
			String name = String.valueOf(description.get("name"));
			for (String dependency : list(description.get("depend"))) {
				if (!server.getPluginManager().isPluginEnabled(dependency) && server.getPluginManager().getPlugin(dependency) == null) {
					throw new IllegalArgumentException("Unknown dependency " + dependency);
				}
			}
			LOG.info("[" + name + "] Loading " + name + " v" + description.get("version"));
			JavaPlugin.prepare(name, new File(new File(folder, "plugins"), name), loader, server);
			JavaPlugin plugin = (JavaPlugin) Class.forName(String.valueOf(description.get("main")), true, loader).newInstance();
			server.getPluginManager().addPlugin(plugin);
			loaders.add(loader);
			Map<String, Object> declared = (Map<String, Object>) description.get("commands");
			if (declared != null) {
				for (Map.Entry<String, Object> entry : declared.entrySet()) {
					Map<String, Object> properties = entry.getValue() instanceof Map ? (Map<String, Object>) entry.getValue()
							: Collections.<String, Object>emptyMap();
					String usage = properties.containsKey("usage") ? String.valueOf(properties.get("usage")) : "/" + entry.getKey();
					List<String> aliases = list(properties.get("aliases"));
					Command command = new Command(entry.getKey(), usage, plugin);
					// A later plug-in's name or alias replaces an earlier entry here, and no
					// prefixed label is added; Bukkit's command map keeps an existing command
					// under its own name and registers the clashing one only under its plug-in
					// prefix.
					commands.put(entry.getKey().toLowerCase(Locale.ROOT), command);
					for (String alias : aliases) {
						commands.put(alias.toLowerCase(Locale.ROOT), command);
					}
				}
			}
			return plugin;
		} catch (Throwable e) {
			LOG.log(Level.SEVERE, "Could not load '" + file.getPath() + "': " + e.getMessage(), e instanceof IllegalArgumentException ? null : e);
			return null;
		}
	}

	/**
	 * A plug-in's class loader: a class that its own jar does not hold is looked up in the jars of
	 * the other loaded plug-ins, as a server's plug-in loaders do. Resources come from its jar alone.
	 */
	private class PluginClassLoader extends URLClassLoader {
		PluginClassLoader(File file) throws MalformedURLException {
			super(new URL[] { file.toURI().toURL() }, Host.class.getClassLoader());
		}

		@Override
		protected Class<?> findClass(String name) throws ClassNotFoundException {
			try {
				return findOwnClass(name);
			} catch (ClassNotFoundException e) {
				for (PluginClassLoader other : loaders) {
					if (other != this) {
						try {
							return other.findOwnClass(name);
						} catch (ClassNotFoundException notThere) {
							// the next plug-in may hold it
						}
					}
				}
				throw e;
			}
		}

		private Class<?> findOwnClass(String name) throws ClassNotFoundException {
			Class<?> found = findLoadedClass(name);
			return found != null ? found : super.findClass(name);
		}
	}

	private static List<String> list(Object value) {
		List<String> result = new ArrayList<String>();
		if (value instanceof List) {
			for (Object item : (List<?>) value) {
				result.add(String.valueOf(item));
			}
		} else if (value != null) {
			result.add(String.valueOf(value));
		}
		return result;
	}

	public void stop() {
		if (stopped) {
			return;
		}
		stopped = true;
		LOG.info("Stopping server");
		for (JavaPlugin plugin : server.getPluginManager().getPlugins()) {
			server.getPluginManager().disablePlugin(plugin);
		}
	}

	/** Carries out one input line, as the README lists them; a line that can't be done says why. */
	public void run(String line) {
		String[] words = line.trim().split("\\s+");
		try {
			switch (words[0]) {
			case "":
				break;
			case "join":
				join(words[1], Arrays.asList(words).subList(2, words.length));
				break;
			case "console":
				dispatch(server.getConsoleSender(), line.trim().substring("console".length()).trim());
				break;
			case "click":
				click(player(words[1]), Integer.parseInt(words[2]));
				break;
			case "tick":
				tick(words.length > 1 ? Integer.parseInt(words[1]) : 1);
				break;
			case "move":
				Player mover = player(words[1]);
				mover.teleport(new Location(mover.getWorld(), Double.parseDouble(words[2]), Double.parseDouble(words[3]),
						Double.parseDouble(words[4])));
				break;
			case "world":
				changeWorld(player(words[1]), words[2]);
				break;
			case "die":
				// Printed before the event with a fixed text, where a server broadcasts the
				// event's death message afterwards.
				out.println(words[1] + " died");
				call(new PlayerDeathEvent(player(words[1])));
				break;
			case "respawn":
				Player respawned = player(words[1]);
				// The player moves before the event, which holds no location here; on a server the
				// event carries the respawn location, which handlers may change, and the player
				// goes there afterwards.
				respawned.teleport(new Location(respawned.getWorld(), 0, 64, 0));
				call(new PlayerRespawnEvent(respawned));
				break;
			case "quit":
				Player quitter = player(words[1]);
				call(new PlayerQuitEvent(quitter));
				server.onlinePlayers().remove(quitter);
				// A fixed line, where a server broadcasts the event's quit message, which handlers
				// may change or clear.
				out.println(quitter.getName() + " left the game");
				break;
			case "damage":
				damage(entity(words[1]));
				break;
			case "manipulate":
				manipulate(player(words[1]), (ArmorStand) entity(words[2]));
				break;
			case "sound":
				player(words[1]).receiveNamedSound(words[2]);
				break;
			case "entities":
				listEntities();
				break;
			case "inventory":
				showInventory(player(words[1]));
				break;
			case "particles":
				showParticles(player(words[1]));
				break;
			case "stop":
				stop();
				break;
			default:
				Player typing = player(words[0]);
				type(typing, line.trim().substring(words[0].length()).trim());
			}
		} catch (RuntimeException e) {
			out.println("Cannot do '" + line.trim() + "': " + e);
		}
	}

	private void call(org.bukkit.event.Event event) {
		server.getPluginManager().callEvent(event);
	}

	private Player player(String name) {
		Player player = server.getPlayerExact(name);
		if (player == null) {
			throw new IllegalArgumentException("no player " + name + " is online");
		}
		return player;
	}

	private Entity entity(String id) {
		for (World world : server.getWorlds()) {
			for (Entity entity : world.getEntities()) {
				if (entity.getEntityId() == Integer.parseInt(id)) {
					return entity;
				}
			}
		}
		throw new IllegalArgumentException("no entity " + id);
	}

	public Player join(String name, List<String> nodes) {
		if (server.getPlayerExact(name) != null) {
			throw new IllegalArgumentException(name + " is online already");
		}
		Player player = new Player(server, name, new Location(server.getWorld("world"), 0, 64, 0), nodes);
		server.onlinePlayers().add(player);
		// The fixed join line comes before the event; a server broadcasts the event's join message
		// after it, so handlers can change or clear it.
		out.println(name + " joined the game");
		call(new PlayerJoinEvent(player));
		return player;
	}

	private void changeWorld(Player player, String worldName) {
		World world = server.getWorld(worldName);
		if (world == null) {
			throw new IllegalArgumentException("no world " + worldName);
		}
		player.teleport(new Location(world, 0, 64, 0));
		out.println(player.getName() + " is now in " + worldName);
		// The event here carries no previous world, unlike Bukkit's, whose getFrom gives the world
		// that was left.
		call(new PlayerChangedWorldEvent(player));
	}

	/** A typed line: a leading / makes it a command, anything else is chat to every player. */
	private void type(Player player, String text) {
		if (text.startsWith("/")) {
			PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(player, text);
			call(event);
			// The command runs whatever the handlers did; on a server a cancelled event stops it,
			// and a handler's setMessage changes the line that runs.
			dispatch(player, event.getMessage().substring(1));
		} else {
			// Chat reaches every player with no chat event, where a server first calls
			// AsyncPlayerChatEvent, which plug-ins can cancel or reformat.
			for (Player other : server.getOnlinePlayers()) {
				other.sendMessage("<" + player.getName() + "> " + text);
			}
		}
	}

	/** Runs a command line, as a server does; when onCommand returns false, the usage text follows. */
	public void dispatch(CommandSender sender, String commandLine) {
		String[] parts = commandLine.split(" ");
		String label = parts[0];
		Command command = commands.get(label.toLowerCase(Locale.ROOT));
		if (command == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
			return;
		}
		JavaPlugin plugin = command.getPlugin();
		String[] args = Arrays.copyOfRange(parts, 1, parts.length);
		boolean handled;
		try {
			if (!plugin.isEnabled()) {
				throw new IllegalStateException("plugin " + plugin.getName() + " is disabled");
			}
			handled = plugin.onCommand(sender, command, label, args);
		} catch (Throwable e) {
			LOG.log(Level.SEVERE, "Unhandled exception executing command '" + commandLine + "' in plugin " + plugin.getName(), e);
			sender.sendMessage("An internal error occurred while attempting to perform this command");
			return;
		}
		if (!handled && !command.getUsage().isEmpty()) {
			for (String usageLine : command.getUsage().replace("<command>", label).split("\n")) {
				sender.sendMessage(usageLine);
			}
		}
	}

	/**
	 * Ticks pass: entities removed before the tick leave their world, the others move by their
	 * velocity, then the due tasks run.
	 */
	public void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			for (World world : server.getWorlds()) {
				for (Entity entity : new ArrayList<Entity>(world.getEntities())) {
					if (entity.isDead()) {
						world.getEntities().remove(entity);
					}
					entity.tick();
				}
			}
			server.getScheduler().tick();
		}
	}

	private void click(Player player, int slot) {
		Inventory inventory = player.getOpenInventoryOrNull();
		if (inventory == null) {
			throw new IllegalArgumentException(player.getName() + " has no inventory open");
		}
		InventoryClickEvent event = new InventoryClickEvent(player, inventory, slot);
		call(event);
		ItemStack item = slot < 0 ? null : inventory.getItem(slot);
		if (!event.isCancelled() && item != null) {
			inventory.setItem(slot, null);
			out.println(player.getName() + " took " + item + " from slot " + slot);
		}
	}

	private void damage(Entity entity) {
		EntityDamageEvent event = new EntityDamageEvent(entity);
		call(event);
		if (event.isCancelled()) {
			out.println("The damage to #" + entity.getEntityId() + " was cancelled");
		} else {
			entity.remove();
			out.println("#" + entity.getEntityId() + " " + entity.getType() + " died");
		}
	}

	private void manipulate(Player player, ArmorStand stand) {
		PlayerArmorStandManipulateEvent event = new PlayerArmorStandManipulateEvent(player, stand);
		call(event);
		if (event.isCancelled()) {
			out.println(player.getName() + " could not change #" + stand.getEntityId());
		} else {
			// The helmet is always taken and nothing is given back; on a server the event names
			// the clicked slot, and that slot's item is swapped with the player's held item.
			out.println(player.getName() + " took " + stand.getHelmet() + " from #" + stand.getEntityId());
			stand.setHelmet(null);
		}
	}

	private void listEntities() {
		for (World world : server.getWorlds()) {
			for (Entity entity : world.getEntities()) {
				StringBuilder line = new StringBuilder("#" + entity.getEntityId() + " " + entity.getType());
				line.append(" \"").append(entity.getCustomName()).append("\" ").append(entity.getLocation());
				if (entity.getVehicle() != null) {
					line.append(" riding #").append(entity.getVehicle().getEntityId());
				}
				if (entity.getPassenger() != null) {
					line.append(" carrying #").append(entity.getPassenger().getEntityId());
				}
				if (entity instanceof ArmorStand) {
					ArmorStand stand = (ArmorStand) entity;
					line.append(stand.isSmall() ? " small" : "").append(stand.isVisible() ? "" : " invisible");
				}
				if (entity instanceof LivingEntity) {
					EntityEquipment equipment = ((LivingEntity) entity).getEquipment();
					ItemStack[] worn = { equipment.getHelmet(), equipment.getChestplate(), equipment.getLeggings(),
							equipment.getBoots(), equipment.getItemInHand() };
					String[] slots = { "helmet", "chestplate", "leggings", "boots", "hand" };
					for (int i = 0; i < worn.length; i++) {
						if (worn[i] != null) {
							line.append(" | ").append(slots[i]).append(' ').append(worn[i]);
						}
					}
					line.append(" | effects ").append(((LivingEntity) entity).getActivePotionEffects());
				}
				out.println(line.append(entity.isDead() ? " | dead" : " | alive"));
			}
		}
	}

	private void showInventory(Player player) {
		Inventory inventory = player.getOpenInventoryOrNull();
		if (inventory == null) {
			out.println(player.getName() + " has no inventory open");
			return;
		}
		out.println(player.getName() + " has \"" + inventory.getName() + "\" open");
		for (int slot = 0; slot < inventory.getSize(); slot++) {
			if (inventory.getItem(slot) != null) {
				out.println("slot " + slot + ": " + inventory.getItem(slot));
			}
		}
	}

	private void showParticles(Player player) {
		Map<Effect, Integer> seen = player.takeParticles();
		out.println(player.getName() + " saw " + (seen.isEmpty() ? "no particles" : seen.toString()));
	}
}

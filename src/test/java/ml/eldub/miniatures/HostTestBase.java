/*
 * Each test gets a fresh server in its own temporary folder, with the plug-in loaded from the
 * compiled classes. Helpers then look up players, their pet entities and the plug-in's YAML files
 * on disk. The lookups go through Bukkit's static getters rather than through host.
 */
package ml.eldub.miniatures;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintStream;
import java.io.Writer;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Pig;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import standin.Host;

/**
 * Starts the stand-in server of stubs/ in a new server folder and loads the plug-in from its
 * plugin.yml, as the README's start command does; tests then drive it with the start command's
 * input lines.
 */
abstract class HostTestBase {
	@TempDir
	File serverFolder;
	Host host;

	@BeforeEach
	void startServer() {
		// Version 1.8.8 with ProtocolLib present, the setup StartTest shows the plug-in enabling
		// on; StartTest varies both.
		host = start(serverFolder, "1.8.8", true);
	}

	static Host start(File folder, String version, boolean protocolLib) {
		// Server output goes to a buffer nothing reads.
		Host started = new Host(folder, version, protocolLib, new PrintStream(new ByteArrayOutputStream()));
		try {
			// Loads from the folder or jar that holds the compiled Main class, so the code under
			// test is the build output itself.
			started.load(new File(Main.class.getProtectionDomain().getCodeSource().getLocation().toURI()));
		} catch (URISyntaxException e) {
			throw new IllegalStateException(e);
		}
		// Loading alone does not enable the plug-in; enableAll does.
		started.enableAll();
		return started;
	}

	void run(String... lines) {
		for (String line : lines) {
			host.run(line);
		}
	}

	static Player player(String name) {
		// Bukkit returns null for a name not online, so the helpers built on this throw for an
		// unknown player.
		return Bukkit.getServer().getPlayerExact(name);
	}

	static List<String> messages(String name) {
		return player(name).getMessages();
	}

	/** The live entities named as the player's pet. */
	static List<Entity> pet(String name) {
		List<Entity> pet = new ArrayList<Entity>();
		for (World world : Bukkit.getServer().getWorlds()) {
			for (Entity entity : world.getEntities()) {
				// Dead entities are skipped, so a removed pet does not count. A pet is recognised
				// only by the custom name '<player> cminiature'.
				if (!entity.isDead() && (name + " cminiature").equals(entity.getCustomName())) {
					pet.add(entity);
				}
			}
		}
		return pet;
	}

	static ArmorStand stand(String name) {
		for (Entity entity : pet(name)) {
			if (entity instanceof ArmorStand) {
				return (ArmorStand) entity;
			}
		}
		// Null when the player has no live stand, so callers fail on their next call.
		return null;
	}

	static Pig pig(String name) {
		for (Entity entity : pet(name)) {
			if (entity instanceof Pig) {
				return (Pig) entity;
			}
		}
		return null;
	}

	File pluginFile(String name) {
		return new File(serverFolder, "plugins/CubeMiniatures/" + name);
	}

	YamlConfiguration data() throws IOException, InvalidConfigurationException {
		YamlConfiguration data = new YamlConfiguration();
		// Read fresh from disk on each call, so it shows what the plug-in last saved, not what it
		// holds in memory.
		data.load(pluginFile("data.yml"));
		return data;
	}

	/** The stored type of the player's pet. */
	String storedType(String name) throws IOException, InvalidConfigurationException {
		// Null when data.yml has no entry for the player's UUID.
		return data().getString("players." + player(name).getUniqueId() + ".type");
	}

	/** Changes config.yml on disk, as an admin would before /cm reload. */
	void editConfig(String path, Object value) throws IOException, InvalidConfigurationException {
		YamlConfiguration config = new YamlConfiguration();
		config.load(pluginFile("config.yml"));
		config.set(path, value);
		// Only takes effect in the plug-in after /cm reload or a restart.
		config.save(pluginFile("config.yml"));
	}

	void writeFile(String name, String text) throws IOException {
		// Replaces the whole file with text.
		Writer writer = new FileWriter(pluginFile(name));
		writer.write(text);
		writer.close();
	}
}

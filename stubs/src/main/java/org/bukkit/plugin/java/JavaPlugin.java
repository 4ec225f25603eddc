// Stand-in for Bukkit's JavaPlugin: the config.yml in the data folder with the jar's own config.yml
// as its defaults, the jar's resources and the enabled flag. Not the real API.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
	private static String pendingName;
	private static File pendingDataFolder;
	private static URLClassLoader pendingLoader;
	private static Server pendingServer;

	private final String name;
	private final File dataFolder;
	private final URLClassLoader loader;
	private final Server server;
	private FileConfiguration config;
	private boolean enabled;

	/**
	 * The host calls this just before it creates a plug-in's main class, so that, as on a server,
	 * the plug-in's fields can already use getConfig.
	 */
	public static void prepare(String name, File dataFolder, URLClassLoader loader, Server server) {
		pendingName = name;
		pendingDataFolder = dataFolder;
		pendingLoader = loader;
		pendingServer = server;
	}

	public JavaPlugin() {
		this.name = pendingName;
		this.dataFolder = pendingDataFolder;
		this.loader = pendingLoader;
		this.server = pendingServer;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public Server getServer() {
		return server;
	}

	public File getDataFolder() {
		return dataFolder;
	}

	/**
	 * Unlike Bukkit's, this stub has no onLoad or onDisable, so neither is ever called.
	 */
	public void onEnable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	/** Reads config.yml from the data folder again, over the defaults in the jar's config.yml. */
	public void reloadConfig() {
		config = new YamlConfiguration();
		File file = new File(dataFolder, "config.yml");
		try {
			if (file.exists()) {
				config.load(file);
			}
			URL defaults = loader.findResource("config.yml");
			if (defaults != null) {
				YamlConfiguration defaultConfig = new YamlConfiguration();
				InputStream in = defaults.openStream();
				try {
					defaultConfig.load(in);
				} finally {
					in.close();
				}
				config.setDefaults(defaultConfig);
			}
		} catch (IOException | InvalidConfigurationException e) {
			Logger.getLogger("Minecraft").log(Level.SEVERE, "Cannot load " + file, e);
		}
	}

	public void saveConfig() {
		try {
			getConfig().save(new File(dataFolder, "config.yml"));
		} catch (IOException e) {
			Logger.getLogger("Minecraft").log(Level.SEVERE, "Could not save config to " + dataFolder, e);
		}
	}

	/** Copies a file the jar holds into the data folder, keeping one already there unless replace. */
	public void saveResource(String resourcePath, boolean replace) {
		URL resource = loader.findResource(resourcePath);
		if (resource == null) {
			throw new IllegalArgumentException("The embedded resource '" + resourcePath + "' cannot be found");
		}
		File out = new File(dataFolder, resourcePath);
		// Returns silently, where Bukkit logs a warning that the file already exists.
		if (out.exists() && !replace) {
			return;
		}
		out.getParentFile().mkdirs();
		try {
			InputStream in = resource.openStream();
			OutputStream target = new FileOutputStream(out);
			try {
				byte[] buffer = new byte[4096];
				for (int n; (n = in.read(buffer)) > 0;) {
					target.write(buffer, 0, n);
				}
			} finally {
				in.close();
				target.close();
			}
		} catch (IOException e) {
			Logger.getLogger("Minecraft").log(Level.SEVERE, "Could not save " + out.getName() + " to " + out, e);
		}
	}
}

// Stand-in for Bukkit's FileConfiguration: values under dotted paths ("a.b.c") in nested maps, with
// defaults behind them. Not the real API.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.InvalidConfigurationException;

public abstract class FileConfiguration {
	protected Map<String, Object> root = new LinkedHashMap<String, Object>();
	private Map<String, Object> defaults = new LinkedHashMap<String, Object>();
	private final FileConfigurationOptions options = new FileConfigurationOptions();

	public abstract void load(File file) throws IOException, InvalidConfigurationException;

	public abstract void save(File file) throws IOException;

	public FileConfigurationOptions options() {
		return options;
	}

	public void set(String path, Object value) {
		put(root, path, value);
	}

	public void addDefault(String path, Object value) {
		put(defaults, path, value);
	}

	/** The host sets the defaults a plug-in's jar ships in its config.yml. */
	public void setDefaults(FileConfiguration defaults) {
		// Keeps the other's map, not the config, so a later load there leaves these defaults
		// unchanged; Bukkit would follow it.
		this.defaults = defaults.root;
	}

	/** A set value, or else the default; a section reads as its text. */
	public String getString(String path) {
		Object value = get(root, path);
		if (value == null) {
			value = get(defaults, path);
		}
		return value != null ? value.toString() : null;
	}

	/** A value that is not a boolean reads as the default, and without one as false. */
	public boolean getBoolean(String path) {
		Object value = get(root, path);
		if (!(value instanceof Boolean)) {
			value = get(defaults, path);
		}
		return value instanceof Boolean ? (Boolean) value : false;
	}

	/** A number is cut to an int; anything else reads as the default, and without one as 0. */
	public int getInt(String path) {
		Object value = get(root, path);
		if (!(value instanceof Number)) {
			value = get(defaults, path);
		}
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	/** What save writes: the values, over the defaults when copyDefaults is on. */
	protected Map<String, Object> values() {
		if (!options.copyDefaults()) {
			return root;
		}
		Map<String, Object> merged = new LinkedHashMap<String, Object>();
		merge(merged, defaults);
		merge(merged, root);
		return merged;
	}

	@SuppressWarnings("unchecked")
	private static void merge(Map<String, Object> into, Map<String, Object> from) {
		for (Map.Entry<String, Object> entry : from.entrySet()) {
			Object old = into.get(entry.getKey());
			if (entry.getValue() instanceof Map && old instanceof Map) {
				merge((Map<String, Object>) old, (Map<String, Object>) entry.getValue());
			} else if (entry.getValue() instanceof Map) {
				Map<String, Object> copy = new LinkedHashMap<String, Object>();
				merge(copy, (Map<String, Object>) entry.getValue());
				into.put(entry.getKey(), copy);
			} else {
				into.put(entry.getKey(), entry.getValue());
			}
		}
	}

	@SuppressWarnings("unchecked")
	private static Object get(Map<String, Object> map, String path) {
		// An empty path finds nothing here; Bukkit returns the section itself.
		String[] keys = path.split("\\.");
		Object node = map;
		for (String key : keys) {
			if (!(node instanceof Map)) {
				return null;
			}
			node = ((Map<String, Object>) node).get(key);
		}
		return node;
	}

	@SuppressWarnings("unchecked")
	private static void put(Map<String, Object> map, String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> node = map;
		for (int i = 0; i < keys.length - 1; i++) {
			Object child = node.get(keys[i]);
			if (!(child instanceof Map)) {
				child = new LinkedHashMap<String, Object>();
				node.put(keys[i], child);
			}
			node = (Map<String, Object>) child;
		}
		if (value == null) {
			node.remove(keys[keys.length - 1]);
		} else {
			node.put(keys[keys.length - 1], value);
		}
	}
}

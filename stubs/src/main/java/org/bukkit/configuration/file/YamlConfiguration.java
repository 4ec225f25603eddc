// Stand-in for Bukkit's YamlConfiguration: loads and saves real YAML files through SnakeYAML. Not
// the real API.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;
import org.yaml.snakeyaml.error.YAMLException;

public class YamlConfiguration extends FileConfiguration {

	@Override
	public void load(File file) throws IOException, InvalidConfigurationException {
		InputStream in = new FileInputStream(file);
		try {
			load(in);
		} finally {
			in.close();
		}
	}

	/** Reads YAML text from a stream; the host loads a jar's config.yml this way. */
	public void load(InputStream in) throws InvalidConfigurationException {
		Object loaded;
		try {
			Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8);
			// SafeConstructor builds only plain maps, lists and scalars, so a map with a "==" key
			// stays a map here, whereas Bukkit's loader turns it into a ConfigurationSerializable
			// object.
			loaded = new Yaml(new SafeConstructor(new LoaderOptions())).load(reader);
		} catch (YAMLException e) {
			throw new InvalidConfigurationException("Invalid YAML", e);
		}
		if (loaded != null && !(loaded instanceof Map)) {
			throw new InvalidConfigurationException("Top level is not a map", null);
		}
		root = loaded == null ? new LinkedHashMap<String, Object>() : keysAsText((Map<?, ?>) loaded);
	}

	@Override
	public void save(File file) throws IOException {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		options.setIndent(2);
		file.getAbsoluteFile().getParentFile().mkdirs();
		Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8);
		try {
			Map<String, Object> values = values();
			writer.write(values.isEmpty() ? "" : new Yaml(options).dump(values));
		} finally {
			writer.close();
		}
	}

	private static Map<String, Object> keysAsText(Map<?, ?> map) {
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		for (Map.Entry<?, ?> entry : map.entrySet()) {
			Object value = entry.getValue();
			result.put(String.valueOf(entry.getKey()), value instanceof Map ? keysAsText((Map<?, ?>) value) : value);
		}
		return result;
	}
}

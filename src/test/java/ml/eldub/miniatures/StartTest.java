/*
 * Checks start-up. On 1.8.8 with ProtocolLib the plug-in must enable and write config.yml and
 * data.yml, taking the anvil sound name that matches the server version. It must end disabled on
 * 1.7.10, without ProtocolLib, or when data.yml is not valid YAML. Extra servers start in
 * subfolders of the test's folder.
 */
package ml.eldub.miniatures;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

import standin.Host;

class StartTest extends HostTestBase {

	@Test
	void enablesAndWritesItsFiles() throws Exception {
		assertTrue(Bukkit.getPluginManager().isPluginEnabled("CubeMiniatures"));
		assertTrue(Bukkit.getConsoleSender().getMessages().contains("[CubeMiniatures] Plugin enabled correctly"));
		YamlConfiguration config = new YamlConfiguration();
		config.load(pluginFile("config.yml"));
		// The sound name used before 1.9; the next test expects BLOCK_ANVIL_USE on 1.12.2.
		assertEquals("ANVIL_USE", config.getString("options.noPermSound"));
		assertEquals("&b[CM]", config.getString("messages.general.prefix"));
		assertTrue(pluginFile("data.yml").exists());
	}

	@Test
	void takesTheNewSoundNameFrom1Point9On() throws Exception {
		start(new File(serverFolder, "new"), "1.12.2", true);
		YamlConfiguration config = new YamlConfiguration();
		config.load(new File(serverFolder, "new/plugins/CubeMiniatures/config.yml"));
		assertEquals("BLOCK_ANVIL_USE", config.getString("options.noPermSound"));
	}

	@Test
	void endsDisabledOnAnOldServerWithoutProtocolLibOrWithADataFileThatIsNotYaml() throws Exception {
		start(new File(serverFolder, "old"), "1.7.10", true);
		// Read right after each start, so the check is on the host just started.
		assertFalse(Bukkit.getPluginManager().isPluginEnabled("CubeMiniatures"));
		start(new File(serverFolder, "bare"), "1.8.8", false);
		assertFalse(Bukkit.getPluginManager().isPluginEnabled("CubeMiniatures"));

		File broken = new File(serverFolder, "broken/plugins/CubeMiniatures/data.yml");
		broken.getParentFile().mkdirs();
		// 'players: [' is an unclosed YAML list, so loading data.yml fails.
		Files.write(broken.toPath(), "players: [".getBytes("UTF-8"));
		Host started = start(new File(serverFolder, "broken"), "1.8.8", true);
		started.run("join Alex op");
		started.run("Alex /cm get ghost");
		assertFalse(Bukkit.getPluginManager().isPluginEnabled("CubeMiniatures"));
		// The plug-in stays disabled even after a join and a command, and the broken file is left
		// exactly as written.
		assertEquals("players: [", new String(Files.readAllBytes(broken.toPath()), "UTF-8"));
	}
}

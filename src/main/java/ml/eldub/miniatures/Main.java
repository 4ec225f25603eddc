/*
 * Runs a server plugin that lets players summon one cosmetic miniature companion at a time and
 * manage it through the cubeminiatures command. onEnable checks the server version and the
 * ProtocolLib dependency, registers the event listeners, fills config defaults, installs a packet
 * filter and loads data.yml into memory. onCommand reads the first argument to decide what to do:
 * spawn, remove, help, reload, menu or list. It records the chosen kind in one of fifteen per-kind
 * player maps and reads data.yml for the "has a pet" flag. The static instance, the public maps
 * and the prefix are shared state that the listener classes and the type classes reach through
 * getInstance or the plugin reference.
 */
package ml.eldub.miniatures;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.ProtocolLibrary;
import com.comphenix.protocol.events.ListenerPriority;
import com.comphenix.protocol.events.PacketAdapter;
import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.events.PacketEvent;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.logging.Logger;

import ml.eldub.miniatures.events.GuiEvents;
import ml.eldub.miniatures.events.PetEvents;
import ml.eldub.miniatures.events.PlayerEvents;
import ml.eldub.miniatures.gui.Menu;
import ml.eldub.miniatures.types.Alien;
import ml.eldub.miniatures.types.Astronaut;
import ml.eldub.miniatures.types.Creeper;
import ml.eldub.miniatures.types.Devil;
import ml.eldub.miniatures.types.Dragon;
import ml.eldub.miniatures.types.Ender;
import ml.eldub.miniatures.types.Ghost;
import ml.eldub.miniatures.types.Jake;
import ml.eldub.miniatures.types.Koala;
import ml.eldub.miniatures.types.Panda;
import ml.eldub.miniatures.types.Penguin;
import ml.eldub.miniatures.types.Pikachu;
import ml.eldub.miniatures.types.Sheep;
import ml.eldub.miniatures.types.TeddyBear;
import ml.eldub.miniatures.types.Zombie;
import ml.eldub.miniatures.utils.PetUtils;
import ml.eldub.miniatures.utils.PlayerUtils;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {

	/**
	 * The fifteen maps below are used as sets: every put stores the player as both key and value,
	 * so only containsKey and remove matter. The get branches of onCommand keep a player in at
	 * most one of them by clearing the other fourteen before adding, and remove clears all
	 * fifteen. The maps are public and are not cleared in this file, so any other code that
	 * changes them must keep the same one-kind rule.
	 */
	public HashMap<Player, Player> alien = new HashMap<>();
	public HashMap<Player, Player> devil = new HashMap<>();
	public HashMap<Player, Player> ender = new HashMap<>();
	public HashMap<Player, Player> panda = new HashMap<>();
	public HashMap<Player, Player> koala = new HashMap<>();
	public HashMap<Player, Player> ghost = new HashMap<>();
	public HashMap<Player, Player> sheep = new HashMap<>();
	public HashMap<Player, Player> dragon = new HashMap<>();
	public HashMap<Player, Player> zombie = new HashMap<>();
	public HashMap<Player, Player> pikachu = new HashMap<>();
	public HashMap<Player, Player> jaketd = new HashMap<>();
	public HashMap<Player, Player> penguin = new HashMap<>();
	public HashMap<Player, Player> creeper = new HashMap<>();
	public HashMap<Player, Player> astronaut = new HashMap<>();
	public HashMap<Player, Player> teddybear = new HashMap<>();
	
	public HashMap<Entity, Entity> miniature = new HashMap<>();
	/**
	 * Returns the instance that onEnable stores. It is null before onEnable runs, so a static
	 * caller that runs earlier gets null.
	 */
	public static Main getInstance() {
		return instance;
	}
	public int number = 3;
	
	/**
	 * In-memory copy of data.yml, loaded in onEnable and read by getDataSource, isValidPlayer and
	 * playerHasPet. It is written back to disk only by saveData, so changes made through
	 * getDataSource are lost unless saveData runs afterwards.
	 */
	FileConfiguration data;
	/**
	 * Points at data.yml in the plugin's data folder once onEnable has run, and saveData writes to
	 * it. Before that it is null.
	 */
	File dataFile;
	
	/**
	 * Read once, while the object is being built, with every "&" turned into the "§" colour
	 * marker, so "&b[CM]" becomes "§b[CM]". Later config reloads do not recompute it, so a changed
	 * prefix takes effect only after a restart.
	 */
	public String prefix = this.getConfig().getString("messages.general.prefix").replace("&", "§");
	/**
	 * Shown in the console startup line, the incompatibility warning and the line players without
	 * the use permission get for a bare command.
	 */
	private static String version = "1.0.2";
	public String ver = "1.0.2";
	/**
	 * Set at the start of onEnable. The static checks and getInstance depend on it.
	 */
	private static Main instance;
	
	@Override
	public void onEnable() {
		// Must be set before the checks below, which pass instance to disablePlugin, and before
		// anything calls getInstance.
		instance = this;
		// Both checks are static and log through the shared "Minecraft" logger. Each one disables
		// the plugin through the static instance instead of throwing, which is why the isEnabled
		// test follows.
		CheckVersions();
		CheckDependency();
		// Either check may have disabled the plugin, and then nothing more is set up.
		if (!isEnabled())
			return;
		// Each listener gets this plugin object, so the listeners and the commands share the same
		// maps and data.
		Bukkit.getPluginManager().registerEvents(new GuiEvents(this), this);
		Bukkit.getPluginManager().registerEvents(new PetEvents(this), this);
		Bukkit.getPluginManager().registerEvents(new PlayerEvents(this), this);
		Bukkit.getServer().getPluginManager().registerEvents(this, this);
		Bukkit.getConsoleSender().sendMessage("[CubeMiniatures] v" + version + " created by MiniDev");
		Bukkit.getConsoleSender().sendMessage("[CubeMiniatures] Visit http://miniatures.example/ for information");
		Bukkit.getConsoleSender().sendMessage("[CubeMiniatures] Plugin enabled correctly");	
		// The version test is a substring match on Bukkit.getVersion. The five checks are
		// independent ifs, so if a version string matches more than one of them, the later
		// addDefault replaces the earlier default. For example, a string containing "1.12" ends
		// with BLOCK_ANVIL_USE. If none match, this block sets no default for the key.
		if(Bukkit.getVersion().contains("1.8"))
			this.getConfig().addDefault("options.noPermSound", "ANVIL_USE");
		if(Bukkit.getVersion().contains("1.9"))
			this.getConfig().addDefault("options.noPermSound", "BLOCK_ANVIL_USE");
		if(Bukkit.getVersion().contains("1.10"))
			this.getConfig().addDefault("options.noPermSound", "BLOCK_ANVIL_USE");
		if(Bukkit.getVersion().contains("1.11"))
			this.getConfig().addDefault("options.noPermSound", "BLOCK_ANVIL_USE");
		if(Bukkit.getVersion().contains("1.12"))
			this.getConfig().addDefault("options.noPermSound", "BLOCK_ANVIL_USE");
		// copyDefaults(true) copies into the live config any default whose key is missing,
		// including the sound chosen above, and saveConfig writes the result back to config.yml. A
		// value the server owner already set is kept.
		this.getConfig().options().copyDefaults(true);
		this.saveConfig();
		
		// Cancel every named sound packet whose sound name contains "pig"
		ProtocolLibrary.getProtocolManager().addPacketListener(new PacketAdapter(this, ListenerPriority.NORMAL, PacketType.Play.Server.NAMED_SOUND_EFFECT) {
			@Override
			public void onPacketSending(PacketEvent e) {
				PacketContainer pac = e.getPacket();
				// For this packet type the first string field holds the sound name. The test is a
				// case-sensitive substring match, so any name containing lowercase "pig" anywhere
				// is dropped for every receiving player, while "PIG" would pass through.
				String soundName = pac.getStrings().read(0);
			
				if (e.getPacketType() == PacketType.Play.Server.NAMED_SOUND_EFFECT
						&& soundName.contains("pig"))
					e.setCancelled(true);
			}
		});
		// When data.yml is missing, the parent folders are created first so that saveResource can
		// write the copy bundled in the plugin jar. Passing false means an existing file is never
		// overwritten, though the exists check already guards that.
		this.dataFile = new File(getDataFolder(), "data.yml");
		if (!(dataFile.exists())) {
			dataFile.getParentFile().mkdirs();
			saveResource("data.yml", false);
		}

		// A load failure is printed. A data.yml that is not valid YAML also disables the plugin, so
		// the empty data is never saved over it.
		data = new YamlConfiguration();
		try {
			try {
				data.load(dataFile);
			} catch (InvalidConfigurationException e) {
				e.printStackTrace();
				Bukkit.getServer().getPluginManager().disablePlugin(this);
			}

			this.getConfig().options().copyDefaults(true);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		
	}
	
	/**
	 * Only players are served. The command name is matched case-insensitively, then the argument
	 * count chooses the branch: 0 prints a hint, 1 runs a subcommand and 2 handles "get <kind>".
	 * Any other count, or an unknown kind after get, produces no reply. Every path returns false.
	 */
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(sender instanceof Player) {
			Player player = (Player)sender;
			
			if(cmd.getName().equalsIgnoreCase("cubeminiatures")) {
				
				
				// With no arguments, a player holding cubeminiatures.use or the wildcard gets the
				// help hint. Anyone else gets only the plugin name and version.
				if(args.length == 0) {
					if(player.hasPermission("cubeminiatures.use") || player.hasPermission("cubeminiatures.*")) {
						player.sendMessage(prefix + " §6Type §e/cm help §6for help.");
					} else {
						
						player.sendMessage("§b[CubeMiniatures] §3v" + version + " by MiniDev");
					}
				}
				
				// The kind tests below are separate ifs, not an else chain. The compared strings
				// are all different, so at most one branch runs. Arguments are compared with
				// equals, so "/cm GET Pikachu" matches nothing and gets no reply.
				if(args.length == 2) {
					if(args[0].equals("get")) {
					
						// Every kind follows the same pattern. The player must hold the kind's own
						// permission or cubeminiatures.*. If the player's map entry is absent, any
						// current pet is killed, the player is removed from the other fourteen
						// maps, added to this one, and the kind's spawn is called. If the entry is
						// present, only the alreadyMiniature message is sent. The get branches do
						// not check enabled_miniatures, so a kind left out of the list can still
						// be summoned with its permission.
						if(args[1].equals("pikachu")) {
							if(player.hasPermission("cubeminiatures.use.pikachu") || player.hasPermission("cubeminiatures.*")) {
								if (!pikachu.containsKey(player)) {
									// killPet runs before the maps are cleared and before the new
									// spawn, so the old companion is handled while the player's
									// old map entry still exists. Keep this order if the kill
									// logic ever reads those maps.
									PetUtils.killPet(player);

									alien.remove(player);
									devil.remove(player);
									panda.remove(player);
									ender.remove(player);
									sheep.remove(player);
									ghost.remove(player);
									zombie.remove(player);
									dragon.remove(player);
									koala.remove(player);
									creeper.remove(player);
									penguin.remove(player);
									teddybear.remove(player);
									astronaut.remove(player);
									jaketd.remove(player);
									// The map entry is added before Pikachu.spawn, so code reached
									// from spawn already sees the player as owning this kind.
									pikachu.put(player, player);
									Pikachu.spawn(player);
									// Placeholders are replaced in order: %miniature%, %player%,
									// %prefix%, then "&" to "§". Because the colour step comes
									// last, codes inside the configured name are converted too.
									// For example, names.pikachu "&ePikachu" in "%prefix%
									// &aSpawned %miniature%" ends as prefix + " §aSpawned
									// §ePikachu". If any looked-up message or name string is null,
									// the following replace call throws.
									player.sendMessage(this.getConfig().getString("messages.general.miniatureSpawned").replace("%miniature%", Main.getInstance().getConfig().getString("names.pikachu"))
											.replace("%player%", player.getName()).replace("%prefix%", Main.getInstance().prefix).replace("&", "§"));
									
								} else if (pikachu.containsKey(player)) {
									// The else-if test always holds here because the outer if has
									// just ruled out the other case. Nothing is killed or
									// respawned when the player asks for the kind they already
									// have.
									player.sendMessage(this.getConfig().getString("messages.general.alreadyMiniature").replace("%miniature%", Main.getInstance().getConfig().getString("names.pikachu"))
											.replace("%player%", player.getName()).replace("%prefix%", Main.getInstance().prefix).replace("&", "§"));
								}
							} else {
								// In the pikachu, panda, zombie and koala branches a denied player
								// only hears the configured sound and gets no text. From the ender
								// branch onward the noPermission message is also sent.
								if(this.getConfig().getBoolean("options.noPermSoundEnabled")) {
									Integer pitch = this.getConfig().getInt("options.noPermSoundPitch");
									// Sound.valueOf needs the exact enum constant name for the
									// running server and throws IllegalArgumentException for any
									// other string, which is why the version-specific default is
									// set in onEnable. Volume is fixed at 10, and the integer
									// pitch from the config is widened to the float the call
									// takes.
									player.playSound(player.getLocation(), Sound.valueOf(this.getConfig().getString("options.noPermSound")), 10, pitch);
								}

							}
						}
						// Same flow as the pikachu branch for the panda map, Panda.spawn and the
						// names.panda label.
						if(args[1].equals("panda")) {
							if(player.hasPermission("cubeminiatures.use.panda") || player.hasPermission("cubeminiatures.*")) {
								if (!panda.containsKey(player)) {
									PetUtils.killPet(player);
									alien.remove(player);
									devil.remove(player);
									pikachu.remove(player);
									sheep.remove(player);
									ghost.remove(player);
									zombie.remove(player);
									dragon.remove(player);
									ender.remove(player);
									koala.remove(player);
									creeper.remove(player);
									penguin.remove(player);
									teddybear.remove(player);
									astronaut.remove(player);
									jaketd.remove(player);
									panda.put(player, player);
									Panda.spawn(player);
									player.sendMessage(this.getConfig().getString("messages.general.miniatureSpawned").replace("%miniature%", Main.getInstance().getConfig().getString("names.panda"))
											.replace("%player%", player.getName()).replace("%prefix%", Main.getInstance().prefix).replace("&", "§"));
									
								} else if (panda.containsKey(player)) {
									player.sendMessage(this.getConfig().getString("messages.general.alreadyMiniature").replace("%miniature%", Main.getInstance().getConfig().getString("names.panda"))
											.replace("%player%", player.getName()).replace("%prefix%", Main.getInstance().prefix).replace("&", "§"));
								}
							} else {
								if(this.getConfig().getBoolean("options.noPermSoundEnabled")) {
									Integer pitch = this.getConfig().getInt("options.noPermSoundPitch");
									player.playSound(player.getLocation(), Sound.valueOf(this.getConfig().getString("options.noPermSound")), 10, pitch);
								}
							}
						}
						// Same flow for the zombie map, Zombie.spawn and the names.zombie label.
						if(args[1].equals("zombie")) {
							if(player.hasPermission("cubeminiatures.use.zombie") || player.hasPermission("cubeminiatures.*")) {
								if (!zombie.containsKey(player)) {
									PetUtils.killPet(player);
									alien.remove(player);
									devil.remove(player);
									pikachu.remove(player);
									panda.remove(player);									
									ghost.remove(player);
									ender.remove(player);
									sheep.remove(player);
									dragon.remove(player);
									koala.remove(player);
									creeper.remove(player);
									penguin.remove(player);
									teddybear.remove(player);
									astronaut.remove(player);
									jaketd.remove(player);
									zombie.put(player, player);
									Zombie.spawn(player);
									player.sendMessage(this.getConfig().getString("messages.general.miniatureSpawned").replace("%miniature%", Main.getInstance().getConfig().getString("names.zombie"))
											.replace("%player%", player.getName()).replace("%prefix%", Main.getInstance().prefix).replace("&", "§"));
									
								} else if (zombie.containsKey(player)) {
									player.sendMessage(this.getConfig().getString("messages.general.alreadyMiniature").replace("%miniature%", Main.getInstance().getConfig().getString("names.zombie"))
											.replace("%player%", player.getName()).replace("%prefix%", Main.getInstance().prefix).replace("&", "§"));
								}
							} else {
								if(this.getConfig().getBoolean("options.noPermSoundEnabled")) {
									Integer pitch = this.getConfig().getInt("options.noPermSoundPitch");
									player.playSound(player.getLocation(), Sound.valueOf(this.getConfig().getString("options.noPermSound")), 10, pitch);
								}
							}
						}
						// Same flow for the koala map, Koala.spawn and the names.koala label.
						if(args[1].equals("koala")) {
							if(player.hasPermission("cubeminiatures.use.koala") || player.hasPermission("cubeminiatures.*")) {
								if (!koala.containsKey(player)) {
									PetUtils.killPet(player);
									alien.remove(player);
									devil.remove(player);
									pikachu.remove(player);
									panda.remove(player);
									ghost.remove(player);
									sheep.remove(player);
									zombie.remove(player);
									dragon.remove(player);
									ender.remove(player);
									creeper.remove(player);
									penguin.remove(player);
									teddybear.remove(player);
									astronaut.remove(player);
									jaketd.remove(player);
									koala.put(player, player);
									Koala.spawn(player);
									player.sendMessage(this.getConfig().getString("messages.general.miniatureSpawned").replace("%miniature%", Main.getInstance().getConfig().getString("names.koala"))
											.replace("%player%", player.getName()).replace("%prefix%", Main.getInstance().prefix).replace("&", "§"));
									
								} else if (koala.containsKey(player)) {
									player.sendMessage(this.getConfig().getString("messages.general.alreadyMiniature").replace("%miniature%", Main.getInstance().getConfig().getString("names.koala"))
											.replace("%player%", player.getName()).replace("%prefix%", Main.getInstance().prefix).replace("&", "§"));
								}
							} else {
								if(this.getConfig().getBoolean("options.noPermSoundEnabled")) {
									Integer pitch = this.getConfig().getInt("options.noPermSoundPitch");
									player.playSound(player.getLocation(), Sound.valueOf(this.getConfig().getString("options.noPermSound")), 10, pitch);
								}
							}
						}
						// Same flow for the ender map and Ender.spawn. The list subcommand shows
						// this kind as ENDERMAN.
						if(args[1].equals("ender")) {
							if(player.hasPermission("cubeminiatures.use.ender") || player.hasPermission("cubeminiatures.*")) {
								if (!ender.containsKey(player)) {
									PetUtils.killPet(player);
									alien.remove(player);
									devil.remove(player);
									pikachu.remove(player);
									panda.remove(player);
									sheep.remove(player);
									ghost.remove(player);
									zombie.remove(player);
									dragon.remove(player);
									koala.remove(player);
									creeper.remove(player);
									penguin.remove(player);
									teddybear.remove(player);
									astronaut.remove(player);
									jaketd.remove(player);
									ender.put(player, player);
									Ender.spawn(player);
									player.sendMessage(this.getConfig().getString("messages.general.miniatureSpawned").replace("%miniature%", Main.getInstance().getConfig().getString("names.ender"))
											.replace("%player%", player.getName()).replace("%prefix%", Main.getInstance().prefix).replace("&", "§"));
									
								} else if (ender.containsKey(player)) {
									player.sendMessage(this.getConfig().getString("messages.general.alreadyMiniature").replace("%miniature%", Main.getInstance().getConfig().getString("names.ender"))
											.replace("%player%", player.getName()).replace("%prefix%", Main.getInstance().prefix).replace("&", "§"));
								}
							} else {
								// This noPermission message substitutes only %player% and colour
								// codes, so a %prefix% in that template stays as literal text
								// here. The remove branch does substitute it.
								player.sendMessage(this.getConfig().getString("messages.general.noPermission").replace("%player%", player.getName()).replace("&", "§"));
								if(this.getConfig().getBoolean("options.noPermSoundEnabled")) {
									Integer pitch = this.getConfig().getInt("options.noPermSoundPitch");
									player.playSound(player.getLocation(), Sound.valueOf(this.getConfig().getString("options.noPermSound")), 10, pitch);
								}
							}
						}
						// Two spellings reach this branch, but the permission node is always
						// cubeminiatures.use.jakethedog, the map is jaketd and the name key is
						// names.jake.
						if(args[1].equals("jake") || args[1].equals("jakethedog")) {
							if(player.hasPermission("cubeminiatures.use.jakethedog") || player.hasPermission("cubeminiatures.*")) {
								if (!jaketd.containsKey(player)) {
									PetUtils.killPet(player);
									alien.remove(player);
									devil.remove(player);
									pikachu.remove(player);
									panda.remove(player);
									sheep.remove(player);								
									ghost.remove(player);
									zombie.remove(player);
									dragon.remove(player);
									koala.remove(player);
									ender.remove(player);
									creeper.remove(player);
									penguin.remove(player);
									teddybear.remove(player);
									astronaut.remove(player);
									jaketd.put(player, player);
									Jake.spawn(player);
									player.sendMessage(this.getConfig().getString("messages.general.miniatureSpawned").replace("%miniature%", Main.getInstance().getConfig().getString("names.jake"))
											.replace("%player%", player.getName()).replace("%prefix%", Main.getInstance().prefix).replace("&", "§"));
								} else if (jaketd.containsKey(player)) {
									player.sendMessage(this.getConfig().getString("messages.general.alreadyMiniature").replace("%miniature%", Main.getInstance().getConfig().getString("names.jake"))
											.replace("%player%", player.getName()).replace("%prefix%", Main.getInstance().prefix).replace("&", "§"));
								}
							} else {
								player.sendMessage(this.getConfig().getString("messages.general.noPermission").replace("%player%", player.getName()).replace("&", "§"));
								if(this.getConfig().getBoolean("options.noPermSoundEnabled")) {
									Integer pitch = this.getConfig().getInt("options.noPermSoundPitch");
									player.playSound(player.getLocation(), Sound.valueOf(this.getConfig().getString("options.noPermSound")), 10, pitch);
								}
							}
						}
						// Same flow for the creeper map, Creeper.spawn and the names.creeper
						// label.
						if(args[1].equals("creeper")) {
							if(player.hasPermission("cubeminiatures.use.creeper") || player.hasPermission("cubeminiatures.*")) {
								if (!creeper.containsKey(player)) {
									PetUtils.killPet(player);
									alien.remove(player);
									devil.remove(player);
									pikachu.remove(player);
									panda.remove(player);
									sheep.remove(player);
									ghost.remove(player);
									zombie.remove(player);
									dragon.remove(player);
									koala.remove(player);
									ender.remove(player);
									jaketd.remove(player);
									penguin.remove(player);
									teddybear.remove(player);
									astronaut.remove(player);
									creeper.put(player, player);
									
									Creeper.spawn(player);
									player.sendMessage(this.getConfig().getString("messages.general.miniatureSpawned").replace("%miniature%", Main.getInstance().getConfig().getString("names.creeper"))
											.replace("%player%", player.getName()).replace("%prefix%", Main.getInstance().prefix).replace("&", "§"));
								} else if (creeper.containsKey(player)) {
									player.sendMessage(this.getConfig().getString("messages.general.alreadyMiniature").replace("%miniature%", Main.getInstance().getConfig().getString("names.creeper"))
											.replace("%player%", player.getName()).replace("%prefix%", Main.getInstance().prefix).replace("&", "§"));
								}
							} else {
								player.sendMessage(this.getConfig().getString("messages.general.noPermission").replace("%player%", player.getName()).replace("&", "§"));
								if(this.getConfig().getBoolean("options.noPermSoundEnabled")) {
									Integer pitch = this.getConfig().getInt("options.noPermSoundPitch");
									player.playSound(player.getLocation(), Sound.valueOf(this.getConfig().getString("options.noPermSound")), 10, pitch);
								}
							}
						}
						// "teddy" and "teddybear" both reach this branch, and both use the
						// cubeminiatures.use.teddybear permission and the names.teddybear label.
						if(args[1].equals("teddy") || args[1].equals("teddybear")) {
							if(player.hasPermission("cubeminiatures.use.teddybear") || player.hasPermission("cubeminiatures.*")) {
								if (!teddybear.containsKey(player)) {
									PetUtils.killPet(player);
									alien.remove(player);
									devil.remove(player);
									pikachu.remove(player);
									panda.remove(player);
									sheep.remove(player);
									ghost.remove(player);
									zombie.remove(player);
									dragon.remove(player);
									koala.remove(player);
									ender.remove(player);
									jaketd.remove(player);
									creeper.remove(player);
									penguin.remove(player);
									astronaut.remove(player);
									teddybear.put(player, player);
									
									TeddyBear.spawn(player);
									player.sendMessage(this.getConfig().getString("messages.general.miniatureSpawned").replace("%miniature%", Main.getInstance().getConfig().getString("names.teddybear"))
											.replace("%player%", player.getName()).replace("%prefix%", Main.getInstance().prefix).replace("&", "§"));
								} else if (teddybear.containsKey(player)) {
									player.sendMessage(this.getConfig().getString("messages.general.alreadyMiniature").replace("%miniature%", Main.getInstance().getConfig().getString("names.teddybear"))
											.replace("%player%", player.getName()).replace("%prefix%", Main.getInstance().prefix).replace("&", "§"));
								}
							} else {
								player.sendMessage(this.getConfig().getString("messages.general.noPermission").replace("%player%", player.getName()).replace("&", "§"));
								if(this.getConfig().getBoolean("options.noPermSoundEnabled")) {
									Integer pitch = this.getConfig().getInt("options.noPermSoundPitch");
									player.playSound(player.getLocation(), Sound.valueOf(this.getConfig().getString("options.noPermSound")), 10, pitch);
								}
							}
						}
						
						// Same flow for the sheep map, Sheep.spawn and the names.sheep label.
						if(args[1].equals("sheep")) {
							if(player.hasPermission("cubeminiatures.use.sheep") || player.hasPermission("cubeminiatures.*")) {
								if (!sheep.containsKey(player)) {
									PetUtils.killPet(player);
									alien.remove(player);
									devil.remove(player);
									pikachu.remove(player);
									panda.remove(player);
									teddybear.remove(player);
									zombie.remove(player);
									dragon.remove(player);
									ghost.remove(player);
									koala.remove(player);
									ender.remove(player);
									jaketd.remove(player);
									creeper.remove(player);
									penguin.remove(player);
									astronaut.remove(player);
									sheep.put(player, player);
									
									Sheep.spawn(player);
									player.sendMessage(this.getConfig().getString("messages.general.miniatureSpawned").replace("%miniature%", Main.getInstance().getConfig().getString("names.sheep"))
											.replace("%player%", player.getName()).replace("%prefix%", Main.getInstance().prefix).replace("&", "§"));
								} else if (sheep.containsKey(player)) {
									player.sendMessage(this.getConfig().getString("messages.general.alreadyMiniature").replace("%miniature%", Main.getInstance().getConfig().getString("names.sheep"))
											.replace("%player%", player.getName()).replace("%prefix%", Main.getInstance().prefix).replace("&", "§"));
								}
							} else {
								player.sendMessage(this.getConfig().getString("messages.general.noPermission").replace("%player%", player.getName()).replace("&", "§"));
								if(this.getConfig().getBoolean("options.noPermSoundEnabled")) {
									Integer pitch = this.getConfig().getInt("options.noPermSoundPitch");
									player.playSound(player.getLocation(), Sound.valueOf(this.getConfig().getString("options.noPermSound")), 10, pitch);
								}
							}
						}
						
						// Same flow for the astronaut map, Astronaut.spawn and the names.astronaut
						// label.
						if(args[1].equals("astronaut")) {
							if(player.hasPermission("cubeminiatures.use.astronaut") || player.hasPermission("cubeminiatures.*")) {
								if (!astronaut.containsKey(player)) {
									PetUtils.killPet(player);
									alien.remove(player);
									devil.remove(player);
									pikachu.remove(player);
									panda.remove(player);
									ghost.remove(player);
									teddybear.remove(player);
									zombie.remove(player);
									dragon.remove(player);
									koala.remove(player);
									ender.remove(player);
									jaketd.remove(player);
									creeper.remove(player);
									penguin.remove(player);
									sheep.remove(player);
									astronaut.put(player, player);
									
									Astronaut.spawn(player);
									player.sendMessage(this.getConfig().getString("messages.general.miniatureSpawned").replace("%miniature%", Main.getInstance().getConfig().getString("names.astronaut"))
											.replace("%player%", player.getName()).replace("%prefix%", Main.getInstance().prefix).replace("&", "§"));
								} else if (astronaut.containsKey(player)) {
									player.sendMessage(this.getConfig().getString("messages.general.alreadyMiniature").replace("%miniature%", Main.getInstance().getConfig().getString("names.astronaut"))
											.replace("%player%", player.getName()).replace("%prefix%", Main.getInstance().prefix).replace("&", "§"));
								}
							} else {
								player.sendMessage(this.getConfig().getString("messages.general.noPermission").replace("%player%", player.getName()).replace("&", "§"));
								if(this.getConfig().getBoolean("options.noPermSoundEnabled")) {
									Integer pitch = this.getConfig().getInt("options.noPermSoundPitch");
									player.playSound(player.getLocation(), Sound.valueOf(this.getConfig().getString("options.noPermSound")), 10, pitch);
								}
							}
						}
						
						
						// Same flow for the dragon map, Dragon.spawn and the names.dragon label.
						if(args[1].equals("dragon")) {
							if(player.hasPermission("cubeminiatures.use.dragon") || player.hasPermission("cubeminiatures.*")) {
								if (!dragon.containsKey(player)) {
									PetUtils.killPet(player);
									alien.remove(player);
									devil.remove(player);
									pikachu.remove(player);
									panda.remove(player);
									teddybear.remove(player);
									zombie.remove(player);
									koala.remove(player);
									ender.remove(player);
									ghost.remove(player);
									jaketd.remove(player);
									creeper.remove(player);
									sheep.remove(player);
									penguin.remove(player);
									astronaut.remove(player);
									dragon.put(player, player);
									Dragon.spawn(player);
									player.sendMessage(this.getConfig().getString("messages.general.miniatureSpawned").replace("%miniature%", Main.getInstance().getConfig().getString("names.dragon"))
											.replace("%player%", player.getName()).replace("%prefix%", Main.getInstance().prefix).replace("&", "§"));
								} else if (dragon.containsKey(player)) {
									player.sendMessage(this.getConfig().getString("messages.general.alreadyMiniature").replace("%miniature%", Main.getInstance().getConfig().getString("names.dragon"))
											.replace("%player%", player.getName()).replace("%prefix%", Main.getInstance().prefix).replace("&", "§"));
								}
							} else {
								player.sendMessage(this.getConfig().getString("messages.general.noPermission").replace("%player%", player.getName()).replace("&", "§"));
								if(this.getConfig().getBoolean("options.noPermSoundEnabled")) {
									Integer pitch = this.getConfig().getInt("options.noPermSoundPitch");
									player.playSound(player.getLocation(), Sound.valueOf(this.getConfig().getString("options.noPermSound")), 10, pitch);
								}
							}
						}
						
						// Same flow for the penguin map, Penguin.spawn and the names.penguin
						// label.
						if(args[1].equals("penguin")) {
							if(player.hasPermission("cubeminiatures.use.penguin") || player.hasPermission("cubeminiatures.*")) {
								if (!penguin.containsKey(player)) {
									PetUtils.killPet(player);
									alien.remove(player);
									devil.remove(player);
									pikachu.remove(player);
									panda.remove(player);
									teddybear.remove(player);
									zombie.remove(player);
									ghost.remove(player);
									koala.remove(player);
									ender.remove(player);
									jaketd.remove(player);
									creeper.remove(player);
									sheep.remove(player);
									dragon.remove(player);
									astronaut.remove(player);
									penguin.put(player, player);
									Penguin.spawn(player);
									player.sendMessage(this.getConfig().getString("messages.general.miniatureSpawned").replace("%miniature%", Main.getInstance().getConfig().getString("names.penguin"))
											.replace("%player%", player.getName()).replace("%prefix%", Main.getInstance().prefix).replace("&", "§"));
								} else if (penguin.containsKey(player)) {
									player.sendMessage(this.getConfig().getString("messages.general.alreadyMiniature").replace("%miniature%", Main.getInstance().getConfig().getString("names.penguin"))
											.replace("%player%", player.getName()).replace("%prefix%", Main.getInstance().prefix).replace("&", "§"));
								}
							} else {
								player.sendMessage(this.getConfig().getString("messages.general.noPermission").replace("%player%", player.getName()).replace("&", "§"));
								if(this.getConfig().getBoolean("options.noPermSoundEnabled")) {
									Integer pitch = this.getConfig().getInt("options.noPermSoundPitch");
									player.playSound(player.getLocation(), Sound.valueOf(this.getConfig().getString("options.noPermSound")), 10, pitch);
								}
							}
						}
						
						// Same flow for the alien map. Its clearing list starts with penguin
						// instead of alien, but it still covers the other fourteen maps.
						if(args[1].equals("alien")) {
							if(player.hasPermission("cubeminiatures.use.alien") || player.hasPermission("cubeminiatures.*")) {
								if (!alien.containsKey(player)) {
									PetUtils.killPet(player);
									penguin.remove(player);
									devil.remove(player);
									pikachu.remove(player);
									panda.remove(player);
									teddybear.remove(player);
									zombie.remove(player);
									koala.remove(player);
									ghost.remove(player);
									ender.remove(player);
									jaketd.remove(player);
									creeper.remove(player);
									sheep.remove(player);
									dragon.remove(player);
									astronaut.remove(player);
									alien.put(player, player);
									Alien.spawn(player);
									player.sendMessage(this.getConfig().getString("messages.general.miniatureSpawned").replace("%miniature%", Main.getInstance().getConfig().getString("names.alien"))
											.replace("%player%", player.getName()).replace("%prefix%", Main.getInstance().prefix).replace("&", "§"));
								} else if (alien.containsKey(player)) {
									player.sendMessage(this.getConfig().getString("messages.general.alreadyMiniature").replace("%miniature%", Main.getInstance().getConfig().getString("names.alien"))
											.replace("%player%", player.getName()).replace("%prefix%", Main.getInstance().prefix).replace("&", "§"));
								}
							} else {
								player.sendMessage(this.getConfig().getString("messages.general.noPermission").replace("%player%", player.getName()).replace("&", "§"));
								if(this.getConfig().getBoolean("options.noPermSoundEnabled")) {
									Integer pitch = this.getConfig().getInt("options.noPermSoundPitch");
									player.playSound(player.getLocation(), Sound.valueOf(this.getConfig().getString("options.noPermSound")), 10, pitch);
								}
							}
						}
						
						// Same flow for the ghost map, Ghost.spawn and the names.ghost label.
						if(args[1].equals("ghost")) {
							if(player.hasPermission("cubeminiatures.use.ghost") || player.hasPermission("cubeminiatures.*")) {
								if (!ghost.containsKey(player)) {
									PetUtils.killPet(player);
									alien.remove(player);
									devil.remove(player);
									pikachu.remove(player);
									panda.remove(player);
									teddybear.remove(player);
									zombie.remove(player);
									penguin.remove(player);
									koala.remove(player);
									ender.remove(player);
									jaketd.remove(player);
									creeper.remove(player);
									sheep.remove(player);
									dragon.remove(player);
									astronaut.remove(player);
									ghost.put(player, player);
									Ghost.spawn(player);
									player.sendMessage(this.getConfig().getString("messages.general.miniatureSpawned").replace("%miniature%", Main.getInstance().getConfig().getString("names.ghost"))
											.replace("%player%", player.getName()).replace("%prefix%", Main.getInstance().prefix).replace("&", "§"));
								} else if (ghost.containsKey(player)) {
									player.sendMessage(this.getConfig().getString("messages.general.alreadyMiniature").replace("%miniature%", Main.getInstance().getConfig().getString("names.ghost"))
											.replace("%player%", player.getName()).replace("%prefix%", Main.getInstance().prefix).replace("&", "§"));
								}
							} else {
								player.sendMessage(this.getConfig().getString("messages.general.noPermission").replace("%player%", player.getName()).replace("&", "§"));
								if(this.getConfig().getBoolean("options.noPermSoundEnabled")) {
									Integer pitch = this.getConfig().getInt("options.noPermSoundPitch");
									player.playSound(player.getLocation(), Sound.valueOf(this.getConfig().getString("options.noPermSound")), 10, pitch);
								}
							}
						}
						
						// Same flow for the devil map, Devil.spawn and the names.devil label.
						if(args[1].equals("devil")) {
							if(player.hasPermission("cubeminiatures.use.devil") || player.hasPermission("cubeminiatures.*")) {
								if (!devil.containsKey(player)) {
									PetUtils.killPet(player);
									alien.remove(player);
									ghost.remove(player);
									pikachu.remove(player);
									panda.remove(player);
									teddybear.remove(player);
									zombie.remove(player);
									penguin.remove(player);
									koala.remove(player);
									ender.remove(player);
									jaketd.remove(player);
									creeper.remove(player);
									sheep.remove(player);
									dragon.remove(player);
									astronaut.remove(player);
									devil.put(player, player);
									Devil.spawn(player);
									player.sendMessage(this.getConfig().getString("messages.general.miniatureSpawned").replace("%miniature%", Main.getInstance().getConfig().getString("names.devil"))
											.replace("%player%", player.getName()).replace("%prefix%", Main.getInstance().prefix).replace("&", "§"));
								} else if (devil.containsKey(player)) {
									player.sendMessage(this.getConfig().getString("messages.general.alreadyMiniature").replace("%miniature%", Main.getInstance().getConfig().getString("names.devil"))
											.replace("%player%", player.getName()).replace("%prefix%", Main.getInstance().prefix).replace("&", "§"));
								}
							} else {
								player.sendMessage(this.getConfig().getString("messages.general.noPermission").replace("%player%", player.getName()).replace("&", "§"));
								if(this.getConfig().getBoolean("options.noPermSoundEnabled")) {
									Integer pitch = this.getConfig().getInt("options.noPermSoundPitch");
									player.playSound(player.getLocation(), Sound.valueOf(this.getConfig().getString("options.noPermSound")), 10, pitch);
								}
							}
						}
					}
				}
				// The one-argument subcommands form an else-if chain, so an unrecognised word
				// falls through to the invalid-usage line.
				if(args.length == 1) {
					if(args[0].equals("remove")) {
						
						if(player.hasPermission("cubeminiatures.remove") || player.hasPermission("cubeminiatures.*")) {
							// Whether there is anything to remove is decided by the pet flag in
							// data.yml, not by the in-memory maps. A player who appears in a map
							// but has no true flag is told they have no miniatures, and nothing is
							// cleared.
							if(this.playerHasPet(player)) {
								// Unlike the get branches, this clears all fifteen maps, leaving
								// the player with no kind recorded before PlayerUtils.removePlayer
								// runs.
								PetUtils.killPet(player);
								alien.remove(player);
								devil.remove(player);
								pikachu.remove(player);
								koala.remove(player);
								ender.remove(player);
								sheep.remove(player);
								ghost.remove(player);
								zombie.remove(player);
								dragon.remove(player);
								panda.remove(player);
								jaketd.remove(player);
								penguin.remove(player);
								astronaut.remove(player);
								teddybear.remove(player);
								creeper.remove(player);
								PlayerUtils.removePlayer(player);
								// Uses this object's prefix field directly, which holds the same
								// value Main.getInstance().prefix gives elsewhere once onEnable
								// has run.
								player.sendMessage(this.getConfig().getString("messages.general.miniatureRemoved").replace("%player%", player.getName()).replace("%prefix%", prefix).replace("&", "§"));
							} else {
								player.sendMessage(this.getConfig().getString("messages.general.noMiniatures").replace("%player%", player.getName()).replace("%prefix%", Main.getInstance().prefix).replace("&", "§"));
							}
							
						} else {
							player.sendMessage(this.getConfig().getString("messages.general.noPermission").replace("%player%", player.getName()).replace("%prefix%", Main.getInstance().prefix).replace("&", "§"));
							if(this.getConfig().getBoolean("options.noPermSoundEnabled")) {
								Integer pitch = this.getConfig().getInt("options.noPermSoundPitch");
								player.playSound(player.getLocation(), Sound.valueOf(this.getConfig().getString("options.noPermSound")), 10, pitch);
							}
						}
					} else if(args[0].equals("help")) {
						// The help lines are fixed text joined to the cached prefix. Only the
						// permission check reads the config.
						if(player.hasPermission("cubeminiatures.help") || player.hasPermission("cubeminiatures.*")) {
							player.sendMessage(prefix + " §6/cm get §e<miniature> §8| §7Spawn a miniature");
							player.sendMessage(prefix + " §6/cm remove §8| §7Remove your current miniature");
							player.sendMessage(prefix + " §6/cm reload §8| §7Reload the plugin configuration");
							player.sendMessage(prefix + " §6/cm menu §8| §7Menu of miniatures");
							player.sendMessage(prefix + " §6/cm list §8| §7List of miniatures");
						} else {
							player.sendMessage(this.getConfig().getString("messages.general.noPermission").replace("%player%", player.getName()).replace("&", "§"));
							if(this.getConfig().getBoolean("options.noPermSoundEnabled")) {
								Integer pitch = this.getConfig().getInt("options.noPermSoundPitch");
								player.playSound(player.getLocation(), Sound.valueOf(this.getConfig().getString("options.noPermSound")), 10, pitch);
							}
						}
					} else if(args[0].equals("reload")) {
						// reloadConfig re-reads config.yml from disk, but saveData writes the
						// in-memory data over data.yml instead of re-reading it. Edits made to
						// data.yml while the server runs are therefore replaced, and the cached
						// prefix keeps its startup value.
						if(player.hasPermission("cubeminiatures.reload") || player.hasPermission("cubeminiatures.*")) {
							this.reloadConfig();
							this.saveData();
							// Sent through sender, which is the same object as player here because
							// only players reach this point.
							sender.sendMessage(prefix + " §aConfig reloaded correctly.");
						} else {
							player.sendMessage(this.getConfig().getString("messages.general.noPermission").replace("%player%", player.getName()).replace("&", "§"));
							if(this.getConfig().getBoolean("options.noPermSoundEnabled")) {
								Integer pitch = this.getConfig().getInt("options.noPermSoundPitch");
								player.playSound(player.getLocation(), Sound.valueOf(this.getConfig().getString("options.noPermSound")), 10, pitch);
							}
						}
					} else if(args[0].equals("menu")) {
						// Opening the inventory menu is left to Menu. This branch only checks the
						// permission.
						if(player.hasPermission("cubeminiatures.menu") || player.hasPermission("cubeminiatures.*")) {
							Menu.openMiniatureList(player);
						} else {
							player.sendMessage(this.getConfig().getString("messages.general.noPermission").replace("%player%", player.getName()).replace("&", "§"));
							if(this.getConfig().getBoolean("options.noPermSoundEnabled")) {
								Integer pitch = this.getConfig().getInt("options.noPermSoundPitch");
								player.playSound(player.getLocation(), Sound.valueOf(this.getConfig().getString("options.noPermSound")), 10, pitch);
							}
						}
					} else if(args[0].equals("list")) {
						// Lists only the kinds whose enabled_miniatures flag is true. getBoolean
						// gives false for a missing key, so an absent entry hides that kind.
						if(player.hasPermission("cubeminiatures.list") || player.hasPermission("cubeminiatures.*")) {
							player.sendMessage("§7====== §b§lMINIATURE LIST §7======");
							player.sendMessage("§f");
							// The list order is fixed here and does not follow the order of the
							// get branches or of the config file.
							if(this.getConfig().getBoolean("enabled_miniatures.alien")) {
								player.sendMessage("§f- §7ALIEN");
							}
							if(this.getConfig().getBoolean("enabled_miniatures.koala")) {
								player.sendMessage("§f- §7KOALA");
							}
							if(this.getConfig().getBoolean("enabled_miniatures.panda")) {
								player.sendMessage("§f- §7PANDA");
							}
							if(this.getConfig().getBoolean("enabled_miniatures.sheep")) {
								player.sendMessage("§f- §7SHEEP");
							}
							if(this.getConfig().getBoolean("enabled_miniatures.ghost")) {
								player.sendMessage("§f- §7GHOST");
							}
							if(this.getConfig().getBoolean("enabled_miniatures.dragon")) {
								player.sendMessage("§f- §7DRAGON");
							}
							if(this.getConfig().getBoolean("enabled_miniatures.zombie")) {
								player.sendMessage("§f- §7ZOMBIE");
							}
							if(this.getConfig().getBoolean("enabled_miniatures.pikachu")) {
								player.sendMessage("§f- §7PIKACHU");
							}
							if(this.getConfig().getBoolean("enabled_miniatures.penguin")) {
								player.sendMessage("§f- §7PENGUIN");
							}
							if(this.getConfig().getBoolean("enabled_miniatures.creeper")) {
								player.sendMessage("§f- §7CREEPER");
							}
							if(this.getConfig().getBoolean("enabled_miniatures.ender")) {
								// The config key is "ender", but the text shown to players is
								// ENDERMAN.
								player.sendMessage("§f- §7ENDERMAN");
							}
							if(this.getConfig().getBoolean("enabled_miniatures.astronaut")) {
								player.sendMessage("§f- §7ASTRONAUT");
							}
							if(this.getConfig().getBoolean("enabled_miniatures.teddybear")) {
								player.sendMessage("§f- §7TEDDYBEAR");
							}
							if(this.getConfig().getBoolean("enabled_miniatures.jake")) {
								// The flag key is enabled_miniatures.jake, while the label shown
								// is JAKETHEDOG.
								player.sendMessage("§f- §7JAKETHEDOG");
							}
						} else {
							player.sendMessage(this.getConfig().getString("messages.general.noPermission").replace("%player%", player.getName()).replace("&", "§"));
							if(this.getConfig().getBoolean("options.noPermSoundEnabled")) {
								Integer pitch = this.getConfig().getInt("options.noPermSoundPitch");
								player.playSound(player.getLocation(), Sound.valueOf(this.getConfig().getString("options.noPermSound")), 10, pitch);
							}
						}
					} else {
						// Reached for any single argument other than remove, help, reload, menu or
						// list. This message uses ChatColor instead of a config template, so it
						// cannot be changed in config.yml.
						player.sendMessage(prefix + ChatColor.RED + " Invalid usage. Type /cm help for help.");
					}
				}
				
				
			}
		} else {
			// Console and command-block senders always get this fixed error, whatever arguments
			// they pass.
			sender.sendMessage("ERROR: This command is only executable for players.");
		}
		// Returning false makes Bukkit treat every call as unhandled. Depending on the command's
		// plugin.yml entry, Bukkit may also print its usage text after the messages above.
		return false;
		
	}
	
	/**
	 * Static, and uses the static instance to disable the plugin, so it must run after instance is
	 * set.
	 */
	public static void CheckVersions() {
		// Substring match on the server version string. A match logs a four-line banner at severe
		// level and disables the plugin. Any other version passes without a message.
		if (Bukkit.getVersion().contains("1.7")) {
			Logger log = Logger.getLogger("Minecraft");
			log.severe("[CubeMiniatures] ==========================================================");
			log.severe("[CubeMiniatures] CubeMiniatures v"+ version + " is not compatible with Minecraft 1.7");
			log.severe("[CubeMiniatures] Please downgrade to the version 1.8.8+");
			log.severe("[CubeMiniatures] ==========================================================");
			Bukkit.getServer().getPluginManager().disablePlugin(instance);
		}
	}
	/**
	 * Checks only that ProtocolLib is enabled at the moment onEnable runs, so ProtocolLib must be
	 * loaded first. The early return in onEnable matters because the packet listener there calls
	 * ProtocolLibrary directly.
	 */
	public static void CheckDependency() {
		if (!(Bukkit.getServer().getPluginManager().isPluginEnabled("ProtocolLib"))) {
			Logger log = Logger.getLogger("Minecraft");
			log.severe("[CubeMiniatures] ==========================================================");
			log.severe("[CubeMiniatures] Plugin ProtocolLib is required for CubeMiniatures");
			log.severe("[CubeMiniatures] Download it at https://www.spigotmc.org/resources/2930/");
			log.severe("[CubeMiniatures] ==========================================================");
			Bukkit.getServer().getPluginManager().disablePlugin(instance);
		}
	}
	
	/**
	 * Returns the data field itself, so callers read and change the live configuration that
	 * saveData later writes. It is null before onEnable runs.
	 */
	public FileConfiguration getDataSource() {
		return this.data;
	}

	/**
	 * An IOException while writing is only printed, so a failed save leaves data.yml unchanged and
	 * the caller is not told.
	 */
	public void saveData() {
		try {
			this.data.save(this.dataFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	/**
	 * A player counts as known when the lookup at "players.<uuid>" returns a non-null string. The
	 * UUID is taken from getUniqueId in its standard text form, and the method reads only the
	 * in-memory data, never the disk.
	 */
	public boolean isValidPlayer(Player p) {
		if (this.getDataSource().getString("players." + p.getUniqueId().toString()) == null) {
			return false;
		}
		return true;
		
	}
	/**
	 * Reads the boolean at "players.<uuid>.pet". For example, "players: <uuid>: pet: true" gives
	 * true, while a missing entry or pet: false gives false, because getBoolean defaults to false.
	 */
	public boolean playerHasPet(Player p) {
		if (data.getBoolean("players." + p.getUniqueId() + ".pet")) {
			return true;
		}
		return false;
	}
}

/*
 * Handles clicks in the miniature selection menu. A click is acted on only when the clicked
 * inventory's title matches the configured menu name, and then the clicked item's display name
 * picks the button. Each button either removes the player's current miniature or spawns a new one.
 * Per-type state lives in fifteen maps on the Main singleton, keyed by player. A spawn despawns
 * the old pet through PetUtils.killPet, drops the player from the other fourteen maps, records the
 * player in its own map and calls that type's static spawn method; every handled outcome cancels
 * the click, closes the menu and sends a configured message.
 */
package ml.eldub.miniatures.events;

import ml.eldub.miniatures.Main;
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

import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public class GuiEvents implements Listener
{
	
	private final Main plugin;
	
	/**
	 * Only stores the given plugin reference, so building the listener has no side effects on
	 * players or config.
	 */
	public GuiEvents(Main plugin)
	{
		this.plugin = plugin;
	}
	
	/**
	 * Registered at the default priority and called for every inventory click on the server, not
	 * just clicks in this menu. The title test inside is what narrows it down.
	 */
	@EventHandler
	public void onMenuClick(InventoryClickEvent e)
	{
		// The clicker is cast to Player before the title is checked, so this cast runs on every
		// click in any inventory. It assumes the HumanEntity behind the click is a Player; any
		// other kind would make the cast throw.
		Player p = (Player) e.getWhoClicked();
		
		// The title is built the same way as the button names below. %prefix% is substituted first
		// and then every & becomes §, so & colour codes inside the prefix are translated as well.
		// The comparison ignores case, so another inventory whose name differs only in letter case
		// is treated as this menu. A click outside the window has no clicked inventory.
		if (e.getClickedInventory() != null && e.getClickedInventory().getName().equalsIgnoreCase(Main.getInstance().getConfig().getString("messages.gui.guiName").replace("%prefix%", Main.getInstance().prefix).replace("&", "§")))
		{
			// A click on an empty slot (reported as no item or as air) or on an item without a
			// display name is cancelled and ends here, before any of the name checks below read it.
			if (e.getCurrentItem() == null || !e.getCurrentItem().hasItemMeta() || !e.getCurrentItem().getItemMeta().hasDisplayName())
			{
				// Cancelling keeps the clicked item in the menu instead of letting it move to the
				// cursor or the player's inventory.
				e.setCancelled(true);
				return;
			}
			
			// The button name is built with the same substitution as the title. For example,
			// prefix "&b[CM]" and config value "%prefix% &cRemove" give "&b[CM] &cRemove" and then
			// "§b[CM] §cRemove", which is compared to the display name ignoring case. The button
			// checks are separate if statements rather than else-if, so every later check still
			// runs after this one. Only the item's display name decides the action, not its
			// material or slot.
			if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(Main.getInstance().getConfig().getString("messages.gui.remove").replace("%prefix%", Main.getInstance().prefix).replace("&", "§")))
			{
				// Access needs either the remove node or the cubeminiatures.* wildcard; holding
				// both is treated the same as holding one.
				if (!p.hasPermission("cubeminiatures.remove") && !p.hasPermission("cubeminiatures.*"))
				{
					e.setCancelled(true);
					p.closeInventory();
					// This message fills %player% and translates & codes but does not substitute
					// %prefix%, so a %prefix% token in the noPermission text stays literal.
					p.sendMessage(Main.getInstance().getConfig().getString("messages.general.noPermission").replace("%player%", p.getName()).replace("&", "§"));
					if (Main.getInstance().getConfig().getBoolean("options.noPermSoundEnabled"))
					{
						// getInt reads the pitch and yields 0 when the key is missing. The int is
						// then widened to the float pitch argument, so a configured 2 plays at
						// 2.0. The volume is the fixed 10, widened to 10.0.
						Integer pitch = Main.getInstance().getConfig().getInt("options.noPermSoundPitch");
						// Sound.valueOf needs the config string to match a constant name of the
						// Sound enum exactly, including case, or it throws
						// IllegalArgumentException. That throw would come after the click was
						// already cancelled, the menu closed and the message sent.
						p.playSound(p.getLocation(), Sound.valueOf(Main.getInstance().getConfig().getString("options.noPermSound")), 10, pitch);
					}
				}
				else
				{
					// playerHasPet on Main decides this branch. If it reports false, none of the
					// maps or PetUtils state is touched and the player is only told there is
					// nothing to remove.
					if (Main.getInstance().playerHasPet(p))
					{
						e.setCancelled(true);
						// The pet is despawned before the map entries are dropped, so killPet
						// still runs while the player is recorded in whichever type map holds
						// them.
						PetUtils.killPet(p);
						
						// All fifteen type maps are cleared for this player, the only place in
						// this handler where none is left holding them. Removing a key a map does
						// not contain has no effect, so the order does not matter.
						Main.getInstance().pikachu.remove(p);
						Main.getInstance().alien.remove(p);
						Main.getInstance().devil.remove(p);
						Main.getInstance().panda.remove(p);
						Main.getInstance().zombie.remove(p);
						Main.getInstance().ender.remove(p);
						Main.getInstance().jaketd.remove(p);
						Main.getInstance().koala.remove(p);
						Main.getInstance().penguin.remove(p);
						Main.getInstance().creeper.remove(p);
						Main.getInstance().sheep.remove(p);
						Main.getInstance().ghost.remove(p);
						Main.getInstance().dragon.remove(p);
						Main.getInstance().astronaut.remove(p);
						Main.getInstance().teddybear.remove(p);
						
						// PlayerUtils.removePlayer is called only here. The spawn branches below
						// replace a pet without calling it.
						PlayerUtils.removePlayer(p);
						
						p.closeInventory();
						// Placeholders are filled in this order: %miniature% from a names entry,
						// then %player%, then & to §, then %prefix%. Because %prefix% is
						// substituted last, any & inside the prefix is not turned into § in this
						// message.
						p.sendMessage(Main.getInstance().getConfig().getString("messages.general.miniatureRemoved").replace("%miniature%", Main.getInstance().getConfig().getString("names.koala")).replace("%player%", p.getName()).replace("&", "§").replace("%prefix%", Main.getInstance().prefix));
					}
					else
					{
						// With no pet to remove, the click is still cancelled and the menu closed.
						// Only the noMiniatures message differs from the success path.
						e.setCancelled(true);
						p.closeInventory();
						p.sendMessage(Main.getInstance().getConfig().getString("messages.general.noMiniatures").replace("%player%", p.getName()).replace("%prefix%", Main.getInstance().prefix).replace("&", "§"));
					}
				}
			}
			
			// Pikachu button, the first of fourteen spawn buttons that share one shape. First a
			// permission check with the wildcard fallback, then a spawn when the player is not
			// already in this type's map, otherwise an already-owned message. Each branch differs
			// only in its config keys, node, map and spawn class.
			if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(Main.getInstance().getConfig().getString("messages.gui.pikachu").replace("%prefix%", Main.getInstance().prefix).replace("&", "§")))
			{
				// The node for this button is cubeminiatures.use.pikachu, following the
				// cubeminiatures.use.<type> pattern used by all but one of the spawn buttons.
				if (!p.hasPermission("cubeminiatures.use.pikachu") && !p.hasPermission("cubeminiatures.*"))
				{
					e.setCancelled(true);
					p.closeInventory();
					p.sendMessage(Main.getInstance().getConfig().getString("messages.general.noPermission").replace("%player%", p.getName()).replace("&", "§"));
					if (Main.getInstance().getConfig().getBoolean("options.noPermSoundEnabled"))
					{
						Integer pitch = Main.getInstance().getConfig().getInt("options.noPermSoundPitch");
						// Same no-permission sound as every other button: enabled by
						// options.noPermSoundEnabled, named by options.noPermSound and played at
						// the player's own location.
						p.playSound(p.getLocation(), Sound.valueOf(Main.getInstance().getConfig().getString("options.noPermSound")), 10, pitch);
					}
				}
				else
				{
					// A player already in the pikachu map gets the already-owned message instead.
					// Clicking the same miniature again never despawns and respawns it.
					if (!Main.getInstance().pikachu.containsKey(p))
					{
						e.setCancelled(true);
						// killPet runs before the map updates, so the player's previous miniature
						// of any type is gone before the new one is recorded. The fourteen
						// removals that follow leave pikachu as the only map that may hold the
						// player.
						PetUtils.killPet(p);
						
						Main.getInstance().alien.remove(p);
						Main.getInstance().devil.remove(p);
						Main.getInstance().panda.remove(p);
						Main.getInstance().zombie.remove(p);
						Main.getInstance().ender.remove(p);
						Main.getInstance().jaketd.remove(p);
						Main.getInstance().koala.remove(p);
						Main.getInstance().penguin.remove(p);
						Main.getInstance().creeper.remove(p);
						Main.getInstance().sheep.remove(p);
						Main.getInstance().ghost.remove(p);
						Main.getInstance().dragon.remove(p);
						Main.getInstance().astronaut.remove(p);
						Main.getInstance().teddybear.remove(p);
						
						// The player is both key and value; the map serves only as a membership
						// set for this type. The entry is made before Pikachu.spawn is called.
						Main.getInstance().pikachu.put(p, p);
						Pikachu.spawn(p);
						
						p.closeInventory();
						// Worked example with config "&7%prefix% %player% got %miniature%",
						// names.pikachu "&ePikachu", player Steve and prefix "&c[CM]". The string
						// becomes "&7%prefix% Steve got &ePikachu", then "§7%prefix% Steve got
						// §ePikachu", then "§7&c[CM] Steve got §ePikachu". So & codes in the names
						// entry are translated but those in the prefix are not.
						p.sendMessage(Main.getInstance().getConfig().getString("messages.general.miniatureSpawned").replace("%miniature%", Main.getInstance().getConfig().getString("names.pikachu")).replace("%player%", p.getName()).replace("&", "§").replace("%prefix%", Main.getInstance().prefix));
					}
					else
					{
						// This branch is reached only when the player is in the pikachu map, so
						// the repeated test always passes here. Nothing is spawned or removed.
						if (Main.getInstance().pikachu.containsKey(p))
						{
							e.setCancelled(true);
							p.closeInventory();
							// Here %prefix% is substituted before & becomes §, so colour codes
							// inside the prefix are translated in this message, unlike in the
							// spawn message.
							p.sendMessage(Main.getInstance().getConfig().getString("messages.general.alreadyMiniature").replace("%player%", p.getName()).replace("%prefix%", Main.getInstance().prefix).replace("&", "§"));
						}
					}
				}
			}
			
			// Koala button. If its configured name equalled another button's name ignoring case,
			// both branches would run for one click, because the checks are independent if
			// statements.
			if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(Main.getInstance().getConfig().getString("messages.gui.koala").replace("%prefix%", Main.getInstance().prefix).replace("&", "§")))
			{
				// The required node is cubeminiatures.use.koala, or the wildcard.
				if (!p.hasPermission("cubeminiatures.use.koala") && !p.hasPermission("cubeminiatures.*"))
				{
					e.setCancelled(true);
					p.closeInventory();
					p.sendMessage(Main.getInstance().getConfig().getString("messages.general.noPermission").replace("%player%", p.getName()).replace("&", "§"));
					if (Main.getInstance().getConfig().getBoolean("options.noPermSoundEnabled"))
					{
						Integer pitch = Main.getInstance().getConfig().getInt("options.noPermSoundPitch");
						p.playSound(p.getLocation(), Sound.valueOf(Main.getInstance().getConfig().getString("options.noPermSound")), 10, pitch);
					}
				}
				else
				{
					// The koala map decides between spawning and the already-owned reply.
					// Ownership of another type does not block this spawn; that pet is replaced.
					if (!Main.getInstance().koala.containsKey(p))
					{
						e.setCancelled(true);
						// The previous pet of any type is despawned first, and the player is then
						// dropped from every map except koala.
						PetUtils.killPet(p);
						
						Main.getInstance().alien.remove(p);
						Main.getInstance().devil.remove(p);
						Main.getInstance().panda.remove(p);
						Main.getInstance().zombie.remove(p);
						Main.getInstance().ender.remove(p);
						Main.getInstance().jaketd.remove(p);
						Main.getInstance().pikachu.remove(p);
						Main.getInstance().penguin.remove(p);
						Main.getInstance().creeper.remove(p);
						Main.getInstance().sheep.remove(p);
						Main.getInstance().ghost.remove(p);
						Main.getInstance().dragon.remove(p);
						Main.getInstance().astronaut.remove(p);
						Main.getInstance().teddybear.remove(p);
						
						// Recording the player in the koala map is what makes a second koala click
						// take the already-owned path.
						Main.getInstance().koala.put(p, p);
						Koala.spawn(p);
						
						p.closeInventory();
						// The shown name comes from names.koala, with the same replacement order
						// as the pikachu spawn message.
						p.sendMessage(Main.getInstance().getConfig().getString("messages.general.miniatureSpawned").replace("%miniature%", Main.getInstance().getConfig().getString("names.koala")).replace("%player%", p.getName()).replace("&", "§").replace("%prefix%", Main.getInstance().prefix));
					}
					else
					{
						if (Main.getInstance().koala.containsKey(p))
						{
							e.setCancelled(true);
							p.closeInventory();
							p.sendMessage(Main.getInstance().getConfig().getString("messages.general.alreadyMiniature").replace("%player%", p.getName()).replace("%prefix%", Main.getInstance().prefix).replace("&", "§"));
						}
					}
				}
			}
			
			// Panda button, same flow as the pikachu button, with the messages.gui.panda name and
			// the cubeminiatures.use.panda node.
			if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(Main.getInstance().getConfig().getString("messages.gui.panda").replace("%prefix%", Main.getInstance().prefix).replace("&", "§")))
			{
				if (!p.hasPermission("cubeminiatures.use.panda") && !p.hasPermission("cubeminiatures.*"))
				{
					e.setCancelled(true);
					p.closeInventory();
					p.sendMessage(Main.getInstance().getConfig().getString("messages.general.noPermission").replace("%player%", p.getName()).replace("&", "§"));
					if (Main.getInstance().getConfig().getBoolean("options.noPermSoundEnabled"))
					{
						Integer pitch = Main.getInstance().getConfig().getInt("options.noPermSoundPitch");
						p.playSound(p.getLocation(), Sound.valueOf(Main.getInstance().getConfig().getString("options.noPermSound")), 10, pitch);
					}
				}
				else
				{
					// Only an entry in the panda map counts as already owning a panda.
					if (!Main.getInstance().panda.containsKey(p))
					{
						e.setCancelled(true);
						// killPet must come before Panda.spawn so the player never has the old and
						// new miniature at once through this path.
						PetUtils.killPet(p);
						
						Main.getInstance().alien.remove(p);
						Main.getInstance().devil.remove(p);
						Main.getInstance().koala.remove(p);
						Main.getInstance().zombie.remove(p);
						Main.getInstance().ender.remove(p);
						Main.getInstance().jaketd.remove(p);
						Main.getInstance().pikachu.remove(p);
						Main.getInstance().penguin.remove(p);
						Main.getInstance().creeper.remove(p);
						Main.getInstance().sheep.remove(p);
						Main.getInstance().ghost.remove(p);
						Main.getInstance().dragon.remove(p);
						Main.getInstance().astronaut.remove(p);
						Main.getInstance().teddybear.remove(p);
						
						// After this put the player is in the panda map and, thanks to the
						// removals just above, in no other type map.
						Main.getInstance().panda.put(p, p);
						Panda.spawn(p);
						
						p.closeInventory();
						// %miniature% is filled from names.panda; a & code in that entry is
						// translated because the & replacement runs after it.
						p.sendMessage(Main.getInstance().getConfig().getString("messages.general.miniatureSpawned").replace("%miniature%", Main.getInstance().getConfig().getString("names.panda")).replace("%player%", p.getName()).replace("&", "§").replace("%prefix%", Main.getInstance().prefix));
					}
					else
					{
						if (Main.getInstance().panda.containsKey(p))
						{
							e.setCancelled(true);
							p.closeInventory();
							p.sendMessage(Main.getInstance().getConfig().getString("messages.general.alreadyMiniature").replace("%player%", p.getName()).replace("%prefix%", Main.getInstance().prefix).replace("&", "§"));
						}
					}
				}
			}
			
			// Ender button, driven by messages.gui.ender and the ender map.
			if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(Main.getInstance().getConfig().getString("messages.gui.ender").replace("%prefix%", Main.getInstance().prefix).replace("&", "§")))
			{
				// Needs cubeminiatures.use.ender or the wildcard; without either the player hears
				// the configured sound if it is enabled.
				if (!p.hasPermission("cubeminiatures.use.ender") && !p.hasPermission("cubeminiatures.*"))
				{
					e.setCancelled(true);
					p.closeInventory();
					p.sendMessage(Main.getInstance().getConfig().getString("messages.general.noPermission").replace("%player%", p.getName()).replace("&", "§"));
					if (Main.getInstance().getConfig().getBoolean("options.noPermSoundEnabled"))
					{
						Integer pitch = Main.getInstance().getConfig().getInt("options.noPermSoundPitch");
						p.playSound(p.getLocation(), Sound.valueOf(Main.getInstance().getConfig().getString("options.noPermSound")), 10, pitch);
					}
				}
				else
				{
					// An existing ender entry short-circuits to the already-owned message without
					// calling killPet.
					if (!Main.getInstance().ender.containsKey(p))
					{
						e.setCancelled(true);
						// Despawns the current miniature, then clears the fourteen maps other than
						// ender.
						PetUtils.killPet(p);
						
						Main.getInstance().alien.remove(p);
						Main.getInstance().devil.remove(p);
						Main.getInstance().koala.remove(p);
						Main.getInstance().zombie.remove(p);
						Main.getInstance().panda.remove(p);
						Main.getInstance().jaketd.remove(p);
						Main.getInstance().pikachu.remove(p);
						Main.getInstance().penguin.remove(p);
						Main.getInstance().creeper.remove(p);
						Main.getInstance().sheep.remove(p);
						Main.getInstance().ghost.remove(p);
						Main.getInstance().dragon.remove(p);
						Main.getInstance().astronaut.remove(p);
						Main.getInstance().teddybear.remove(p);
						
						// The ender entry is added just before Ender.spawn creates the miniature
						// for this player.
						Main.getInstance().ender.put(p, p);
						Ender.spawn(p);
						
						p.closeInventory();
						// Spawn confirmation built from messages.general.miniatureSpawned with
						// names.ender as the miniature name.
						p.sendMessage(Main.getInstance().getConfig().getString("messages.general.miniatureSpawned").replace("%miniature%", Main.getInstance().getConfig().getString("names.ender")).replace("%player%", p.getName()).replace("&", "§").replace("%prefix%", Main.getInstance().prefix));
					}
					else
					{
						if (Main.getInstance().ender.containsKey(p))
						{
							e.setCancelled(true);
							p.closeInventory();
							p.sendMessage(Main.getInstance().getConfig().getString("messages.general.alreadyMiniature").replace("%player%", p.getName()).replace("%prefix%", Main.getInstance().prefix).replace("&", "§"));
						}
					}
				}
			}
			
			// Alien button, matched against messages.gui.alien after the same %prefix% and &
			// substitution as the title.
			if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(Main.getInstance().getConfig().getString("messages.gui.alien").replace("%prefix%", Main.getInstance().prefix).replace("&", "§")))
			{
				// Permission node cubeminiatures.use.alien, with cubeminiatures.* accepted as
				// well.
				if (!p.hasPermission("cubeminiatures.use.alien") && !p.hasPermission("cubeminiatures.*"))
				{
					e.setCancelled(true);
					p.closeInventory();
					p.sendMessage(Main.getInstance().getConfig().getString("messages.general.noPermission").replace("%player%", p.getName()).replace("&", "§"));
					if (Main.getInstance().getConfig().getBoolean("options.noPermSoundEnabled"))
					{
						Integer pitch = Main.getInstance().getConfig().getInt("options.noPermSoundPitch");
						p.playSound(p.getLocation(), Sound.valueOf(Main.getInstance().getConfig().getString("options.noPermSound")), 10, pitch);
					}
				}
				else
				{
					// The alien map alone decides whether this is a new spawn or a repeat click.
					if (!Main.getInstance().alien.containsKey(p))
					{
						e.setCancelled(true);
						// Removal starts with the ender map here; the order of the fourteen
						// removals differs per branch but has no effect on the outcome.
						PetUtils.killPet(p);
						
						Main.getInstance().ender.remove(p);
						Main.getInstance().devil.remove(p);
						Main.getInstance().koala.remove(p);
						Main.getInstance().zombie.remove(p);
						Main.getInstance().panda.remove(p);
						Main.getInstance().jaketd.remove(p);
						Main.getInstance().pikachu.remove(p);
						Main.getInstance().penguin.remove(p);
						Main.getInstance().creeper.remove(p);
						Main.getInstance().sheep.remove(p);
						Main.getInstance().ghost.remove(p);
						Main.getInstance().dragon.remove(p);
						Main.getInstance().astronaut.remove(p);
						Main.getInstance().teddybear.remove(p);
						
						// The player is recorded in the alien map before Alien.spawn runs.
						Main.getInstance().alien.put(p, p);
						Alien.spawn(p);
						
						p.closeInventory();
						// The names.alien value fills %miniature% before the & codes are
						// translated.
						p.sendMessage(Main.getInstance().getConfig().getString("messages.general.miniatureSpawned").replace("%miniature%", Main.getInstance().getConfig().getString("names.alien")).replace("%player%", p.getName()).replace("&", "§").replace("%prefix%", Main.getInstance().prefix));
					}
					else
					{
						if (Main.getInstance().alien.containsKey(p))
						{
							e.setCancelled(true);
							p.closeInventory();
							p.sendMessage(Main.getInstance().getConfig().getString("messages.general.alreadyMiniature").replace("%player%", p.getName()).replace("%prefix%", Main.getInstance().prefix).replace("&", "§"));
						}
					}
				}
			}
			
			// Dragon button, keyed by messages.gui.dragon and the dragon map.
			if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(Main.getInstance().getConfig().getString("messages.gui.dragon").replace("%prefix%", Main.getInstance().prefix).replace("&", "§")))
			{
				// Requires cubeminiatures.use.dragon or the wildcard node.
				if (!p.hasPermission("cubeminiatures.use.dragon") && !p.hasPermission("cubeminiatures.*"))
				{
					e.setCancelled(true);
					p.closeInventory();
					p.sendMessage(Main.getInstance().getConfig().getString("messages.general.noPermission").replace("%player%", p.getName()).replace("&", "§"));
					if (Main.getInstance().getConfig().getBoolean("options.noPermSoundEnabled"))
					{
						Integer pitch = Main.getInstance().getConfig().getInt("options.noPermSoundPitch");
						p.playSound(p.getLocation(), Sound.valueOf(Main.getInstance().getConfig().getString("options.noPermSound")), 10, pitch);
					}
				}
				else
				{
					// A player already in the dragon map is only told so; the pet already present
					// is left alone.
					if (!Main.getInstance().dragon.containsKey(p))
					{
						e.setCancelled(true);
						// The old pet is despawned, then the player is removed from every type map
						// but dragon.
						PetUtils.killPet(p);
						
						Main.getInstance().ender.remove(p);
						Main.getInstance().devil.remove(p);
						Main.getInstance().koala.remove(p);
						Main.getInstance().zombie.remove(p);
						Main.getInstance().panda.remove(p);
						Main.getInstance().jaketd.remove(p);
						Main.getInstance().pikachu.remove(p);
						Main.getInstance().penguin.remove(p);
						Main.getInstance().creeper.remove(p);
						Main.getInstance().sheep.remove(p);
						Main.getInstance().ghost.remove(p);
						Main.getInstance().alien.remove(p);
						Main.getInstance().astronaut.remove(p);
						Main.getInstance().teddybear.remove(p);
						
						// Marks dragon as the player's current type before the spawn call.
						Main.getInstance().dragon.put(p, p);
						Dragon.spawn(p);
						
						p.closeInventory();
						// The confirmation names the miniature from names.dragon.
						p.sendMessage(Main.getInstance().getConfig().getString("messages.general.miniatureSpawned").replace("%miniature%", Main.getInstance().getConfig().getString("names.dragon")).replace("%player%", p.getName()).replace("&", "§").replace("%prefix%", Main.getInstance().prefix));
					}
					else
					{
						if (Main.getInstance().dragon.containsKey(p))
						{
							e.setCancelled(true);
							p.closeInventory();
							p.sendMessage(Main.getInstance().getConfig().getString("messages.general.alreadyMiniature").replace("%player%", p.getName()).replace("%prefix%", Main.getInstance().prefix).replace("&", "§"));
						}
					}
				}
			}
			
			// Ghost button, compared with messages.gui.ghost ignoring case.
			if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(Main.getInstance().getConfig().getString("messages.gui.ghost").replace("%prefix%", Main.getInstance().prefix).replace("&", "§")))
			{
				// The node checked is cubeminiatures.use.ghost, or the wildcard.
				if (!p.hasPermission("cubeminiatures.use.ghost") && !p.hasPermission("cubeminiatures.*"))
				{
					e.setCancelled(true);
					p.closeInventory();
					p.sendMessage(Main.getInstance().getConfig().getString("messages.general.noPermission").replace("%player%", p.getName()).replace("&", "§"));
					if (Main.getInstance().getConfig().getBoolean("options.noPermSoundEnabled"))
					{
						Integer pitch = Main.getInstance().getConfig().getInt("options.noPermSoundPitch");
						p.playSound(p.getLocation(), Sound.valueOf(Main.getInstance().getConfig().getString("options.noPermSound")), 10, pitch);
					}
				}
				else
				{
					// Membership in the ghost map routes the click to the already-owned reply.
					if (!Main.getInstance().ghost.containsKey(p))
					{
						e.setCancelled(true);
						// killPet clears the previous miniature before the fourteen non-ghost maps
						// are emptied for this player.
						PetUtils.killPet(p);
						
						Main.getInstance().ender.remove(p);
						Main.getInstance().devil.remove(p);
						Main.getInstance().koala.remove(p);
						Main.getInstance().zombie.remove(p);
						Main.getInstance().panda.remove(p);
						Main.getInstance().jaketd.remove(p);
						Main.getInstance().pikachu.remove(p);
						Main.getInstance().penguin.remove(p);
						Main.getInstance().creeper.remove(p);
						Main.getInstance().sheep.remove(p);
						Main.getInstance().alien.remove(p);
						Main.getInstance().dragon.remove(p);
						Main.getInstance().astronaut.remove(p);
						Main.getInstance().teddybear.remove(p);
						
						// After the put, the ghost map is the only one of the fifteen holding this
						// player.
						Main.getInstance().ghost.put(p, p);
						Ghost.spawn(p);
						
						p.closeInventory();
						// Uses names.ghost for %miniature%; any %prefix% token is replaced last.
						p.sendMessage(Main.getInstance().getConfig().getString("messages.general.miniatureSpawned").replace("%miniature%", Main.getInstance().getConfig().getString("names.ghost")).replace("%player%", p.getName()).replace("&", "§").replace("%prefix%", Main.getInstance().prefix));
					}
					else
					{
						if (Main.getInstance().ghost.containsKey(p))
						{
							e.setCancelled(true);
							p.closeInventory();
							p.sendMessage(Main.getInstance().getConfig().getString("messages.general.alreadyMiniature").replace("%player%", p.getName()).replace("%prefix%", Main.getInstance().prefix).replace("&", "§"));
						}
					}
				}
			}
			
			// Sheep button, driven by messages.gui.sheep.
			if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(Main.getInstance().getConfig().getString("messages.gui.sheep").replace("%prefix%", Main.getInstance().prefix).replace("&", "§")))
			{
				// Checks cubeminiatures.use.sheep and then the wildcard; either one is enough.
				if (!p.hasPermission("cubeminiatures.use.sheep") && !p.hasPermission("cubeminiatures.*"))
				{
					e.setCancelled(true);
					p.closeInventory();
					p.sendMessage(Main.getInstance().getConfig().getString("messages.general.noPermission").replace("%player%", p.getName()).replace("&", "§"));
					if (Main.getInstance().getConfig().getBoolean("options.noPermSoundEnabled"))
					{
						Integer pitch = Main.getInstance().getConfig().getInt("options.noPermSoundPitch");
						p.playSound(p.getLocation(), Sound.valueOf(Main.getInstance().getConfig().getString("options.noPermSound")), 10, pitch);
					}
				}
				else
				{
					// The sheep map decides between a new spawn and the already-owned message.
					if (!Main.getInstance().sheep.containsKey(p))
					{
						e.setCancelled(true);
						// The current miniature is despawned before the other fourteen maps drop
						// this player.
						PetUtils.killPet(p);
						
						Main.getInstance().ender.remove(p);
						Main.getInstance().devil.remove(p);
						Main.getInstance().koala.remove(p);
						Main.getInstance().zombie.remove(p);
						Main.getInstance().panda.remove(p);
						Main.getInstance().jaketd.remove(p);
						Main.getInstance().pikachu.remove(p);
						Main.getInstance().penguin.remove(p);
						Main.getInstance().creeper.remove(p);
						Main.getInstance().alien.remove(p);
						Main.getInstance().ghost.remove(p);
						Main.getInstance().dragon.remove(p);
						Main.getInstance().astronaut.remove(p);
						Main.getInstance().teddybear.remove(p);
						
						// The sheep entry is stored before Sheep.spawn is called.
						Main.getInstance().sheep.put(p, p);
						Sheep.spawn(p);
						
						p.closeInventory();
						// The confirmation takes the display name from names.sheep.
						p.sendMessage(Main.getInstance().getConfig().getString("messages.general.miniatureSpawned").replace("%miniature%", Main.getInstance().getConfig().getString("names.sheep")).replace("%player%", p.getName()).replace("&", "§").replace("%prefix%", Main.getInstance().prefix));
					}
					else
					{
						if (Main.getInstance().sheep.containsKey(p))
						{
							e.setCancelled(true);
							p.closeInventory();
							p.sendMessage(Main.getInstance().getConfig().getString("messages.general.alreadyMiniature").replace("%player%", p.getName()).replace("%prefix%", Main.getInstance().prefix).replace("&", "§"));
						}
					}
				}
			}
			
			// Zombie button, matched on messages.gui.zombie.
			if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(Main.getInstance().getConfig().getString("messages.gui.zombie").replace("%prefix%", Main.getInstance().prefix).replace("&", "§")))
			{
				// Node cubeminiatures.use.zombie or the wildcard is required.
				if (!p.hasPermission("cubeminiatures.use.zombie") && !p.hasPermission("cubeminiatures.*"))
				{
					e.setCancelled(true);
					p.closeInventory();
					p.sendMessage(Main.getInstance().getConfig().getString("messages.general.noPermission").replace("%player%", p.getName()).replace("&", "§"));
					if (Main.getInstance().getConfig().getBoolean("options.noPermSoundEnabled"))
					{
						Integer pitch = Main.getInstance().getConfig().getInt("options.noPermSoundPitch");
						p.playSound(p.getLocation(), Sound.valueOf(Main.getInstance().getConfig().getString("options.noPermSound")), 10, pitch);
					}
				}
				else
				{
					// Only an entry in the zombie map sends the player down the already-owned
					// path.
					if (!Main.getInstance().zombie.containsKey(p))
					{
						e.setCancelled(true);
						// Despawns whatever pet the player had, then clears the fourteen other
						// type maps.
						PetUtils.killPet(p);
						
						Main.getInstance().ender.remove(p);
						Main.getInstance().devil.remove(p);
						Main.getInstance().koala.remove(p);
						Main.getInstance().sheep.remove(p);
						Main.getInstance().panda.remove(p);
						Main.getInstance().jaketd.remove(p);
						Main.getInstance().pikachu.remove(p);
						Main.getInstance().penguin.remove(p);
						Main.getInstance().creeper.remove(p);
						Main.getInstance().alien.remove(p);
						Main.getInstance().ghost.remove(p);
						Main.getInstance().dragon.remove(p);
						Main.getInstance().astronaut.remove(p);
						Main.getInstance().teddybear.remove(p);
						
						// Records zombie as the player's current miniature, then spawns it.
						Main.getInstance().zombie.put(p, p);
						Zombie.spawn(p);
						
						p.closeInventory();
						// %miniature% is filled from names.zombie, then %player%, then & codes,
						// then %prefix%.
						p.sendMessage(Main.getInstance().getConfig().getString("messages.general.miniatureSpawned").replace("%miniature%", Main.getInstance().getConfig().getString("names.zombie")).replace("%player%", p.getName()).replace("&", "§").replace("%prefix%", Main.getInstance().prefix));
					}
					else
					{
						if (Main.getInstance().zombie.containsKey(p))
						{
							e.setCancelled(true);
							p.closeInventory();
							p.sendMessage(Main.getInstance().getConfig().getString("messages.general.alreadyMiniature").replace("%player%", p.getName()).replace("%prefix%", Main.getInstance().prefix).replace("&", "§"));
						}
					}
				}
			}
			
			// Creeper button, compared against messages.gui.creeper.
			if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(Main.getInstance().getConfig().getString("messages.gui.creeper").replace("%prefix%", Main.getInstance().prefix).replace("&", "§")))
			{
				// The permission node is cubeminiatures.use.creeper, with the wildcard as an
				// alternative.
				if (!p.hasPermission("cubeminiatures.use.creeper") && !p.hasPermission("cubeminiatures.*"))
				{
					e.setCancelled(true);
					p.closeInventory();
					p.sendMessage(Main.getInstance().getConfig().getString("messages.general.noPermission").replace("%player%", p.getName()).replace("&", "§"));
					if (Main.getInstance().getConfig().getBoolean("options.noPermSoundEnabled"))
					{
						Integer pitch = Main.getInstance().getConfig().getInt("options.noPermSoundPitch");
						p.playSound(p.getLocation(), Sound.valueOf(Main.getInstance().getConfig().getString("options.noPermSound")), 10, pitch);
					}
				}
				else
				{
					// The creeper map alone decides whether a creeper is spawned.
					if (!Main.getInstance().creeper.containsKey(p))
					{
						e.setCancelled(true);
						// The old pet is removed first, and then every map except creeper.
						PetUtils.killPet(p);
						
						Main.getInstance().ender.remove(p);
						Main.getInstance().devil.remove(p);
						Main.getInstance().koala.remove(p);
						Main.getInstance().sheep.remove(p);
						Main.getInstance().panda.remove(p);
						Main.getInstance().jaketd.remove(p);
						Main.getInstance().pikachu.remove(p);
						Main.getInstance().penguin.remove(p);
						Main.getInstance().zombie.remove(p);
						Main.getInstance().alien.remove(p);
						Main.getInstance().ghost.remove(p);
						Main.getInstance().dragon.remove(p);
						Main.getInstance().astronaut.remove(p);
						Main.getInstance().teddybear.remove(p);
						
						// After this put the creeper map holds the player as both key and value.
						Main.getInstance().creeper.put(p, p);
						Creeper.spawn(p);
						
						p.closeInventory();
						// The confirmation uses names.creeper as the miniature name.
						p.sendMessage(Main.getInstance().getConfig().getString("messages.general.miniatureSpawned").replace("%miniature%", Main.getInstance().getConfig().getString("names.creeper")).replace("%player%", p.getName()).replace("&", "§").replace("%prefix%", Main.getInstance().prefix));
					}
					else
					{
						if (Main.getInstance().creeper.containsKey(p))
						{
							e.setCancelled(true);
							p.closeInventory();
							p.sendMessage(Main.getInstance().getConfig().getString("messages.general.alreadyMiniature").replace("%player%", p.getName()).replace("%prefix%", Main.getInstance().prefix).replace("&", "§"));
						}
					}
				}
			}
			
			// Penguin button, keyed by messages.gui.penguin.
			if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(Main.getInstance().getConfig().getString("messages.gui.penguin").replace("%prefix%", Main.getInstance().prefix).replace("&", "§")))
			{
				// Needs cubeminiatures.use.penguin or the wildcard.
				if (!p.hasPermission("cubeminiatures.use.penguin") && !p.hasPermission("cubeminiatures.*"))
				{
					e.setCancelled(true);
					p.closeInventory();
					p.sendMessage(Main.getInstance().getConfig().getString("messages.general.noPermission").replace("%player%", p.getName()).replace("&", "§"));
					if (Main.getInstance().getConfig().getBoolean("options.noPermSoundEnabled"))
					{
						Integer pitch = Main.getInstance().getConfig().getInt("options.noPermSoundPitch");
						p.playSound(p.getLocation(), Sound.valueOf(Main.getInstance().getConfig().getString("options.noPermSound")), 10, pitch);
					}
				}
				else
				{
					// An existing penguin entry leads only to the already-owned message.
					if (!Main.getInstance().penguin.containsKey(p))
					{
						e.setCancelled(true);
						// killPet clears the old miniature before the player is dropped from the
						// fourteen other maps.
						PetUtils.killPet(p);
						
						Main.getInstance().ender.remove(p);
						Main.getInstance().devil.remove(p);
						Main.getInstance().koala.remove(p);
						Main.getInstance().sheep.remove(p);
						Main.getInstance().panda.remove(p);
						Main.getInstance().jaketd.remove(p);
						Main.getInstance().pikachu.remove(p);
						Main.getInstance().creeper.remove(p);
						Main.getInstance().zombie.remove(p);
						Main.getInstance().alien.remove(p);
						Main.getInstance().ghost.remove(p);
						Main.getInstance().dragon.remove(p);
						Main.getInstance().astronaut.remove(p);
						Main.getInstance().teddybear.remove(p);
						
						// The penguin entry is added before Penguin.spawn is called.
						Main.getInstance().penguin.put(p, p);
						Penguin.spawn(p);
						
						p.closeInventory();
						// The penguin confirmation reads its name from names.penguin.
						p.sendMessage(Main.getInstance().getConfig().getString("messages.general.miniatureSpawned").replace("%miniature%", Main.getInstance().getConfig().getString("names.penguin")).replace("%player%", p.getName()).replace("&", "§").replace("%prefix%", Main.getInstance().prefix));
					}
					else
					{
						if (Main.getInstance().penguin.containsKey(p))
						{
							e.setCancelled(true);
							p.closeInventory();
							p.sendMessage(Main.getInstance().getConfig().getString("messages.general.alreadyMiniature").replace("%player%", p.getName()).replace("%prefix%", Main.getInstance().prefix).replace("&", "§"));
						}
					}
				}
			}
			
			// Astronaut button, driven by messages.gui.astronaut.
			if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(Main.getInstance().getConfig().getString("messages.gui.astronaut").replace("%prefix%", Main.getInstance().prefix).replace("&", "§")))
			{
				// Node cubeminiatures.use.astronaut or the wildcard.
				if (!p.hasPermission("cubeminiatures.use.astronaut") && !p.hasPermission("cubeminiatures.*"))
				{
					e.setCancelled(true);
					p.closeInventory();
					p.sendMessage(Main.getInstance().getConfig().getString("messages.general.noPermission").replace("%player%", p.getName()).replace("&", "§"));
					if (Main.getInstance().getConfig().getBoolean("options.noPermSoundEnabled"))
					{
						Integer pitch = Main.getInstance().getConfig().getInt("options.noPermSoundPitch");
						p.playSound(p.getLocation(), Sound.valueOf(Main.getInstance().getConfig().getString("options.noPermSound")), 10, pitch);
					}
				}
				else
				{
					// The astronaut map decides between spawning and the already-owned message.
					if (!Main.getInstance().astronaut.containsKey(p))
					{
						e.setCancelled(true);
						// Despawns the current pet, then removes the player from every map but
						// astronaut.
						PetUtils.killPet(p);
						
						Main.getInstance().ender.remove(p);
						Main.getInstance().devil.remove(p);
						Main.getInstance().koala.remove(p);
						Main.getInstance().sheep.remove(p);
						Main.getInstance().panda.remove(p);
						Main.getInstance().jaketd.remove(p);
						Main.getInstance().pikachu.remove(p);
						Main.getInstance().creeper.remove(p);
						Main.getInstance().zombie.remove(p);
						Main.getInstance().alien.remove(p);
						Main.getInstance().ghost.remove(p);
						Main.getInstance().dragon.remove(p);
						Main.getInstance().penguin.remove(p);
						Main.getInstance().teddybear.remove(p);
						
						// Marks astronaut as the current type, then spawns it.
						Main.getInstance().astronaut.put(p, p);
						Astronaut.spawn(p);
						
						p.closeInventory();
						// %miniature% comes from names.astronaut.
						p.sendMessage(Main.getInstance().getConfig().getString("messages.general.miniatureSpawned").replace("%miniature%", Main.getInstance().getConfig().getString("names.astronaut")).replace("%player%", p.getName()).replace("&", "§").replace("%prefix%", Main.getInstance().prefix));
					}
					else
					{
						if (Main.getInstance().astronaut.containsKey(p))
						{
							e.setCancelled(true);
							p.closeInventory();
							p.sendMessage(Main.getInstance().getConfig().getString("messages.general.alreadyMiniature").replace("%player%", p.getName()).replace("%prefix%", Main.getInstance().prefix).replace("&", "§"));
						}
					}
				}
			}
			
			// Teddy bear button, matched on messages.gui.teddybear.
			if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(Main.getInstance().getConfig().getString("messages.gui.teddybear").replace("%prefix%", Main.getInstance().prefix).replace("&", "§")))
			{
				// The node checked is cubeminiatures.use.teddybear, or the wildcard.
				if (!p.hasPermission("cubeminiatures.use.teddybear") && !p.hasPermission("cubeminiatures.*"))
				{
					e.setCancelled(true);
					p.closeInventory();
					p.sendMessage(Main.getInstance().getConfig().getString("messages.general.noPermission").replace("%player%", p.getName()).replace("&", "§"));
					if (Main.getInstance().getConfig().getBoolean("options.noPermSoundEnabled"))
					{
						Integer pitch = Main.getInstance().getConfig().getInt("options.noPermSoundPitch");
						p.playSound(p.getLocation(), Sound.valueOf(Main.getInstance().getConfig().getString("options.noPermSound")), 10, pitch);
					}
				}
				else
				{
					// Membership in the teddybear map leads to the already-owned reply instead of
					// a spawn.
					if (!Main.getInstance().teddybear.containsKey(p))
					{
						e.setCancelled(true);
						// The existing pet is despawned, then the fourteen non-teddybear maps are
						// cleared for this player.
						PetUtils.killPet(p);
						
						Main.getInstance().ender.remove(p);
						Main.getInstance().devil.remove(p);
						Main.getInstance().koala.remove(p);
						Main.getInstance().sheep.remove(p);
						Main.getInstance().panda.remove(p);
						Main.getInstance().jaketd.remove(p);
						Main.getInstance().pikachu.remove(p);
						Main.getInstance().creeper.remove(p);
						Main.getInstance().zombie.remove(p);
						Main.getInstance().alien.remove(p);
						Main.getInstance().ghost.remove(p);
						Main.getInstance().dragon.remove(p);
						Main.getInstance().penguin.remove(p);
						Main.getInstance().astronaut.remove(p);
						
						// The teddybear entry is stored before TeddyBear.spawn runs.
						Main.getInstance().teddybear.put(p, p);
						TeddyBear.spawn(p);
						
						p.closeInventory();
						// The confirmation takes its name from names.teddybear.
						p.sendMessage(Main.getInstance().getConfig().getString("messages.general.miniatureSpawned").replace("%miniature%", Main.getInstance().getConfig().getString("names.teddybear")).replace("%player%", p.getName()).replace("&", "§").replace("%prefix%", Main.getInstance().prefix));
					}
					else
					{
						if (Main.getInstance().teddybear.containsKey(p))
						{
							e.setCancelled(true);
							p.closeInventory();
							p.sendMessage(Main.getInstance().getConfig().getString("messages.general.alreadyMiniature").replace("%player%", p.getName()).replace("%prefix%", Main.getInstance().prefix).replace("&", "§"));
						}
					}
				}
			}
			
			// Jake button. Its config key is messages.gui.jake, its map is jaketd and its spawn
			// class is Jake, so the three names differ for this one type.
			if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(Main.getInstance().getConfig().getString("messages.gui.jake").replace("%prefix%", Main.getInstance().prefix).replace("&", "§")))
			{
				// This is the one spawn button whose node does not follow the
				// cubeminiatures.use.<config key> pattern: it is cubeminiatures.use.jakethedog
				// rather than cubeminiatures.use.jake.
				if (!p.hasPermission("cubeminiatures.use.jakethedog") && !p.hasPermission("cubeminiatures.*"))
				{
					e.setCancelled(true);
					p.closeInventory();
					p.sendMessage(Main.getInstance().getConfig().getString("messages.general.noPermission").replace("%player%", p.getName()).replace("&", "§"));
					if (Main.getInstance().getConfig().getBoolean("options.noPermSoundEnabled"))
					{
						Integer pitch = Main.getInstance().getConfig().getInt("options.noPermSoundPitch");
						p.playSound(p.getLocation(), Sound.valueOf(Main.getInstance().getConfig().getString("options.noPermSound")), 10, pitch);
					}
				}
				else
				{
					// The jaketd map decides whether Jake is spawned or the player is told they
					// already have it.
					if (!Main.getInstance().jaketd.containsKey(p))
					{
						e.setCancelled(true);
						// killPet clears any previous miniature before the player is removed from
						// the fourteen other maps.
						PetUtils.killPet(p);
						
						Main.getInstance().ender.remove(p);
						Main.getInstance().devil.remove(p);
						Main.getInstance().koala.remove(p);
						Main.getInstance().sheep.remove(p);
						Main.getInstance().panda.remove(p);
						Main.getInstance().teddybear.remove(p);
						Main.getInstance().pikachu.remove(p);
						Main.getInstance().creeper.remove(p);
						Main.getInstance().zombie.remove(p);
						Main.getInstance().alien.remove(p);
						Main.getInstance().ghost.remove(p);
						Main.getInstance().dragon.remove(p);
						Main.getInstance().penguin.remove(p);
						Main.getInstance().astronaut.remove(p);
						
						// The player is recorded in jaketd, then Jake.spawn creates the miniature.
						Main.getInstance().jaketd.put(p, p);
						Jake.spawn(p);
						
						p.closeInventory();
						// %miniature% is filled from names.jake, following the config key rather
						// than the map name.
						p.sendMessage(Main.getInstance().getConfig().getString("messages.general.miniatureSpawned").replace("%miniature%", Main.getInstance().getConfig().getString("names.jake")).replace("%player%", p.getName()).replace("&", "§").replace("%prefix%", Main.getInstance().prefix));
					}
					else
					{
						if (Main.getInstance().jaketd.containsKey(p))
						{
							e.setCancelled(true);
							p.closeInventory();
							p.sendMessage(Main.getInstance().getConfig().getString("messages.general.alreadyMiniature").replace("%player%", p.getName()).replace("%prefix%", Main.getInstance().prefix).replace("&", "§"));
						}
					}
				}
			}
			
			// Devil button, the last check, matched against messages.gui.devil.
			if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(Main.getInstance().getConfig().getString("messages.gui.devil").replace("%prefix%", Main.getInstance().prefix).replace("&", "§")))
			{
				// Requires cubeminiatures.use.devil or the wildcard.
				if (!p.hasPermission("cubeminiatures.use.devil") && !p.hasPermission("cubeminiatures.*"))
				{
					e.setCancelled(true);
					p.closeInventory();
					p.sendMessage(Main.getInstance().getConfig().getString("messages.general.noPermission").replace("%player%", p.getName()).replace("&", "§"));
					if (Main.getInstance().getConfig().getBoolean("options.noPermSoundEnabled"))
					{
						Integer pitch = Main.getInstance().getConfig().getInt("options.noPermSoundPitch");
						p.playSound(p.getLocation(), Sound.valueOf(Main.getInstance().getConfig().getString("options.noPermSound")), 10, pitch);
					}
				}
				else
				{
					// Only an entry in the devil map leads to the already-owned message.
					if (!Main.getInstance().devil.containsKey(p))
					{
						e.setCancelled(true);
						// Despawns the current miniature, then strips the player from every map
						// except devil.
						PetUtils.killPet(p);
						
						Main.getInstance().ender.remove(p);
						Main.getInstance().jaketd.remove(p);
						Main.getInstance().koala.remove(p);
						Main.getInstance().sheep.remove(p);
						Main.getInstance().panda.remove(p);
						Main.getInstance().teddybear.remove(p);
						Main.getInstance().pikachu.remove(p);
						Main.getInstance().creeper.remove(p);
						Main.getInstance().zombie.remove(p);
						Main.getInstance().alien.remove(p);
						Main.getInstance().ghost.remove(p);
						Main.getInstance().dragon.remove(p);
						Main.getInstance().penguin.remove(p);
						Main.getInstance().astronaut.remove(p);
						
						// The devil entry is stored before Devil.spawn is called.
						Main.getInstance().devil.put(p, p);
						Devil.spawn(p);
						
						p.closeInventory();
						// The devil confirmation takes its name from names.devil. A named item
						// matching none of the buttons falls through every check and leaves the
						// click uncancelled.
						p.sendMessage(Main.getInstance().getConfig().getString("messages.general.miniatureSpawned").replace("%miniature%", Main.getInstance().getConfig().getString("names.devil")).replace("%player%", p.getName()).replace("&", "§").replace("%prefix%", Main.getInstance().prefix));
					}
					else
					{
						if (Main.getInstance().devil.containsKey(p))
						{
							e.setCancelled(true);
							p.closeInventory();
							p.sendMessage(Main.getInstance().getConfig().getString("messages.general.alreadyMiniature").replace("%player%", p.getName()).replace("%prefix%", Main.getInstance().prefix).replace("&", "§"));
						}
					}
				}
			}
		}
	}
}
